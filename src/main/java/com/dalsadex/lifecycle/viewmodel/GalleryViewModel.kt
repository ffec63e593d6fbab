/*
 * Runs the gallery step of building or editing a product: it keeps a photo selection session,
 * Google Photos picker sessions and a product edit-info record in step with each other. `init`
 * must run first. It sets `config`, derives selection limits, and either reloads edit info by id
 * or creates new edit info filled from a cart product or bunch. `prepareSelectedImages` then
 * checks, copies or queues downloads for the selected pictures and posts the outcome.
 * `syncProductEditInfo` writes the surviving image sources back into the edit info and posts the
 * request it finished. Edit-info id, last sync time and sort type live in `SavedStateHandle`, so a
 * recreated instance resumes the same work.
 */
package com.dalsadex.lifecycle.viewmodel

import android.content.Context
import android.os.Build
import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dalsadex.App
import com.dalsadex.data.api.local.ProductType
import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.data.api.local.v5.ProductOptionChoiceConfig
import com.dalsadex.data.api.local.v5.ProductVariantConfig
import com.dalsadex.data.domain.GalleryPicture
import com.dalsadex.data.domain.GalleryPictureMetadata
import com.dalsadex.data.domain.GalleryPictureSource
import com.dalsadex.data.domain.GalleryProductConfig
import com.dalsadex.data.domain.GalleryProductMode
import com.dalsadex.data.domain.ImagesSortType
import com.dalsadex.data.domain.MediaAccessPermissions
import com.dalsadex.data.domain.ProductEditInfo
import com.dalsadex.data.domain.ProductEditItem
import com.dalsadex.data.domain.ProductOptions
import com.dalsadex.data.domain.ProductSaveExtraInfo
import com.dalsadex.data.domain.ProductsSaveResultState
import com.dalsadex.data.model.ImageSource
import com.dalsadex.data.model.Product
import com.dalsadex.data.model.ProductSku
import com.dalsadex.lifecycle.result.LiveDataExecuteResult
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.service.AppService
import com.dalsadex.service.CartService
import com.dalsadex.service.GooglePhotosPickerAPIProvider
import com.dalsadex.service.GooglePhotosService
import com.dalsadex.service.ImageDownloader
import com.dalsadex.service.ProductEditService
import com.dalsadex.service.ProductService
import com.dalsadex.tracking.ErrorTracker
import com.dalsadex.ui.R
import com.dalsadex.util.FileUtils
import com.dalsadex.util.GalleryPhotosLimit
import com.dalsadex.util.GalleryPhotosSessionHandle
import com.dalsadex.util.GooglePhotosSessionHandle
import com.dalsadex.util.ImageUtil
import com.dalsadex.util.ProductEditHelper
import com.dalsadex.util.ProductHelper
import com.dalsadex.util.ProductImageInfoCache
import com.dalsadex.util.createBookPagesAutoLayouts
import com.dalsadex.util.getDefaultProductLayoutPreviewPage
import com.dalsadex.util.getProductBunch
import com.dalsadex.util.getUnfilteredProductOptionsConfigs

import java.io.File
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * Both session handles register themselves as saved-state providers, and the scalar state is read
 * and written straight through `savedState`, so nothing here needs manual saving.
 */
class GalleryViewModel(private val savedState: SavedStateHandle) : ViewModel() {

    companion object {
        private const val LOG_TAG = "Gallery"
        /**
         * Bundle key under which the photo selection session is saved and restored.
         */
        private const val STATE_PHOTOS_SESSION = "PhotosSession"
        /**
         * Bundle key under which the Google Photos picker sessions are saved and restored.
         */
        private const val STATE_GOOGLE_SESSIONS = "GoogleSessions"
        /**
         * Number of downloads `mainImageDownloader` may run at the same time.
         */
        private const val IMAGE_DOWNLOAD_POOL_SIZE = 3
    }

    /**
     * Carries the picture that failed, and a message built from a string resource that names the
     * picture's source type; `validateImageFile` returns it and `copyDownloadedTaskFile` throws
     * it.
     */
    class ImageNotAvailableException(val picture: GalleryPicture, message : String) : Exception(message)

    /**
     * Raised by `validateSelectedImages` with a title and a message that states how many photos
     * are still missing.
     */
    class ValidationException(val title: String? = null, message : String) : Exception(message)

    /**
     * Posted by `prepareSelectedImages`. When `isDownloading` is true, downloads were just queued
     * and the list is neither validated nor sorted, so progress arrives through
     * `selectedImagesDownloadLiveData`.
     */
    class PreparedSelectedImages (
        val options: ProductOptions?,
        val selectedImages: List<GalleryPicture>,
        val isDownloading: Boolean = false,
    )

    /**
     * Tag that `syncProductEditInfo` carries in both its loading and its finished result;
     * `DELETE_AND_CLOSE` replaces the caller's request when no selected image survived.
     */
    enum class SyncEditInfoRequest {
        OPEN_CREATOR,
        SAVE_AND_CLOSE,
        DELETE_AND_CLOSE,
    }

    @Inject
    lateinit var cartService: CartService

    @Inject
    lateinit var googlePhotosService: GooglePhotosService

    @Inject
    lateinit var pickerApi: GooglePhotosPickerAPIProvider

    @Inject
    lateinit var productService: ProductService

    @Inject
    lateinit var productEditService: ProductEditService

    @Inject
    lateinit var errorTracker: ErrorTracker

    /**
     * Kotlin runs init blocks and property initializers in declaration order. Injection therefore
     * has to come before the later init block, which reads `googlePhotosService` and `pickerApi`.
     */
    init {
        App.inject(this)
    }

    /**
     * Assigned in the later init block, from the restored bundle when one exists.
     */
    val photosSession: GalleryPhotosSessionHandle

    val googlePhotosSession: GooglePhotosSessionHandle

    /**
     * Set only by `init`; the getters below throw until it has been called.
     */
    lateinit var config : GalleryProductConfig
        private set

    val productConfig: ProductConfig get() = config.productConfig

    val variantConfig: ProductVariantConfig get() = config.variantConfig

    val variantSku: String get() = variantConfig.sku

    /**
     * Every assignment also reaches `photosSession` and the saved id, so setting null stops a
     * recreated instance from reopening this edit info.
     */
    var editInfo: ProductEditInfo? = null
        set(value) {
            field = value
            photosSession.editInfo = value
            productEditInfoId = value?.id
        }

    /**
     * Read first in `init`, and it wins over the id the caller passes in, so a process restore
     * reopens the same edit info.
     */
    private var productEditInfoId: Long?
        get() = savedState["EditInfoId"] ?: null
        set(value) {
            savedState["EditInfoId"] = value
        }
    /**
     * Time of the last item rebuild in `syncProductEditInfo`; the default 0 counts as never
     * synced.
     */
    private var productEditSyncTimestamp: Long
        get() = savedState["EditSyncTimestamp"] ?: 0L
        set(value) {
            savedState["EditSyncTimestamp"] = value
        }

    /**
     * False whenever the selection changed after the last rebuild. For example, a selection change
     * at 1000 with a sync at 900 gives false, so the next sync rebuilds the items.
     */
    val isEditSynchronized: Boolean
        get() = productEditSyncTimestamp >= photosSession.selectionChangeTimestamp

    /**
     * Null means the user has not chosen an order yet, which is what `isShowSortingOptions`
     * checks.
     */
    var imagesSortType: ImagesSortType?
        get() = savedState["SortType"] ?: null
        set(value) {
            savedState["SortType"] = value
        }

    val mediaAccessPermissionsLiveData = MutableLiveData<MediaAccessPermissions>()

    /**
     * Fed from the downloader listener with `postValue`, so updates are accepted from any thread.
     */
    val selectedImagesDownloadLiveData = MutableLiveData<ImageDownloader.ImageDownloadState>()

    val selectedImagesPrepareLiveData = MutableLiveData<LoaderLiveDataResult<PreparedSelectedImages>>()

    val syncEditInfoLiveData = MutableLiveData<LoaderLiveDataResult<SyncEditInfoRequest>>()

    /**
     * Each downloader made through `createImageDownloader` is kept here, so `onFinish` and
     * `prepareSelectedImages` can cancel all of them.
     */
    private val imagesDownloaders = mutableListOf<ImageDownloader>()

    /**
     * This initializer depends on `imagesDownloaders`, which is declared above it; moving that
     * list below this line would leave it uninitialized here.
     */
    internal val mainImageDownloader = createImageDownloader(IMAGE_DOWNLOAD_POOL_SIZE) {
        selectedImagesDownloadLiveData.postValue(it)
    }

    /**
     * On first creation both bundles are null. Registering the handles under the same keys makes
     * their current state the thing that gets saved next time.
     */
    init {
        val photosSessionState = savedState.get<Bundle>(STATE_PHOTOS_SESSION)
        photosSession = GalleryPhotosSessionHandle(photosSessionState)
        savedState.setSavedStateProvider(STATE_PHOTOS_SESSION, photosSession)

        val googleSessionsState = savedState.get<Bundle>(STATE_GOOGLE_SESSIONS)
        googlePhotosSession = GooglePhotosSessionHandle(googlePhotosService, pickerApi, googleSessionsState)
        savedState.setSavedStateProvider(STATE_GOOGLE_SESSIONS, googlePhotosSession)
    }

    /**
     * Returns false only when an edit-info id is known but the service cannot find it. A cart
     * product or bunch is used only when there is no id; if neither is given, the fresh edit info
     * stays empty.
     */
    fun init(config: GalleryProductConfig, cartProductId: Long?, cartBunchId: String?, editInfoId: Long?, isRestoring: Boolean): Boolean {
        // The tutorial is reset only on a fresh start in new-product mode, not when restoring.
        if (!isRestoring && config.mode == GalleryProductMode.NEW_PRODUCT) {
            App.instance.propertiesService.resetProductTutorial("tutorial_image_picker")
        }
        // `config` and the session's copy are set before `onProductVariantChanged` reads them.
        this.config = config
        photosSession.config = config
        // Selection limits come from the config before any edit info is attached.
        onProductVariantChanged()

        val editInfoId = (productEditInfoId ?: editInfoId)
        if (editInfoId != null) { //recovering or editing
            return initWithProductEditInfo(editInfoId, isRestoring)
        } else {
            // Creates new edit info for the product sku; the cart branches below then fill it from
            // existing products.
            editInfo = productEditService.createEditInfo(config.sku)

            if (cartProductId != null) { //editing
                initWithCartProduct(cartProductId)
            } else if (cartBunchId?.isNotEmpty() == true) { //editing
                initWithCartBunch(cartBunchId)
            }
            return true
        }
    }

    /**
     * Writes the LiveData only when the permission level changed, so observers do not fire again
     * for the same value. `refreshOnPartial` forces a repeat write for `PARTIAL`, so the UI can
     * react after the user grants more photos. It uses `setValue`, so it belongs on the main
     * thread.
     */
    fun checkMediaPermissions(context: Context, refreshOnPartial: Boolean = false): MediaAccessPermissions {
        val result = MediaAccessPermissions.get(context)
        if (mediaAccessPermissionsLiveData.value != result || (refreshOnPartial && result == MediaAccessPermissions.PARTIAL)) {
            mediaAccessPermissionsLiveData.value = result
        }
        return result
    }

    /**
     * Replace-photo mode always allows exactly one photo, fixed. Otherwise min and max come from
     * the layouts config, and the limit is fixed when image sources are linked.
     */
    private fun onProductVariantChanged() {
        val imageSelectionLimit = if (config.mode == GalleryProductMode.REPLACE_PHOTO) {
            GalleryPhotosLimit(1, 1, true)
        } else {
            GalleryPhotosLimit(
                min = ProductHelper.getProductMinImagesCountForSelection(config, config.layoutsConfig),
                max = ProductHelper.getProductMaxImagesCountForSelection(config, config.layoutsConfig),
                isFixed = ProductHelper.isProductImageSourcesLinked(productConfig.type, config.layoutsConfig)
            )
        }
        photosSession.selectionLimit = imageSelectionLimit
    }

    /**
     * Does nothing if the cart is not loaded, the id is unknown, or the item is not a project. A
     * bunch-view product is redirected to its bunch; a group product is passed as the group,
     * together with its sub-products.
     */
    private fun initWithCartProduct(cartProductId: Long) {
        val project = productService.cartService.getCartLiveData().value?.getById(cartProductId)
        if (project?.isProject == true) {
            if (ProductHelper.isBunchViewProduct(project.variantSku)) {
                initWithCartBunch(ProductHelper.getProductBunchId(project))
            } else {
                val subProducts = if (project.isGroupProduct) project.subProducts!! else listOf(project)
                createSelectedImagesFromProduct(if(project.isGroupProduct) project else null, subProducts)
            }
        }
    }

    /**
     * An empty bunch leaves the edit info without items or selected images.
     */
    private fun initWithCartBunch(cartBunchId: String) {
        productService.cartService.getCartLiveData().value?.let {
            val bunch = getProductBunch(cartBunchId, it.listProjects())
            if (bunch.isNotEmpty()) {
                createSelectedImagesFromProduct(null, bunch)
            }
        }
    }

    /**
     * When restoring, the session already came back from its bundle, so images are resynced from
     * edit info only on a fresh open.
     */
    private fun initWithProductEditInfo(editInfoId: Long, isRestoring: Boolean): Boolean {
        val result = productEditService.getEditInfo(editInfoId)
        if (result != null) {
            editInfo = result
            if (!isRestoring) {
                syncProductEditInfoImages()
            }
            return true
        } else {
            return false
        }
    }

    /**
     * Each downloader is registered here so it can be cancelled later.
     */
    fun createImageDownloader(maxConcurrentCount: Int = 1, listener: ImageDownloader.ImageDownloadListener? = null) : ImageDownloader {
        val downloader = ImageDownloader(maxConcurrentCount, listener)
        imagesDownloaders.add(downloader)
        return downloader
    }

    /**
     * If the edit info now uses another variant, the config switches to it and the limits are
     * recomputed. Returns false when there is no edit info or the config rejects the variant sku.
     */
    fun syncChangesFromProductEditInfo() : Boolean {
        editInfo?.also { productEditInfo ->
            val productVariantSku = productEditInfo.variantSku
            if (productVariantSku != config.variantConfig.sku) {
                if (!config.setVariantConfig(productVariantSku)) return false
                onProductVariantChanged()
            }
            return syncProductEditInfoImages()
        }
        return false
    }

    /**
     * With linked sources or an empty edit-info selection, the session's selected images are
     * rebuilt from edit info; otherwise only usage counts are refreshed. In replace-photo mode,
     * more than one selected item gives false after the session has already been updated.
     */
    private fun syncProductEditInfoImages() : Boolean {
        editInfo?.also {
            if (config.isImageSourcesLinked || it.selectedItems.isEmpty()) {
                photosSession.createSelectedImagesFromEditInfo()
            } else {
                photosSession.updateSelectedImagesUsageCount()
            }
            if (config.mode == GalleryProductMode.REPLACE_PHOTO && it.selectedItems.size > 1) {
                return false
            }
            return true
        }
        return false
    }

    /**
     * Returns null when there is no edit info; `isFinal` is passed as the last save flag.
     */
    fun saveProject(isFinal: Boolean): ProductsSaveResultState? {
        editInfo?.also {
            val saveOptionsExtra = ProductSaveExtraInfo(true, true, false, isFinal)
            return productService.saveProducts(productConfig.type, config.layoutsConfig, it, saveOptionsExtra)
        }
        return null
    }

    /**
     * Closes picker sessions and cancels every registered downloader; the edit info is closed only
     * in modes that open the creator.
     */
    fun onFinish() {
        googlePhotosSession.closeAllPickingSessions()
        imagesDownloaders.forEach {
            it.cancel()
        }
        if (config.mode.isShouldOpenCreator) {
            closeProductEditInfo()
        }
    }

    /**
     * Clearing the field first also clears the saved id before the service closes the record.
     */
    fun closeProductEditInfo() {
        editInfo?.also {
            editInfo = null
            productService.closeProductEditInfo(it.id)
        }
    }

    /**
     * Builds edit items from the products, then selected pictures from their image sources. Group
     * images are used only for an unlinked group with at least one group image; otherwise the
     * sources come from non-cover products. The set drops equal duplicates.
     */
    private fun createSelectedImagesFromProduct(groupProduct: Product?, products: List<Product>) {
        ProductEditHelper.createProductEditInfoItems(config, editInfo!!, groupProduct, products)

        val imageSources = mutableSetOf<ImageSource>()

        val groupImageSources = groupProduct?.groupProductImages?.map { it.source }
        if (groupProduct != null && !config.isImageSourcesLinked && groupImageSources != null && groupImageSources.isNotEmpty()) {
           groupImageSources.forEach {
               imageSources.add(it)
           }
        } else {
            products.forEach {
                val imageSource = if (!ProductHelper.isProductCover(it.variantSku)) it.imageSource else null
                if (imageSource != null) imageSources.add(imageSource)
            }
        }

        // Google Photos sources outside the app folder are dropped. The two counts are the total
        // count of products using the source and the non-cover share. For example, products with
        // counts 2 and 1 where the second is a cover give 3 and 2.
        val selectedImages = imageSources.mapNotNull { source ->
            if (source.type != GalleryPictureSource.GOOGLE_PHOTOS || AppService.isInAppFolder(source.filePath)) {
                GalleryPicture(
                    source,
                    createGalleryPictureMetadata(source),
                    source.filePath,
                    source.filePath,
                    products.filter { it.imageSource == source }.sumOf { it.count },
                    products.filter { it.imageSource == source && !ProductHelper.isProductCover(it.variantSku) }.sumOf { it.count }
                )
            } else null
        }

        editInfo?.selectedItems = selectedImages
    }

    private fun createGalleryPictureMetadata(imageSource: ImageSource): GalleryPictureMetadata {
        return GalleryPictureMetadata(imageSource.imageCreateTime?.let { Date(it) })
    }

    /**
     * Sorting applies only to books and calendars whose photos the creator does not auto-fill.
     */
    private val isUsingSortingOption: Boolean get() {
        if (arrayOf(ProductType.BOOK, ProductType.CALENDAR).contains(productConfig.type.baseType)) {
            return !photosSession.isAutoFilledInCreator()
        }
        return false
    }

    /**
     * Shown only until the user picks a sort type.
     */
    val isShowSortingOptions : Boolean
        get() = (imagesSortType == null) && isUsingSortingOption

    /**
     * A Google Photos picture whose path is not yet a file path still has to be downloaded.
     */
    fun isImageRequiredToDownload(pictureItem: GalleryPicture): Boolean {
        return pictureItem.source.type == GalleryPictureSource.GOOGLE_PHOTOS && !FileUtils.isFilePath(pictureItem.source.filePath)
    }

    /**
     * Posts loading, then works on IO after a 500 ms pause. A picture whose downloaded copy fails
     * is skipped without any error. If none remain, the request is reported as `DELETE_AND_CLOSE`.
     * Item rebuilding and its follow-ups run only when the selection changed since the last sync.
     */
    fun syncProductEditInfo(request : SyncEditInfoRequest, images: List<GalleryPicture>, isAutoLayout : Boolean, options: ProductOptions? = null, frameColor: String? = null) {
        syncEditInfoLiveData.value = LoaderLiveDataResult.createLoadInstance(data = request)
        viewModelScope.launch(Dispatchers.IO) {
            delay(500)
            val selectedImageSources = mutableListOf<ImageSource>()
            for (selectedImage in images) {
                if (isImageRequiredToDownload(selectedImage)) {
                    try {
                        val filePath = copyDownloadedTaskFile(selectedImage).path
                        // Updates the shared source object in place, so the picture and the edit
                        // info both see the copied path.
                        selectedImage.source.filePath = filePath
                    } catch (error: Exception) {
                        continue
                    }
                }
                selectedImageSources.add(selectedImage.source)
            }

            if (selectedImageSources.isEmpty()) {
                syncEditInfoLiveData.postValue(LoaderLiveDataResult.createFinishInstance(data = SyncEditInfoRequest.DELETE_AND_CLOSE))
                return@launch
            }

            updateProductEditImageSources(selectedImageSources)
            try {
                updateProductEditExtra(selectedImageSources, options, frameColor)

                if (!isEditSynchronized) {
                    // The time is taken before rebuilding, so a selection change made during the
                    // rebuild leaves `isEditSynchronized` false.
                    val editSyncTime = Date().time
                    syncProductEditItemsWithImageSources(selectedImageSources, isAutoLayout)
                    productEditSyncTimestamp = editSyncTime
                    // Without explicit options, new items inherit borders from older ones instead.
                    if (options == null) {
                        updateNewProductEditItemsOptions(editSyncTime)
                    }
                }

                if (options != null) {
                    updateProductEditItemsOptions(options)
                }

                syncEditInfoLiveData.postValue(LoaderLiveDataResult.createFinishInstance(data = request))
            } catch (error: Exception) {
                syncEditInfoLiveData.postValue(LoaderLiveDataResult.createErrorInstance(data = request, error = error))
            }
        }
    }

    /**
     * For each downloadable item source, finds an equal entry in the new list with `indexOf` and
     * copies its file path. For unlinked grouped products, the old group sources are replaced.
     * Before that, an old source's file is deleted only when it is deletable and neither the items
     * nor the new list still use it.
     */
    internal fun updateProductEditImageSources(imageSources: List<ImageSource>) {
        editInfo?.also {
            for (item in it.items) {
                item.imageSource?.also { imageSource ->
                    if (imageSource.type.isDownloadable) {
                        val imagePosition = imageSources.indexOf(imageSource)
                        if (imagePosition != -1) {
                            imageSource.filePath = imageSources[imagePosition].filePath
                        }
                    }
                }
            }

            if (!config.isImageSourcesLinked && ProductHelper.isGroupedProduct(config)) {
                it.groupItem?.groupImageSources?.also { oldImageSources ->
                    for (oldImageSource in oldImageSources) {
                        if (ProductEditHelper.isShouldDeleteSourceFile(oldImageSource)
                            && it.items.find { item -> item.imageSource == oldImageSource } == null
                            && imageSources.find { imageSource -> imageSource == oldImageSource } == null
                        ) { //delete products cart image file only if needed
                            FileUtils.deleteQuietly(oldImageSource.filePath)
                        }
                    }
                }
                (it.groupItem ?: it.setGroupItem()).groupImageSources = imageSources
            }
        }
    }

    /**
     * Linked sources sync directly; books, calendars and products with several layout variants
     * take the auto-filled path; any other product is left unchanged. `appendItems` receives the
     * caller's auto-layout flag.
     */
    internal fun syncProductEditItemsWithImageSources(imageSources: List<ImageSource>, appendItems : Boolean) {
        editInfo?.also {
            if (config.isImageSourcesLinked) {
                ProductEditHelper.syncProductEditItemsWithImageSources(variantSku, it, imageSources)
                return
            } else if (productConfig.type.baseType == ProductType.BOOK
                || productConfig.type.baseType == ProductType.CALENDAR
                || ProductHelper.isProductHasMultipleLayoutVariants(config)) {
                syncAutoFilledProductEditItemsWithImageSources(it, imageSources, appendItems)
                return
            }
        }
    }

    /**
     * If the creator auto-fills photos, only photos whose source was deselected are cleared. In
     * manual order, items are padded up to the minimum, and books and calendars get the default
     * layout.
     */
    private fun syncAutoFilledProductEditItemsWithImageSources(productEditInfo: ProductEditInfo, imageSources: List<ImageSource>, appendItems : Boolean) {
        if (photosSession.isAutoFilledInCreator()) {
            clearProductEditItemsWithMissingImageSources(productEditInfo, imageSources)
            return
        }

        val productType = productConfig.type

        if (imagesSortType == ImagesSortType.MANUALLY) {
            // Adds nothing when the edit info already has at least the minimum number of items.
            for (i in productEditInfo.count until variantConfig.imageSelectionConfig.imagesMinLimit) {
                productEditInfo.addItem()
            }

            if (arrayOf(ProductType.BOOK, ProductType.CALENDAR).contains(productType.baseType)) {
                fillProductEditItemsWithDefaultSinglePageLayout(productEditInfo)
                return
            }
        } else if (!appendItems || productType.baseType != ProductType.BOOK || !createBookPagesAutoLayouts(config, ProductImageInfoCache(), productEditInfo)) {
            val filterImageSourcesCountToSync = if (photosSession.selectionLimit.isFixed) {
                imageSources.size
            } else {
                imageSources.size.coerceAtMost(photosSession.selectionLimit.max)
            }

            ProductEditHelper.syncProductEditItemsWithImageSources(variantSku, productEditInfo, imageSources, filterImageSourcesCountToSync)

            // The operators group as calendar, or as book with the "mini" tag.
            if (productType.baseType == ProductType.CALENDAR || productType.baseType == ProductType.BOOK && productType.isHasTag(
                    "mini"
                )
            ) {
                fillProductEditItemsWithDefaultSinglePageLayout(productEditInfo)
                return
            }
        }
    }

    /**
     * Removes the photo from each item whose source is no longer in the list; the item itself
     * stays.
     */
    private fun clearProductEditItemsWithMissingImageSources(productEditInfo: ProductEditInfo, imageSources: List<ImageSource>) {
        for (item in productEditInfo.items) {
            if (!imageSources.contains(item.imageSource)) {
                ProductEditHelper.clearItemPhoto(item)
            }
        }
    }

    /**
     * Gives each non-cover item the default page layout, then pads so the non-cover count fills
     * whole pages. For example, 7 items on a 2-slot page get one more, making 8. Nothing happens
     * when there is no default page.
     */
    private fun fillProductEditItemsWithDefaultSinglePageLayout(productEditInfo: ProductEditInfo) {
        getDefaultProductLayoutPreviewPage(config.layoutsConfig)?.let { defaultSinglePage ->
            var i = 0
            for (item in productEditInfo.items) {
                if (!item.sku.isCover) {
                    item.layout = defaultSinglePage.layout
                    i++
                }
            }
            while (i % defaultSinglePage.items.size != 0) { //add items until the count is a multiple of the page's item count
                productEditInfo.addItem().layout = defaultSinglePage.layout
                i++
            }
        }
    }

    /**
     * Kiosk print products only schedule deletion of the edit info; other products are deleted
     * from the cart.
     */
    fun deleteProduct() {
        editInfo?.also {
            if (ProductHelper.isKioskPrintProduct(variantSku)) {
                productEditService.scheduleDeleteEditInfo(it.id)
            } else {
                val cart = cartService.getCart()
                productService.deleteProducts(cart, it)
            }
        }
    }

    /**
     * For each option, takes the item whose id matches the default id, or else the first item.
     * Returns null when the product has no options; the "content", "paper_finish" and
     * "border_type" choices fill `ProductOptions`.
     */
    fun getDefaultProductOptions(context: Context) : ProductOptions? {
        val items = mutableMapOf<String, ProductOptionChoiceConfig>()
        for (option in getUnfilteredProductOptionsConfigs(context, variantSku, productConfig)) {
            val contentItem = option.items.find { it.id == option.defaultItemId } ?: option.items.first()
            items[option.id] = contentItem
        }

        if (items.isEmpty()) {
            return null
        }

        return ProductOptions (
            items["content"]?.id,
            items["paper_finish"]?.paperType,
            items["border_type"]?.border?.color,
            items["border_type"]?.border?.size
        )
    }

    /**
     * Changes the variant only for a non-empty content sku that the config accepts, then moves the
     * edit info to that sku if it differs.
     */
    fun updateProductContentFormat(productOptions: ProductOptions) {
        if (!productOptions.contentSku.isNullOrEmpty() && config.setVariantConfig(productOptions.contentSku)) {
            editInfo?.also {
                if (it.variantSku != variantConfig.sku) {
                    it.updateSku(config.sku, ProductSku())
                }
            }
        }
    }

    /**
     * A frame colour already set is kept, while the paper type is overwritten whenever options are
     * given. The orientation of a single-item edit is reset when that item's source is no longer
     * selected.
     */
    internal fun updateProductEditExtra(imageSources: List<ImageSource>, productOptions: ProductOptions?, frameColor: String?) {
        editInfo?.also {
            if (it.extraInfo.frameColor.isNullOrEmpty()) {
                it.extraInfo.frameColor = frameColor
            }

            productOptions?.also { options ->
                it.extraInfo.paperType = options.paperType
            }

            if (it.extraInfo.orientation != null && it.count == 1) {
                val singleImageSource = it.getItem(0).imageSource
                if (!imageSources.contains(singleImageSource)) {
                    it.extraInfo.orientation = null
                }
            }
        }
    }

    /**
     * Border settings go only to non-cover items.
     */
    internal fun updateProductEditItemsOptions(productOptions: ProductOptions) {
        editInfo?.also {
            for (item in it.items) {
                if (!item.sku.isCover) {
                    item.borderColor = productOptions.borderColor
                    item.borderSize = productOptions.borderSize
                }
            }
        }
    }

    /**
     * Copies borders only if no older non-cover item lacks a border. The template is the first
     * older non-cover item that has one, and only non-cover items created at or after the sync
     * time receive it.
     */
    internal fun updateNewProductEditItemsOptions(productEditSyncTimestamp: Long) {
        editInfo?.also {
            var itemTemplate : ProductEditItem? = null
            // copy options only when every older item already has them
            if (it.items.find { i -> i.borderSize == null && productEditSyncTimestamp > i.createdAt && !i.sku.isCover } == null) {
                itemTemplate = it.items.find { i -> i.borderSize != null && productEditSyncTimestamp > i.createdAt && !i.sku.isCover }
            }
            if (itemTemplate != null) {
                for (item in it.items) {
                    if (productEditSyncTimestamp > item.createdAt || item.sku.isCover) continue
                    item.borderColor = itemTemplate.borderColor
                    item.borderSize = itemTemplate.borderSize
                }
            }
        }
    }

    /**
     * At least 1, even when the session minimum is 0.
     */
    val minRequiredSelectionCount : Int get() = photosSession.selectionLimit.min.coerceAtLeast(1)

    /**
     * With a minimum of 10 and 7 selected, the error asks for at least 3 more photos.
     */
    fun validateSelectedImages(context: Context): LiveDataExecuteResult<Unit> {
        val minCount = minRequiredSelectionCount
        val selectedCount = photosSession.selectedImagesCount
        if (minCount > selectedCount) {
            return LiveDataExecuteResult.createErrorInstance(error = ValidationException(title = "Minimum selection is required", message = "Please add at least ${minCount - selectedCount} photo(s) to your selection in order to create your product."))
        }
        return LiveDataExecuteResult.createFinishInstance()
    }

    /**
     * Retries only on the main downloader.
     */
    fun retryFailedDownloads() {
        mainImageDownloader.retryAllFailed()
    }

    /**
     * Cancels every downloader, including the main one, before a new pass. The selection is read
     * on the calling thread before the IO work starts.
     */
    fun prepareSelectedImages(isRetryFailedTasks: Boolean, options: ProductOptions? = null) {
        imagesDownloaders.forEach {
            it.cancel()
        }
        selectedImagesPrepareLiveData.value = LoaderLiveDataResult.createLoadInstance()

        val selectedImages = photosSession.selectedImages

        viewModelScope.launch(Dispatchers.IO) {
            try {
                delay(500)
                val result = prepareSelectedImages(this, selectedImages, isRetryFailedTasks, options)
                selectedImagesPrepareLiveData.postValue(LoaderLiveDataResult.createFinishInstance(data = result))
            } catch (error: Exception) {
                selectedImagesPrepareLiveData.postValue(LoaderLiveDataResult.createErrorInstance(error = error))
            }
        }
    }

    /**
     * For each image, a downloadable source first tries to copy an earlier download; a local
     * source has its file checked. Only the first error is kept. If any download is queued, that
     * wins over errors; otherwise the first error is thrown, or the list is returned, sorted by
     * date when chosen.
     */
    private fun prepareSelectedImages(scope : CoroutineScope, selectedImages: List<GalleryPicture>, isRetryFailedTasks: Boolean, productOptions: ProductOptions?) : PreparedSelectedImages {
        val tasksToDownload = mutableListOf<GalleryPicture>()
        var validationError: Exception? = null

        for (selectedImage in selectedImages) {
            // Lets cancellation of the launching coroutine stop the loop between images.
            scope.ensureActive()
            var error: Exception? = null

            if (selectedImage.source.type.isDownloadable) {
                try {
                    val filePath = copyDownloadedTaskFile(selectedImage).path
                    selectedImage.source.filePath = filePath

                } catch (fileError: Exception) {
                    error = fileError
                }

                // Earlier download results are looked up by source type and image id.
                val result = mainImageDownloader.getResult(selectedImage.source.type, selectedImage.source.imageId)
                // a successfully copied file needs no new download
                if (error != null) {
                    // A picture is queued when it was never downloaded or a retry was asked for;
                    // otherwise a stored download error becomes its error.
                    if (result == null || isRetryFailedTasks) {

                        tasksToDownload.add(selectedImage)

                        error = null
                    } else if (result.error != null) {
                        error = result.error
                    }
                }
            } else {
                val imagePath = ImageUtil.getFileFromSource(selectedImage.downloadUri)
                error = validateImageFile(selectedImage, imagePath)
                if (error == null) {
                    selectedImage.source.filePath = imagePath!!.path
                }
            }

            if (error != null && validationError == null) {
                validationError = error
            }
        }

        if (tasksToDownload.isNotEmpty()) {
            // Launched as a separate coroutine on `viewModelScope`, so the download starts after
            // this IO work has returned.
            viewModelScope.launch {
                delay(500)
                val tasks = tasksToDownload.map { ImageDownloader.createImageDownloadTask(googlePhotosService, it) }
                mainImageDownloader.start(tasks)
            }
            return PreparedSelectedImages(productOptions, selectedImages, true)
        } else if (validationError != null) {
            throw validationError
        }

        // `sortedBy` puts pictures without a creation time first.
        val sortedSelectedImages = if (isUsingSortingOption && imagesSortType == ImagesSortType.CHRONOLOGY) {
            selectedImages.sortedBy { it.source.imageCreateTime }
        } else {
            selectedImages
        }
        return PreparedSelectedImages(productOptions, sortedSelectedImages)
    }

    /**
     * The downloaded file is validated before any new file is made. It is then copied into a new
     * app image file, with attributes kept on API 26 and up. On failure, the partial copy is
     * deleted, the error is logged, and a damaged-image error is thrown.
     */
    @Throws(ImageNotAvailableException::class)
    internal fun copyDownloadedTaskFile(selectedImage: GalleryPicture): File {
            val downloadFile = ImageDownloader.getDownloadFile(selectedImage.source.type, selectedImage.source.imageId)
            val error = validateImageFile(selectedImage, downloadFile)
            if (error != null) throw error

            val imageFile = ImageUtil.getNewImageFile("downloaded_", null)
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Files.copy(downloadFile.toPath(), imageFile.toPath(), StandardCopyOption.REPLACE_EXISTING,
                        StandardCopyOption.COPY_ATTRIBUTES)
                } else {
                    FileUtils.copyFile(downloadFile, imageFile)
                }

                return imageFile
            } catch (error: Exception) {
                FileUtils.deleteQuietly(imageFile)
                errorTracker.logError("Product", error, "imageCopyFail")
                throw ImageNotAvailableException(selectedImage, App.instance.getString(R.string.dialog_download_picture_error_damaged, selectedImage.source.type.name))
            }
    }

    /**
     * Checks run in order: a missing file is unavailable, an empty file is damaged, and an
     * unreadable image is unsupported; null means the file can be used.
     */
    private fun validateImageFile(selectedImage: GalleryPicture, imagePath: File?): ImageNotAvailableException? {
        if (imagePath == null || !imagePath.exists()) {
            return ImageNotAvailableException(selectedImage, App.instance.getString(R.string.dialog_download_picture_error_unavailable, selectedImage.source.type.name))
        } else if (imagePath.length() == 0L) {
            return ImageNotAvailableException(selectedImage, App.instance.getString(R.string.dialog_download_picture_error_damaged, selectedImage.source.type.name))
        } else if (!ImageUtil.checkImageFile(imagePath)) {
            return ImageNotAvailableException(selectedImage, App.instance.getString(R.string.dialog_download_picture_error_unsupported, selectedImage.source.type.name))
        }
        return null
    }

}
