/*
 * Groups cart products into bunches, splits bunches over the slots a print subscription has left,
 * resolves product colors, and sorts skus and type configs into the kinds the editor and upload
 * need. Products that isBunchViewProduct accepts are merged by getProductBunchId, so prints with
 * the same sku, paper and border share one bunch, while each other product gets a bunch of its
 * own. computeDisplayedProductBunches walks those bunches in order and spends one shared countdown
 * of slots on the eligible ones. Color lookups try the sku's pattern colors first, then
 * LocalProductConfigService, then fixed defaults. Upload codes join a variant's api codes with
 * indexes taken from a product's place in its parent group.
 */
package com.dalsadex.util

import android.graphics.Color
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import com.dalsadex.App
import com.dalsadex.ProductConfigConstants
import com.dalsadex.ProductConstants
import com.dalsadex.data.api.local.LayoutsConfig
import com.dalsadex.data.api.local.ProductTypeConfig
import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.data.api.local.v5.ProductVariantConfig
import com.dalsadex.data.domain.BunchUpsell
import com.dalsadex.data.domain.ProductConfigPair
import com.dalsadex.data.domain.ProductEditInfo
import com.dalsadex.data.api.local.PatternColorsConfig
import com.dalsadex.data.api.local.ProductBackgroundConfig
import com.dalsadex.data.api.local.ProductType
import com.dalsadex.data.domain.LocalBackgroundConfig
import com.dalsadex.data.domain.ProductBunch
import com.dalsadex.data.domain.ProductColor
import com.dalsadex.data.domain.ProductEditConfig
import com.dalsadex.data.domain.UploadBunch
import com.dalsadex.data.model.Product
import com.dalsadex.data.model.ProductSku
import com.dalsadex.service.AppService
import com.dalsadex.service.LocalProductConfigService
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.ui.R
import java.io.File
import java.util.Locale
import kotlin.math.ceil

private const val LOG_TAG = "ProductHelper"

/**
 * Counts each non-bunch product once and each distinct bunch id once; for example, three prints
 * with the same sku and no paper or border, plus one book, give 1 + 1 = 2.
 */
fun List<Product>.getDisplayProductsCount() =
    fold(initial = 0) { currentCount, product ->
        if (ProductHelper.isBunchViewProduct(product.variantSku)) currentCount else currentCount + 1
    } + filter { product -> ProductHelper.isBunchViewProduct(product.variantSku) }
        .map(transform = ProductHelper::getProductBunchId).distinct().count()

// Keeps the order of products
fun getProductBunch(bunchId: String, products: List<Product>) =
    products.filter { product -> product.isProductInBunch(bunchId) }

/**
 * Bunches come out in the order their first product appears, and products keep their input order
 * inside a bunch. The find is linear, so grouping costs grows with the square of the number of
 * bunches.
 */
fun Collection<Product>.getProductBunches(): List<ProductBunch> {
    val bunches = mutableListOf<ProductBunch.Builder>()
    forEach { product ->
        val bunchBuilder = if (ProductHelper.isBunchViewProduct(product.variantSku)) {
            // Products with the same sku, paper type and border end up in the same builder.
            val bunchId = ProductHelper.getProductBunchId(product)
            bunches
                .find { bunch -> bunch.bunchId == bunchId }
                ?: ProductBunch.Builder(bunchId).also(bunches::add)
        } else ProductBunch.Builder().also(bunches::add)
        bunchBuilder.products.add(product)
    }
    return bunches.map(ProductBunch.Builder::build)
}

/**
 * With the default limit of 0, the bunches are returned exactly as grouped, with no subscription
 * split.
 */
fun List<Product>.getDisplayedProductBunches(limit: Int = 0) = getProductBunches().computeDisplayedProductBunches(limit)

/**
 * Spends a countdown that starts at limit across the bunches in order. A bunch passes unchanged
 * when the subscription feature is off, its main product is not an eligible print, or no slots are
 * left; otherwise it becomes a subscription bunch, or a subscription and a regular half when it
 * holds more than the slots left. A limit of 0 or less returns this list itself.
 */
fun List<ProductBunch>.computeDisplayedProductBunches(limit: Int) =
    if (limit <= 0) this else {
        var remainingAmount = limit
        mutableListOf<ProductBunch>().apply {
            this@computeDisplayedProductBunches.forEach { bunch ->
                if (!RemoteConfigService.isSubscriptionFeatureActive
                    || !ProductHelper.isSubscriptionPrintEligibleProduct(bunch.mainProduct.variantSku)
                    || remainingAmount < 1
                )
                    add(bunch)
                else {
                    // Split case, traced: products with counts 3 and 4 (innerCount 7) and 5 slots
                    // left. The first goes to the subscription half (allocated 3). The second also
                    // goes there, pushes allocated to 7, is added to the regular half as well and
                    // clamps allocated to 5. The regular half's limit is 7 - 5 = 2, the
                    // subscription half's limit is 5, and no slots are left.
                    if (bunch.countInfo.innerCount > remainingAmount) {
                        val subscriptionBunchBuilder = bunch.copyToBuilder()
                        val regularBunchBuilder = bunch.copyToBuilder()
                        var allocatedCount = 0
                        for (product in bunch.products)
                            // Once the slots are filled, the remaining products go only to the
                            // regular half.
                            if (allocatedCount >= remainingAmount)
                                regularBunchBuilder.products.add(product)
                            else {
                                subscriptionBunchBuilder.products.add(product)
                                allocatedCount += product.count
                                // A product that crosses the limit sits in both halves; the
                                // countLimit on each half decides how many of its copies each one
                                // shows.
                                if (allocatedCount > remainingAmount) {
                                    regularBunchBuilder.products.add(product)
                                    allocatedCount = remainingAmount
                                }
                            }

                        // Set remaining amount to all regular bunch's products
                        regularBunchBuilder.countLimit = bunch.countInfo.innerCount - allocatedCount

                        subscriptionBunchBuilder.isInSubscription = true
                        // Set allocated quantity to all subscription bunch' products
                        subscriptionBunchBuilder.countLimit = allocatedCount

                        // Create the bunch for subscription products
                        val newSubBunch = subscriptionBunchBuilder.build()

                        // Create the bunch for regular products
                        val newRegularBunch = regularBunchBuilder.build()

                        // Link the 2 bunches together
                        newSubBunch.splitBunch = newRegularBunch
                        newRegularBunch.splitBunch = newSubBunch

                        // The subscription half is added first, so lookups by sku such as
                        // isCartContainsASubscriptionBunchOfSameType meet it before the regular
                        // half.
                        add(newSubBunch)
                        add(newRegularBunch)
                        remainingAmount -= allocatedCount
                    } else {
                        // The whole bunch fits in the slots left, so it becomes one subscription
                        // bunch and uses innerCount slots; for example, 5 left and innerCount 5
                        // leaves 0, and every later eligible bunch passes unchanged.
                        val subscriptionBunchBuilder = bunch.copyToBuilder()
                        subscriptionBunchBuilder.products.addAll(bunch.products)
                        subscriptionBunchBuilder.isInSubscription = true
                        add(subscriptionBunchBuilder.build())
                        remainingAmount -= bunch.countInfo.innerCount
                    }
                }
            }
        }
    }

/**
 * Only the first bunch whose main product has this sku decides the answer; later bunches with the
 * same sku are not looked at. Returns false when no bunch matches.
 */
fun isCartContainsASubscriptionBunchOfSameType(itemSku: String, bunches: List<ProductBunch>): Boolean {
    bunches.forEach { bunch ->
        if (bunch.mainProduct.variantSku == itemSku)
            return bunch.isInSubscription
    }
    return false
}

/**
 * Same rule as for cart bunches, matched on each upload bunch's checkout product.
 */
fun isUploadContainsASubscriptionBunchOfSameType(itemSku: String, bunches: List<UploadBunch<*>>): Boolean {
    bunches.forEach { bunch ->
        if (bunch.checkoutProduct.variantSku == itemSku)
            return bunch.checkoutProduct.isInSubscription
    }
    return false
}

/**
 * Used by getProductBunch: only bunch-view products can be members, and then only when their
 * computed bunch id equals bunchId.
 */
private fun Product.isProductInBunch(bunchId: String) = ProductHelper.isBunchViewProduct(variantSku) &&
    ProductHelper.getProductBunchId(this) == bunchId

fun getProductColor(productEditConfig: ProductEditConfig, selectedColor: String? = null): ProductColor = getProductColor(
    productEditConfig.backgroundConfig,
    productEditConfig.productConfig.type.baseType,
    productEditConfig.sku,
    selectedColor
)

fun getProductColor(
    config: ProductBackgroundConfig,
    type: ProductType?,
    productSku: ProductSku,
    productBgColor: String? = null
): ProductColor {
    // A null or empty selection means white.
    val bgColor = if (productBgColor.isNullOrEmpty()) "#ffffff" else productBgColor

    // The code is compared with each pattern config as an exact string, so a config written in
    // another case does not match and the default path is taken.
    return config.getConfigsBySku(productSku)
        .find { patternColorsConfig -> patternColorsConfig.code == bgColor }
        ?.let { patternColorsConfig -> getProductColor(patternColorsConfig) }
        ?: getDefaultProductColor(type, productSku.variantSku, bgColor)
}

/**
 * Text defaults to white, and the placeholder falls back to the text color. Placeholder text is
 * the text color at alpha 153 of 255 (60 percent). Color.parseColor throws
 * IllegalArgumentException on a code it cannot parse.
 */
fun getProductColor(patternColorsConfig: PatternColorsConfig): ProductColor {
    val textColor = patternColorsConfig.textColorCode?.let(Color::parseColor) ?: Color.WHITE
    // A pattern code is not a color, so the background becomes white.
    val bgColor = if (ProductEditHelper.isPatternBackground(patternColorsConfig.code)) Color.parseColor("#ffffff")
    else Color.parseColor(patternColorsConfig.code)
    val placeholderBgColor = patternColorsConfig.placeholderColorCode
        ?.takeIf { it.isNotEmpty() }
        ?.let(Color::parseColor)
        ?: textColor
    return ProductColor(
        backgroundColor = bgColor,
        textColor = textColor,
        placeholderTextColor = ColorUtils.setAlphaComponent(textColor, 153),
        placeholderColor = placeholderBgColor
    )
}

/**
 * Fallback order: the text color comes from the local config's text code, else black on a pattern
 * and white otherwise. The placeholder comes from the local config, else books use the placeholder
 * color from the app resources and every other type uses the text color.
 */
fun getDefaultProductColor(productType: ProductType?, sku: String, bgColor: String): ProductColor {
    val customConfig: LocalBackgroundConfig? = LocalProductConfigService.getBackgroundConfig(sku, bgColor)
    val textColor = customConfig?.textCode
    val bgColorResolved = if (ProductEditHelper.isPatternBackground(bgColor)) Color.parseColor("#ffffff")
    else Color.parseColor(bgColor)
    val textColorResolved = textColor?.let(Color::parseColor)
        ?: if (ProductEditHelper.isPatternBackground(bgColor)) Color.BLACK else Color.WHITE
    val placeholderBgColor = customConfig?.placeholderCode?.let(Color::parseColor) ?: when (productType) {
        ProductType.BOOK -> ResourcesCompat.getColor(
            AppService.context.resources,
            R.color.control_gallery_placeholder_bg,
            null
        )
        else -> textColorResolved
    }
    return ProductColor(
        backgroundColor = bgColorResolved,
        textColor = textColorResolved,
        placeholderTextColor = ColorUtils.setAlphaComponent(textColorResolved, 153),
        placeholderColor = placeholderBgColor
    )
}

/**
 * The getter is renamed for the JVM so that Java callers see productColorOf.
 */
val PatternColorsConfig.productColor: ProductColor
    @JvmName("productColorOf") get() = getProductColor(this)

/**
 * The name is changed because this extension compiles to the same static signature,
 * (ProductEditConfig, String), as the top-level getProductColor above it in this file.
 */
@JvmName("getProductColorOf")
fun ProductEditConfig.getProductColor(selectedColor: String? = null): ProductColor = getProductColor(this, selectedColor)

/**
 * The rules that tell products apart: by sku (the constants of ProductConstants), or by the type
 * and tags of their config (ProductConfigConstants).
 */
object ProductHelper {

    /** Types whose products are one item each, priced per item, with no group product. */
    private val SINGLE_PRODUCT_TYPES = setOf(ProductType.PRINT, ProductType.GIFTCARD, ProductType.POSTCARD, ProductType.SUBSCRIPTION)

    /** Types whose items are laid out on the pages of one product, each page sent with its index. */
    private val PAGED_PRODUCT_TYPES = setOf(
        ProductType.BOOK, ProductType.CALENDAR, ProductType.CANVAS, ProductType.POSTER,
        ProductType.FRAMED_PRINT, ProductType.PHOTOSTRIP
    )

    /** Wall decorations: one page whose layout takes a set number of photos. */
    private val SINGLE_PAGE_DYNAMIC_LAYOUT_TYPES = setOf(
        ProductType.POSTER, ProductType.CANVAS, ProductType.FRAMED_PRINT, ProductType.ALUMINUM_PLATE
    )

    // Each type-based sku test goes through here. A ProductTypeConfig is built from the sku on
    // every call; nothing is cached in this object.
    private fun getTypeConfig(sku: String): ProductTypeConfig = ProductConfig.createMockProductTypeConfig(sku)

    // --- by sku

    fun isPrintProduct(sku: String) = getTypeConfig(sku).baseType == ProductType.PRINT

    fun isKioskPrintProduct(sku: String) = sku.startsWith("kiosk_print_")

    fun isDigitalProduct(sku: String) = sku.endsWith("_digital")

    // Exactly the print skus are grouped into bunches.
    fun isBunchViewProduct(sku: String) = isPrintProduct(sku)

    fun isMiniPrintProduct(sku: String) = sku == ProductConstants.PRODUCT_SKU_MINIREGULAR_PRINT

    // Matches minivintage skus as well, since they contain "vintage".
    fun isVintageProduct(sku: String) = sku.contains("vintage")

    fun isMiniVintageProduct(sku: String) = sku.contains("minivintage")

    fun isVintagePrintProduct(sku: String) = isPrintProduct(sku) && isVintageProduct(sku)

    fun isLargeProduct(sku: String) = sku in setOf(
        ProductConstants.PRODUCT_SKU_ORIGINAL_XL_PRINT, ProductConstants.PRODUCT_SKU_REGULAR_XL_PRINT,
        ProductConstants.PRODUCT_SKU_SQUARE_XL_PRINT, ProductConstants.PRODUCT_SKU_STANDARD_XL_PRINT
    )

    // Every canvas sku counts as large except those containing "30x30".
    fun isLargeCanvasProduct(sku: String) = sku.startsWith("canvas_") && !sku.contains("30x30")

    fun isBoxProduct(sku: String) = sku.startsWith("box_")

    fun isPouchProduct(sku: String) = sku.startsWith("pouch_")

    /** Boxes, pouches and DIY books: a set of prints chosen and ordered in the box creator. */
    fun isBoxCreatorProduct(sku: String) = isBoxProduct(sku) || isPouchProduct(sku)
        || sku.startsWith(ProductConstants.PRODUCT_SKU_DIY_BOOK)
        || sku.startsWith(ProductConstants.PRODUCT_SKU_VINTAGE_CLASSIC_DIY_BOOK)
        || sku.startsWith(ProductConstants.PRODUCT_SKU_VINTAGE_PREMIUM_DIY_BOOK)

    // The old square magnet sku does not follow the "magnet_" prefix, so it is listed by name.
    fun isMagnetProduct(sku: String) = sku.startsWith("magnet_") || sku == ProductConstants.PRODUCT_SKU_SQUARE_MAGNETS_OLD

    fun isStickerProduct(sku: String) = sku.startsWith("sticker_")

    fun isProductCover(sku: String?) =
        sku == ProductConstants.PRODUCT_SKU_SQUARE_COVER || sku == ProductConstants.PRODUCT_SKU_LANDSCAPE_COVER

    // Covers are the only skus without an order position.
    fun isProductHasOrderPosition(sku: String) = !isProductCover(sku)

    /** Subscription skus, and labels that name one. */
    fun isSubscription(sku: String?) = sku?.contains("subscription") == true

    /** The prints that a print subscription pays for. */
    fun isSubscriptionPrintEligibleProduct(sku: String) =
        sku == ProductConstants.PRODUCT_SKU_ORIGINAL_PRINT || sku == ProductConstants.PRODUCT_SKU_REGULAR_PRINT

    // The limit on message length in characters, for skus that take a message. Any other sku gets
    // 0.
    fun getProductMessageMaxLength(sku: String): Int = when (sku) {
        ProductConstants.PRODUCT_SKU_VINTAGE_PRINT, ProductConstants.PRODUCT_SKU_LALA_BOX, ProductConstants.PRODUCT_SKU_BIGGIE_BOX -> 24
        ProductConstants.PRODUCT_SKU_MINIVINTAGE_MAGNETS, ProductConstants.PRODUCT_SKU_MINIVINTAGE_PRINT, ProductConstants.PRODUCT_SKU_MINIVINTAGE_BOX -> 17
        else -> 0
    }

    // --- by type and tags

    fun isGroupedProduct(type: ProductTypeConfig): Boolean = type.baseType !in SINGLE_PRODUCT_TYPES

    // The sku is judged by the base type of the config that getTypeConfig builds from it.
    fun isGroupedProduct(sku: String): Boolean = isGroupedProduct(getTypeConfig(sku))

    fun isGroupedProduct(config: ProductConfigPair): Boolean = isGroupedProduct(config.productConfig.type)

    /** With useOriginalVariant, an upsold product is judged by the variant it was created as. */
    fun isGroupedProduct(product: Product, useOriginalVariant: Boolean = false): Boolean =
        isGroupedProduct(product.originalVariantSku.takeIf { useOriginalVariant && it.isNotEmpty() } ?: product.variantSku)

    fun isGroupedProduct(editInfo: ProductEditInfo): Boolean = isGroupedProduct(editInfo.variantSku)

    fun isGroupedProduct(editInfo: ProductEditInfo, variantSku: String): Boolean = isGroupedProduct(variantSku)

    // Only books tagged landscape get the landscape cover sku.
    fun isHasLandscapeCoverSku(type: ProductTypeConfig) =
        type.baseType == ProductType.BOOK && type.isHasTag(ProductConfigConstants.PRODUCT_TAG_LANDSCAPE)

    /** Hardcover books leave the back of the cover blank, so their first page stands alone. */
    fun isBlankBacksideBook(productType: ProductTypeConfig, sku: String) =
        productType.baseType == ProductType.BOOK && productType.isHasTag(ProductConfigConstants.PRODUCT_TAG_HARDCOVER)

    fun isProductHasBackground(productType: ProductTypeConfig, sku: String) =
        productType.isHasTag(ProductConfigConstants.PRODUCT_TAG_BACKGROUND)

    fun isProductHasStandardPatternBackground(type: ProductTypeConfig, variantSku: String) =
        type.isHasTag(ProductConfigConstants.PRODUCT_TAG_PATTERN)

    fun isSinglePageDynamicLayoutProduct(type: ProductTypeConfig) = type.baseType in SINGLE_PAGE_DYNAMIC_LAYOUT_TYPES

    // More than one layout page counts as several layout variants.
    fun isProductHasMultipleLayoutVariants(config: ProductEditConfig) = config.layoutsConfig.getPages().size > 1

    /**
     * Each chosen photo is one item of its own, unless the photos are laid out on pages (books,
     * calendars) or the product offers several layouts.
     */
    fun isProductImageSourcesLinked(type: ProductTypeConfig, layoutsConfig: LayoutsConfig) =
        type.baseType != ProductType.BOOK && type.baseType != ProductType.CALENDAR && layoutsConfig.getPages().size <= 1

    /**
     * The photo count is fixed unless the variant takes any count in a range ("inter"); with
     * checkLimit, a range up to less than IMAGES_MAX_FIXED_LIMIT also counts as fixed.
     */
    fun isProductImagesFixed(variantConfig: ProductVariantConfig, checkLimit: Boolean = true): Boolean {
        // Fixed when the picker method is anything but a range, or, with checkLimit, when the
        // range's maximum is below IMAGES_MAX_FIXED_LIMIT.
        val limits = variantConfig.imageSelectionConfig
        return limits.imagesPickerMethod != ProductConfigConstants.IMAGES_PICKER_METHOD_RANGE
            || (checkLimit && limits.imagesMaxLimit < ProductConfigConstants.IMAGES_MAX_FIXED_LIMIT)
    }

    // Fixed variants need their own minimum; range variants can start from a single photo.
    fun getProductMinImagesCountForSelection(config: ProductEditConfig, layoutsConfig: LayoutsConfig): Int =
        if (isProductImagesFixed(config.variantConfig)) config.variantConfig.imageSelectionConfig.imagesMinLimit else 1

    fun getProductMaxImagesCountForSelection(config: ProductEditConfig, layoutsConfig: LayoutsConfig): Int =
        config.variantConfig.imageSelectionConfig.imagesMaxLimit

    /** The pages that the variant's maximum of photos fills, at the most photos a page layout takes. */
    fun getPhotobookMaxPagesCount(layoutsConfig: LayoutsConfig, variantConfig: ProductVariantConfig): Int {
        // For example, if the fullest page layout holds 4 photos and the maximum is 30, then
        // ceil(30 / 4) = 8 pages. With no pages, or only empty ones, the divisor is 1, so the page
        // count equals the maximum.
        val pagePhotosCount = layoutsConfig.getPages().maxOfOrNull { it.items.size }?.coerceAtLeast(1) ?: 1
        return ceil(variantConfig.imageSelectionConfig.imagesMaxLimit.toDouble() / pagePhotosCount).toInt()
    }

    // --- bunches, files and upload codes

    /** sku[:paperType][:borderColor:borderSize], empty parts left out. */
    fun getProductBunchId(product: Product): String =
        getProductBunchId(product.variantSku, product.paperType, product.borderColor, product.borderSize)

    // For example, sku "s", paper "matte", border "white" and size 2.0 give "s:matte:white:2.0".
    // The border size is only appended together with a border color, and a null size is then
    // appended as the text "null".
    fun getProductBunchId(sku: String, paperType: String?, borderColor: String?, borderSize: Double?): String {
        val bunchId = StringBuilder(sku)
        if (!paperType.isNullOrEmpty()) bunchId.append(':').append(paperType)
        if (!borderColor.isNullOrEmpty()) bunchId.append(':').append(borderColor).append(':').append(borderSize)
        return bunchId.toString()
    }

    /**
     * The upsell of a bunch: the one leading from its original variant to the current one, else the
     * first one its variant offers.
     */
    fun getProductBunchUpsell(bunch: ProductBunch): BunchUpsell? {
        // The original config is preferred over the current one. Null is returned when neither
        // exists, when the variant has no upsells, or when the upsell list is empty.
        val originalConfig = bunch.originalConfig ?: bunch.config ?: return null
        val upsells = originalConfig.variantConfig.upsells ?: return null
        val upsellConfig = upsells.find { it.targetVariantSku == bunch.variantSku } ?: upsells.firstOrNull() ?: return null
        return BunchUpsell(originalConfig, upsellConfig)
    }

    /** Only files inside the app's own folders can be read without the gallery permission. */
    fun requireGalleryPermission(filePath: String?) = !AppService.isInAppFolder(filePath)

    // A group product is judged by the file paths of its sub products. A single product with no
    // file path needs no permission.
    fun requireGalleryPermission(products: List<Product>): Boolean = products.any { product ->
        if (product.isGroupProduct) product.subProducts.any { requireGalleryPermission(it.originalFilePath) }
        else product.originalFilePath != null && requireGalleryPermission(product.originalFilePath)
    }

    fun requireGalleryPermission(productEditInfo: ProductEditInfo): Boolean =
        productEditInfo.items.any { requireGalleryPermission(it.originalPath) }

    /** A new preview file name in the cart folder; the file itself is not created. */
    fun generatePreviewFile(): File {
        // The index comes from the properties service, so every call gives a new name.
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale.
        val previewIndex = App.getInstance().propertiesService.generatePreviewIndex()
        return File(AppService.getFolder(AppService.FOLDER_CART), String.format(Locale.ENGLISH, "pr_%d.jpg", previewIndex))
    }

    fun getUploadGroupProductSku(variantConfig: ProductVariantConfig): String {
        // Greeting cards always upload under a fixed group code. Other variants use the alt code
        // when it is non-empty, else the api code.
        if (variantConfig.sku == ProductConstants.PRODUCT_SKU_GREETING_CARDS) return "greetingcard10x15"
        return variantConfig.apiAltCode.takeUnless { it.isNullOrEmpty() } ?: variantConfig.apiCode
    }

    /** Boxes and pouches send the box and the prints in it under two codes. */
    fun isUploadProductCodeAltRequired(productType: ProductTypeConfig, sku: String) =
        productType.baseType == ProductType.BOX || productType.baseType == ProductType.POUCH || isBoxProduct(sku) || isPouchProduct(sku)

    fun getUploadProductCode(config: ProductConfigPair, product: UploadProductItemInfo): String {
        // Covers share one cover code. Paged types add the item's index, so code "C" with index 3
        // becomes "C-3"; other types send the bare code.
        if (isProductCover(product.variantSku)) return ProductConfigConstants.API_CODE_COVER
        val productCode = config.variantConfig.apiCode
        return if (config.productConfig.type.baseType in PAGED_PRODUCT_TYPES) "$productCode-${product.apiCodeIndex}" else productCode
    }

    // Null for covers and for variants without an alt code; otherwise the alt code joined to
    // apiAltCodeIndex by "-".
    fun getUploadProductCodeAlt(config: ProductConfigPair, product: UploadProductItemInfo): String? {
        if (isProductCover(product.variantSku)) return null
        val apiAltCode = config.variantConfig.apiAltCode
        if (apiAltCode.isNullOrEmpty()) return null
        return "$apiAltCode-${product.apiAltCodeIndex}"
    }

    /**
     * Items of a book or calendar get their page index (covers 0), items of another group their
     * position in it, and a product with no group its own order index.
     */
    fun getUploadProductCodeIndex(layoutsConfig: LayoutsConfig, productType: ProductType?, product: Product): Int {
        // A product with no parent uses its own order index. In a group that is not a book or
        // calendar, its index in subProducts is used, and 0 when it is not found.
        val parent = product.parentProduct ?: return product.groupOrderIndex
        val subProducts = parent.subProducts
        if (productType != ProductType.BOOK && productType != ProductType.CALENDAR) {
            return subProducts.indexOf(product).coerceAtLeast(0)
        }
        if (isProductCover(product.variantSku)) return 0
        // The list is read at the same index i as subProducts; the two line up because
        // createInstance wraps a group's sub products in order.
        val list = ProductInfoList.createInstance(parent)
        var position = 0
        for (i in 0 until list.size) {
            if (isProductCover(list[i].sku.orEmpty())) continue
            // The counter moves on whenever getPageItemIndexInLayout returns 0 for an item. If it
            // returns 0, 1 and 0 for items A, B and C, they get 0, 0 and 1.
            if (getPageItemIndexInLayout(layoutsConfig, list, i) == 0) ++position
            if (subProducts[i] == product) return position - 1
        }
        return 0
    }

    /** The sum of the counts of the items before it in its group. */
    fun getUploadProductAltCodeIndex(product: Product): Int =
        product.parentProduct?.subProducts?.takeWhile { it != product }?.sumOf { it.count } ?: 0
}
