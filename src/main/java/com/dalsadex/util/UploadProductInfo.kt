/*
 * Carries a product's SKU, count and styling for upload; toString prints only the SKU, count and
 * frame color.
 */
package com.dalsadex.util

open class UploadProductInfo(
  val uniqueId: String,
  val variantSku: String,
  val count: Int,
  val orientation: Int?,
  val bgColor: String?,
  val frameColor: String?,
  val layout: String?,
  val title: String?,
  val message: String?
) {
  override fun toString(): String {
    return "UploadProductInfo(variantSku='$variantSku', count=$count, frame=$frameColor)"
  }
}
