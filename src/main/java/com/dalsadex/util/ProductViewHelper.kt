/*
 * Turns catalog and product configuration into visibility decisions and display text for the UI.
 * Catalog entries pass through a recursive enabled check that also reads remote config flags.
 * Product names, option summaries and photo-count labels each come from a chain of overloads: the
 * ProductBunch entry point picks the config and product, then hands off to narrower overloads that
 * end in string resources or config fields. String lookups go through App.getInstance(), so the
 * application must exist before these methods run.
 */
package com.dalsadex.util

import android.content.Context
import com.dalsadex.App
import com.dalsadex.data.api.local.LayoutsConfig
import com.dalsadex.data.api.local.ProductBackgroundConfig
import com.dalsadex.data.api.local.ProductType
import com.dalsadex.data.api.local.v5.CatalogContentConfig
import com.dalsadex.data.api.local.v5.CatalogContentType
import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.data.api.local.v5.ProductVariantConfig
import com.dalsadex.data.domain.ProductBunch
import com.dalsadex.data.domain.ProductConfigPair
import com.dalsadex.data.domain.ProductEditConfig
import com.dalsadex.data.model.Product
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.ui.R
import kotlin.math.floor

object ProductViewHelper {

    /**
     * Keeps the input order, and the result is empty when no entry passes
     * isCatalogContentConfigEnabled.
     */
    fun getEnabledCatalogContentConfigs(
        catalogContentConfigs: List<CatalogContentConfig>
    ): List<CatalogContentConfig> {
        return catalogContentConfigs.filter { catalogContentConfig ->
            isCatalogContentConfigEnabled(catalogContentConfig)
        }
    }

    /**
     * Decides whether a catalog entry is shown by checking rules in a fixed order, where the first
     * rule that matches decides.
     */
    private fun isCatalogContentConfigEnabled(
        catalogContentConfig: CatalogContentConfig,
    ): Boolean {
        val availabilityConfig = catalogContentConfig.availability
        // A missing availability block counts as available. When the block is present, both flags
        // must be exactly true, so a null flag fails.
        if (availabilityConfig != null
            && (availabilityConfig.isEnabled != true ||
                    availabilityConfig.isVisible != true)
        ) {
            return false
        }

        val contentTypeConfig = catalogContentConfig.content ?: return false
        // Carousels are checked before the cell test, so they need no cell of their own. One item
        // that passes these same rules is enough, and a null or empty item list disables the
        // carousel.
        if (contentTypeConfig.type == CatalogContentType.CAROUSEL) {
            return contentTypeConfig
                .items
                ?.any { item -> isCatalogContentConfigEnabled(item) }
                ?: false
        }

        // Smart product entries also skip the cell test and depend only on the remote flag.
        if (contentTypeConfig.type == CatalogContentType.SMART_PRODUCT) {
            return RemoteConfigService.isSmartProductEnabled()
        }

        if (contentTypeConfig.cell == null) {
            return false
        }

        // Products that ProductHelper reports as kiosk prints are shown only while the remote flag
        // is on. Any other entry that has a cell is enabled.
        if (contentTypeConfig.type == CatalogContentType.PRODUCT &&
            ProductHelper.isKioskPrintProduct(catalogContentConfig.contentId)
        ) {
            return RemoteConfigService.isKioskPrintsEnabled()
        }

        return true
    }

    /**
     * Uses the original or current config and returns null when it is absent. Accessories use the
     * variant name, group products with a background config may get a pattern name, and all others
     * use the product config name.
     */
    fun getDisplayProductName(
        bunch: ProductBunch,
        useOriginalConfig: Boolean = false
    ): String? {
        val config = (if (useOriginalConfig) bunch.originalConfig else bunch.config) ?: return null

        if (bunch.mainProduct.isAccessory) {
            return config.variantConfig.name
        }

        val backgroundConfig = bunch.backgroundConfig

        if (backgroundConfig != null && bunch.mainProduct.isGroupProduct) {
            // For books the background colour comes from the cover sub-product. If there is no
            // cover, the colour is null, the pattern lookup is skipped and the plain product name
            // is returned.
            val product = if (config.productConfig.type.baseType == ProductType.BOOK) {
                bunch.mainProduct.subProducts.find { it.sku.isCover }
            } else {
                bunch.mainProduct
            }

            return getDisplayProductName(
                backgroundConfig,
                config.productConfig,
                product?.bgColor
            )
        }

        return getDisplayProductName(config.productConfig)
    }

    fun getDisplayProductName(
        editConfig: ProductEditConfig,
        bgColor: String?,
    ): String? {
        return getDisplayProductName(
            editConfig.backgroundConfig,
            editConfig.productConfig,
            bgColor
        )
    }

    fun getDisplayProductName(
        backgroundConfig: ProductBackgroundConfig,
        productConfig: ProductConfig,
        bgColor: String?
    ): String? {
        if (bgColor != null && ProductEditHelper.isPatternBackground(bgColor)) {
            // The language code comes from a string resource, so it follows the app's current
            // locale, and it is the key into the productName map of the matching background
            // config. A null or empty name falls back to the product name.
            val language = App.getInstance().getString(R.string.locale_language)

            val patternName = backgroundConfig
                .getConfigByCode(bgColor)
                ?.productName
                ?.get(language)

            if (!patternName.isNullOrEmpty()) {
                return patternName
            }
        }

        return getDisplayProductName(productConfig)
    }

    fun getDisplayProductName(
        productConfig: ProductConfig,
    ): String? {
        return productConfig.name
    }

    /**
     * Builds a summary in a fixed order (frame, paper, border, dimensions), adding each part only
     * when it is non-empty, joined by ", ". For example, with only frame text and a dimensions
     * title you get those two joined. Returns null only when there is no config, and an empty
     * string when no option applies.
     */
    fun getDisplayOptionsInfo(context: Context, bunch: ProductBunch): String? {
        val config = bunch.config ?: return null
        val product = bunch.mainProduct

        val options = mutableListOf<String>()

        val frameInfo = getDisplayFrameInfo(product, context)
        if (frameInfo.isNotEmpty()) {
            options.add(frameInfo)
        }

        val paperInfo = getDisplayPaperInfo(config.variantConfig, product)
        if (!paperInfo.isNullOrEmpty()) {
            options.add(paperInfo)
        }

        val borderInfo = getDisplayBorderInfo(config.variantConfig, product)
        if (!borderInfo.isNullOrEmpty()) {
            options.add(borderInfo)
        }

        val dimensionsTitle = config
            .productConfig
            .dimensions
            ?.displayTitle
        if (!dimensionsTitle.isNullOrEmpty()) {
            options.add(dimensionsTitle)
        }

        return options.joinToString(", ")
    }

    /**
     * Only the two known frame colour codes map to text. Any other or missing colour gives an
     * empty string, which the caller drops.
     */
    private fun getDisplayFrameInfo(
        product: Product,
        context: Context,
    ): String {
        var frameInfo = ""

        if (!product.frameColor.isNullOrEmpty()) {
            if (product.frameColor == "wood-black") {
                frameInfo = context.getString(R.string.frame_selection_wood_black)
            } else if (product.frameColor == "wood-nature") {
                frameInfo = context.getString(R.string.frame_selection_wood_nature)
            }
        }

        return frameInfo
    }

    /**
     * Looks up the paper_finish option and returns the first choice whose paperType equals the
     * product's, preferring its description and falling back to its title. Returns null when the
     * product has no paper type, the option is missing, or no choice matches.
     */
    private fun getDisplayPaperInfo(
        config: ProductVariantConfig,
        product: Product,
    ): String? {
        if (!product.paperType.isNullOrEmpty()) {
            val paperTypes = ProductEditHelper.getProductOptionConfig(config, "paper_finish")
                ?: return null
            for (choice in paperTypes.items) {
                if (choice.paperType == product.paperType) {
                    if (!choice.description.isNullOrEmpty()) {
                        return choice.description
                    }
                    return choice.title
                }
            }
        }

        return null
    }

    /**
     * Works like the paper lookup, but for the border_type option and matching on border colour.
     */
    private fun getDisplayBorderInfo(
        config: ProductVariantConfig,
        product: Product,
    ): String? {
        val borderInfo = ProductEditHelper.getProductOptionConfig(config, "border_type")
            ?: return null
        // Group products take the border colour from their first sub-product, so they need at
        // least one, because first() throws NoSuchElementException on an empty list.
        val targetProduct = if (product.isGroupProduct) product.subProducts.first() else product

        if (!targetProduct.borderColor.isNullOrEmpty()) {
            for (choice in borderInfo.items) {
                if (choice.border?.color != targetProduct.borderColor) continue

                if (!choice.description.isNullOrEmpty()) {
                    return choice.description
                }
                // As with paper, the choice title is the fallback.
                return choice.title
            }
        }

        return null
    }

    /**
     * Passes innerCount as the photo count, together with the main product's edit flag.
     */
    fun getDisplayPhotosCount(bunch: ProductBunch): String? {
        val config = bunch.config ?: return null
        return getDisplayPhotosCount(
            config,
            bunch.layoutsConfig,
            bunch.mainProduct.isEdit,
            bunch.countInfo.innerCount
        )
    }

    fun getDisplayPhotosCount(
        config: ProductConfigPair,
        layoutsConfig: LayoutsConfig,
        isEdit: Boolean,
        photosCount: Int
    ): String? {
        // A zero or negative count gives no label at all, even for subscriptions.
        if (photosCount <= 0) {
            return null
        }

        val sku = config.variantConfig.sku
        val type = config.productConfig.type.baseType
        var displayPhotosCount = photosCount

        // For books not being edited, the count is clamped using the page layout with the most
        // items. Example: imagesMaxLimit 100 and a largest page of 4 items give an upper bound of
        // floor(100 / 4) = 25, so 40 becomes 25, and a count below imagesMinLimit is raised to
        // that limit. coerceIn throws IllegalArgumentException if the upper bound falls below
        // imagesMinLimit.
        if (!isEdit && type == ProductType.BOOK) {
            val maxItemsPage = layoutsConfig.getPages().maxByOrNull { it.items.size }
            // Returning null here ensures the division below always has a non-zero divisor.
            if (maxItemsPage == null || maxItemsPage.items.isEmpty()) {
                return null
            }

            val imageSelectionLimits = config.variantConfig.imageSelectionConfig
            displayPhotosCount = photosCount.coerceIn(
                imageSelectionLimits.imagesMinLimit,
                floor(imageSelectionLimits.imagesMaxLimit.toFloat() /
                        maxItemsPage.items.size).toInt()
            )
        }

        return getDisplayPhotosCount(
            productType = type,
            sku = sku,
            photosCount = displayPhotosCount
        )
    }

    /**
     * Subscription skus are checked first and override everything else. Books and the wall-art
     * types are then handled by type, and every other type, including null, falls through to a
     * per-sku table that returns null for unknown skus.
     */
    fun getDisplayPhotosCount(
        productType: ProductType?,
        sku: String,
        photosCount: Int
    ): String? {
        if (ProductHelper.isSubscription(sku)) {
            return App.getInstance().getString(R.string.product_details_activation_code)
        }

        when (productType) {
            ProductType.BOOK -> {
                return App.getInstance().resources.getQuantityString(
                    R.plurals.product_details_book_pages,
                    photosCount,
                    photosCount
                )
            }
            // For these types, a count above one uses the photos string with the number, while one
            // or less uses the single-photo string with no number.
            ProductType.POSTER,
            ProductType.CANVAS,
            ProductType.FRAMED_PRINT,
            ProductType.ALUMINUM_PLATE -> {
                if (photosCount > 1) {
                    return App.getInstance().getString(
                        R.string.product_details_photos,
                        photosCount
                    )
                } else {
                    return App.getInstance().getString(R.string.product_details_photo)
                }
            }
            else -> {
                // continue
            }
        }

        when (sku) {
            "calendar_square_xl", "calendar_landscape",
            "calendar_square", "calendar_desk", "calendar_wood",
            "sticker_square_5x5", "sticker_square_7x7",
            "print_10x10", "print_10x13", "print_10x15",
            "print_13x19", "print_15x20", "print_20x20",
            "print_20x27", "print_10x7", "print_vintage",
            "print_10x15_digital", "diy_book_32x22",
            "box_print_classic", "pouch_print_classic",
            "vintage_book_classic", "vintage_book_premium",
            "print_minivintage" -> {
                return App.getInstance().getString(R.string.product_details_photos, photosCount)
            }
            "print_photostrips" -> {
                // Integer division drops any remainder, so 10 photos show as 2.
                return App.getInstance().getString(R.string.product_details_photostrips, photosCount / 4)
            }
            "greeting_card_10x15",
            "pack_greetingcard_10x15_8" -> {
                // Greeting cards, gift cards and postcards ignore the count and return a fixed
                // string.
                return App.getInstance().getString(R.string.product_details_greetingcard)
            }
            "diy_book_32x22_10x7",
            "vintage_book_premium_10x7",
            "vintage_book_classic_10x7" -> {
                return App.getInstance().getString(R.string.product_details_miniregular, photosCount)
            }
            "box_print_minivintage",
            "box_print_minivintage_75" ->
                return App.getInstance().getString(
                    R.string.product_details_minivintage,
                    photosCount
                )
            "box_print_minivintage_print_10x7" ->
                return App.getInstance().getString(R.string.product_details_miniregular, photosCount)
            "giftcard" -> {
                return App.getInstance().getString(R.string.product_details_sent_by_email)
            }
            "postcard_10x15" -> {
                return App.getInstance().getString(R.string.product_details_photo)
            }
            "kiosk_print_10x15" -> {
                return App.getInstance().getString(R.string.product_details_photos, photosCount)
            }
            "box_print_classic_10x13",
            "pouch_print_classic_10x13" -> {
                return App.getInstance().getString(R.string.product_details_regular, photosCount)
            }
            "diy_book_32x22_10x15",
            "vintage_book_classic_10x15",
            "vintage_book_premium_10x15",
            "pouch_print_classic_10x15",
            "box_print_classic_10x15" -> {
                return App.getInstance().getString(R.string.product_details_regular15, photosCount)
            }
            "magnet_heart",
            "magnet_square",
            "magnet_round",
            "magnet_minivintage",
            "pack_magnet_5x5_10" -> {
                return App.getInstance().resources.getQuantityString(
                    R.plurals.product_details_magnets,
                    photosCount,
                    photosCount
                )
            }
            "box_print_vintage_classic",
            "box_print_vintage_biggie",
            "box_print_vintage_48",
            "box_print_vintage_120" -> {
                return App.getInstance().getString(R.string.product_details_box, photosCount)
            }
            "box_print_vintage_classic_10x10",
            "box_print_vintage_biggie_10x10" -> {
                return App.getInstance().getString(R.string.product_details_box_10x10, photosCount)
            }
            else -> {
                return null
            }
        }
    }
}
