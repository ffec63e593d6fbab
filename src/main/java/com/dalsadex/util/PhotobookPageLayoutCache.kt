/*
 * Keeps the images removed from one page side while its layout is resized, so that growing the
 * layout again reuses them, the most recently removed first. The cache is bound to one page side;
 * calling either resize method with a different side clears it and deletes the edit files it
 * holds.
 */
package com.dalsadex.util

import com.dalsadex.data.domain.CreatorPageSide
import com.dalsadex.data.domain.ProductEditInfo
import com.dalsadex.data.domain.ProductEditItem
import com.dalsadex.data.model.ImageSource
import java.io.File
import java.util.ArrayDeque
import java.util.Collections
import java.util.Queue

class PhotobookPageLayoutCache(private val editInfo: ProductEditInfo) {

    class CachedItem(val imageSource: ImageSource, val editPath: String?)

    var cachedPage: CreatorPageSide? = null
    var itemsCache: Queue<CachedItem> = Collections.asLifoQueue(ArrayDeque<CachedItem>())

    fun increasePageLayoutSize(side: CreatorPageSide, targetSize: Int, newItem: () -> ProductEditItem) {
        setCurrentPage(side)
        // Adds nothing when targetSize is not above the current size.
        repeat(targetSize - side.items.size) {
            val item = newItem()
            // use item from the cache if possible
            itemsCache.poll()?.let { cached ->
                item.imageSource = cached.imageSource
                item.editPath = cached.editPath
            }
            side.items.add(item)
        }
    }

    fun reducePageLayoutSize(side: CreatorPageSide, targetSize: Int) {
        setCurrentPage(side)
        // skip the items that are used in the layout
        val it = side.items.iterator()
        // First removes empty items within the first targetSize positions so that items with
        // images move into the kept range; e.g. [A, empty, B] with target 2 becomes [A, B] and
        // nothing is cached.
        var index = targetSize
        while (it.hasNext() && index > 0 && targetSize < side.items.size) {
            index--
            val item = it.next()
            if (item.imageSource == null) {
                it.remove()
                // delete the item from the edit list
                editInfo.deleteItem(item)
            }
        }
        // delete the rest of the items and save them to the cache
        for (i in (side.items.size - 1) downTo targetSize) {
            // The items beyond targetSize are removed from the end, cached and deleted from
            // editInfo.
            val item = side.items.removeAt(i)
            // save in cache
            offerToCache(item)
            // delete the item from the edit list
            editInfo.deleteItem(item)
        }
    }

    private fun offerToCache(item: ProductEditItem) {
        // Items without an image are not cached. The edit path moves into the cache entry and is
        // cleared on the item, so clear() deletes that file. When there is no edit path, the
        // modified file is copied to a new file.
        val imageSource = item.imageSource ?: return
        var editPath = item.editPath
        if (editPath.isNullOrEmpty()) {
            editPath = copyModifiedFile(item)
        }
        item.editPath = null
        val cached = CachedItem(imageSource, editPath)
        itemsCache.add(cached)
    }

    private fun copyModifiedFile(item: ProductEditItem): String? {
        val modifiedPath = item.modifiedPath
        if (modifiedPath.isNullOrEmpty()) {
            return null
        }

        val file = ImageUtil.getNewImageFile("mod_")
        try {
            FileUtils.copyFile(File(modifiedPath), file)
            return file.path
        } catch (e: Exception) {
            return null
        }
    }

    @Synchronized
    fun clear() {
        if (cachedPage == null) {
            return
        }

        cachedPage = null

        // Takes a snapshot so the queue is empty before the files are deleted.
        val cachedItems = itemsCache.toList()
        itemsCache.clear()

        // delete files used by these images
        for (item in cachedItems) {
            val editPath = item.editPath
            if (!editPath.isNullOrEmpty()) {
                FileUtils.deleteQuietly(editPath)
            }
        }
    }

    @Synchronized
    private fun setCurrentPage(page: CreatorPageSide) {
        // check if the clear is needed
        if (page != cachedPage) {
            clear()
        }

        cachedPage = page
    }
}
