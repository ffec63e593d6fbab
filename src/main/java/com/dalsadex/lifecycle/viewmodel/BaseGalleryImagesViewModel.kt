/*
 * Builds the display list for a gallery grid, sorting images by date and inserting a divider
 * before each new calendar day. Subclasses supply the loading through load and the LiveData that
 * receives the list. Each image item points at its divider, and each divider collects its images
 * in items. Images whose width or height falls below the variant's minimum resolution are flagged
 * as low quality.
 */
package com.dalsadex.lifecycle.viewmodel

import androidx.lifecycle.ViewModel

import com.dalsadex.data.api.local.v5.ProductVariantConfig
import com.dalsadex.data.domain.GalleryDividerItem
import com.dalsadex.data.domain.GalleryImage
import com.dalsadex.data.domain.GalleryImageItem
import com.dalsadex.data.domain.GalleryItem
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.result.LoaderLiveDataResult

import java.util.Calendar

abstract class BaseGalleryImagesViewModel : ViewModel() {

    open val imagesLiveData =
        InstantLiveData<LoaderLiveDataResult<List<GalleryItem>>>()

    abstract val loaderId: Int

    /**
     * Sets the direction of the date sort in createGalleryItems.
     */
    open val isSortDescending = true
    open val isHasMore = false

    abstract fun load()

    open fun createGalleryItems(
        config: ProductVariantConfig, images: List<GalleryImage>?, withDividers: Boolean = true
    ): List<GalleryItem> {
        images ?: return emptyList()
        if (images.isEmpty()) {
            return emptyList()
        }

        val processedStates = ArrayList<GalleryItem>()

        // A currentYear of 0 means no dated divider has been opened yet.
        var currentDay = 0
        var currentYear = 0
        var currentGroup: GalleryDividerItem? = null
        val calendar = Calendar.getInstance()

        // Kotlin sorts null dates as the smallest values, so undated images come last when sorting
        // descending and first when ascending.
        val sorted = if (isSortDescending) {
            images.sortedByDescending { it.metadata.date }
        } else {
            images.sortedBy { it.metadata.date }
        }

        sorted.forEach {
            val date = it.metadata.date
            if (withDividers && date != null) {
                calendar.time = date
                val tempDay = calendar.get(Calendar.DAY_OF_YEAR)
                val tempYear = calendar.get(Calendar.YEAR)

                // For example, images dated Mar 5 10:00, Mar 5 09:00, Mar 4 and one with no date
                // produce: divider(Mar 5), two images, divider(Mar 4), one image, divider(null),
                // one image.
                if (tempDay != currentDay || tempYear != currentYear) {
                    currentDay = tempDay
                    currentYear = tempYear
                    currentGroup = GalleryDividerItem(date)
                    processedStates.add(currentGroup)
                }
            } else if (currentYear != 0) {
                currentDay = 0
                currentYear = 0
                currentGroup = GalleryDividerItem(null)
                processedStates.add(currentGroup)
            }

            val minResolution = config.imageSelectionConfig.imagesMinResolutionPx
            // A missing width or height counts as not low, so a width of 800 against a minimum of
            // 1024 flags the image.
            val lowQuality = (it.metadata.width?.let { width -> width < minResolution } ?: false) ||
                    (it.metadata.height?.let { height -> height < minResolution } ?: false)

            processedStates.add(GalleryImageItem(currentGroup, it, lowQuality))
            currentGroup?.items?.add(it)
        }

        return processedStates
    }
}
