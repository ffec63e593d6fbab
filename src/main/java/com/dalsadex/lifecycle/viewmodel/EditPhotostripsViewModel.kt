/*
 * Photostrip editor view model whose swaps carry each item's background colour, font and message
 * along with the base swap. These extra fields are exchanged only when the base swap reports a
 * change.
 */
package com.dalsadex.lifecycle.viewmodel

import com.dalsadex.data.domain.ProductEditItem

class EditPhotostripsViewModel : EditProductViewModel() {

    /**
     * An unknown source id returns false without swapping.
     */
    fun swapEditItems(sourceItemId: Long, targetItem: ProductEditItem): Boolean {
        val sourceItem = productEditInfo.getItemById(sourceItemId)
        return sourceItem != null && swapEditItems(sourceItem, targetItem)
    }

    override fun swapEditItems(sourceItem: ProductEditItem, targetItem: ProductEditItem): Boolean {
        val isItemsChanged = super.swapEditItems(sourceItem, targetItem)
        if (!isItemsChanged) {
            return false
        }
        // Runs only after a successful base swap, so styling and text follow their items.
        val tempBgColor = sourceItem.bgColor
        sourceItem.bgColor = targetItem.bgColor
        targetItem.bgColor = tempBgColor

        val tempFont = sourceItem.font
        sourceItem.font = targetItem.font
        targetItem.font = tempFont

        val tempMessage = sourceItem.message
        sourceItem.message = targetItem.message
        targetItem.message = tempMessage
        return true
    }
}
