/*
 * Turns checkout products into upload data in two stages: createUploadBunches or
 * createKioskUploadBunches wraps each CheckoutLocalProductBunch in one UploadBunch holding
 * optional group-level info and one upload item per photo, and createAmazonProducts then turns
 * UploadBunch<UploadProduct> values into AmazonProducts with one AmazonFile per upload item. For
 * the non-kiosk path, createUploadIds first registers every item id in one IdCrossLinker, and each
 * UploadProduct takes its id from it. The private get* helpers each work out a single AmazonFile
 * or AmazonProduct field from the product type, the optional group info and the item.
 * createAmazonProducts also appends an optional flyer product.
 */
package com.dalsadex.util

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.dalsadex.data.api.local.LayoutsConfig
import com.dalsadex.data.api.local.ProductType
import com.dalsadex.data.api.local.ProductTypeConfig
import com.dalsadex.data.api.local.v5.FlyerConfig
import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.data.api.remote.AmazonFile
import com.dalsadex.data.api.remote.AmazonProduct
import com.dalsadex.data.api.remote.AmazonProductBorder
import com.dalsadex.data.api.remote.AmazonProductOptions
import com.dalsadex.data.api.remote.AmazonProducts
import com.dalsadex.data.domain.BaseUploadProduct
import com.dalsadex.data.domain.CheckoutLocalProductBunch
import com.dalsadex.data.domain.CheckoutProduct
import com.dalsadex.data.domain.KioskUploadProduct
import com.dalsadex.data.domain.ProductBunch
import com.dalsadex.data.domain.ProductConfigPair
import com.dalsadex.data.domain.UploadBunch
import com.dalsadex.data.domain.UploadFlyer
import com.dalsadex.data.domain.UploadProduct
import com.dalsadex.data.model.Product
import com.dalsadex.service.LocalProductConfigService

import java.io.File

object UploadHelper {

    private const val LOG_TAG = "UploadHelper"

    // unique identity for upload products
    private fun createUploadIds(checkoutProducts: List<CheckoutProduct>): IdCrossLinker {
        // Registers ids in a fixed order, starting from an IdCrossLinker seeded with 0L. For a
        // group product, non-cover sub-products come first in list order, then covers. For any
        // other bunch, products go in list order. Checkout products that are not
        // CheckoutLocalProductBunch, or whose bunch is null, add nothing.
        val result = IdCrossLinker(0L)
        checkoutProducts.forEach {checkoutProduct ->
            if (checkoutProduct is CheckoutLocalProductBunch) {
                val bunch = checkoutProduct.bunch ?: return@forEach
                if (bunch.mainProduct.isGroupProduct) {
                    // for the group product create a consistent id for the upload order
                    // i.e. stable ids for the cover sequence
                    val covers = ArrayList<Product>()
                    bunch.mainProduct.subProducts.forEach { product ->
                        if (ProductHelper.isProductCover(product.variantSku)) {
                            covers.add(product)
                        } else {
                            result.create(product.id)
                        }
                    }
                    if (covers.size > 0) {
                        // Covers are registered in extra order rather than list order. For
                        // example, covers with extra 3, 1, 2 are created as 1, 2, 3.
                        covers.sortBy{ it.extra }
                        covers.forEach {
                            result.create(it.id)
                        }
                    }
                } else {
                    bunch.products.forEach {
                        result.create(it.id)
                    }
                }
            }
        }
        return result

    }

    /**
     * Builds no ids and passes no count, so each item keeps its own product.count. The shared
     * builder casts every entry to CheckoutLocalProductBunch, so any other CheckoutProduct type
     * throws ClassCastException.
     */
    fun createKioskUploadBunches(checkoutProducts: List<CheckoutProduct>): List<UploadBunch<KioskUploadProduct>> {
        return createUploadBunches(checkoutProducts) { checkoutProduct: CheckoutProduct, product: Product ->
            val type = checkoutProduct.config.productConfig.type
            val uploadProductInfo = createUploadProductInfo(checkoutProduct.layoutsConfig, type, product)
            KioskUploadProduct(checkoutProduct, uploadProductInfo)
        }
    }

    fun createUploadBunches(checkoutProducts: List<CheckoutProduct>): List<UploadBunch<UploadProduct>> {
        // Ids are built from the same list before the bunches, so that uploadIds.get can find
        // every item id used below.
        val uploadIds = createUploadIds(checkoutProducts)
        return createUploadBunches(checkoutProducts) { product: CheckoutProduct, itemProduct: Product ->
            product as CheckoutLocalProductBunch
            val checkoutProduct = product.bunch
            val itemCount = getProductUploadCount(checkoutProduct, itemProduct)
            val uploadProductInfo = createUploadProductInfo(product.layoutsConfig, product.config.productConfig.type, itemProduct, itemCount)
            UploadProduct(uploadIds.get(itemProduct.id), product, uploadProductInfo)
        }
    }

    /**
     * Resolves multiplier for the current product in multipack
     */
    private fun getProductUploadCount(checkoutProduct: ProductBunch, product: Product): Int {
        // Only split bunches adjust the count, and only for one item: the last product for
        // subscriptions, the first otherwise. That item loses the amount by which the recomputed
        // innerCount exceeds the stored countInfo.innerCount. For example, count 5 with recomputed
        // 12 against stored 10 gives 5 - 2 = 3. Every other case returns product.count unchanged.
        val count = product.count
        if (checkoutProduct.isSplit) {
            val isFirstProduct = if (checkoutProduct.isInSubscription) checkoutProduct.products.last() == product
            else checkoutProduct.products.first() == product
            if (isFirstProduct) {
                checkoutProduct.countInfo.let { countInfo ->
                    val productCountInfo = ProductCountInfo.createInstance(checkoutProduct, null)
                    if (productCountInfo.innerCount > countInfo.innerCount) {
                        return count - (productCountInfo.innerCount - countInfo.innerCount)
                    }
                    return count
                }
            }
        }
        return count
    }

    /**
     * Yields exactly one UploadBunch per checkout product, in input order. Group products get
     * group info and their sub-products, minus skipped covers. Other bunches get null group info
     * and their products list. block builds each item, so the same traversal serves both public
     * builders.
     */
    private fun <PRODUCT : BaseUploadProduct> createUploadBunches(checkoutProducts: List<CheckoutProduct>,
                                                                  block: (CheckoutProduct, Product) -> PRODUCT): List<UploadBunch<PRODUCT>> {
        val uploadBunches = ArrayList<UploadBunch<PRODUCT>>()
        checkoutProducts.forEach { product: CheckoutProduct ->
            product as CheckoutLocalProductBunch
            val checkoutProduct = product.bunch
            val groupProduct = checkoutProduct.mainProduct
            val groupProductInfo: UploadProductInfo?
            val uploadProducts: List<PRODUCT>
            if (groupProduct.isGroupProduct) {
                groupProductInfo = createUploadGroupProductInfo(groupProduct)
                // Returning null from mapNotNull drops a skipped cover, so later cover counts and
                // layouts see only the kept covers.
                uploadProducts = groupProduct.subProducts.mapNotNull { subProduct: Product ->
                    if (shouldSkipSubProduct(product.config.productConfig, groupProduct, subProduct)) {
                        Logger.warn(LOG_TAG, "Skip extra cover ${subProduct.extra} for ${groupProduct.variantSku}")
                        return@mapNotNull null
                    }
                    block(product, subProduct)
                }
            } else {
                groupProductInfo = null
                uploadProducts = checkoutProduct.products.map { block(product, it) }
            }
            uploadBunches.add(UploadBunch(product, groupProductInfo, uploadProducts))
        }
        return uploadBunches
    }

    /**
     * Non-cover items and non-book types are always kept. For books, every cover is skipped when
     * there is no last cover item, and so is any cover whose extra is above the last cover's
     * extra. A cover within range is kept only if its variantSku matches the expected cover sku.
     * For example, with last cover extra 2, a cover with extra 3 is skipped. A cover with extra 2
     * and sku "cover" is kept when the group extra is not 1.
     */
    private fun shouldSkipSubProduct(config: ProductConfig,
                                     groupProduct: Product,
                                     product: Product): Boolean {
        if (!product.sku.isCover) {
            return false
        }
        if (config.type.baseType != ProductType.BOOK) {
            return false
        }
        val lastCover = ProductEditHelper.getLastCoverItem(groupProduct) ?: return true
        if (lastCover.extra >= product.extra) {
            val coverSku = if (groupProduct.extra == 1 && ProductHelper.isHasLandscapeCoverSku(config.type)) {
                "cover_landscape"
            } else {
                "cover"
            }
            return product.variantSku != coverSku
        }
        return true
    }

    /**
     * Copies the product fields into an UploadProductItemInfo and adds the two code indices. count
     * defaults to product.count; only createUploadBunches passes the count from
     * getProductUploadCount.
     */
    fun createUploadProductInfo(config: LayoutsConfig,
                                productType: ProductTypeConfig?,
                                product: Product,
                                count: Int = product.count): UploadProductItemInfo {
        val code = ProductHelper.getUploadProductCodeIndex(config, productType?.baseType, product)
        val codeAlt = ProductHelper.getUploadProductAltCodeIndex(product)
        return UploadProductItemInfo(product.id,
                product.uniqueId,
                product.variantSku,
                count,
                product.orientation,
                product.bgColor,
                product.layout,
                product.title,
                product.message,
                product.font,
                product.extra,
                product.paperType,
                product.borderColor,
                product.borderSize,
                code,
                codeAlt,
                product.originalFilePath,
                product.modifiedFilePath)
    }

    /**
     * Unlike the item info, this carries frameColor, which getUploadFrame reads. It has no file
     * paths or code indices.
     */
    private fun createUploadGroupProductInfo(product: Product): UploadProductInfo {
        return UploadProductInfo(product.uniqueId,
                product.variantSku,
                product.count,
                product.orientation,
                product.bgColor,
                product.frameColor,
                product.layout,
                product.title,
                product.message)
    }

    /**
     * packageId is the number of products already added, so bunches get "0", "1" and so on, and a
     * flyer takes the next index. For a bunch without group info, fields come from its first
     * upload, which throws NoSuchElementException if there are no uploads. color still reads only
     * the real group info, so it is null there.
     */
    fun createAmazonProducts(context: Context, amazonBucketKey: String, products: List<UploadBunch<UploadProduct>>,
                             flyer: UploadFlyer? = null): AmazonProducts {
        val amazonProducts = AmazonProducts()
        products.forEach { product ->
            val config = product.checkoutProduct.config
            val layoutsConfig = product.checkoutProduct.layoutsConfig
            val groupProduct = product.groupProduct
                    ?: (product.uploads.first().product)
            val amazonProduct = AmazonProduct().apply {
                packageId = amazonProducts.products.size.toString()
                sku = ProductHelper.getUploadGroupProductSku(config.variantConfig)
                variantSku = config.variantConfig.sku
                productCode = config.variantConfig.apiCode
                quantity = getGroupUploadQuantity(groupProduct)
                color = product.groupProduct?.bgColor
                frame = getUploadFrame(product)
                uuid = product.checkoutProduct.uniqueId
                debugInfo = product.checkoutProduct.debugInfo
            }
            amazonProducts.products.add(amazonProduct)
            // For group bunches, cover files are held back so that they follow all page files.
            if (product.groupProduct != null) {
                // put coverbook files at the end, ordered by cover index
                val cover = ArrayList<AmazonFile>()
                product.uploads.forEach { uploadProduct ->
                    val amazonFile = createAmazonFile(context, config, layoutsConfig, amazonBucketKey, product, amazonProduct, uploadProduct)
                    if (amazonFile.coverbook.isNullOrEmpty()) {
                        amazonProduct.files.add(amazonFile)
                    } else {
                        cover.add(amazonFile)
                    }
                }
                if (cover.size > 0) {
                    // Sorting is numeric, so coverbook "10" comes after "9". Each coverbook is an
                    // Int turned into a string by getUploadCoverbook.
                    cover.sortBy{ it.coverbook!!.toInt() }
                    amazonProduct.files.addAll(cover)
                }
            } else {
                product.uploads.forEach { uploadProduct ->
                    val amazonFile = createAmazonFile(context, config, layoutsConfig, amazonBucketKey, product, amazonProduct, uploadProduct)
                    amazonProduct.files.add(amazonFile)
                }
            }
        }

        if (flyer != null) {
            // The flyer is added only when its product config lists a flyer with the same sku.
            // Otherwise it is left out with no log.
            val flyerConfig = flyer.productConfig?.flyers?.find { it.sku == flyer.sku }
            if (flyerConfig != null) {
                val amazonProduct = createAmazonFlyerProduct(amazonProducts.products.size.toString(), flyerConfig, flyer)
                amazonProducts.products.add(amazonProduct)
            }
        }

        return amazonProducts
    }

    /**
     * Builds a product with a single file, and both share the given packageId. The !! on
     * productConfig holds when called from createAmazonProducts, since flyerConfig was found
     * through that same config. The font uses the type-based lookup without checking page titles.
     */
    private fun createAmazonFlyerProduct(packageId: String, flyerConfig: FlyerConfig, flyer: UploadFlyer): AmazonProduct {
        val flyerFile = AmazonFile().apply {
            this.packageId = packageId
            layout = flyer.layout
            font = getUploadFont(flyer.productConfig!!.type, flyer.variantSku, flyer.font)
            title = flyer.title
            message = flyer.message
            productCode = flyerConfig.productCode
            color = flyerConfig.pattern?.code
            imageIndex = 1
            quantity = 1
        }
        return AmazonProduct().apply {
            this.packageId = packageId
            sku = flyer.sku
            productCode = flyerConfig.productCode
            files.add(flyerFile)
            quantity = 1 // a flyer always has quantity 1
            title = flyer.title
            color = flyerConfig.pattern?.code
        }
    }

    /**
     * Every field is filled even when the image key is missing. In that case an
     * "image_file_is_null" analytics event is logged and uri and checksum stay unset.
     */
    private fun createAmazonFile(context: Context, checkoutProduct: ProductConfigPair, layoutConfig: LayoutsConfig,
                                 amazonBucketKey: String, bunch: UploadBunch<UploadProduct>, amazonProduct: AmazonProduct, product: UploadProduct): AmazonFile {
        val itemProduct = product.product
        val productType = checkoutProduct.productConfig.type
        val amazonFile = AmazonFile().apply {
            packageId = amazonProduct.packageId
        }

        if (product.amazonKey.isNullOrEmpty()) {
            val errorData = Bundle().apply { putString("product", itemProduct.toString())}
            FirebaseAnalytics.getInstance(context).logEvent("image_file_is_null", errorData)
        } else {
            amazonFile.uri = "s3://${amazonBucketKey}/${product.amazonKey}"
            amazonFile.checksum = product.amazonChecksum
        }
        amazonFile.productCode = ProductHelper.getUploadProductCode(checkoutProduct, itemProduct)
        amazonFile.productCodeAlt = ProductHelper.getUploadProductCodeAlt(checkoutProduct, itemProduct)
        amazonFile.quantity = getUploadQuantity(productType, bunch.groupProduct, itemProduct)
        amazonFile.quantityAlt = getUploadQuantityAlt(productType, bunch.groupProduct, itemProduct)
        amazonFile.layout = getUploadLayout(productType, bunch, itemProduct)
        amazonFile.font = getUploadFont(productType, layoutConfig, checkoutProduct.variantConfig.sku, itemProduct.font)
        amazonFile.color = getUploadBgColor(productType, bunch.groupProduct, itemProduct)
        // Reads the frame already set on the parent product, so the parent must be built before
        // its files, as createAmazonProducts does.
        amazonFile.frame = amazonProduct.frame
        amazonFile.orientation = getUploadOrientation(bunch, itemProduct)
        // The cover check inside getUploadProperty uses the item's variantSku. The sku-based rules
        // use the variant config sku.
        amazonFile.property = getUploadProperty(productType, layoutConfig, checkoutProduct.variantConfig.sku, itemProduct.variantSku, bunch.checkoutProduct.count)
        amazonFile.coverbook = getUploadCoverbook(itemProduct)
        amazonFile.title = getUploadTitle(productType, bunch.groupProduct, itemProduct)
        amazonFile.message = getUploadMessage(bunch.groupProduct, itemProduct)
        amazonFile.options = getUploadOptions(itemProduct)
        amazonFile.imageIndex = itemProduct.apiCodeIndex
        // Image size is set only when bounds decode to positive width and height. A decoding
        // exception is logged, and width and height stay unset.
        if (!itemProduct.originalFilePath.isNullOrEmpty()) {
            try {
                val options = ImageUtil.getImageBounds(itemProduct.originalFilePath)
                if (options.outWidth > 0 && options.outHeight > 0) {
                    amazonFile.imageWidth = options.outWidth
                    amazonFile.imageHeight = options.outHeight
                }
            } catch (ex: Exception) {
                Logger.error(LOG_TAG, "Failed to decode image ${itemProduct.originalFilePath}", ex)
            }
        }
        return amazonFile
    }

    /**
     * Prefers modifiedFilePath. When it is empty, originalFilePath is passed through
     * FileUtils.unwrapFromUri. The result is null only when both paths are null or empty.
     */
    fun getUploadFile(product: UploadProductItemInfo): File? {
        val filePath = if (product.modifiedFilePath.isNullOrEmpty()) {
            if (product.originalFilePath.isNullOrEmpty()) return null
            FileUtils.unwrapFromUri(product.originalFilePath!!)
        } else product.modifiedFilePath

        return File(filePath!!)
    }

    /**
     * For example, key "k", sku "s" and image 7 give "k/s/raws/s-7.<ext>", where ImageUtil picks
     * the extension from the file. getUploadFileName gives the same name without the "k/s/"
     * prefix.
     */
    fun getUploadFileKey(amazonKey: String, productSku: String, imageId: Long, file: File): String {
        return "$amazonKey/$productSku/raws/$productSku-$imageId.${ImageUtil.getUploadImageFileExtension(file)}"
    }

    fun getUploadFileName(productSku: String, imageId: Long, file: File): String {
        return "raws/$productSku-$imageId.${ImageUtil.getUploadImageFileExtension(file)}"
    }

    /**
     * Cover extra is turned into a zero-based index: extra 3 gives "2", extra 1 gives "0", and
     * extra 0 also gives "0". Non-covers get null, and createAmazonProducts relies on that to keep
     * them among the page files.
     */
    private fun getUploadCoverbook(product: UploadProductItemInfo): String? {
        if (ProductHelper.isProductCover(product.variantSku)) {
            return if (product.extra != 0) {
                (product.extra - 1).toString()
            } else {
                product.extra.toString()
            }
        }
        return null
    }

    /**
     * Only group bunches whose creatorType is BOOK send the group title. Here creatorType is
     * checked, not baseType.
     */
    private fun getUploadTitle(productType: ProductTypeConfig,
                               groupProduct: UploadProductInfo?,
                               product: UploadProductItemInfo): String? {
        return if (groupProduct == null || productType.creatorType != ProductType.BOOK) {
            product.title
        } else {
            groupProduct.title
        }
    }

    /**
     * Covers always take the group message, which is null when there is no group info. Other items
     * keep their own message.
     */
    private fun getUploadMessage(groupProduct: UploadProductInfo?, product: UploadProductItemInfo): String? {
        if (ProductHelper.isProductCover(product.variantSku)) {
            return groupProduct?.message
        }
        return product.message
    }

    /**
     * Returns null only when both paperType and borderColor are null or empty. A border is built
     * only when both borderSize and borderColor are non-null. For example, a color with no size
     * gives options with a null border.
     */
    private fun getUploadOptions(product: UploadProductItemInfo): AmazonProductOptions? {
        if (product.paperType.isNullOrEmpty() && product.borderColor.isNullOrEmpty()) return null

        val border = if (product.borderSize != null && product.borderColor != null) {
            AmazonProductBorder(product.borderSize!!, product.borderColor!!)
        } else null

        return AmazonProductOptions(product.paperType, border)
    }

    /**
     * Bunch-view skus always send quantity 1, whatever the group count.
     */
    private fun getGroupUploadQuantity(groupProduct: UploadProductInfo): Int {
        if (ProductHelper.isBunchViewProduct(groupProduct.variantSku)) return 1
        return groupProduct.count
    }

    /**
     * In book, poster, canvas and framed-print groups, and in groups with variantSku
     * "print_photostrips", every file carries the group count. Otherwise "greeting_card_10x15"
     * items send a fixed 8, and all others send their own count.
     */
    private fun getUploadQuantity(productType: ProductTypeConfig,
                                  groupProduct: UploadProductInfo?,
                                  product: UploadProductItemInfo): Int {
        if (groupProduct != null) {
            val coverSku = groupProduct.variantSku
            if (productType.baseType == ProductType.BOOK ||
                    productType.baseType == ProductType.POSTER ||
                    productType.baseType == ProductType.CANVAS ||
                    productType.baseType == ProductType.FRAMED_PRINT ||
                    coverSku == "print_photostrips") {
                return groupProduct.count
            }
        }

        if (product.variantSku == "greeting_card_10x15") return 8

        return product.count
    }

    /**
     * When an alt code is required, the value is the group count, or 1 for a bunch without group
     * info. Otherwise it is null.
     */
    private fun getUploadQuantityAlt(productType: ProductTypeConfig,
                                     groupProduct: UploadProductInfo?,
                                     product: UploadProductItemInfo): Int? {
        if (ProductHelper.isUploadProductCodeAltRequired(productType, product.variantSku)) {
            return groupProduct?.count ?: 1
        }
        return null
    }

    /**
     * Covers never carry a property. Box, magnet, sticker, book, double-sided canvas and
     * "giftcard" products send the bunch innerCount as text. "greeting_card_10x15" sends "8", and
     * all others send null.
     */
    private fun getUploadProperty(productType: ProductTypeConfig, config: LayoutsConfig,
                                  configSku: String, coverSku: String,
                                  checkoutProduct: ProductCountInfo): String? {
        if (ProductHelper.isProductCover(coverSku)) {
            return null
        }
        // Double-sided means at least one layout config entry has more than one item.
        val isDoubleSided = config.firstOrNull{ it.items.size > 1 } != null
        if (ProductHelper.isBoxCreatorProduct(configSku)
            || ProductHelper.isMagnetProduct(configSku)
            || ProductHelper.isStickerProduct(configSku)
            || productType.baseType == ProductType.BOOK
            || (productType.baseType == ProductType.CANVAS && isDoubleSided)
            || configSku == "giftcard"
        ) {
            return checkoutProduct.innerCount.toString()
        }
        if (configSku == "greeting_card_10x15") {
            return "8"
        }
        return null
    }

    /**
     * The sku used for the vintage and photostrips checks is the group's variantSku when there is
     * a group.
     */
    private fun getUploadBgColor(productType: ProductTypeConfig,
                                 groupProduct: UploadProductInfo?,
                                 product: UploadProductItemInfo): String? {
        val productSku = groupProduct?.variantSku ?: product.variantSku
        if (groupProduct != null) {
            val defaultColor =  groupProduct.bgColor ?: "#ffffff"
            // Book pages and plain covers use the group background, or white when it is null.
            if (productType.baseType == ProductType.BOOK) {
                // a cover with a pattern background keeps its own color
                return if (ProductHelper.isProductCover(product.variantSku) &&
                        ProductEditHelper.isPatternBackground(product.bgColor)) {
                    product.bgColor
                } else {
                    defaultColor
                }
            }
            if (productType.baseType == ProductType.POSTER) {
                return defaultColor
            }
        }
        // Groups that are neither book nor poster fall through to here. Vintage and photostrips
        // products send the item's own background, or white; any other product sends null.
        if (ProductHelper.isVintageProduct(productSku) || productSku == "print_photostrips") {
            return product.bgColor ?: "#ffffff"
        }
        return null
    }

    /**
     * Passing a null type makes the font config lookup run without a creatorType.
     */
    private fun getUploadFont(productType: ProductTypeConfig?, config: LayoutsConfig,
                              productSku: String, fontId: Int?): String? {
        // products with page titles resolve the font by their product type
        if (config.firstOrNull{ !it.titles.isNullOrEmpty() } != null) return getUploadFont(productType, productSku, fontId)
        return getUploadFont(null, productSku, fontId)
    }

    /**
     * Returns null when no font config exists. A known fontId returns its apiCode. An unknown
     * fontId is logged as an error and falls back to the default font, and a null fontId logs a
     * warning and uses the default.
     */
    private fun getUploadFont(productType: ProductTypeConfig?, productSku: String, fontId: Int?): String? {
        val fonts = LocalProductConfigService.getFontsConfig(productType?.creatorType, productSku)
                ?: return null
        if (fontId != null) {
            fonts.fonts.firstOrNull{ it.id == fontId }?.let { return it.apiCode }
            Logger.error(LOG_TAG, "Missing config for the selected font: $fontId, product: $productSku")
        } else {
            Logger.warn(LOG_TAG, "Font not set for the product $productSku, using default...${fonts.defaultFont.apiCode}")
        }
        return fonts.defaultFont.apiCode
    }

    /**
     * Bunches without group info have no frame. A type tagged "framed" defaults to "wood-black"
     * when no frame color is set, and other types pass the group frameColor on, which may be null.
     */
    private fun getUploadFrame(product: UploadBunch<UploadProduct>): String? {
        val groupProduct = product.groupProduct ?: return null
        if (product.checkoutProduct.config.productConfig.type.isHasTag("framed")) {
            return groupProduct.frameColor ?: "wood-black"
        }
        return groupProduct.frameColor
    }

    private fun getUploadOrientation(product: UploadBunch<UploadProduct>, productInfo: UploadProductInfo): String? {
        val productType = product.checkoutProduct.config.productConfig
        // The group orientation overrides the item's. Code 1 gives "P", code 2 gives "L", and any
        // other value or null gives null.
        val code = product.groupProduct?.orientation ?: productInfo.orientation
        return when (code) {
            1 -> "P"
            2 -> "L"
            else -> null
        }
    }

    /**
     * An item's own layout always wins. A cover with no layout counts the covers left after
     * skipping. With exactly one cover and no "mini" tag it gets "cover_1_fullpage". With one
     * cover that is both "mini" and "babybook" it gets "FULLPAGE", and otherwise null.
     */
    private fun getUploadLayout(productType: ProductTypeConfig, product: UploadBunch<UploadProduct>,
                                item: UploadProductItemInfo): String? {
        if (!item.layout.isNullOrEmpty()) {
            return item.layout
        }
        val coverItem = ProductHelper.isProductCover(item.variantSku)
        if (coverItem) {
            val coverCount = product.uploads.filter {
                ProductHelper.isProductCover(it.product.variantSku)
            }.count()
            return if (coverCount == 1 && !productType.isHasTag("mini")) {
                "cover_1_fullpage"
            } else if (coverCount == 1 && productType.isHasTag("babybook")) {
                "FULLPAGE"
            } else null
        }
        // Non-cover items without their own layout take the group layout, which is null for
        // bunches without group info.
        return product.groupProduct?.layout
    }
}
