/*
 * Groups a product's non-temporary edit items into layout pages, each page holding as many items
 * as its layout has slots. from() asks the subclass's findLayoutPage for each item's layout and
 * fills one open page per preview type. A page moves to pages as soon as its last slot is filled.
 * build() then flushes the pages still open and pads their empty slots with blank items.
 * createInstance picks the multi-page builder for books and calendars and the single-page builder
 * for every other type.
 */
package com.dalsadex.layout

import com.dalsadex.data.api.local.LayoutsConfig
import com.dalsadex.data.api.local.ProductType
import com.dalsadex.data.api.local.ProductTypeConfig
import com.dalsadex.data.domain.LayoutEditPage
import com.dalsadex.data.domain.LayoutEditPage.LayoutEditItem
import com.dalsadex.data.domain.LayoutPreviewPage
import com.dalsadex.data.domain.LayoutPreviewType
import com.dalsadex.data.domain.ProductEditInfo
import com.dalsadex.data.domain.ProductEditItem

abstract class LayoutCarcassBuilder(val layoutsConfig: LayoutsConfig) {

  open val isSinglePageProduct: Boolean get() = true

  val pages = mutableListOf<EditLayoutPageCarcass>()

  /**
   * Open pages that are not yet full, keyed by preview type; a page leaves this map once its last
   * slot is filled.
   */
  private var currentPages: MutableMap<LayoutPreviewType, EditLayoutPageCarcass> = mutableMapOf()

  fun from(info: ProductEditInfo) = this
      .also {
        val productItemsIter = info.items.filter { !it.isTemporary }.iterator()
        while (productItemsIter.hasNext()) {
          val item = productItemsIter.next()
          val page: LayoutPreviewPage = findLayoutPage(item)
          add(page, item)
        }
      }

  // Fills the open page of the same layout, otherwise closes it and starts a new one
  private fun add(page: LayoutPreviewPage, item: ProductEditItem) {
    val currentPage = currentPages[page.type]
    if (currentPage != null && currentPage.layout == page) {
      // An open page always has a free slot, because it is closed the moment its last slot is
      // filled; for example, with three slots the items land at 0, 1 and 2, and the third one
      // closes the page.
      val index = currentPage.items.indexOf(null)
      currentPage.items[index] = LayoutEditItem(item)
      if (index + 1 >= currentPage.items.size) {
        currentPages.remove(page.type)
        pages.add(currentPage)
      }
    } else {
      if (currentPage != null) {
        pages.add(currentPage)
      }
      if (currentPage == null || !isSinglePageProduct) {
        val newPage = EditLayoutPageCarcass(page)
        newPage.items[0] = LayoutEditItem(item)
        if (page.items.size == 1) {
          currentPages.remove(page.type)
          pages.add(newPage)
        } else {
          currentPages[page.type] = newPage
        }
      }
    }
  }

  fun flush() {
    pages.addAll(currentPages.values)
    currentPages.clear()
  }

  /**
   * Calling flush first means pages left half full are still returned, with their empty slots
   * filled by LayoutEditItem().
   */
  fun build(): List<LayoutPageCarcass> {
    flush()
    return pages.map { page ->
      LayoutPageCarcass(
          page.layout,
          page.items.map { it ?: LayoutEditItem() }
      )
    }
  }

  class EditLayoutPageCarcass(
      val layout: LayoutPreviewPage
  ) {
    val items: Array<LayoutEditPage.LayoutEditItem?> = arrayOfNulls(layout.items.size)
  }

  open class LayoutPageCarcass(
      val layoutPage: LayoutPreviewPage,
      val layoutItems: List<LayoutEditPage.LayoutEditItem>
  )

  abstract fun findLayoutPage(item: ProductEditItem): LayoutPreviewPage

  companion object {

    fun createInstance(
        productType: ProductTypeConfig,
        layoutsConfig: LayoutsConfig,
        layout: String? = null
    ): LayoutCarcassBuilder =
        when (productType.baseType) {
          ProductType.BOOK, ProductType.CALENDAR -> MultiPageLayoutCarcassBuilder(layoutsConfig)
          else -> SinglePageLayoutCarcassBuilder(layoutsConfig, layout)
        }
  }
}
