package com.dalsadex.data.domain

/**
 * The colours a product is drawn with: its background, its text, and the placeholder shown where a
 * photo or text is still missing.
 */
data class ProductColor(
    val backgroundColor: Int,
    val textColor: Int,
    val placeholderTextColor: Int,
    val placeholderColor: Int
)
