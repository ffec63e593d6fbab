/*
 * Callbacks for taps on photobook page items, their titles and their delete buttons, for long
 * presses, and for adding pages. onPageItemLongClick returns a Boolean result to its caller.
 */
package com.altetec.polagram.adapter

import com.altetec.polagram.domain.PhotobookEditPageSide
import com.altetec.polagram.domain.PhotobookEditPages
import com.altetec.polagram.domain.ProductEditItem

interface PhotobookPagesListener {
    fun onPageItemClick(side: PhotobookEditPageSide, item: ProductEditItem)
    fun onPageItemTitleClick(side: PhotobookEditPageSide)
    fun onPageItemTitleDeleteClick(side: PhotobookEditPageSide)
    fun onPageItemDeleteClick(photoItem: ProductEditItem)
    fun onPageItemLongClick(holder: ProductEditItem): Boolean
    fun onAddPageClick(photobookEditPages: PhotobookEditPages)
}
