/*
 * Tracks which gallery pictures the user has picked for the product being edited, keeping the list
 * inside the edit info rather than in a field of its own. updateSelection sends each pick or
 * unpick to the replace, select or unselect logic. That logic checks limits against a
 * usage-weighted count and posts a state with an optional warning to a single-iteration LiveData.
 * Every write to the selection stamps a time and posts the new list size. config and
 * selectionLimit are lateinit, so they must be assigned before any selection call, and editInfo
 * must be set for writes to stick. Only the selection-change timestamp passes through saved state.
 */
package com.dalsadex.util

import android.os.Build
import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.savedstate.SavedStateRegistry

import com.dalsadex.getOptionalLong
import com.dalsadex.data.api.local.ProductType
import com.dalsadex.data.domain.GalleryImage
import com.dalsadex.data.domain.GalleryPicture
import com.dalsadex.data.domain.GalleryPictureMetadata
import com.dalsadex.data.domain.GalleryPictureSource
import com.dalsadex.data.domain.GalleryProductConfig
import com.dalsadex.data.domain.GalleryProductMode
import com.dalsadex.data.domain.ProductEditInfo
import com.dalsadex.data.model.ImageSource
import com.dalsadex.lifecycle.livedata.SingleIterationLiveData

import java.util.Date

import kotlin.math.max

/**
 * savedState only restores the selection-change timestamp, and saveState writes it back under the
 * same key, so that value round-trips once the handle is registered as a provider.
 */
class GalleryPhotosSessionHandle(
    savedState: Bundle?,
) : SavedStateRegistry.SavedStateProvider {

    lateinit var config: GalleryProductConfig
    lateinit var selectionLimit: GalleryPhotosLimit
    var editInfo: ProductEditInfo? = null
        set(value) {
            field = value
        }

    /**
     * Each picture weighs max(countableUsages, 1), so an unused or cover-only picture still counts
     * once; for usages 0, 3 and 1 the total is 1 + 3 + 1 = 5.
     */
    val selectedImagesCount: Int
        get() = selectedImages.fold(0) { acc, item -> acc + max(item.countableUsages, 1) }

    /**
     * With editInfo null, reads give an empty list and written lists are dropped, yet the
     * timestamp and the size LiveData still update.
     */
    var selectedImages: List<GalleryPicture>
        get() = editInfo?.selectedItems.orEmpty()
        set(value) {
            selectionChangeTimestamp = System.currentTimeMillis()
            editInfo?.selectedItems = value
            notifySelectionChanged()
        }

    /**
     * Falls back to 0 when the bundle or key is absent; only the selectedImages setter changes it
     * afterwards.
     */
    var selectionChangeTimestamp = savedState?.getOptionalLong(STATE_SELECTION_CHANGE_TIMESTAMP) ?: 0L
        private set

    val selectedImagesStateLiveData = SingleIterationLiveData<GalleryPhotosSelectionState>()

    /**
     * Carries the plain list size, not the weighted count from selectedImagesCount.
     */
    val selectedImagesLiveData = MutableLiveData<Int>()

    fun isSelectionAllowed(): Boolean {
        // Uses the weighted count, so a picture reused in several items takes up more of the
        // limit.
        return selectedImagesCount < selectionLimit.maxAllowed
    }

    fun isRefreshOnSelectionChange(): Boolean {
        // In these cases a pick swaps the whole selection, which is why callers refresh on every
        // change.
        return config.mode == GalleryProductMode.REPLACE_PHOTO
            || selectionLimit.max == 1
    }

    override fun saveState(): Bundle {
        return Bundle().apply {
            putLong(STATE_SELECTION_CHANGE_TIMESTAMP, selectionChangeTimestamp)
        }
    }

    /**
     * Returns true when the creator is not opened, and for book or calendar base types when any
     * edit item's sku is a cover; otherwise false. unselectImages relies on this to decide whether
     * to warn.
     */
    fun isAutoFilledInCreator(): Boolean {
        if (!config.mode.isShouldOpenCreator) {
            return true
        }
        // album-type products have an auto filled page'ish' cover
        if (config.productConfig.type.baseType in arrayOf(ProductType.BOOK, ProductType.CALENDAR)) {
            editInfo?.items.orEmpty().forEach {
                if (it.sku.isCover) {
                    return true
                }
            }
        }

        return false
    }

    private fun notifySelectionChanged() {
        selectedImagesLiveData.value = selectedImages.size
    }

    companion object {
        private const val STATE_SELECTION_CHANGE_TIMESTAMP = "SelectionChangeTimestamp"

        const val MAX_OVER_SELECTION_LIMIT = 600
    }

    fun isAnyImageSelected(source: GalleryPictureSource, images: List<GalleryImage>): Boolean {
        return isSelectionMatch(source, images, anyMatch = true)
    }

    fun isAllImagesSelected(source: GalleryPictureSource, images: List<GalleryImage>): Boolean {
        return isSelectionMatch(source, images, anyMatch = false)
    }

    /**
     * Stops at the first image whose match result equals anyMatch and returns it, so "any" returns
     * true on the first selected image and "all" returns false on the first unselected one; an
     * empty list gives false for any and true for all.
     */
    private fun isSelectionMatch(source: GalleryPictureSource, images: List<GalleryImage>, anyMatch: Boolean): Boolean {
        images.forEach { image ->
            val isMatch = selectedImages.any { selectedImage ->
                selectedImage.source.type == source
                    && selectedImage.source.imageId == image.imageId
            }
            if (isMatch == anyMatch) {
                return anyMatch
            }
        }
        return !anyMatch
    }

    /**
     * Each matching selected picture counts once here, whatever its usages, unlike
     * selectedImagesCount.
     */
    fun getSelectedImagesCount(source: GalleryPictureSource, images: List<GalleryImage>): Int {
        val selectedImages = selectedImages
        return if (selectedImages.isEmpty()) {
            0
        } else {
            selectedImages.count { selectedImage ->
                images.any { image ->
                    selectedImage.source.type == source
                        && selectedImage.source.imageId == image.imageId
                }
            }
        }
    }

    /**
     * Returns 0 when the image is not selected and at least 1 when it is.
     */
    fun getUsagesCount(source: GalleryPictureSource, image: GalleryImage): Int {
        val selectedImage = selectedImages.firstOrNull { selectedImage ->
            selectedImage.source.type == source
                && selectedImage.source.imageId == image.imageId
        } ?: return 0

        return max(selectedImage.countableUsages, 1)
    }

    fun updateSelection(source: GalleryPictureSource, images: List<GalleryImage>, isSelected: Boolean) {
        // Replace mode always takes the replace path, even on unselect, where the selection is
        // left as it was; a single-photo limit turns a pick into a replace.
        val selectionState = when {
            config.mode == GalleryProductMode.REPLACE_PHOTO -> replaceImage(source, images, isSelected)
            isSelected -> {
                if (selectionLimit.max == 1) {
                    replaceImage(source, images, selected = true)
                } else {
                    selectImages(source, images)
                }
            }
            else -> unselectImages(source, images)
        }
        // to avoid repetitive notifications on unchanged state
        if (selectedImagesStateLiveData.value?.run {
            config.mode != GalleryProductMode.REPLACE_PHOTO
            && selectionState.state == state
            && selectionState.warning == warning
        } != true
        ) {
            selectedImagesStateLiveData.value = selectionState
        }
    }

    private fun replaceImage(source: GalleryPictureSource, images: List<GalleryImage>, selected: Boolean): GalleryPhotosSelectionState {
        // the previous selection is replaced with the first of the new images
        if (selected) {
            // images.first() throws on an empty list, so replace needs at least one image.
            val image = createGalleryPicture(source, images.first(), System.currentTimeMillis())
            selectedImages = listOf(image)
        }
        // COMPLETED_MAX is returned even when selected is false and nothing changed.
        return GalleryPhotosSelectionState(GalleryPhotosSelectionStateLevel.COMPLETED_MAX)
    }

    private fun selectImages(source: GalleryPictureSource, images: List<GalleryImage>): GalleryPhotosSelectionState {
        // Taken once before the loop as the weighted count, so pictures added in this call are not
        // reweighted until the end.
        val selectedImagesQuantity = selectedImagesCount
        if (selectedImagesQuantity >= selectionLimit.maxAllowed) {
            return GalleryPhotosSelectionState(GalleryPhotosSelectionStateLevel.COMPLETED_MAX)
        }

        // Photos still needed to reach max before this call; for max 10 and a count of 7 this is
        // 3, and it is zero or negative once max was already reached.
        val missingPhotoCount = selectionLimit.max - selectedImagesQuantity
        val toSelectImages = mutableListOf<GalleryImage>()
        val selectedImages = selectedImages.toMutableList()
        val selectionTime = System.currentTimeMillis()
        for (image in images) {
            // Checking the growing local copy keeps a duplicate in images from being added twice.
            val isSelected = selectedImages.any { selectedImage ->
                selectedImage.source.type == source
                    && selectedImage.source.imageId == image.imageId
            }
            if (!isSelected) {
                selectedImages.add(createGalleryPicture(source, image, selectionTime))
                toSelectImages.add(image)
            }

            // New images weigh 1 each against the earlier weighted count; with maxAllowed 12 and a
            // count of 7 the loop stops after 5 new images. The check also runs for images that
            // were already selected.
            if (toSelectImages.size + selectedImagesQuantity >= selectionLimit.maxAllowed) {
                break
            }
        }
        val state = if (toSelectImages.isEmpty()) {
            GalleryPhotosSelectionStateLevel.INCOMPLETE
        } else {
            // The selection is written back only when something was added, so a call that adds
            // nothing triggers no timestamp change or notification.
            this.selectedImages = selectedImages
            val newSelectedImagesQuantity = selectedImagesCount
            when {
                // For max 10: going from 8 to 10 gives COMPLETED_MIN, while starting at 10 makes
                // missingPhotoCount 0 and gives INCOMPLETE unless maxAllowed is reached.
                newSelectedImagesQuantity >= selectionLimit.maxAllowed -> GalleryPhotosSelectionStateLevel.COMPLETED_MAX
                // if user don't have space to select a new image this case shouldn't be thrown
                newSelectedImagesQuantity >= selectionLimit.max && missingPhotoCount > 0 -> GalleryPhotosSelectionStateLevel.COMPLETED_MIN
                else -> GalleryPhotosSelectionStateLevel.INCOMPLETE
            }
        }
        // The warning checks only the images newly added in this call.
        return GalleryPhotosSelectionState(state, getSelectionWarning(toSelectImages))
    }

    private fun getSelectionWarning(selectedImages: List<GalleryImage>): GalleryPhotosSelectionWarningLevel? {
        // The HEIC check below API 29 takes priority, so at most one warning is returned.
        if (Build.VERSION.SDK_INT < 29) {
            if (selectedImages.any(GalleryImage::isHeic)) {
                return GalleryPhotosSelectionWarningLevel.UNSUPPORTED_HEIC_PHOTO_SELECTED
            }
        }
        if (selectedImages.any { isImageResolutionSmall(it.metadata) }) {
            return GalleryPhotosSelectionWarningLevel.SMALL_PHOTO_SELECTED
        }
        return null
    }

    private fun isImageResolutionSmall(metadata: GalleryPictureMetadata): Boolean {
        val minPixelsResolution = config.variantConfig.imageSelectionConfig.imagesMinResolutionPx
        // A dimension that is not known never flags; either known dimension below the minimum
        // does.
        return (metadata.width != null && metadata.width < minPixelsResolution)
            || (metadata.height != null && metadata.height < minPixelsResolution)
    }

    /**
     * A picture is removed only when both its source type and its id match, and the result is
     * always INCOMPLETE.
     */
    private fun unselectImages(source: GalleryPictureSource, images: List<GalleryImage>): GalleryPhotosSelectionState {
        val remainingImages = mutableListOf<GalleryPicture>()
        val removedImages = mutableListOf<GalleryPicture>()
        var warning: GalleryPhotosSelectionWarningLevel? = null
        selectedImages.forEach { selectedImage ->
            val isMatch = selectedImage.source.type == source
                && images.any { image ->
                    selectedImage.source.imageId == image.imageId
                }
            if (isMatch) {
                removedImages += selectedImage
            } else {
                remainingImages += selectedImage
            }
        }
        if (removedImages.isNotEmpty()) {
            selectedImages = remainingImages
            // allUsages includes cover usages, so a picture placed only on a cover still triggers
            // the warning.
            if (!config.isImageSourcesLinked && isAutoFilledInCreator()) {
                if (removedImages.any { image -> image.allUsages > 0 }) {
                    warning = GalleryPhotosSelectionWarningLevel.USED_PHOTO_UNSELECTED
                }
            }
        }
        return GalleryPhotosSelectionState(GalleryPhotosSelectionStateLevel.INCOMPLETE, warning)
    }

    /**
     * Recomputes usages from the current edit items in place, then reposts the list size.
     */
    fun updateSelectedImagesUsageCount() {
        val editInfo = editInfo ?: return
        editInfo.selectedItems.orEmpty().forEach { selectedImage ->
            selectedImage.updateUsagesCount(editInfo)
        }
        notifySelectionChanged()
    }

    fun createSelectedImagesFromEditInfo() {
        val editInfo = editInfo ?: return

        // Group image sources are used only when they are present and non-empty; otherwise the
        // sources of the non-cover edit items are used.
        val linkedImageSources = editInfo.groupItem
            ?.takeUnless {
                // group image sources are used only when products' images aren't linked
                config.isImageSourcesLinked
            }
            ?.groupImageSources

        val isLinkedSourcesEmpty = linkedImageSources.isNullOrEmpty()

        val imageSources = if (isLinkedSourcesEmpty) {
            val items = editInfo.items.orEmpty()
            items.mapNotNull {
                if (it.sku.isCover) null else it.imageSource
            }
        } else {
            linkedImageSources
        }

        // toSet merges sources that compare equal, so a source used by several items gives one
        // picture; each picture gets date-only metadata and the file path as both its display and
        // download path.
        val selectedImages = imageSources!!.toSet().map { source ->
            val creationTime = source.imageCreateTime?.run(::Date)
            val creationDate = creationTime
            val metadata = GalleryPictureMetadata(date = creationDate)
            GalleryPicture(source, metadata, source.filePath, source.filePath)
                .apply { updateUsagesCount(editInfo) }
        }
        editInfo.selectedItems = selectedImages
        notifySelectionChanged()
    }

    private fun createGalleryPicture(source: GalleryPictureSource, image: GalleryImage, selectionTime: Long): GalleryPicture {
        // The photo date becomes epoch milliseconds, while selectTime is shared by every image in
        // one batch.
        val timestamp = image.metadata.date?.time
        val imageSource = ImageSource(source, imageId = image.imageId, filePath = image.downloadImageUrl, imageCreateTime = timestamp, selectTime = selectionTime)
        return GalleryPicture(imageSource, image.metadata, image.displayImageUrl, image.downloadImageUrl).apply {
            updateUsagesCount(editInfo)
        }
    }

    private fun GalleryPicture.updateUsagesCount(editInfo: ProductEditInfo?) {
        // cover items count as usages but not as countable usages
        val items = editInfo?.items
        // For a picture in two items of count 1 plus one cover item of count 1, allUsages is 3 and
        // countableUsages is 2; items are matched to the picture by equality of their image
        // source.
        var allUsages = 0
        var countableUsages = 0
        items?.forEach { item ->
            if (item.imageSource == source) {
                allUsages += item.count
                if (!ProductHelper.isProductCover(item.variantSku)) {
                    countableUsages += item.count
                }
            }
        }
        this.allUsages = allUsages
        this.countableUsages = countableUsages
    }
}
