package com.dalsadex.data.domain

import com.dalsadex.layout.LayoutCarcassBuilder

class ArrangedLayoutPage<T : LayoutPage>(val pageSide: T, page: LayoutPreviewPage, items: List<LayoutEditPage.LayoutEditItem>) : LayoutCarcassBuilder.LayoutPageCarcass(page, items) {
  /**
   * Only the first item's message is used; a first item that isn't a ProductEditItem throws.
   */
  val pageMessage: String? = pageSide.items.firstOrNull()?.let {
    it as ProductEditItem
    it.message
  }

  val layoutName: String
    get() = layoutPage.layout
}
