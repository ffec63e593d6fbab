/*
 * Supports the product editor: it builds the intent that opens an editor screen or the gallery,
 * validates photo counts, checks that the files behind products and edit items still exist, and
 * keeps a ProductEditInfo's items in step with chosen image sources, covers and layout pages. Most
 * helpers read or rewrite info.items and info.deletedItems and rely on the isTemporary flag:
 * temporary items stay in the list, yet checkProductFiles passes them and the cover lookups and
 * empty-item check skip them. Cover slots are ordered by extra, which createCoverItems renumbers
 * from 1, and replaced edit files are deleted through FileUtils.
 */
package com.dalsadex.util

import android.content.Context
import android.content.Intent
import androidx.core.util.Consumer
import com.dalsadex.activity.GalleryActivity
import com.dalsadex.data.api.local.LayoutsConfig
import com.dalsadex.data.api.local.PatternColorsConfig
import com.dalsadex.data.api.local.ProductBackgroundConfig
import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.data.api.local.v5.ProductOptionChoiceConfig
import com.dalsadex.data.api.local.v5.ProductOptionConfig
import com.dalsadex.data.api.local.v5.ProductUpsellConfig
import com.dalsadex.data.api.local.v5.ProductVariantConfig
import com.dalsadex.data.domain.CreatorPageSide
import com.dalsadex.data.domain.LayoutPreviewType
import com.dalsadex.data.domain.ProductBunch
import com.dalsadex.data.domain.ProductConfigPair
import com.dalsadex.data.domain.ProductEditConfig
import com.dalsadex.data.domain.ProductEditInfo
import com.dalsadex.data.domain.ProductEditItem
import com.dalsadex.data.model.ImageSource
import com.dalsadex.data.model.Product
import com.dalsadex.data.model.ProductSku
import com.dalsadex.putExtra
import com.dalsadex.service.AppService
import com.dalsadex.service.ProductEditService
import java.io.File
import kotlin.random.Random

/***************************************************************************************************
 * PRODUCT EDIT ACTIVITY METHODS                                                                   *
 **************************************************************************************************/

fun createEditProductIntent(context: Context, configs: Map<String,LayoutsConfig>, builtInConfig: ProductBackgroundConfig?,
                            originalConfig: ProductConfig?, config: ProductConfig, product: ProductBunch): Intent {
    // When the bunch id is non-empty it is sent instead of the main product's id in both the
    // gallery and the editor branch, so the target receives the bunch id rather than a product id.
    val productId = product.bunchId

    // Special case: existing project product which is not in edit mode opens in gallery
    val mainProduct = product.mainProduct
    if (mainProduct.isProject && !mainProduct.isEdit) {
        val builder = GalleryActivity.Builder(configs, builtInConfig, config, mainProduct.variantSku)
        return if (!productId.isNullOrEmpty())
            builder.createBunchProductIntent(context, productId)
        else
            builder.createExistingProductIntent(context, mainProduct.id)
    }

    // Every other product opens the activity class chosen by type and variant SKU; the extras
    // travel under the string keys below, which the receiving screen reads back by name.
    val productActivityClass = getProductEditActivityClass(config.type, mainProduct.variantSku)
    return Intent(context, productActivityClass).apply {
        putExtra("LayoutsConfigs", configs)
        putExtra("ProductBackgroundConfig", builtInConfig)
        putExtra("OriginalProductConfig", originalConfig)
        putExtra("ProductConfig", config)
        putExtra("VariantSku", mainProduct.variantSku)
        putExtra("ProjectEnabled", mainProduct.isProject)
        if (!productId.isNullOrEmpty()) {
            putExtra("ProductBunchId", productId)
        } else {
            putExtra("ProductId", mainProduct.id)
        }
    }
}

/***************************************************************************************************
 * PRODUCT EXTENSIONS                                                                              *
 **************************************************************************************************/

fun isProductBunchQuantityValid(variantConfig: ProductVariantConfig, itemCount: ProductCountInfo, throwException: Boolean = false): Boolean {
    // Picker method "none" means no photos are picked, so any count is valid.
    if (variantConfig.imageSelectionConfig.imagesPickerMethod == "none") {
        return true
    }
    if (itemCount.innerCount < variantConfig.imageSelectionConfig.imagesMinLimit) {
        return throwException
    }
    // From the minimum up, a variant with fixed images passes at any count and others only up to
    // imagesMaxLimit; e.g. min 2, max 10, not fixed: 10 passes, 11 fails.
    if (ProductHelper.isProductImagesFixed(variantConfig) || itemCount.innerCount <= variantConfig.imageSelectionConfig.imagesMaxLimit) {
        return true
    }
    return false
}

fun ProductConfigPair.getProductDefaultBackgroundColor(): String? {
    return productConfig.getProductDefaultBackgroundColor(variantConfig.sku)
}

fun ProductConfig.getProductDefaultBackgroundColor(variantSku: String): String? {
    // Standard pattern backgrounds default to the product's default pattern code, or white when it
    // has none; other products with a background default to white, and products without one get
    // null.
    if (ProductHelper.isProductHasStandardPatternBackground(type, variantSku)) {
        return defaultPattern?.code ?: "#ffffff"
    } else if (ProductHelper.isProductHasBackground(type, variantSku)) {
        return "#ffffff"
    }
    return null
}

/**
 * Splits edit items into one COVER side holding every cover item, if any, followed by one PAGE
 * side per layout page. A non-cover item whose index in its layout page is 0 opens a new page and
 * later items join the last one, so the first non-cover item must have index 0 or last() throws on
 * the empty list.
 */
fun LayoutsConfig.getProductEditPageSides(product: ProductEditInfo): List<CreatorPageSide> {
    val productCoverItems = mutableListOf<ProductEditItem>()
    val productPageItems = mutableListOf<MutableList<ProductEditItem>>()
    val productInfoList = ProductInfoList.createInstance(product)
    for (index in 0 until productInfoList.size) {
        val productInfo = productInfoList[index]
        val productItem = product.getItem(productInfo.position)
        if (ProductHelper.isProductCover(productInfo.sku)) {
            productCoverItems.add(productItem)
        } else {
            val itemIndex = getPageItemIndexInLayout(this, productInfoList, index)
            if (itemIndex == 0) {
                productPageItems.add(mutableListOf())
            }
            productPageItems.last().add(productItem)
        }
    }
    val productPageSides = mutableListOf<CreatorPageSide>()
    if (productCoverItems.isNotEmpty()) {
        if (productCoverItems.size > 1) {
            // Covers are ordered by extra, their slot number, so the side lists them in slot
            // order.
            productCoverItems.sortBy { productItem -> productItem.extra }
        }
        productPageSides += CreatorPageSide(LayoutPreviewType.COVER, productCoverItems)
    }
    for (productPageItem in productPageItems) {
        productPageSides += CreatorPageSide(LayoutPreviewType.PAGE, productPageItem)
    }
    return productPageSides
}


object ProductEditHelper {
    private const val LOG_TAG = "ProductEdit"

    fun isShouldDeleteSourceFile(source: ImageSource): Boolean {
        return source.type.isDownloadable && AppService.isInAppFolder(source.filePath)
    }

    /**
     * Tries editPath, then modifiedPath, then originalPath, returning the first unwrapped path
     * whose file exists; a missing file is logged and the next path tried, and null means none
     * remain.
     */
    fun getExistingImagePathForEdit(item: ProductEditItem): String? {
        val paths = arrayOf(item.editPath, item.modifiedPath, item.originalPath)
        for (path in paths) {
            if (path.isNullOrEmpty()) {
                continue
            }
            val safePath = FileUtils.unwrapFromUri(path)
            if (File(safePath).exists()) {
                return safePath
            }
            Logger.warn(LOG_TAG, "Product[" + item.variantSku + "] edit[" + item.editId + "] photo no longer available " + safePath)
        }
        return null
    }

    /**
     * True only if every product passes; an empty list gives true.
     */
    fun checkProductsFiles(checkCloudOnly: Boolean, products: List<Product>): Boolean {
        return products.all { checkProductFiles(checkCloudOnly, it) }
    }

    private fun checkProductFiles(checkCloudOnly: Boolean, product: Product): Boolean {
        // A group with no subproducts fails; otherwise each subproduct is checked by this same
        // method, so nested groups recurse, and the first failure ends the check.
        if (product.isGroupProduct) {
            if (product.subProductsCount == 0) return false
            for (i in product.subProducts) {
                if (!checkProductFiles(checkCloudOnly, i)) return false
            }
            return true
        }
        // A plain product passes its modifiedFilePath as editedPath and has no second edit path.
        return checkProductFiles(checkCloudOnly, product.variantSku, product.isProject, product.imageSource, product.modifiedFilePath, null, product.bgColor, product.extra)
    }

    fun checkProductFiles(checkCloudOnly: Boolean, item: ProductEditItem, isProject: Boolean): Boolean {
        // Temporary items pass without any file check. The item's modifiedPath goes in as
        // editedPath and its editPath as modifiedEditPath.
        if (item.isTemporary) {
            return true
        }
        return checkProductFiles(checkCloudOnly, item.variantSku, isProject, item.imageSource, item.modifiedPath, item.editPath, item.bgColor, item.extra)
    }

    private fun checkProductFiles(checkCloudOnly: Boolean, sku: String?, isProject: Boolean, source: ImageSource?, editedPath: String?, modifiedEditPath: String?, backgroundUri: String?, skuOpt: Int): Boolean {
        // A set modifiedEditPath must exist on disk, or the check fails at once.
        if (!modifiedEditPath.isNullOrEmpty() && !File(modifiedEditPath).exists()) {
            return false
        }
        val pathExists = editedPath.isNullOrEmpty() || File(editedPath).exists()
        // A missing editedPath file is tolerated only when modifiedEditPath is set, since that
        // file was just shown to exist.
        if (!pathExists && modifiedEditPath.isNullOrEmpty()) {
            return false
        }

        if (source != null) {
            // In cloud-only mode a source whose local file exists passes; otherwise the item
            // passes if it is a project with a downloadable source, if editedPath names an
            // existing file, or if modifiedEditPath is set. Without that mode any source passes.
            if (checkCloudOnly) {
                val sourcePath = FileUtils.unwrapFromUri(source.filePath)
                if (File(sourcePath).exists()) return true // local file project

                return isProject && source.type.isDownloadable || pathExists && !editedPath.isNullOrEmpty() || !modifiedEditPath.isNullOrEmpty()
            }
            return true
        }

        // With no source the result rests only on product traits; e.g. a non-project print whose
        // extra is not Int.MAX_VALUE, with no pattern background, that is neither a gift card nor
        // a subscription, fails.
        return isProject || skuOpt == Int.MAX_VALUE || isPatternBackground(backgroundUri) || sku == "giftcard" || ProductHelper.isSubscription(sku)
    }

    /**
     * Leading spaces are trimmed, so " pattern:x" counts; null gives false.
     */
    @JvmStatic
    fun isPatternBackground(backgroundUri: String?) = backgroundUri?.trim()?.startsWith("pattern:") == true

    fun isCartQuantityChangeable(product: Product): Boolean {
        val originalVariantSku = product.originalVariantSku
        // When the original variant and the current one differ in bunch-view status the quantity
        // is locked; an empty original skips this comparison.
        if (originalVariantSku.isNotEmpty() && ProductHelper.isBunchViewProduct(originalVariantSku) != ProductHelper.isBunchViewProduct(product.variantSku)) {
            // ban photo variants change
            return false
        }
        return isCartQuantityChangeable(product.variantSku)
    }

    fun isCartQuantityChangeable(sku: String): Boolean {
        if (ProductHelper.isBunchViewProduct(sku)) {
            // ban view products change
            return false
        } else if (ProductHelper.isSubscription(sku)) {
            // ban subscription change
            return false
        } else if (arrayOf("postcard_10x15", "giftcard").contains(sku)) {
            // ban postcard and gift card change
            return false
        }
        return true
    }

    /**
     * Rebuilds info.items so items of variantSku follow the first min(sources.size, count) sources
     * in order, reusing an item with an equal source and creating one otherwise. Items of other
     * SKUs are kept in front, in reverse of their earlier order, since the backward loop collects
     * them. Example: sources A, B, C with count 2 keep or create items for A and B only; an old
     * item for C is left over.
     */
    fun syncProductEditItemsWithImageSources(variantSku: String, info: ProductEditInfo, sources: List<ImageSource>, count: Int = sources.size, productInitialization: Boolean = true) {
        val existingItemsWithPhoto = mutableListOf<ProductEditItem>()
        val missingItems = info.items.toMutableList()
        // remove all items with different variant sku
        for (i in missingItems.size - 1 downTo 0) {
            val item = missingItems[i]
            if (item.variantSku != variantSku) {
                missingItems.removeAt(i)
                existingItemsWithPhoto.add(item)
            }
        }
        // iterate items with required variantSku
        for (index in 0 until minOf(sources.size, count)) {
            // Each match is removed from missingItems, so two equal sources need two matching
            // items; the second otherwise gets a new item.
            val imageSource = sources[index]
            // try find item by imageSource and variantSku
            val itemIndex = missingItems.indexOfFirst { (it.imageSource == imageSource) && (it.variantSku == variantSku) }
            // make sure elements count in result correct
            val item = if (itemIndex >= 0) missingItems.removeAt(itemIndex) else info.createItem(imageSource)
            // Reused items may be temporary from an earlier sync, so they are enabled again.
            item.isTemporary = false
            existingItemsWithPhoto.add(item)
        }
        // Outside initialization, leftover items stay in items as temporary and deletedItems ends
        // up empty; during initialization they become deletedItems with their flags unchanged.
        if (!productInitialization) {
            // move all temporary deleted items to result
            missingItems.onEach { it.isTemporary = true }
            existingItemsWithPhoto.addAll(missingItems)
            missingItems.clear()
        }
        info.items = existingItemsWithPhoto
        info.deletedItems = missingItems
    }

    // returns 1 for portrait, 2 for landscape, def for square images
    fun getItemImageOrientation(item: ProductEditItem, def: Int = 1): Int {
        // A missing path gives 1 even when def differs.
        val path = item.path
        if (path.isNullOrEmpty()) {
            return 1
        }
        val imageBounds = ImageUtil.getImageBounds(path)
        val imageRotation = getImageRotation(path)
        var width = imageBounds.outWidth
        var height = imageBounds.outHeight
        // A 90 or 270 degree rotation swaps the sides first: stored 4000x3000 rotated 90 counts as
        // 3000x4000 and returns 1.
        if (imageRotation == 90 || imageRotation == 270) {
            val temp = width
            width = height
            height = temp
        }

        if (width > height) {
            return 2
        } else if (width < height) {
            return 1
        }
        return def
    }

    /**
     * Two passes: first the earliest picture_quantity upsell with a min whose range holds qty, a
     * missing max meaning no upper bound; failing that the earliest upsell whose condition type is
     * null, empty or "none" in any case; else null. Example: [quantity 5..9, none] gives the first
     * for qty 7 and the second for qty 3.
     */
    fun getMatchedUpsellConfig(config: ProductVariantConfig, qty: Int): ProductUpsellConfig? {
        val upsells = config.upsells
        if (upsells.isNullOrEmpty()) return null

        for (upsell in upsells) {
            val min = upsell.conditionMin
            if ("picture_quantity" != upsell.conditionType || min == null) {
                continue
            }
            val max = upsell.conditionMax ?: Int.MAX_VALUE
            if (min <= qty && max >= qty) {
                return upsell
            }
        }
        for (upsell in upsells) {
            val type = upsell.conditionType
            if (type == null || type.isEmpty() || "none".equals(type, true)) {
                return upsell
            }
        }
        return null
    }

    fun getProductOptionConfig(variantConfig: ProductVariantConfig, optionId: String): ProductOptionConfig? {
        return variantConfig.options?.firstOrNull { it.id == optionId }
    }

    fun getProductOptionChoiceConfig(variantConfig: ProductVariantConfig, choiceId: String): ProductOptionChoiceConfig? {
        // Choices are searched across all options in option order; the first choice with the id
        // wins, and null options give null.
        return variantConfig.options?.flatMap { it.items }?.firstOrNull { it.id == choiceId }
    }

    @Deprecated("Java usage only")
    private fun applyToItems(editService: ProductEditInfo, consumer: Consumer<ProductEditItem>) {
        val count = editService.count
        for (i in 0 until count) {
            consumer.accept(editService.getItem(i))
        }
    }

    @Deprecated("Java usage only")
    private fun applyToDeletedItems(editService: ProductEditInfo?, consumer: Consumer<ProductEditItem>) {
        editService?.deletedItems?.forEach { consumer.accept(it) }
    }

    /**
     * Visits the count items given by getItem in index order, then each deleted item; a null
     * deletedItems list adds nothing.
     */
    @Deprecated("Java usage only")
    fun applyToAllItems(editService: ProductEditInfo, consumer: Consumer<ProductEditItem>) {
        applyToItems(editService, consumer)
        applyToDeletedItems(editService, consumer)
    }

    fun getCoverProductItem(editService: ProductEditInfo): ProductEditItem? {
        return editService.items.firstOrNull { !it.isTemporary && ProductHelper.isProductCover(it.variantSku) }
    }

    /**
     * Unlike getCoverProductItem, temporary items are not skipped here.
     */
    fun getNonCoverProductItem(editService: ProductEditInfo): ProductEditItem? {
        return editService.items.firstOrNull { !ProductHelper.isProductCover(it.variantSku) }
    }

    fun createProductEditInfo(editService: ProductEditService, productsList: ProductBunch): ProductEditInfo {
        val mainProduct = productsList.mainProduct
        val productEditInfo = editService.createEditInfo(mainProduct.sku)
        // For a group product the group itself becomes the group item and its subproducts the
        // items; otherwise each product of the bunch becomes an item.
        if (mainProduct.isGroupProduct) {
            // group product
            productEditInfo.setGroupItem(mainProduct)
            for (product in mainProduct.subProducts) {
                productEditInfo.addItem(product)
            }
        } else {
            for (product in productsList.products) {
                productEditInfo.addItem(product)
            }
        }
        return productEditInfo
    }

    fun createProductEditInfoItems(productEditConfig: ProductEditConfig, info: ProductEditInfo, groupProduct: Product?, products: List<Product>) {
        // if groupProduct selected - set it in edit info
        groupProduct?.let { product ->
            info.groupItem?.let { return@let } ?: info.setGroupItem(product)
        }
        // if no products in edit bag - create edit items from products
        if (info.count == 0 && products.isNotEmpty()) {
            // Products become items only while the info is empty, so a repeated call does not add
            // them twice; an existing group item is likewise kept rather than replaced.
            for (product in products) {
                info.addItem(product)
            }
        }
        // if image sources are not linked - keep group sources synchronized with edit items
        val updateGroupImageSources = ProductHelper.isProductImageSourcesLinked(productEditConfig.productConfig.type, productEditConfig.layoutsConfig) == false
        // Only an explicit false triggers the sync, and sources are built once: a group item that
        // already has groupImageSources keeps them.
        if (updateGroupImageSources) {
            info.groupItem?.let { groupItem ->
                if (groupItem.groupImageSources == null) {
                    groupItem.groupImageSources = createProductEditInfoSourcesFromItems(info)
                }
            }
        }
    }

    fun createProductEditInfoSourcesFromItems(info: ProductEditInfo): List<ImageSource> {
        val groupImageSources = mutableListOf<ImageSource>()
        // Non-cover items contribute their sources in item order; null sources are skipped and
        // duplicates kept.
        for (item in info.items) {
            item.imageSource.takeUnless { ProductHelper.isProductCover(item.variantSku) }?.let { groupImageSources.add(it) }
        }
        return groupImageSources
    }

    @JvmStatic
    fun isProductHasIdDuplicates(product: Product): Boolean {
        if (!product.isGroupProduct) {
            return false
        }
        val list = product.subProducts
        // Each pair is compared once with ==, so what counts as a duplicate is Product's equals;
        // with fewer than two subproducts the outer range is empty and the result is false.
        for (i in 0 until list.size - 1) {
            val product = list[i]
            for (j in i + 1 until list.size) {
                val product2 = list[j]
                if (product == product2) {
                    return true
                }
            }
        }
        return false
    }

    fun isProductQuantityValid(product: ProductConfigPair, layoutsConfig: LayoutsConfig, info: ProductCountInfo): Boolean {
        val variantConfig = product.variantConfig

        if (variantConfig.imageSelectionConfig.imagesPickerMethod == "none") {
            // product does not need sources selection, skip
            return true
        }
        if (!ProductHelper.isProductImagesFixed(variantConfig)) {
            // product has any pictures quantity, skip
            return true
        }

        val minNumberOfPhotos = variantConfig.imageSelectionConfig.imagesMinLimit
        val maxNumberOfPhotos = variantConfig.imageSelectionConfig.imagesMaxLimit
        val quantityStep = variantConfig.imageSelectionConfig.imagesStepLimit
        val innerPhotosCount = info.innerCount

        // Boxes and pouches only require 1 to imagesMaxLimit photos; imagesMinLimit and the step
        // are not applied.
        if (ProductHelper.isBoxProduct(variantConfig.sku) || ProductHelper.isPouchProduct(variantConfig.sku)) {
            // product with only front image
            return innerPhotosCount in 1..maxNumberOfPhotos
        }
        // The count must equal the item count of some configured page; e.g. pages holding 1, 2 and
        // 4 photos accept 4 but not 3.
        if (ProductHelper.isSinglePageDynamicLayoutProduct(product.productConfig.type)) {
            // dynamic layout with only one page, should match exactly configured quantity
            for (page in layoutsConfig.getPages()) {
                if (page.items.size == innerPhotosCount) {
                    return true
                }
            }
            return false
        }
        if (!ProductHelper.isGroupedProduct(product)) {
            // single product without group, skip
            return true
        }
        // Both limits are inclusive; with min 20, max 100 and step 10, a count of 35 fails the
        // step check and 40 passes.
        if (innerPhotosCount > maxNumberOfPhotos || innerPhotosCount < minNumberOfPhotos) {
            // not matched by pictures count config
            return false
        }
        if (quantityStep != 0 && innerPhotosCount % quantityStep != 0) {
            // not matched by pictures quantity step
            return false
        }
        return true
    }

    /**
     * Code defaults to the product's default pattern code; null or empty gives null. With zero or
     * one config for the code it is returned without any SKU check; with several, the first
     * listing edgeType wins, then the first listing the product's groupSku, else null.
     */
    fun getProductBackgroundConfigByCode(bgConfig: ProductBackgroundConfig, sku: ProductConfig?, edgeType: String, code: String? = sku?.defaultPattern?.code): PatternColorsConfig? {
        if (code.isNullOrEmpty()) {
            return null
        }
        val items = bgConfig.getConfigsByCode(code)
        if (items.size <= 1) {
            return items.firstOrNull()
        }

        for (item in items) {
            if (item.productSkus?.contains(edgeType) == true) {
                return item
            }
        }
        if (sku == null) {
            return null
        }
        val groupSku = sku.groupSku
        return items.firstOrNull { it.productSkus?.contains(groupSku) == true }
    }

    fun getProductBackgroundConfigsByType(config: ProductEditConfig, backgroundType: String): List<PatternColorsConfig> {
        return getProductBackgroundConfigsByType(config.backgroundConfig, config.sku, backgroundType)
    }

    /**
     * Keeps the SKU's configs whose type equals backgroundType exactly, in their order, as a new
     * list.
     */
    fun getProductBackgroundConfigsByType(bgConfig: ProductBackgroundConfig, sku: ProductSku, backgroundType: String): List<PatternColorsConfig> {
        val products = bgConfig.getConfigsBySku(sku)
        if (products.isEmpty()) {
            return emptyList()
        }
        val result = ArrayList<PatternColorsConfig>()

        for (item in products) {
            if (item.type == backgroundType) {
                result.add(item)
            }
        }
        return result
    }

    fun getItemPosition(info: ProductEditInfo, item: ProductEditItem): Int {
        return getItemPosition(info, item.editId)
    }

    /**
     * Linear search by editId over the count items; -1 when absent.
     */
    fun getItemPosition(info: ProductEditInfo, itemEditId: Long): Int {
        for (i in 0 until info.count) {
            if (info.getItem(i).editId == itemEditId) {
                return i
            }
        }
        return -1
    }

    /**
     * Returns the overall position of the productIndex-th item, counted from 0, among items of
     * variantSku; e.g. SKUs a, b, a, a with productIndex 1 give 2, and too few matches give -1.
     */
    fun getItemPosition(info: ProductEditInfo, variantSku: String, productIndex: Int): Int {
        var index = 0
        for (i in 0 until info.count) {
            if (info.getItem(i).variantSku == variantSku) {
                if (productIndex == index) {
                    return i
                }
                index += 1
            }
        }
        return -1
    }

    /**
     * The file is deleted before the path is cleared, so the edit file is not left on disk
     * unreferenced.
     */
    fun clearItemEditPhoto(item: ProductEditItem) {
        FileUtils.deleteQuietly(item.editPath)
        item.editPath = null
    }

    fun clearItemPhoto(item: ProductEditItem) {
        modifyItemOriginalPhoto(item, null)
    }

    fun modifyItemOriginalPhoto(item: ProductEditItem, source: ImageSource?) {
        // Setting a new source drops the edit file and modifiedPath, so no edit made on the old
        // source stays attached.
        clearItemEditPhoto(item)
        item.modifiedPath = null
        item.imageSource = source
    }

    fun modifyItemEditPhoto(item: ProductEditItem, file: File) {
        val editPath = item.editPath
        // The old edit file is deleted only when the new file has a different path, so saving over
        // the same path keeps it.
        if (!editPath.isNullOrEmpty() && editPath != file.path) {
            FileUtils.deleteQuietly(editPath)
        }
        item.editPath = file.path
    }

    fun shuffleItems(info: ProductEditInfo, sku: String) {
        val skuItems = arrayListOf<ProductEditItem>()
        val otherItems = arrayListOf<ProductEditItem>()
        for (item in info.items) {
            if (item.variantSku == sku) {
                skuItems.add(item)
            } else {
                otherItems.add(item)
            }
        }
        // Items of sku are shuffled and moved to the front; other items keep their relative order
        // after them.
        skuItems.shuffle(Random(System.currentTimeMillis()))
        info.items = skuItems + otherItems
    }

    fun shuffleCoverItems(info: ProductEditInfo) {
        val coverItems = mutableListOf<ProductEditItem>()
        val landscapeItems = mutableListOf<ProductEditItem>()
        // The set removes duplicate sources. Cover i takes the i-th shuffled source; once they run
        // out, the first one is reused, as createCoverItems does.
        val itemSources = info.groupItem?.groupImageSources?.toMutableSet() ?: mutableSetOf()
        for (item in info.items) {
            if (item.variantSku == "cover_landscape") {
                landscapeItems.add(item)
            } else if (item.variantSku == "cover") {
                coverItems.add(item)
            } else item.imageSource?.let { itemSources.add(it) }
        }
        // With any cover item but no sources at all, first() throws, so covers need at least one
        // source here.
        val randomSources = itemSources.shuffled(Random(System.currentTimeMillis()))
        // modify covers sources
        for (i in coverItems.indices) {
            modifyItemOriginalPhoto(coverItems[i], randomSources.getOrNull(i) ?: randomSources.first())
        }
        // modify landscape sources
        for (landscapeItem in landscapeItems) {
            // Each landscape cover copies the source just given to the standard cover with the
            // same extra; a landscape cover with no such partner keeps its source.
            for (coverItem in coverItems) {
                if (landscapeItem.extra == coverItem.extra) {
                    modifyItemOriginalPhoto(landscapeItem, coverItem.imageSource)
                    break
                }
            }
        }
    }

    // returns first cover item (with extra == 0)
    fun createEmptyLayoutCoverItem(info: ProductEditInfo, coverSku: String = "cover", disable: Boolean = false): ProductEditItem {
        // With firstCoverIndex 0 no numbered cover of coverSku stays active: they turn temporary,
        // or are deleted when disable is true. The extra-0 cover is then reused or added, and
        // enabled.
        createCoverItems(info, coverSku, 0, disable)
        val item = info.items.firstOrNull { it.extra == 0 && it.variantSku == coverSku } ?: info.addCoverItem(coverSku)
        item.isTemporary = false
        return item
    }

    /**
     * firstCoverIndex acts as the wanted number of covers. Covers of coverSku with a non-zero
     * extra are slots; every other cover turns temporary. Slots are renumbered 1..n by extra,
     * missing ones are added, and those beyond the count turn temporary and are either left out of
     * the returned list or, with disable, deleted. Example: three slots, count 2, disable false:
     * extras 1, 2, 3, the third temporary, the first two returned.
     */
    fun createCoverItems(info: ProductEditInfo, coverSku: String, firstCoverIndex: Int, disable: Boolean = false): List<ProductEditItem> {
        val count = info.count
        if (count == 0) {
            return emptyList()
        }
        val otherItems = ArrayList<ProductEditItem>(count)
        val coverItems = arrayListOf<ProductEditItem>()

        for (i in 0 until count) {
            val item = info.getItem(i)
            if (item.sku.isCover) {
                if (item.variantSku == coverSku && item.extra != 0) {
                    // save cover items to new cover placeholders
                    coverItems.add(item)
                } else {
                    // disable all incorrect count cover items
                    item.isTemporary = true
                }
            } else {
                // save non cover items as list of all available sources
                otherItems.add(item)
            }
        }
        // sort cover items by extra position
        coverItems.sortBy { it.extra }

        // Added covers take sources from the shuffled non-cover items starting at the current slot
        // count, e.g. one slot and a count of 3 use items 1 and 2, falling back to item 0; with no
        // non-cover items first() throws.
        if (coverItems.size < firstCoverIndex) {
            // create missing covers (should auto fill by first existing item)
            otherItems.shuffle(Random(System.currentTimeMillis()))
            for (i in coverItems.size until firstCoverIndex) {
                coverItems.add(info.addCoverItem(coverSku, (otherItems.getOrNull(i) ?: otherItems.first()).imageSource))
            }
        }
        // sync all items positions and states
        coverItems.onEachIndexed { i, item ->
            item.extra = i + 1
            item.isTemporary = i >= firstCoverIndex
        }

        if (coverItems.size > firstCoverIndex) {
            if (!disable) {
                // return only enabled cover items
                return coverItems.subList(0, firstCoverIndex)
            }
            // remove all existing cover items higher than index
            for (i in coverItems.size - 1 downTo firstCoverIndex) {
                // Deleted covers are set non-temporary and their edit files removed before they
                // leave the info.
                val item = coverItems.removeAt(i)
                item.isTemporary = false
                ProductEditHelper.clearItemEditPhoto(item)
                info.deleteItem(item)
            }
        }
        return coverItems
    }

    fun getCoverItemsCount(info: ProductEditInfo): Int {
        val groupItem = info.groupItem
        // A group item's non-zero extra is the cover count; otherwise the highest extra among
        // active covers, at least 1, or 0 when none is active.
        if (groupItem != null && groupItem.extra != 0) {
            return groupItem.extra
        }
        // support items only style
        return getLastCoverItem(info)?.extra?.coerceAtLeast(1) ?: 0
    }

    fun getLastCoverItem(info: ProductEditInfo): ProductEditItem? {
        val items = ArrayList<ProductEditItem>()
        for (i in 0 until info.count) {
            val item = info.getItem(i)
            // Only active covers count; on equal extras the first in order wins.
            if (item.sku.isCover && !item.isTemporary) {
                items.add(item)
            }
        }
        return items.maxByOrNull { it.extra }
    }

    fun getLastCoverItem(product: Product): Product? {
        return product.subProducts.filter { it.sku.isCover }.maxByOrNull { it.extra }
    }

    // return total count of specific product prints
    fun getItemsPrintsCount(info: ProductEditInfo, sku: String): Int {
        var prints = 0
        for (i in 0 until info.count) {
            val item = info.getItem(i)
            if (item.variantSku == sku) {
                // Sums each item's count, not the number of items: two items with counts 2 and 3
                // give 5.
                prints += item.count
            }
        }
        return prints
    }

    // calculate photobook pages count from edit items list
    fun getPhotobookPagesCount(layoutsConfig: LayoutsConfig, items: ProductInfoList): Int {
        var pagesCount = 0
        // iterate through each item and calculate items count which is first item in the every page
        for (i in 0 until items.size) {
            // Covers never count as pages, even when their index in the layout is 0.
            if (!ProductHelper.isProductCover(items[i].sku) && getPageItemIndexInLayout(layoutsConfig, items, i) == 0) {
                pagesCount += 1
            }
        }
        return pagesCount
    }

    fun getFirstEmptyItem(info: ProductEditInfo): ProductEditItem? {
        return info.items.firstOrNull { isEmptyEditItem(it) }
    }

    fun isEmptyEditItem(item: ProductEditItem): Boolean {
        // An item is empty when it has no source and is active, unless it is a cover whose
        // background is a pattern, which counts as filled.
        return item.imageSource == null && !item.isTemporary && (!ProductHelper.isProductCover(item.variantSku) || !isPatternBackground(item.bgColor))
    }
}
