/*
 * Extends the upload description with an id, print options, API code indexes and the original and
 * modified file paths. It always passes a null frame color to the parent, and its toString reports
 * only whether each file path is non-empty, never the paths themselves.
 */
package com.dalsadex.util

class UploadProductItemInfo(
  val id: Long,
  uniqueId: String,
  variantSku: String,
  count: Int,
  orientation: Int?,
  bgColor: String?,
  layout: String?,
  title: String?,
  message: String?,
  val font: Int?,
  val extra: Int,
  val paperType: String?,
  val borderColor: String?,
  val borderSize: Double?,
  val apiCodeIndex: Int,
  val apiAltCodeIndex: Int,
  val originalFilePath: String?,
  val modifiedFilePath: String?
) :
  UploadProductInfo(
    uniqueId,
    variantSku,
    count,
    orientation,
    bgColor,
    null,
    layout,
    title,
    message
  ) {

  override fun toString(): String {
    return "UploadProductItemInfo(" +
        "id=$id, " +
        "layout=$layout, " +
        "apiIndex=$apiCodeIndex, " +
        "apiAltIndex=$apiAltCodeIndex, " +
        "isHasFlePath=${!originalFilePath.isNullOrEmpty()}, " +
        "isFileModified=${!modifiedFilePath.isNullOrEmpty()})"
  }
}
