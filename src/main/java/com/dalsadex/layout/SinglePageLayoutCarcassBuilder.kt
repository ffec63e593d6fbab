/*
 * Places every item on one layout, chosen once when the builder is created.
 */
package com.dalsadex.layout

import com.dalsadex.data.api.local.LayoutsConfig
import com.dalsadex.data.domain.LayoutPreviewPage
import com.dalsadex.data.domain.ProductEditItem

class SinglePageLayoutCarcassBuilder(
    layoutsConfig: LayoutsConfig,
    layout: String?
) : LayoutCarcassBuilder(layoutsConfig) {

  /**
   * Falls back to the default page when no name matches; the !! throws if there is no default
   * page.
   */
  private val layout: LayoutPreviewPage =
      layoutsConfig.getPages().firstOrNull { it.layout == layout }
          ?: layoutsConfig.getDefaultPage()!!

  override fun findLayoutPage(item: ProductEditItem): LayoutPreviewPage {
    return layout
  }
}
