/*
 * Adds photobook callbacks to CreatorPagesListener for title and layout actions on page items,
 * adding pages, and reporting where a newly added page view appeared.
 */
package com.dalsadex.adapter

import com.dalsadex.data.domain.CreatorPageSideItem
import com.dalsadex.data.domain.PhotobookEditPages

interface PhotobookPagesListener: CreatorPagesListener {
    fun onPageItemTitleClick(item: CreatorPageSideItem)
    fun onPageItemLayoutClick(item: CreatorPageSideItem)
    fun onPageItemTitleDeleteClick(item: CreatorPageSideItem)
    fun onAddPageClick(pages: PhotobookEditPages?)
    fun onNewPageViewAdded(position: Int)
}
