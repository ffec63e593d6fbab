/*
 * Holds the items of one photobook page and derives item and path lists for a layout with one more
 * item or one fewer. The next-layout lists append whatever setNextItem stored. The previous-layout
 * lists drop the item given to setPreviousItem. Until those setters run, the appended entry is
 * null and nothing is dropped.
 */
package com.altetec.polagram.domain

class PhotobookEditPageInfo {
    private val items: List<ProductEditItem>
    private var nextItem: ProductEditItem? = null
    private var previousItem: ProductEditItem? = null
    private var nextItemPathUri: String? = null
    private var previousItemPathUri: String? = null

    constructor(pageSide: PhotobookEditPageSide) {
        items = pageSide.items
    }

    constructor(items: List<ProductEditItem>) {
        this.items = items
    }

    fun getItems(): List<ProductEditItem> {
        return items
    }

    /**
     * Two page items give three entries. The last entry is null until a next item is set, or after
     * setNextItem with clear.
     */
    fun getNextLayoutItems(): List<ProductEditItem?> {
        val nextLayoutItems: MutableList<ProductEditItem?> = ArrayList()
        nextLayoutItems.addAll(items)
        nextLayoutItems.add(nextItem)
        return nextLayoutItems
    }

    fun getNextLayoutItemsPathUri(): List<String?> {
        val nextLayoutItems: MutableList<String?> = ArrayList()
        items.forEach {
            nextLayoutItems.add(it.pathUri)
        }
        nextLayoutItems.add(nextItemPathUri)
        return nextLayoutItems
    }

    fun getPreviousLayoutItems(): List<ProductEditItem> {
        // Filters by equality, so every item equal to previousItem is removed, and none is removed
        // while it is null.
        return getItems().filter { it != previousItem }
    }

    fun getPreviousLayoutItemsPathUri(): List<String?> {
        val prevLayoutItems: MutableList<String?> = ArrayList()
        getPreviousLayoutItems().forEach {
            prevLayoutItems.add(it.pathUri)
        }
        return prevLayoutItems
    }

    /**
     * With clear true the item list ends with null while the path list still gets this item's
     * path.
     */
    fun setNextItem(item: ProductEditItem, clear: Boolean = false) {
        nextItem = if (clear) null else item
        nextItemPathUri = item.pathUri
    }

    fun setNextItem(item: ProductImageSourceItem) {
        nextItem = null
        nextItemPathUri = item.originalPathUri
    }

    fun setPreviousItem(item: ProductEditItem) {
        previousItem = item
        previousItemPathUri = item.pathUri
    }
}
