package com.dalsadex.util

import android.graphics.Color
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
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

private const val LOG_TAG = "ProductHelper"

/**
 * Each product outside a bunch view counts once, and each distinct bunch id counts once. For
 * example, one plain product plus three bunch products with ids x, x, y gives 1 + 2 = 3.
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
 * Bunch-view products with the same bunch id merge into the bunch first created for that id. Every
 * other product gets a bunch of its own. Bunches keep the order in which they were first seen.
 */
fun Collection<Product>.getProductBunches(): List<ProductBunch> {
    val bunches = mutableListOf<ProductBunch.Builder>()
    forEach { product ->
        val bunchBuilder = if (ProductHelper.isBunchViewProduct(product.variantSku)) {
            val bunchId = ProductHelper.getProductBunchId(product)
            bunches
                .find { bunch -> bunch.bunchId == bunchId }
                ?: ProductBunch.Builder(bunchId).also(bunches::add)
        } else ProductBunch.Builder().also(bunches::add)
        bunchBuilder.products.add(product)
    }
    return bunches.map(ProductBunch.Builder::build)
}

fun List<Product>.getDisplayedProductBunches(limit: Int = 0) = getProductBunches().computeDisplayedProductBunches(limit)

/**
 * A limit of zero or less returns the list unchanged. Otherwise, up to `limit` units of eligible
 * bunches go into subscription, in list order. Ineligible bunches, bunches after the limit is used
 * up, and all bunches when the feature is off are added as they are.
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
                    // A bunch bigger than the remaining amount is split in two. For example, with
                    // 5 remaining and products of count 3 and 4: the first goes to subscription
                    // (3). The second goes to both halves, because 3 + 4 = 7 passes 5. The
                    // subscription half is limited to 5 and the regular half to 7 - 5 = 2.
                    if (bunch.countInfo.innerCount > remainingAmount) {
                        val subscriptionBunchBuilder = bunch.copyToBuilder()
                        val regularBunchBuilder = bunch.copyToBuilder()
                        var allocatedCount = 0
                        for (product in bunch.products)
                            // After the allocation is reached, every later product goes only to
                            // the regular half.
                            if (allocatedCount >= remainingAmount)
                                regularBunchBuilder.products.add(product)
                            else {
                                subscriptionBunchBuilder.products.add(product)
                                allocatedCount += product.count
                                // A product that crosses the boundary belongs to both halves.
                                // Clamping allocatedCount keeps the two limits summing to
                                // innerCount.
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
                        newSubBunch.setSplitBunch(newRegularBunch)
                        // The link goes both ways, so either half can reach its counterpart.
                        newRegularBunch.setSplitBunch(newSubBunch)

                        add(newSubBunch)
                        add(newRegularBunch)
                        // allocatedCount never ends above remainingAmount, so remainingAmount
                        // never goes below zero here.
                        remainingAmount -= allocatedCount
                    } else {
                        // The whole bunch fits, so it moves into subscription without a count
                        // limit.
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
 * Only the first bunch whose main product has this sku decides the result. Returns false when none
 * matches.
 */
fun isCartContainsASubscriptionBunchOfSameType(itemSku: String, bunches: List<ProductBunch>): Boolean {
    bunches.forEach { bunch ->
        if (bunch.mainProduct.variantSku == itemSku)
            return bunch.isInSubscription
    }
    return false
}

/**
 * Only the first bunch whose checkout product has this sku decides the result. Returns false when
 * none matches.
 */
fun isUploadContainsASubscriptionBunchOfSameType(itemSku: String, bunches: List<UploadBunch<*>>): Boolean {
    bunches.forEach { bunch ->
        if (bunch.checkoutProduct.variantSku == itemSku)
            return bunch.checkoutProduct.isInSubscription
    }
    return false
}

private fun Product.isProductInBunch(bunchId: String) = ProductHelper.isBunchViewProduct(variantSku) &&
    ProductHelper.getProductBunchId(this) == bunchId

fun getProductColor(productEditConfig: ProductEditConfig, selectedColor: String? = null): ProductColor = getProductColor(
    productEditConfig.backgroundConfig,
    productEditConfig.productConfig.type.baseType,
    productEditConfig.sku,
    selectedColor
)

fun getProductColor(
    backgroundConfig: ProductBackgroundConfig,
    productType: ProductType?,
    sku: ProductSku,
    selectedBgColor: String? = null
): ProductColor {
    // A null or empty selection falls back to white, and that white code is also used for the
    // config lookup.
    val bgColor = if (selectedBgColor.isNullOrEmpty()) "#ffffff" else selectedBgColor

    // Codes are compared as exact strings, so "#FFFFFF" does not match "#ffffff". When no config
    // matches, local defaults are used.
    return backgroundConfig.getConfigsBySku(sku)
        .find { patternColorsConfig -> patternColorsConfig.code == bgColor }
        ?.let { patternColorsConfig -> getProductColor(patternColorsConfig) }
        ?: getDefaultProductColor(productType, sku.variantSku, bgColor)
}

fun getProductColor(patternColorsConfig: PatternColorsConfig): ProductColor {
    // Text defaults to white when the config gives no text color.
    val textColor = patternColorsConfig.textColorCode?.let(Color::parseColor) ?: Color.WHITE
    // Pattern codes are not parsed as colors; they render on white.
    val bgColor = if (ProductEditHelper.isPatternBackground(patternColorsConfig.code)) Color.parseColor("#ffffff")
    else Color.parseColor(patternColorsConfig.code)
    // An empty placeholder code counts as absent and falls back to the text color.
    val placeholderBgColor = patternColorsConfig.placeholderColorCode
        ?.takeIf { it.isNotEmpty() }
        ?.let(Color::parseColor)
        ?: textColor
    return ProductColor(
        backgroundColor = bgColor,
        textColor = textColor,
        placeholderTextColor = ColorUtils.setAlphaComponent(textColor, 153),
        placeholderBgColor = placeholderBgColor
    )
}

fun getDefaultProductColor(productType: ProductType?, sku: String, bgColor: String): ProductColor {
    val customConfig: LocalBackgroundConfig? = LocalProductConfigService.getBackgroundConfig(sku, bgColor)
    val textColor = customConfig?.textCode
    val bgColorResolved = if (ProductEditHelper.isPatternBackground(bgColor)) Color.parseColor("#ffffff")
    else Color.parseColor(bgColor)
    // Without an override, text is black on a pattern (drawn on white) and white otherwise.
    val textColorResolved = textColor?.let(Color::parseColor)
        ?: if (ProductEditHelper.isPatternBackground(bgColor)) Color.BLACK else Color.WHITE
    // An override wins. Otherwise books use the gallery placeholder resource color, and other
    // types use the text color.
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
        placeholderBgColor = placeholderBgColor
    )
}
