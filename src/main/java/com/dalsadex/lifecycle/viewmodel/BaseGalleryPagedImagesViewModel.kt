/*
 * Loads gallery images one page at a time. Pages are kept in insertion order in a map where a null
 * value marks a page that still has to be fetched. load() claims the first pending page under the
 * map's lock, posts LOAD with the current data and hands the key to the subclass through loadPage.
 * The subclass reports back through postPageSuccess or postPageError, and it registers later pages
 * with addNextPage. After each success, and after a removal while idle, the fetched pages are
 * joined in key order and posted as FINISH items, which reads config, so config must be set first.
 */
package com.dalsadex.lifecycle.viewmodel

import com.dalsadex.data.domain.GalleryImage
import com.dalsadex.data.domain.GalleryItem
import com.dalsadex.data.domain.GalleryProductConfig
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult

abstract class BaseGalleryPagedImagesViewModel<PAGE>: BaseGalleryImagesViewModel() {

    // The null key stands for the first page, which is always pending at start
    private val pages = linkedMapOf<PAGE?, List<GalleryImage>?>(null to null)
    // Set while a requested page has not yet reported success or error. Guarded by pages.
    private var isPageLoading = false
    lateinit var config: GalleryProductConfig

    /**
     * This is true while any key maps to null, so a new model reports more pages until its first
     * page arrives.
     */
    override val isHasMore: Boolean get() {
        return synchronized(pages) {
            pages.containsValue(null)
        }
    }

    /**
     * Nothing happens while the LiveData is in LOAD or when no page is pending. Inside the lock,
     * isPageLoading lets only one page be claimed until a success or error is reported.
     */
    final override fun load() {
        val loaderLiveDataResult = imagesLiveData.value
        if (loaderLiveDataResult?.state != LiveDataState.LOAD && isHasMore) {
            var currentPage: Map.Entry<PAGE?, List<GalleryImage>?>? = null

            synchronized(pages) {
                for (entry in pages.entries) {
                    if (entry.value == null && !isPageLoading) {
                        currentPage = entry
                        isPageLoading = true
                        break
                    }
                }
            }

            currentPage?.let {
                // LOAD is posted with the previous data so that items already shown stay available
                // while the next page loads.
                imagesLiveData.postValue(
                        LoaderLiveDataResult.createLoadInstance(
                                loaderId,
                                data = loaderLiveDataResult?.data
                        )
                )
                loadPage(it.key)
            }
        }
    }

    /**
     * Clearing the flag lets the next load() claim the same page again, because its value is still
     * null. The error result keeps the current data.
     */
    fun postPageError(e: Exception) {
        synchronized(pages) {
            isPageLoading = false
        }
        imagesLiveData.postValue(
                LoaderLiveDataResult.createErrorInstance(
                        loaderId,
                        data = imagesLiveData.value?.data,
                        error = e
                )
        )
    }

    /**
     * A key that was never registered is appended at the end. For example, pages {null=[a,b],
     * p2=null} with success(p2, [c]) posts items built from [a,b,c].
     */
    fun postPageSuccess(page: PAGE?, images: List<GalleryImage>) {
        synchronized(pages) {
            pages[page] = images
            isPageLoading = false
        }
        postPagesResult()
    }

    abstract fun loadPage(page: PAGE?)

    /**
     * If the key already exists, its images are replaced by null, so it counts as pending again
     * but keeps its original position.
     */
    fun addNextPage(page: PAGE) {
        synchronized(pages) {
            pages.put(page, null)
        }
    }

    val pagesCount: Int get() {
        return synchronized(pages) { pages.size }
    }

    fun hasPage(page: PAGE): Boolean {
        return synchronized(pages) {
            pages.containsKey(page)
        }
    }

    fun removePage(page: PAGE) {
        val isRemoved: Boolean
        synchronized(pages) {
            // remove returns the previous value, so removing a still-pending page (null value)
            // counts as not removed and posts nothing. A repost is also skipped during LOAD.
            isRemoved = pages.remove(page) != null
        }
        if (isRemoved) {
            val currentResult = imagesLiveData.value
            if (currentResult != null && currentResult.state != LiveDataState.LOAD) {
                postPagesResult()
            }
        }

    }

    private fun postPagesResult() {
        val images = arrayListOf<GalleryImage>()
        synchronized(pages) {
            for (page in pages.values) {
                // Pending pages contribute no images.
                images.addAll(page ?: emptyList())
            }
        }
        val items = createGalleryItemsFromPages(images)
        imagesLiveData.postValue(
                LoaderLiveDataResult.createFinishInstance(
                        loaderId,
                        data = items
                )
        )
    }

    /**
     * The default maps the flattened images using config.variantConfig.
     */
    open fun createGalleryItemsFromPages(pagesImages: List<GalleryImage>): List<GalleryItem> {
        return createGalleryItems(config.variantConfig, pagesImages)
    }

}
