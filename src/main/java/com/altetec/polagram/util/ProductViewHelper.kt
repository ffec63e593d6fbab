/*
 * Builds the display strings the UI shows for products: names, paper and border summaries, size or
 * count lines, price hints and the classic box labels. Name lookup first handles the soft pattern
 * book, whose cover background color can select a catalog product's name. Other SKUs go through an
 * alias table and then a ProductConfigService lookup, falling back to the SKU itself. Option, size
 * and price text read ProductInfoConfigService, CatalogConfigService, PricesService and localized
 * resources through App and Context. The object keeps no state of its own, so calls can come in
 * any order once those services hold their configs.
 */
package com.altetec.polagram.util

import android.content.Context
import com.altetec.polagram.App
import com.altetec.polagram.R
import com.altetec.polagram.domain.CategoryConfig
import com.altetec.polagram.domain.Product
import com.altetec.polagram.domain.ProductEditInfo
import com.altetec.polagram.domain.ProductEditItem
import com.altetec.polagram.domain.ProductInfoConfig
import com.altetec.polagram.domain.ProductConfig
import com.altetec.polagram.service.CatalogConfigService
import com.altetec.polagram.service.PricesService
import com.altetec.polagram.service.ProductConfigService
import com.altetec.polagram.service.ProductInfoConfigService
import org.apache.commons.lang3.StringUtils

object ProductViewHelper {

    @JvmStatic
    fun getProductDimension(config: CategoryConfig, language: String): String {
        // Prefers subTitleDimension when it is set and otherwise returns subTitle, so a config
        // with a null subTitleDimension and subTitle "30x30 cm" yields "30x30 cm".
        return if (config.subTitleDimension == null) config.subTitle else config.subTitleDimension
    }

    @JvmStatic
    fun getEnabledProductCategories(productCategoryConfigs: List<CategoryConfig>?): List<CategoryConfig> {
        // A null or empty input returns an empty list instead of failing; otherwise the enabled
        // configs are copied into a new list in their original order.
        if (productCategoryConfigs != null && !productCategoryConfigs.isEmpty()) {
            val enabledProductCategoryConfigs = ArrayList<CategoryConfig>(productCategoryConfigs.size)
            for (productCategory in productCategoryConfigs) {
                if (productCategory.isEnabled) {
                    enabledProductCategoryConfigs.add(productCategory)
                }
            }
            return enabledProductCategoryConfigs
        }
        return emptyList()
    }

    @JvmStatic
    fun getProductDetailedPriceInfo(context: Context, sku: String): String? {
        // The box check runs first, so a SKU that both helpers accepted would get the box wording;
        // SKUs that are neither box nor book return null.
        if (ProductHelper.isBoxProduct(sku)) {
            return getCompoundDetailedPriceInfo(
                context,
                sku,
                R.string.product_box_pricing_quantity_info
            )
        } else if (ProductHelper.isBookProduct(sku)) {
            return getCompoundDetailedPriceInfo(
                context,
                sku,
                R.string.product_book_pricing_quantity_info
            )
        }
        return null
    }

    /**
     * Fills the given format resource with three values in this order: the config's
     * imagesMinLimit, the base price of the config, and the price of the extra page product code.
     * It returns null when the info config, the base price or the extra price is missing, so the
     * caller shows nothing rather than a partial string.
     */
    private fun getCompoundDetailedPriceInfo(
        context: Context,
        sku: String,
        stringId: Int
    ): String? {
        val productConfig = ProductInfoConfigService.getConfig(sku)
        if (productConfig != null) {
            val optionPrice = PricesService.getPrice(productConfig)
            if (optionPrice != null) {
                val minPrice = optionPrice
                val minPrintsCount = productConfig.imagesMinLimit
                val extraProductPriceCode = ProductHelper.getExtraPageProductPriceCode(sku)
                val extraProductPrice = PricesService.getPriceByCode(extraProductPriceCode)
                if (extraProductPrice != null) {
                    val displayExtraProductPrice = ViewHelper.getDisplayPrice(extraProductPrice)
                    val resString = context.getString(stringId)
                    // String.format here uses the device's default locale, and the resource string
                    // must take its placeholders in the order count, base price, extra price.
                    return String.format(
                        resString,
                        minPrintsCount, ViewHelper.getDisplayPrice(minPrice),
                        displayExtraProductPrice
                    )
                }
            }
        }
        return null
    }

    @JvmStatic
    fun getDisplayProductName(productSku: String, productEditInfo: ProductEditInfo): String? {
        // Only this pattern book SKU looks at its edit items; the first item whose SKU is a cover
        // supplies the background color, and with no cover the color stays null and the name
        // lookup falls back to the SKU path.
        if (productSku == "book_14x14_soft_pattern") {
            var coverPage: ProductEditItem? = null
            for (item in productEditInfo.items) {
                val itemProductSku = item.productSku
                if (ProductHelper.isProductCover(itemProductSku)) {
                    coverPage = item
                    break
                }
            }
            var coverPageBgColor: String? = null
            if (coverPage != null) {
                coverPageBgColor = coverPage.bgColor
            }
            return getDisplayPatternProductName(productSku, coverPageBgColor)
        } else {
            return getDisplayProductName(productSku)
        }
    }

    fun getDisplayProductName(product: Product): String? {
        if (product.sku == "book_14x14_soft_pattern") {
            val subProducts = product.subProducts
            var coverProductSubproduct: Product? = null
            for (subProduct in subProducts) {
                val itemProductSku = subProduct.sku
                if (ProductHelper.isProductCover(itemProductSku)) {
                    coverProductSubproduct = subProduct
                    break
                }
            }
            var coverPageBgColor: String? = null
            if (coverProductSubproduct != null) {
                coverPageBgColor = coverProductSubproduct.bgColor
            }
            return getDisplayPatternProductName(product.sku, coverPageBgColor)
        }
        return getDisplayProductName(product.sku)
    }

    /**
     * When the color counts as a pattern background, returns the name of the first catalog product
     * whose default pattern code equals that color, skipping book_21x21_hard_pattern so the soft
     * book is not named after the hard one. With no catalog, no items or no match, it falls
     * through to the SKU based name.
     */
    private fun getDisplayPatternProductName(
        productSku: String,
        productBgColor: String?
    ): String? {
        if (ProductPreviewHelper.isPatternBackground(productBgColor)) {
            val catalogProducts = ProductConfigService.getInstance().config
            var foundProduct: ProductConfig? = null
            if (catalogProducts != null) {
                val catalogProductConfigs = catalogProducts.items
                if (catalogProductConfigs != null) {
                    for (catalogProduct in catalogProductConfigs) {
                        if (catalogProduct.defaultPattern?.code == productBgColor) {
                            if (catalogProduct.sku != "book_21x21_hard_pattern") {
                                foundProduct = catalogProduct
                                break
                            }
                        }
                    }
                }
            }
            if (foundProduct != null) {
                return foundProduct.name
            }
        }
        return getDisplayProductName(productSku)
    }

    @JvmStatic
    fun getDisplayProductName(sku: String): String {
        // Maps layout, pack and box variant SKUs onto the base SKU whose config carries the
        // display name, through exact string matches; for example "canvas_50x50_layout9" becomes
        // "canvas_50x50". SKUs not listed pass through unchanged.
        var productSku = sku
        if ("canvas_30x30_layout1" == productSku) {
            productSku = "canvas_30x30"
        } else if ("pack_magnet_5x5_10" == productSku) {
            productSku = "magnet_square"
        } else if ("poster_50x70_layout1" == productSku) {
            productSku = "poster_50x70"
        } else if ("book_21x21" == productSku) {
            productSku = "book_21x21_hard"
        } else if ("book_14x14_pattern" == productSku) {
            productSku = "book_14x14_soft_pattern"
        } else if ("canvas_50x50_layout1" == productSku) {
            productSku = "canvas_50x50"
        } else if ("canvas_50x50_layout4" == productSku) {
            productSku = "canvas_50x50"
        } else if ("canvas_50x50_layout9" == productSku) {
            productSku = "canvas_50x50"
        } else if ("pack_greetingcard_10x15_8" == productSku) {
            productSku = "greeting_card_10x15"
        } else if ("book_28x21" == productSku) {
            productSku = "book_28x21_hard"
        } else if ("framed_print_30x30_layout1" == productSku) {
            productSku = "framed_print_30x30"
        } else if ("framed_poster_50x70_layout1" == productSku) {
            productSku = "framed_poster_50x70"
        } else if ("tubeete" == productSku) {
            productSku = "poster_50x70"
        } else if ("framed_tubeete" == productSku) {
            productSku = "poster_50x70"
        } else if ("poster_50x70_layout12" == productSku) {
            productSku = "poster_50x70"
        } else if ("poster_50x70_layout24" == productSku) {
            productSku = "poster_50x70"
        } else if ("poster_50x70_layout35" == productSku) {
            productSku = "poster_50x70"
        } else if ("box_print_classic_10x13" == productSku) {
            productSku = "box_print_classic"
        } else if ("box_print_classic_10x15" == productSku) {
            productSku = "box_print_classic"
        } else if ("box_print_minivintage_75" == productSku) {
            productSku = "box_print_minivintage"
        } else if ("box_print_vintage_48" == productSku) {
            productSku = "box_print_vintage_classic"
        } else if ("box_print_vintage_120" == productSku) {
            productSku = "box_print_vintage_biggie"
        } else if ("canvas_30x30_layout3" == productSku) {
            productSku = "canvas_30x30"
        } else if ("framed_poster_50x70_layout12" == productSku) {
            productSku = "framed_poster_50x70"
        } else if ("framed_poster_50x70_layout24" == productSku) {
            productSku = "framed_poster_50x70"
        } else if ("framed_poster_50x70_layout35" == productSku) {
            productSku = "framed_poster_50x70"
        } else if ("framed_print_30x30_layout4" == productSku) {
            productSku = "framed_print_30x30"
        } else if ("canvas_50x50_layout16" == productSku) {
            productSku = "canvas_50x50"
        } else if ("canvas_50x50_layout25" == productSku) {
            productSku = "canvas_50x50"
        }
        // The config name wins when present; otherwise the normalized SKU is returned, not the
        // original, so "tubeete" with no config comes back as "poster_50x70".
        val productConfig = ProductConfigService.getInstance().getConfig(productSku)
        if (productConfig != null && productConfig.name != null) {
            productSku = productConfig.name!!
        }
        return productSku
    }

    @JvmStatic
    fun getDisplayOptionsInfo(product: Product): String? {
        val productConfig = ProductInfoConfigService.getConfig(product.sku)
        if (productConfig != null) {
            val productOptionsInfo = StringBuilder()
            val paperInfo = ProductViewHelper.getDisplayPaperInfo(productConfig, product)
            if (!paperInfo.isNullOrEmpty()) {
                productOptionsInfo.append(paperInfo)
            }
            val borderColorInfo = ProductViewHelper.getDisplayBorderInfo(productConfig, product)
            if (!borderColorInfo.isNullOrEmpty()) {
                if (productOptionsInfo.isNotEmpty()) {
                    productOptionsInfo.append(", ")
                }
                productOptionsInfo.append(borderColorInfo)
            }
            return productOptionsInfo.toString()
        }
        return null;
    }

    /**
     * Returns null when the product has no paper type or the config lacks a "paper_finish" option.
     * Otherwise the first option value whose specification paper type matches decides the text:
     * its description for the locale language key, or its name for that key when there is no
     * description.
     */
    private fun getDisplayPaperInfo(productConfig: ProductInfoConfig, product: Product): String? {
        val paperType = product.paperType
        if (paperType.isNullOrEmpty()) {
            return null
        }
        val paperOption =
            ProductEditHelper.getProductOptionConfig(productConfig, "paper_finish")
        if (paperOption != null) {
            val paperOptionValues = paperOption.items
            val productLanguage = App.getResourceString(R.string.locale_language)
            for (paperOptionValue in paperOptionValues) {
                val optionValueSpecification = paperOptionValue.specification
                if (optionValueSpecification != null) {
                    // StringUtils.equals is null safe, and because an empty paper type already
                    // returned above, a value with a null paper type in its specification cannot
                    // match.
                    if (StringUtils.equals(optionValueSpecification.paperType, product.paperType)) {
                        return if (paperOptionValue.description != null) {
                            paperOptionValue.description[productLanguage]
                        } else {
                            paperOptionValue.name[productLanguage]
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Works like the paper lookup but uses the "border_type" option and compares the product's
     * border color with each value's specification border color; values without a specification or
     * border are skipped.
     */
    private fun getDisplayBorderInfo(productConfig: ProductInfoConfig, product: Product): String? {
        val borderColor = product.borderColor
        if (borderColor.isNullOrEmpty()) {
            return null
        }
        val borderOption =
            ProductEditHelper.getProductOptionConfig(productConfig, "border_type")
        if (borderOption != null) {
            val borderOptionValues = borderOption.items
            val productLanguage = App.getResourceString(R.string.locale_language)
            for (borderOptionValue in borderOptionValues) {
                val optionValueSpecification = borderOptionValue.specification
                if (optionValueSpecification != null) {
                    val optionValueBorder = optionValueSpecification.border
                    if (optionValueBorder != null) {
                        if (StringUtils.equals(optionValueBorder.color, product.borderColor)) {
                            // As with paper info, the fallback here is the matched value's name.
                            return if (borderOptionValue.description != null) borderOptionValue.description[productLanguage] else borderOptionValue.name[productLanguage]
                        }
                    }
                }
            }
        }
        return null;
    }

    @JvmStatic
    fun getDisplaySizeInfo(productSku: String?, product: Product, editItemsCount: Int): String? {
        // productSku acts only as a switch: when it is null, a group product uses the helper's
        // display print count and any other product uses 1, and otherwise editItemsCount is used.
        // The style lookup always runs on product.sku, so productSku "x" with editItemsCount 12
        // passes 12.
        val printsCount =
            if (productSku == null) if (product.isGroupProduct) ProductHelper.getDisplayProductPrintsCount(
                product
            ) else 1 else editItemsCount
        return getDisplayStyleInfo(product.sku, printsCount)
    }

    @JvmStatic
    fun getDisplayStyleInfo(productSku: String, printsCount: Int): String? {
        // Each listed SKU maps to a localized count or label; single photo, gift card and greeting
        // card entries ignore printsCount. Unlisted SKUs return null, while the calendar SKUs skip
        // the table and read their dimension from the catalog below.
        when (productSku) {
            "canvas_30x30_layout3" -> {
                return App.getResourceString(R.string.product_details_photos, printsCount)
            }
            "canvas_30x30" -> {
                return App.getResourceString(R.string.product_details_photo)
            }
            "canvas_50x50" -> {
                return App.getResourceString(R.string.product_details_photo)
            }
            "canvas_50x50_layout16" -> {
                return App.getResourceString(R.string.product_details_photos, printsCount)
            }
            "canvas_50x50_layout4" -> {
                return App.getResourceString(R.string.product_details_photos, printsCount)
            }
            "canvas_50x50_layout9" -> {
                return App.getResourceString(R.string.product_details_photos, printsCount)
            }
            "canvas_50x50_layout25" -> {
                return App.getResourceString(R.string.product_details_photos, printsCount)
            }
            "book_21x21" -> {
                return App.getResourceString(R.string.product_details_book_pages, printsCount)
            }
            "book_21x21_hard" -> {
                return App.getResourceString(R.string.product_details_book_pages, printsCount)
            }
            "book_21x21_soft" -> {
                return App.getResourceString(R.string.product_details_book_pages, printsCount)
            }
            "book_21x21_hard_pattern" -> {
                return App.getResourceString(R.string.product_details_book_pages, printsCount)
            }
            "book_21x28_fineart" -> {
                return App.getResourceString(R.string.product_details_book_pages, printsCount)
            }
            "book_28x21" -> {
                return App.getResourceString(R.string.product_details_book_pages, printsCount)
            }
            "book_28x21_hard" -> {
                return App.getResourceString(R.string.product_details_book_pages, printsCount)
            }
            "book_14x14_pattern" -> {
                return App.getResourceString(R.string.product_details_book_pages, printsCount)
            }
            "book_14x14_soft" -> {
                return App.getResourceString(R.string.product_details_book_pages, printsCount)
            }
            "book_14x14_soft_pattern" -> {
                return App.getResourceString(R.string.product_details_book_pages, printsCount)
            }
            "book_21x28_soft" -> {
                return App.getResourceString(R.string.product_details_book_pages, printsCount)
            }
            "magnet_minivintage" -> {
                return App.getResourceString(R.string.product_details_magnets, printsCount)
            }
            "print_minivintage" -> {
                return App.getResourceString(R.string.product_details_photos, printsCount)
            }
            "pack_magnet_5x5_10" -> {
                return App.getResourceString(R.string.product_details_magnets, printsCount)
            }
            "magnet_square" -> {
                return App.getResourceString(R.string.product_details_magnets, printsCount)
            }
            "magnet_round" -> {
                return App.getResourceString(R.string.product_details_magnets, printsCount)
            }
            "magnet_heart" -> {
                return App.getResourceString(R.string.product_details_magnets, printsCount)
            }
            "giftcard" -> {
                return App.getResourceString(R.string.product_details_giftcard)
            }
            "greeting_card_10x15" -> {
                return App.getResourceString(R.string.product_details_greetingcard)
            }
            "pack_greetingcard_10x15_8" -> {
                return App.getResourceString(R.string.product_details_greetingcard)
            }
            "poster_50x70_layout1" -> {
                return App.getResourceString(R.string.product_details_photo)
            }
            "tubeete" -> {
                return App.getResourceString(R.string.product_details_photos, printsCount)
            }
            "poster_50x70_layout12" -> {
                return App.getResourceString(R.string.product_details_photos, printsCount)
            }
            "poster_50x70_layout24" -> {
                return App.getResourceString(R.string.product_details_photos, printsCount)
            }
            "poster_50x70_layout35" -> {
                return App.getResourceString(R.string.product_details_photos, printsCount)
            }
            "framed_poster_50x70_layout1" -> {
                return App.getResourceString(R.string.product_details_photo)
            }
            "framed_tubeete" -> {
                return App.getResourceString(R.string.product_details_photos, printsCount)
            }
            "framed_poster_50x70_layout12" -> {
                return App.getResourceString(R.string.product_details_photos, printsCount)
            }
            "framed_poster_50x70_layout24" -> {
                return App.getResourceString(R.string.product_details_photos, printsCount)
            }
            "framed_poster_50x70_layout35" -> {
                return App.getResourceString(R.string.product_details_photos, printsCount)
            }
            "framed_print_30x30_layout1" -> {
                return App.getResourceString(R.string.product_details_photo)
            }
            "framed_print_30x30_layout4" -> {
                return App.getResourceString(R.string.product_details_photos, printsCount)
            }
            "alu_30x30" -> {
                return App.getResourceString(R.string.product_details_photo)
            }
            "alu_30x40" -> {
                return App.getResourceString(R.string.product_details_photo)
            }
            "print_10x10" -> {
                return App.getResourceString(R.string.product_details_photos, printsCount)
            }
            "print_10x13" -> {
                return App.getResourceString(R.string.product_details_photos, printsCount)
            }
            "print_10x15" -> {
                return App.getResourceString(R.string.product_details_photos, printsCount)
            }
            "print_20x20" -> {
                return App.getResourceString(R.string.product_details_photos, printsCount)
            }
            "print_20x27" -> {
                return App.getResourceString(R.string.product_details_photos, printsCount)
            }
            "print_photostrips" -> {
                // Integer division, so 10 prints show as 2 strips and fewer than 4 show as 0.
                return App.getResourceString(R.string.product_details_photostrips, printsCount / 4)
            }
            "print_vintage" -> {
                return App.getResourceString(R.string.product_details_photos, printsCount)
            }
            "box_print_classic" -> {
                return App.getResourceString(R.string.product_details_photos, printsCount)
            }
            "box_print_minivintage" -> {
                return App.getResourceString(R.string.product_details_minivintage, printsCount)
            }
            "box_print_minivintage_75" -> {
                return App.getResourceString(R.string.product_details_minivintage, printsCount)
            }
            "box_print_classic_10x13" -> {
                return App.getResourceString(R.string.product_details_regular, printsCount)
            }
            "box_print_classic_10x15" -> {
                return App.getResourceString(R.string.product_details_regular15, printsCount)
            }
            "box_print_vintage_classic", "box_print_vintage_48" -> {
                // Both names in this group, and in the next one, format the same
                // product_details_box resource with the print count.
                return App.getResourceString(R.string.product_details_box, printsCount)
            }
            "box_print_vintage_biggie", "box_print_vintage_120" -> {
                return App.getResourceString(R.string.product_details_box, printsCount)
            }
            "postcard_10x15" -> {
                return App.getResourceString(R.string.product_details_photo)
            }
            "calendar_landscape", "calendar_square", "calendar_square_xl" -> {
                // calendars show the catalog dimension below
            }
            else -> return null
        }
        // Only calendar SKUs reach this point.
        val catalogProducts = CatalogConfigService.getInstance()
        val catalogProduct = catalogProducts.getConfig(productSku)
        // Starting from "" means a calendar with no catalog config yields an empty string rather
        // than null.
        var productSizeName: String? = ""
        if (catalogProduct != null) {
            val language = App.getResourceString(R.string.locale_language)
            productSizeName = ProductViewHelper.getProductDimension(catalogProduct, language)
        }
        return productSizeName
    }

    @JvmStatic
    fun getTitleTextClassicBox(sku: String): String? {
        // These two titles are fixed literals, not resources, so they are not translated; any
        // other SKU comes back unchanged as its own title.
        return when (sku) {
            "box_print_classic_10x15" -> {
                "Original"
            }
            "box_print_classic_10x13" -> {
                "Regular"
            }
            else -> sku
        }
    }

    @JvmStatic
    fun getSizeTextClassicBox(sku: String): String? {
        // The two classic box formats read their short size text from resources; any other SKU is
        // returned as is.
        return when (sku) {
            "box_print_classic_10x15" -> {
                App.getResourceString(R.string.regular10x15_page_short_info)
            }
            "box_print_classic_10x13" -> {
                App.getResourceString(R.string.regular10x13_page_short_info)
            }
            else -> sku
        }
    }

    @JvmStatic
    fun getDescriptionTextClassicBox(sku: String): String? {
        // Like the size text, only the two classic box formats have a localized description, and
        // other SKUs echo back.
        return when (sku) {
            "box_print_classic_10x15" -> {
                App.getResourceString(R.string.box_print_classic_form_format_description_10x15)
            }
            "box_print_classic_10x13" -> {
                App.getResourceString(R.string.box_print_classic_form_format_description_10x13)
            }
            else -> sku
        }
    }
}
