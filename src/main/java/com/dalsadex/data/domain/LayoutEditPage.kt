/*
 * Tracks edits to one layout page: its original product items, one optional item to add and a list
 * of items to drop. getItems builds the edited list and fits it to the slot count of a preview
 * page, cutting it short or padding it with empty items.
 */
package com.dalsadex.data.domain

import com.dalsadex.data.model.ImageSource
import com.dalsadex.util.FileUtils

class LayoutEditPage(
        val layoutType: LayoutPreviewType,
        val items: List<ProductEditItem>) {

    var includeItem: LayoutEditItem? = null

    var excludeItems: List<ProductEditItem> = emptyList()

    constructor(page: LayoutPage) : this(page.layoutType, page.items)

    fun getItems(page: LayoutPreviewPage): List<LayoutEditItem> {
        val itemsCount = page.items.size
        val newItems = mutableListOf<LayoutEditItem>()
        for (item in items) {
            if (excludeItems.contains(item)) continue
            newItems.add(LayoutEditItem(item))
        }
        includeItem?.also {
            newItems.add(it)
        }
        // With three slots, four kept items plus an include make five, cut to the first three, so
        // the included item, appended last, is cut first; with one kept item and no include, two
        // empty items are added.
        return if (newItems.size > itemsCount) {
            newItems.subList(0, itemsCount)
        } else {
            while (newItems.size < itemsCount) {
                newItems.add(LayoutEditItem())
            }
            newItems
        }
    }

    class LayoutEditItem private constructor(
            val item: ProductEditItem?,
            val source: ImageSource?,
            val pathUri: String?) {

        constructor(item: ProductEditItem) : this(item, null, item.pathUri)

        constructor(source: ImageSource) : this(null, source, FileUtils.wrapToUri(source.filePath))

        constructor(
                pathUri: String? = null
        ) : this(null, null, pathUri)

        val isEmpty: Boolean
            get() = item == null && source == null && pathUri == null

        /**
         * Compares on the first non-null field of this item, checking item, then source, then
         * pathUri; two distinct empty items are never equal, even though their hash codes match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LayoutEditItem) return false
            if (item != null) return item == other.item
            if (source != null) return source == other.source
            if (pathUri != null) return pathUri == other.pathUri
            return false
        }

        override fun hashCode(): Int {
            var result = item?.hashCode() ?: 0
            result = 31 * result + (source?.hashCode() ?: 0)
            result = 31 * result + (pathUri?.hashCode() ?: 0)
            return result
        }

    }

}
