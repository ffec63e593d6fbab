/*
 * Drives the photobook editor on top of EnhanceEditProductViewModel by routing every edit through
 * one PhotobookEditInfo, which is built lazily from the product config, layouts config, image info
 * cache and productEditInfo. Edits to layouts, cover and page messages, fonts, backgrounds, pages
 * and item moves change that object first. The view is then told what changed, either every item
 * or the first item of each changed page side. The image info cache is shared with
 * PhotobookEditInfo and defineBookLayout, and an item's entry is dropped when its photo is
 * replaced. On fill, tutorials are reset for a new book and the book layout is defined before the
 * base fill runs.
 */
package com.dalsadex.lifecycle.viewmodel

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.recyclerview.widget.RecyclerView

import com.dalsadex.App
import com.dalsadex.adapter.BaseEditCreatorAdapter
import com.dalsadex.data.api.local.LayoutsConfig
import com.dalsadex.data.api.local.ProductBackgroundConfig
import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.data.domain.CreatorPageSide
import com.dalsadex.data.domain.CreatorPageSideInfo
import com.dalsadex.data.domain.CreatorPageSideItemInfo
import com.dalsadex.data.domain.LayoutPreview
import com.dalsadex.data.domain.LayoutPreviewPage
import com.dalsadex.data.domain.LayoutPreviewTitleType
import com.dalsadex.data.domain.LayoutPreviewType
import com.dalsadex.data.domain.PhotobookEditConfig
import com.dalsadex.data.domain.PhotobookEditInfo
import com.dalsadex.data.domain.PhotobookEditPages
import com.dalsadex.data.domain.ProductEditConfig
import com.dalsadex.data.domain.ProductEditItem
import com.dalsadex.data.domain.ProductEditUpsell
import com.dalsadex.data.domain.ProductSaveExtraInfo
import com.dalsadex.data.model.DragSource
import com.dalsadex.data.model.ImageSource
import com.dalsadex.layout.LayoutCarcassBuilder
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.ui.R
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.LayoutSize
import com.dalsadex.util.LayoutSizeF
import com.dalsadex.util.ProductEditHelper
import com.dalsadex.util.ProductHelper
import com.dalsadex.util.ProductImageInfoCache
import com.dalsadex.util.ProductInfoList
import com.dalsadex.util.ProductViewHelper
import com.dalsadex.util.defineBookLayout
import com.dalsadex.util.getBookLayoutPreviews
import com.dalsadex.util.getBookPageLayoutPreviews
import com.dalsadex.util.getProductLayoutPreviewPage

class EditPhotobookViewModel(savedStateHandle: SavedStateHandle) : EnhanceEditProductViewModel(savedStateHandle) {

    /**
     * Shared with photobookEditInfo and defineBookLayout; onUpdateEditItemPhoto removes an item's
     * entry when its photo changes.
     */
    val imageInfoCache = ProductImageInfoCache()
    /**
     * Read once at construction; getLayoutPreviews uses it to decide whether page items get
     * whole-book previews or per-side page previews.
     */
    val isSinglePageLayoutSelection = RemoteConfigService.isLayout1PageEnabled()

    /**
     * Built on first access, so productConfig, layoutsConfig and productEditInfo are read at that
     * moment.
     */
    val photobookEditInfo: PhotobookEditInfo by lazy {
        PhotobookEditInfo(productConfig, layoutsConfig, imageInfoCache, productEditInfo)
    }

    override val productTitle: String? get() {
        val coverItem = photobookEditInfo.coverItem
        // With no cover item the colour passed is null.
        return ProductViewHelper.getDisplayProductName(config, coverItem?.bgColor)
    }

    override val productSubTitle: String get() {
        val pagesCount = photobookEditInfo.pagesCount
        // pagesCount both picks the plural form and fills the format argument, e.g. 24 gives the
        // "other" form with 24.
        return App.instance.resources.getQuantityString(R.plurals.product_details_book_pages, pagesCount, pagesCount)
    }

    override val isRunAutoCrop: Boolean get() {
        return productConfig.type.isHasTag("smartcrop")
    }

    val isApplyToAllEnabled: Boolean
        get() = RemoteConfigService.isBookLayoutApplyToAllEnabled() || productConfig.type.isHasTag("mini")

    override fun onCleared() {
        super.onCleared()
        photobookEditInfo.pageLayoutCache.clear()
    }

    override fun createProductEditConfig(backgroundConfig: ProductBackgroundConfig?, layoutsConfigs: Map<String, LayoutsConfig>, productConfig: ProductConfig, productSku: String): ProductEditConfig? {
        return PhotobookEditConfig.createInstance(backgroundConfig, layoutsConfigs, productConfig, productSku)
    }

    /**
     * Previews by item type when the single-page flag is on or the item is not a page; otherwise
     * previews for a spread, passing the left side only when the item has two or more sides. A
     * one-sided item passes null and its only side.
     */
    fun getLayoutPreviews(item: BaseEditCreatorAdapter.BaseCreatorItem): List<LayoutPreview> {
        return if (isSinglePageLayoutSelection || item.type != LayoutPreviewType.PAGE) {
            getBookLayoutPreviews(layoutsConfig, item.type)
        } else {
            getBookPageLayoutPreviews(
                layoutsConfig,
                if (item.sides.size > 1) item.sides.first() else null,
                item.sides.last()
            )
        }
    }

    /**
     * The analytics event is sent after editProduct returns.
     */
    fun clearPages() {
        editProduct {
            photobookEditInfo.clearPages()
            trackContextUpdate(EDIT_REQUEST_ALL_ITEMS)
        }
        AnalyticsEventHelper.onClearBookPages()
    }

    /**
     * Only on babybook pages holding exactly one item, the span is rotated when page and item
     * differ in the width > height test. Example: page 200x300 (false) with item span 300x200
     * (true) returns the 200x300 rotation.
     */
    override fun getItemLayoutSpanSize(layoutPage: LayoutCarcassBuilder.LayoutPageCarcass, pageIndex: Int, item: ProductEditItem, pageSize: LayoutSize): LayoutSizeF {
        val itemSpan = super.getItemLayoutSpanSize(layoutPage, pageIndex, item, pageSize)
        // check item span for photobook type page
        if (layoutPage.layoutPage.type == LayoutPreviewType.PAGE && layoutPage.layoutPage.items.size == 1 && productConfig.type.isHasTag("babybook")) {
            val pageIsPortrait = pageSize.width > pageSize.height
            val itemIsPortrait = itemSpan.width > itemSpan.height
            if (pageIsPortrait != itemIsPortrait) {
                return itemSpan.rotated()
            }
        }
        return itemSpan
    }

    /**
     * Returns false with no group item, no group image sources or an empty list; otherwise fills
     * only empty slots and returns true.
     */
    override fun autoFillProductLayout(): Boolean {
        val groupItem = productEditInfo.groupItem ?: return false
        val autoFillImages = groupItem.groupImageSources?.sortedBy {
            it.imageCreateTime
        } ?: return false
        if (autoFillImages.isEmpty()) {
            return false
        }

        // Images not placed in any non-temporary, non-cover item.
        val freeImages = autoFillImages.filter { autoFillImage ->
            productEditInfo.items.none { !it.isTemporary && !it.sku.isCover && it.imageSource == autoFillImage }
        }
        // Unused images come first, then every image in creation order. Example: A, B, C with B
        // placed gives A, C, A, B, C.
        val allImages = freeImages.toMutableList().apply {
            addAll(autoFillImages)
        }

        var autoFillImageIndex = -1
        // Hands out allImages in turn; past the end the index resets to 0 and the first image is
        // returned, so the next call continues at index 1.
        fun getAutoFillImage(): ImageSource {
            autoFillImageIndex++
            return allImages.getOrNull(autoFillImageIndex) ?: run {
                autoFillImageIndex = 0
                allImages.first()
            }
        }

        // fill cover item
        photobookEditInfo.coverItem?.items?.forEach { item ->
            if (item.imageSource == null) {
                // Cover slots take a random image from all group images and do not advance the
                // page cycle.
                ProductEditHelper.modifyItemOriginalPhoto(item, autoFillImages.random())
            }
        }

        // fill page items
        photobookEditInfo.pagesItems.forEach { side ->
            side.pages.forEach { page ->
                page.items.forEach { item ->
                    if (item.imageSource == null) {
                        ProductEditHelper.modifyItemOriginalPhoto(item, getAutoFillImage())
                    }
                }
            }
        }
        onProductEditItemsChanged()
        return true
    }

    fun updateFont(font: Int) {
        // An unchanged font returns early, so no change notification is sent.
        if (photobookEditInfo.font == font) {
            return
        }
        photobookEditInfo.font = font
        onProductEditItemsChanged()
    }

    /**
     * Notifies even when the colour is the same as before.
     */
    fun updateBackground(bgColor: String) {
        productEditInfo.extraInfo.bgColor = bgColor
        onProductEditItemsChanged()
    }

    /**
     * Unknown item ids skip the message update, but the font is still applied.
     */
    fun updateItemMessage(itemId: Long, message: String?, message2: String?, font: Int) {
        val page = photobookEditInfo.getPageByItemId(itemId)
        page?.let { updatePageMessage(it, message, message2) }
        updateFont(font)
    }

    /**
     * On a cover whose layout has a subtitle slot, message becomes the title and message2 the
     * subtitle; without that slot, message2 becomes the title and the subtitle is cleared. On
     * other pages every item gets message2 and message is unused.
     */
    fun updatePageMessage(page: CreatorPageSide, message: String?, message2: String?) {
        if (page.layoutType == LayoutPreviewType.COVER) {
            if (getProductLayoutPreviewPage(layoutsConfig, page).getTitle(LayoutPreviewTitleType.SUBTITLE) != null) {
                photobookEditInfo.coverTitle = message
                photobookEditInfo.coverSubTitle = message2
            } else {
                photobookEditInfo.coverTitle = message2
                photobookEditInfo.coverSubTitle = null
            }
        } else {
            page.items.forEach {
                it.message = message2
            }
        }
        notifyProductEditPageChanged(page)
    }

    fun updatePageItem(imageSource: ImageSource, itemId: Long) {
        // Unknown ids return without any change or notification.
        val item = productEditInfo.getItemById(itemId) ?: return
        photobookEditInfo.updatePageItem(imageSource, item)
        onProductEditItemChanged(item)
    }

    /**
     * Returns true in every case; the cover is expected to hold at least one item, since first()
     * throws on an empty list.
     */
    fun updateCoverLayout(layout: LayoutPreview): Boolean {
        photobookEditInfo.setCoverLayout(layout)
        photobookEditInfo.coverItem?.let { cover ->
            onProductEditItemChanged(cover.items.first())
        }
        return true
    }

    /**
     * Example: a single page P becomes the pair (P, P); a spread with an empty left side and right
     * side R becomes (R, R); an empty right side with left side L becomes (L, L). Each spread's
     * left side then takes the first preview and its right side the last.
     */
    fun updateAllPagesLayout(layout: LayoutPreview) {
        var layoutItem = layout
        val firstPagePreview = layoutItem.pages.first()
        val lastPagePreview = layoutItem.pages.last()
        // a single page or a spread with an empty side reuses the other side's layout for both sides
        if (layoutItem.pages.size == 1 || firstPagePreview.items.isEmpty()) {
            layoutItem = LayoutPreview.createInstance(false, lastPagePreview, lastPagePreview)
        } else if (lastPagePreview.items.isEmpty()) {
            layoutItem = LayoutPreview.createInstance(false, firstPagePreview, firstPagePreview)
        }
        val pagePreviewLeft = layoutItem.pages.first()
        val pagePreviewRight = layoutItem.pages.last()
        photobookEditInfo.pagesItems.forEach { pagesSide ->
            pagesSide.leftPage?.let { pageSide ->
                updatePagesSideLayout(pageSide, pagePreviewLeft)
            }
            pagesSide.rightPage?.let { pageSide ->
                updatePagesSideLayout(pageSide, pagePreviewRight)
            }
        }
        onProductEditItemsChanged()
    }

    private fun updatePagesSideLayout(pageSide: CreatorPageSide, pagePreview: LayoutPreviewPage) {
        // A side whose item count differs from the preview's slot count keeps its current layout.
        if (pageSide.items.size != pagePreview.items.size) {
            return
        }
        photobookEditInfo.setPageLayout(pageSide, pagePreview)
    }

    /**
     * A page outside every spread, or a layout with no pages, returns without change. A multi-page
     * layout is applied to the whole spread and a single page only to this side, yet every side of
     * the spread is notified.
     */
    fun updatePageLayout(page: CreatorPageSide, layout: LayoutPreview) {
        val pagesSide = photobookEditInfo.pagesItems.find { side ->
            side.contains(page)
        } ?: return
        if (layout.pages.size > 1) {
            photobookEditInfo.setPagesLayout(pagesSide, layout)
        } else {
            val layoutPage = layout.pages.firstOrNull() ?: return
            photobookEditInfo.setPageLayout(page, layoutPage)
        }
        notifyProductEditPageChanged(*pagesSide.pages)
    }

    fun deleteItem(item: ProductEditItem): Boolean {
        // False when deletePageItem finds no page for the item.
        val page = photobookEditInfo.deletePageItem(item) ?: return false
        notifyProductEditPageChanged(page)
        return true
    }

    fun deletePage(page: CreatorPageSide) {
        photobookEditInfo.deletePage(page)
        onProductEditItemsChanged()
    }

    /**
     * The notification is postponed, and a full update is tracked only when movePage reports a
     * move.
     */
    fun movePage(fromPosition: Int, toPosition: Int) {
        editProduct {
            postponedNotification = true
            if (photobookEditInfo.movePage(fromPosition, toPosition)) {
                trackContextUpdate(EDIT_REQUEST_ALL_ITEMS)
            }
        }
    }

    fun moveItem(dataItem: DragSource, pageInfo: CreatorPageSideItemInfo): Boolean {
        // An item not bound to a layout slot cannot be dropped.
        if (pageInfo.layoutIndex == RecyclerView.NO_POSITION) {
            return false
        }
        val changedPages = photobookEditInfo.moveItem(layoutsConfig, dataItem, pageInfo.pageSide.side, pageInfo.layoutIndex)
        if (!changedPages.isNullOrEmpty()) {
            // More than one changed page refreshes all items; a single page notifies only its
            // first item.
            if (changedPages.size > 1) {
                onProductEditItemsChanged()
            } else {
                notifyProductEditPageChanged(changedPages.first())
            }
            return true
        }
        return false
    }

    /**
     * When a page is added and something was dragged, the first item of the new left side (or of
     * the right side if there is no left) receives it. A CreatorPageSideItemInfo is moved there
     * and an ImageSource sets its photo; other types are ignored. All items are notified even when
     * no page was added.
     */
    fun addNewPage(dropPage: PhotobookEditPages?, dragSource: Any?): PhotobookEditPages? {
        val addPage = photobookEditInfo.addPage(config.variantConfig, dropPage)
        if (addPage != null && dragSource != null) {
            val pagesSide = addPage.leftPage ?: addPage.rightPage!!
            val pageItem = pagesSide.items.first()
            if (dragSource is CreatorPageSideItemInfo) {
                val sideInfo = CreatorPageSideInfo(pagesSide, pageItem)
                photobookEditInfo.moveItem(layoutsConfig, dragSource, sideInfo.pageSide, sideInfo.layoutIndex)
            } else if (dragSource is ImageSource) {
                photobookEditInfo.updatePageItem(dragSource, pageItem)
            }
        }
        onProductEditItemsChanged()
        return addPage
    }

    private fun notifyProductEditPageChanged(vararg pageSide: CreatorPageSide) {
        // Each side is represented by its first item; sides without items are skipped, and nothing
        // is sent when all are empty.
        val changes = pageSide.mapNotNull { it.items.firstOrNull() }
        if (changes.isEmpty()) {
            return
        }
        onProductEditItemsChanged(changes)
    }

    override val productUpsell: ProductEditUpsell? get() {
        // Cover items are excluded from the count used to match an upsell config; no match returns
        // null.
        val totalItems = productEditInfo.items.count { !ProductHelper.isProductCover(it.variantSku) }
        val upsellConfig = ProductEditHelper.getMatchedUpsellConfig(config.variantConfig, totalItems) ?: return null
        val pageCount = ProductEditHelper.getPhotobookPagesCount(layoutsConfig, ProductInfoList.createInstance(productEditInfo))
        return ProductEditUpsell(upsellConfig, pageCount)
    }

    override fun onFillProductEditInfo(bundle: Bundle): Boolean {
        // A book with no cover items is treated as a first launch, and its tutorials are reset.
        val isFirstLaunch = ProductEditHelper.getCoverItemsCount(productEditInfo) == 0
        if (isFirstLaunch) {
            val tutorialKeys = listOf(
                "tutorial_gallery_drawer_layout",
                "book_tutorial_global_layout",
                "book_tutorial_global_tab",
                "book_tutorial_creator_layout",
                "book_tutorial_empty_book",
                "book_tutorial_manual_fill",
                "book_tutorial_deleted_photo"
            )
            tutorialKeys.forEach { key ->
                propertiesService.resetProductTutorial(key)
            }
        }
        checkPatternCoverConfig()
        // The book layout is defined before the base fill runs.
        defineBookLayout(config, imageInfoCache, productEditInfo)
        return super.onFillProductEditInfo(bundle)
    }

    override fun onUpdateImageSources() {
        // The photobook state is refreshed before the base handler runs.
        photobookEditInfo.update()
        super.onUpdateImageSources()
    }

    override fun onUpdateEditItemPhoto(context: EditProductViewModel.ProductEditContext, item: ProductEditItem) {
        // The cached info for the replaced photo is dropped before the base handler runs.
        imageInfoCache.remove(item)
        super.onUpdateEditItemPhoto(context, item)
    }

    public override fun onProductSave(extraInfo: ProductSaveExtraInfo) {
        super.onProductSave(extraInfo)
        val coverItem = photobookEditInfo.coverItem
        // Layout messages are cleared only when saving also closes the edit session, after the
        // base save.
        if (extraInfo.isCloseEditInfo) {
            photobookEditInfo.clearPagesLayoutMessage(layoutsConfig)
        }
    }

    private fun checkPatternCoverConfig() {
        val patternCode = productConfig.defaultPattern?.code
        if (patternCode != null) {
            val isPatternCodeExists = ProductEditHelper.getProductBackgroundConfigsByType(config, "pattern").any {
                !it.mediaPreviewUrl.isNullOrEmpty() && patternCode == it.code
            }
            if (isPatternCodeExists) {
                return
            }
        }
    }
}
