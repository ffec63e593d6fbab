/*
 * Read-only view of a layout page's size, name, type, background and items.
 */
package com.dalsadex.data.domain

interface LayoutPage {

    val layoutSize: Int

    val layoutName: String?

    val layoutType: LayoutPreviewType

    val bgColor: String?

    val items: List<ProductEditItem>

}
