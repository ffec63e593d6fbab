/*
 * Carries mutable edit settings for a product. Each starts as null or false, so callers set only
 * the fields they need.
 */
package com.altetec.polagram.domain

class ProductEditExtraInfo {
    var isEdition: Boolean = false
    var isProject: Boolean = false
    var title: String? = null
    var message: String? = null
    var orientation: Int? = null
    var borderSize: Double? = null
    var borderColor: String? = null
    var bgColor: String? = null
    var frameColor: String? = null
    var paperType: String? = null
}
