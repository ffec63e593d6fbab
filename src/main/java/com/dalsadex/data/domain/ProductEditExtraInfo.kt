/*
 * Optional edit attributes, all null by default; the data class compares all seven fields.
 */
package com.dalsadex.data.domain

data class ProductEditExtraInfo(
    var layout: String? = null,
    var paperType: String? = null,
    var bgColor: String? = null,
    var frameColor: String? = null,
    var orientation: Int? = null,
    var title: String? = null,
    var message: String? = null
)
