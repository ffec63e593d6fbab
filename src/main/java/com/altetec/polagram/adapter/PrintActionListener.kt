/*
 * Callbacks for per-item print editing actions: remove, effects, crop, and color or font picking.
 * The last two also receive the anchor view and the item's position.
 */
package com.altetec.polagram.adapter

import android.view.View

import com.altetec.polagram.domain.ProductEditItem

interface PrintActionListener {
    fun onItemRemoveClick(item: ProductEditItem)
    fun onItemAddEffectsClick(item: ProductEditItem)
    fun onItemCropClick(item: ProductEditItem)
    fun onItemSelectColorClick(view: View, item: ProductEditItem, position: Int)
    fun onItemSelectFontClick(view: View, item: ProductEditItem, position: Int)
}
