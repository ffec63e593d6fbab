/*
 * Calendar editing loads the calendar assets, creates cover items to match the default cover page,
 * and gives each item the default cover or page layout. Auto-fill sorts the group's images by
 * creation time, syncs the items with them, puts a random image on each empty cover and reapplies
 * the layouts. moveItem handles drops: a side item dropped on another of the same kind swaps cover
 * extras or page positions, and a gallery image replaces the target's photo. Changes are reported
 * through onProductEditItemChanged or onProductEditItemsChanged.
 */
package com.dalsadex.lifecycle.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.dalsadex.App
import com.dalsadex.api.LoaderLiveDataResponseListener
import com.dalsadex.data.api.local.CalendarAssetsConfig
import com.dalsadex.data.domain.CreatorPageSideItemInfo
import com.dalsadex.data.domain.LayoutPreviewType
import com.dalsadex.data.model.ImageSource
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.service.PublicConfigAPIProvider
import com.dalsadex.util.ProductEditHelper

class EditCalendarViewModel : EditProductViewModel() {

    lateinit var publicConfigApi: PublicConfigAPIProvider

    val assetsLiveData = MutableLiveData<LoaderLiveDataResult<CalendarAssetsConfig>>()

    /**
     * A request is skipped while one is loading or after one has finished, so only an empty or
     * other state starts a fetch. The load state is set before the call is queued, so a repeat
     * call made in between returns early.
     */
    fun loadAssets() {
        val state = assetsLiveData.value?.state
        if (state == LiveDataState.LOAD || state == LiveDataState.FINISH) return
        assetsLiveData.value = LoaderLiveDataResult.createLoadInstance()
        val language = App.getInstance().getApiLanguage()
        publicConfigApi.getCalendarAssetsConfig(variantSku, language)
            .enqueue(LoaderLiveDataResponseListener.createInstance(assetsLiveData))
    }

    /**
     * Returns false with no changes when there is no default page layout, no group item or no
     * images. The sorted list is written back so the group keeps the same order that was used for
     * syncing.
     */
    override fun autoFillProductLayout(): Boolean {
        val coverPage = layoutsConfig.getDefaultPage(LayoutPreviewType.COVER)
        val pagePage = layoutsConfig.getDefaultPage(LayoutPreviewType.PAGE) ?: return false
        val sourceGroupInfo = productEditInfo.groupItem ?: return false
        val imageSources = sourceGroupInfo.groupImageSources?.sortedBy { it.imageCreateTime }
            ?.takeIf { it.isNotEmpty() } ?: return false
        sourceGroupInfo.groupImageSources = imageSources
        ProductEditHelper.syncProductEditItemsWithImageSources(variantSku, productEditInfo, imageSources, 12)
        productEditInfo.items.forEach { item ->
            val isCover = item.sku.isCover
            // Only covers still without an image get a random photo, so covers that already have a
            // photo keep it.
            if (item.imageSource == null && isCover) {
                ProductEditHelper.modifyItemOriginalPhoto(item, imageSources.random())
            }
            // A cover gets a null layout when there is no default cover page.
            item.layout = if (isCover) coverPage?.layout else pagePage.layout
        }
        onProductEditItemsChanged()
        return true
    }

    /**
     * A target with layoutIndex -1 rejects every drop, whatever is being dragged.
     */
    fun moveItem(editItem: Any, targetItem: CreatorPageSideItemInfo): Boolean = when {
        targetItem.layoutIndex == -1 -> false
        editItem is CreatorPageSideItemInfo -> movePageItem(editItem, targetItem)
        editItem is ImageSource -> moveGalleryItem(editItem, targetItem)
        else -> false
    }

    private fun movePageItem(editItem: CreatorPageSideItemInfo, targetItem: CreatorPageSideItemInfo): Boolean {
        // A cover can't be dropped onto a page, and a page can't be dropped onto a cover.
        if (editItem.isCover != targetItem.isCover) return false
        val sourceEditItem = editItem.editItem!!
        val targetEditItem = targetItem.editItem!!
        // Covers trade only their extra values and stay in place. Pages swap their positions in
        // the item list.
        if (targetItem.isCover) {
            val extra = targetEditItem.extra
            targetEditItem.extra = sourceEditItem.extra
            sourceEditItem.extra = extra
        } else {
            val sourceIndex = productEditInfo.getItemPosition(sourceEditItem.editId)
            val targetIndex = productEditInfo.getItemPosition(targetEditItem.editId)
            // If the swap fails, the method returns without sending a change notice.
            if (!productEditInfo.swapItems(sourceIndex, targetIndex)) return false
        }
        onProductEditItemChanged(targetEditItem)
        return true
    }

    private fun moveGalleryItem(imageSource: ImageSource, targetItem: CreatorPageSideItemInfo): Boolean {
        val targetEditItem = targetItem.editItem!!
        ProductEditHelper.modifyItemOriginalPhoto(targetEditItem, imageSource)
        onProductEditItemChanged(targetEditItem)
        return true
    }

    /**
     * The cover count must be checked before initCovers, because initCovers creates the cover
     * items. Layouts are set after initCovers so that the new covers get one too. With no default
     * page layout, the method returns false and super is not called.
     */
    override fun onFillProductEditInfo(data: Bundle): Boolean {
        //no cover items yet: show the layout tips again
        if (ProductEditHelper.getCoverItemsCount(productEditInfo) == 0) {
            propertiesService.resetProductTutorial("tutorial_gallery_drawer_layout")
        }
        val coverPage = layoutsConfig.getDefaultPage(LayoutPreviewType.COVER)
        val pagePage = layoutsConfig.getDefaultPage(LayoutPreviewType.PAGE) ?: return false
        loadAssets()
        initCovers()
        productEditInfo.items.forEach { item ->
            item.layout = if (item.sku.isCover) coverPage?.layout else pagePage.layout
        }
        return super.onFillProductEditInfo(data)
    }

    private fun initCovers() {
        val groupInfo = productEditInfo.groupItem ?: productEditInfo.setGroupItem()
        // A group extra of zero or less means the covers were never set up, so the manual-fill
        // tutorial is reset.
        if (groupInfo.extra <= 0) {
            propertiesService.resetProductTutorial("calendar_tutorial_manual_fill")
        }
        val coverPage = layoutsConfig.getDefaultPage(LayoutPreviewType.COVER) ?: return
        // For example, a default cover page with 3 items creates 3 "cover" items, and the group
        // extra becomes 3.
        val count = coverPage.items.size
        ProductEditHelper.createCoverItems(productEditInfo, "cover", count, true)
        groupInfo.extra = count
    }

}
