/*
 * Callbacks for actions on a print item: removing, adding, editing and changing its message text.
 */
package com.dalsadex.adapter

import com.dalsadex.data.domain.ProductEditItem

interface PrintActionListener {
    fun onItemRemoveClick(item: ProductEditItem)
    fun onItemAddMoreClick(item: ProductEditItem)
    fun onItemAddClick(item: ProductEditItem)
    fun onItemEditClick(item: ProductEditItem)

    fun onItemMessageFocused(item: ProductEditItem)
    fun onItemMessageChange(item: ProductEditItem, s: String)
}
