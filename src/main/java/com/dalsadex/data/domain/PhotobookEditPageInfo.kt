/*
 * Holds one photobook page's items and builds the item and path lists for a neighbouring layout.
 * The next layout adds one extra slot after the page items, and the previous layout drops the item
 * marked as previous. Callers set those items through the setters first, then read the derived
 * lists, which are rebuilt on every access.
 */
package com.dalsadex.data.domain

import com.dalsadex.data.model.ImageSource

class PhotobookEditPageInfo {
    /**
     * Photobook page original items.
     */
    val items: List<ProductEditItem>

    /**
     * This can be null while nextItemPathUri is set, so the extra slot can be empty in
     * nextLayoutItems yet filled in nextLayoutItemsPathUri.
     */
    var nextItem: ProductEditItem? = null
        private set
    private var nextItemPathUri: String? = null
    private var previousItem: ProductEditItem? = null
    private var previousItemPathUri: String? = null
    var overrideNextItemIndex = -1

    constructor(items: List<ProductEditItem>) {
        this.items = items
    }

    constructor(pageSide: CreatorPageSide) : this(pageSide.items)

    /**
     * Items in the next layout.
     */
    val nextLayoutItems: List<ProductEditItem?>
        get() {
            // The result always has items.size + 1 entries, e.g. [a, b] with no next item gives
            // [a, b, null].
            val items: MutableList<ProductEditItem?> = ArrayList<ProductEditItem?>()
            items.addAll(this.items)
            items.add(nextItem)
            return items
        }

    /**
     * Item path uri in the next layout.
     */
    val nextLayoutItemsPathUri: List<String?>
        get() {
            val items: MutableList<String?> = ArrayList<String?>()
            for (item: ProductEditItem in this.items) {
                items.add(item.pathUri)
            }
            items.add(nextItemPathUri)
            return items
        }

    /**
     * Items in the previous layout.
     */
    val previousLayoutItems: List<ProductEditItem>
        get() {
            val items: MutableList<ProductEditItem> = ArrayList<ProductEditItem>()
            for (item: ProductEditItem in this.items) {
                // Uses equals, so every item equal to previousItem is dropped, e.g. [a, b, c] with
                // previous b gives [a, c]; with no previous item nothing is dropped.
                if (item != this.previousItem) {
                    items.add(item)
                }
            }
            return items
        }

    /**
     * Item path uri in the previous layout.
     */
    val previousLayoutItemsPathUri: List<String?>
        get() {
            val items: MutableList<String?> = ArrayList<String?>()
            for (item: ProductEditItem in this.previousLayoutItems) {
                items.add(item.pathUri)
            }
            return items
        }

    fun setNextItem(item: ProductEditItem, clear: Boolean = false) {
        // With clear set, the item itself is not kept but its path still fills the path list.
        nextItem = if (clear) null else item
        nextItemPathUri = item.pathUri
    }

    fun setNextItem(item: ImageSource) {
        nextItem = null
        nextItemPathUri = item.filePath
    }

    fun setPreviousItem(item: ProductEditItem) {
        previousItem = item
        previousItemPathUri = item.pathUri
    }
}
