/*
 * Picks a cover or inner-page layout for each item, so covers and pages fill separate open pages.
 */
package com.dalsadex.layout

import com.dalsadex.data.api.local.LayoutsConfig
import com.dalsadex.data.domain.LayoutPreviewPage
import com.dalsadex.data.domain.LayoutPreviewType
import com.dalsadex.data.domain.ProductEditItem

class MultiPageLayoutCarcassBuilder(layoutsConfig: LayoutsConfig) :
    LayoutCarcassBuilder(layoutsConfig) {

  override val isSinglePageProduct: Boolean = false

  override fun findLayoutPage(item: ProductEditItem): LayoutPreviewPage {
    val type = if (item.sku.isCover) LayoutPreviewType.COVER else LayoutPreviewType.PAGE
    // When the item's own layout has no match, the layout of that type with the fewest slots is
    // used.
    return layoutsConfig.getPage(type, item.layout)
        ?: layoutsConfig.getPages(type)
            .minBy { it.items.size }
  }
}
