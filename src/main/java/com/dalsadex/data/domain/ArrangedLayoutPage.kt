/*
 * Extends the layout page carcass with the typed page data, its first item's message and the
 * layout name.
 */
package com.dalsadex.data.domain

import com.dalsadex.layout.LayoutCarcassBuilder

class ArrangedLayoutPage<T : LayoutPage>(data: T, layoutPreview: LayoutPreviewPage, items: List<LayoutEditPage.LayoutEditItem>) : LayoutCarcassBuilder.LayoutPageCarcass(layoutPreview, items) {
  val pageSide: T = data

  /**
   * Only the first item's message is used.
   */
  val pageMessage: String? = pageSide.items.firstOrNull()?.let {
    it.message
  }

  /**
   * Recomputed from the inherited layoutPage on each read.
   */
  val layoutName: String?
    get() = layoutPage.layout
}
