/*
 * Feeds the photo drawer of the product editor with each image source of the shared
 * EditProductViewModel. Each source carries how many non-temporary items of variantSku use it,
 * filtered by the saved ALL, USED or UNUSED choice. variantSku must be set and init called before
 * the filter is changed, because the list build and the filter setter both read the editor. The
 * list is rebuilt on a filter change and whenever the editor reports a finished edit-info update.
 */
package com.dalsadex.lifecycle.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.dalsadex.adapter.EditProductGalleryAdapter
import com.dalsadex.data.domain.GalleryDrawerPhotoFilter
import com.dalsadex.lifecycle.LiveDataExecuteState
import com.dalsadex.lifecycle.result.LiveDataExecuteResult
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.ProductEditHelper

class EditProductGalleryViewModel(private val savedState: SavedStateHandle) : ViewModel() {

    private lateinit var editViewModel: EditProductViewModel

    val photosLiveData = MutableLiveData<List<EditProductGalleryAdapter.GalleryPhotoItem>>()

    lateinit var variantSku: String

    /**
     * Reads as null when the key is absent; the value is kept in SavedStateHandle, so it survives
     * process recreation.
     */
    var editItemId: Long?
        get() = if (savedState.contains("EditItemId")) {
            savedState.get<Long>("EditItemId")
        } else null
        set(value) {
            savedState.set("EditItemId", value)
        }

    var itemsFilter: GalleryDrawerPhotoFilter
        get() = savedState.get<GalleryDrawerPhotoFilter>("ItemsFilter") ?: GalleryDrawerPhotoFilter.ALL
        set(value) {
            // Selecting the filter that is already active does nothing, so no rebuild or analytics
            // event fires.
            if (itemsFilter == value)
                return

            savedState.set("ItemsFilter", value)

            updatePhotoList()
            AnalyticsEventHelper.onBooksGalleryFilterClick(editViewModel.config.trackingConfig, value)
        }

    private val editInfoObserver = Observer<LiveDataExecuteResult<EditProductViewModel.ProductEditInfoUpdate>?> {
        if (it?.state == LiveDataExecuteState.FINISH) {
            updatePhotoList()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The observer was added with observeForever, which is not bound to a lifecycle, so it
        // must be removed here or the editor keeps this ViewModel alive.
        editViewModel.updateEditInfoLiveData.removeObserver(editInfoObserver)
    }

    fun init(editViewModel: EditProductViewModel) {
        this.editViewModel = editViewModel
        this.editViewModel.updateEditInfoLiveData.observeForever(editInfoObserver)

        updatePhotoList()
    }

    private fun updatePhotoList() {
        val photoList = mutableListOf<EditProductGalleryAdapter.GalleryPhotoItem>()

        val productEditInfo = editViewModel.productEditInfo
        val filter = itemsFilter

        // Group image sources take precedence; without a group item, sources are rebuilt from the
        // items.
        val editInfoSources = productEditInfo.groupItem?.groupImageSources
                ?: ProductEditHelper.createProductEditInfoSourcesFromItems(productEditInfo)

        // Newest selection comes first. A source used by two matching items gets count 2, so
        // UNUSED skips it and USED keeps it.
        editInfoSources.sortedByDescending { it.selectTime }.forEach { source ->
            val imageUsedCount = productEditInfo.items
                    .count { it.imageSource == source && it.variantSku == variantSku && !it.isTemporary }

            if (filter == GalleryDrawerPhotoFilter.USED && imageUsedCount == 0) return@forEach
            if (filter == GalleryDrawerPhotoFilter.UNUSED && imageUsedCount != 0) return@forEach

            photoList.add(EditProductGalleryAdapter.GalleryPhotoItem(source, imageUsedCount))
        }

        // postValue allows the rebuild to run off the main thread; observers receive the latest
        // list.
        photosLiveData.postValue(photoList)
    }

}
