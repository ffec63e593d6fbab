/*
 * Memoizes photobook layout previews for one product SKU in four maps: page-side layouts keyed by
 * page size, and previews, preview pages and page specs keyed by string. Each getter returns the
 * cached entry or runs the given creator, stores the result and returns it. The creator receives
 * this cache, so it can fill nested entries through the other getters. The getters and clear are
 * synchronized on the instance, and assigning a different productSku clears every map.
 */
package com.altetec.polagram.util

import com.altetec.polagram.domain.LayoutPreview
import com.altetec.polagram.domain.LayoutPreviewPage
import com.altetec.polagram.domain.LayoutPreviewPageSpec

class PhotobookLayoutCache(productSku: String) {
    companion object {
        private const val LOG_TAG = "PhotobookLayoutCache"
    }

    // Changing the product drops everything cached for the previous one
    var productSku: String = productSku
        set(value) {
            // Assigning the same SKU again keeps the cache; the maps are cleared before the new
            // SKU is stored.
            if (field != value) {
                clear()
            }
            field = value
        }

    //Page side layouts are cached by page size
    private val pageSidePreviewLayoutsCache: MutableMap<Int, Array<LayoutPreviewPage>> = mutableMapOf()


    //Cached items are shared and must be treated as read-only
    private val layoutPreviewCache = mutableMapOf<String, LayoutPreview>()
    private val layoutPreviewPageCache = mutableMapOf<String, LayoutPreviewPage>()
    private val layoutPreviewPageSpec = mutableMapOf<String, LayoutPreviewPageSpec>()

    /**
     * Clear all caches
     */
    @Synchronized
    fun clear() {
        pageSidePreviewLayoutsCache.clear()
        layoutPreviewCache.clear()
        layoutPreviewPageCache.clear()
        layoutPreviewPageSpec.clear()
    }

    @Synchronized
    fun getPageSidePreviewLayouts(pageSize: Int, creator: (PhotobookLayoutCache, Int) -> Array<LayoutPreviewPage>): Array<LayoutPreviewPage> {
        var value = pageSidePreviewLayoutsCache[pageSize]
        if (value == null) {
            // The creator runs while the lock is held. JVM monitors are reentrant, so a creator
            // that calls other getters on the same thread does not block.
            value = creator(this, pageSize)
            pageSidePreviewLayoutsCache[pageSize] = value
        }
        // The value is never null here, because it was either found in the map or just created.
        return value!!
    }

    @Synchronized
    fun getLayoutPreview(key: String, creator: (PhotobookLayoutCache, String) -> LayoutPreview): LayoutPreview {
        var value = layoutPreviewCache[key]
        if (value == null) {
            value = creator(this, key)
            layoutPreviewCache[key] = value
        }
        return value!!
    }

    @Synchronized
    fun getLayoutPreviewPage(key: String, creator: (PhotobookLayoutCache, String) -> LayoutPreviewPage): LayoutPreviewPage {
        var value = layoutPreviewPageCache[key]
        if (value == null) {
            value = creator(this, key)
            layoutPreviewPageCache[key] = value
        }
        return value!!
    }

    @Synchronized
    fun getLayoutPreviewPageSpec(key: String, creator: (PhotobookLayoutCache) -> LayoutPreviewPageSpec): LayoutPreviewPageSpec {
        var value = layoutPreviewPageSpec[key]
        if (value == null) {
            // This creator is not given the key, yet its result is still stored under key.
            value = creator(this)
            layoutPreviewPageSpec[key] = value
        }
        return value!!
    }

}
