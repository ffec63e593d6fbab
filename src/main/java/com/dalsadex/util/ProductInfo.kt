/*
 * A read-only view of one product item (sku, count, layout, colors, border, paper, image source)
 * together with its position in its list.
 */
package com.dalsadex.util

import com.dalsadex.data.model.ImageSource

interface ProductInfo {
    val position: Int
    val id: Long
    val sku: String?
    val count: Int
    val extra: Int
    val layout: String?
    val bgColor: String?
    val borderColor: String?
    val borderSize: Double?
    val paperType: String?
    val imageSource: ImageSource?
}
