package com.dalsadex.util

import com.dalsadex.data.api.local.v5.CatalogContentConfig
import com.dalsadex.data.api.local.v5.ProductPriceConfig
import com.dalsadex.data.domain.CheckoutProduct
import com.dalsadex.data.domain.ProductBunch
import com.dalsadex.data.domain.ProductConfigPair
import com.dalsadex.data.domain.Promo
import com.dalsadex.data.model.Product
import com.dalsadex.service.PricesService

import kotlin.math.roundToInt

/**
 * Find displayed price config for given currency
 */
fun getDisplayedPriceConfig(currency: String, config: CatalogContentConfig): ProductPriceConfig? {
    // A top-level cell price wins. Otherwise the item with the lowest adjusted price in this
    // currency is chosen, ties keeping the first, e.g. 10, 8, 8 picks the first 8. Items with no
    // price in this currency are skipped.
    return config.content?.cell?.price ?: config.content?.items?.let { cellConfigs ->
        var price: ProductPriceConfig? = null
        cellConfigs.forEach { cellConfig ->
            cellConfig.content?.cell?.price?.adjustedPrice?.get(currency)?.let { currentPrice ->
                if (price?.adjustedPrice?.get(currency).let { originalPrice -> originalPrice != null && !(originalPrice > currentPrice) }) return@forEach
                price = cellConfig.content?.cell?.price
            }
        }
        price
    }
}

/**
 * Checkout products are counted by their order count.
 */
fun PricesService.getAcceptableCheckoutProductsPromo(checkoutProducts: List<CheckoutProduct>): Promo? =
    findAcceptableProductsPromo(
        checkoutProducts.map { checkoutProduct ->
            checkoutProduct.variantSku to checkoutProduct.count.orderCount
        },
    )

/**
 * Plain products are counted by product.count.
 */
fun PricesService.getAcceptableProductsPromo(products: List<Product>, useOriginalVariant: Boolean = false): Promo? {
    return findAcceptableProductsPromo(
        products.map { product ->
            val sku = when {
                useOriginalVariant && product.originalVariantSku.isNotEmpty() -> product.originalVariantSku
                else -> product.variantSku
            }
            sku to product.count
        },
    )
}

fun PricesService.getAcceptableProductsPromo(checkoutSku: String, orderCount: Int): Promo? {
    return findAcceptableProductsPromo(listOf(checkoutSku to orderCount))
}

private fun PricesService.findAcceptableProductsPromo(skuCountPairs: List<Pair<String, Int>>): Promo? {
    val skuCount = HashMap<String, Int>()
    val productPromos = HashMap<String, List<Promo>>()

    // getProductPromos is called once per distinct SKU. Counts are summed across repeated SKUs,
    // e.g. 2 + 3 of one SKU lets a promo with minQuantity 5 apply.
    skuCountPairs.forEach { (sku, orderCount) ->
        // get/cache product's promos
        val promos = productPromos.getOrPut(sku) { getProductPromos(sku) }

        // if promos available - calculate total sku count in skuCount map
        if (promos.isNotEmpty()) {
            val defCount = skuCount[sku] ?: 0
            skuCount[sku] = defCount + orderCount
        }
    }
    // if there is no promos at all - return null
    if (skuCount.isEmpty()) return null

    val sorter = PromoSorter()
    // find maximum acceptable promo
    return skuCount.entries.mapNotNull { entry ->
        val promos = productPromos[entry.key]!!

        // Per SKU, the first promo in sorter order that has a discount and a minQuantity reached
        // by the total count. The best of these across SKUs is then chosen by the same sorter.
        promos.sortedWith(sorter).find { promo ->
            promo.discountPercent != null && promo.minQuantity != null && promo.minQuantity!! <= entry.value
        }
    }.sortedWith(sorter).firstOrNull()
}

/**
 * Get the product bunch's price taking into account a promo (if available).
 * @param bunch Product bunch.
 * @param withPromo When true - product promo is applied.
 * @return Calculated product price or null if product's config is missing (means price can't be calculated)
 * */
fun PricesService.getProductsPriceWithPromo(bunch: ProductBunch, withPromo: Boolean): Double? {
    // Subscription items are free and never get a promo.
    if (bunch.isInSubscription) return 0.0
    return getProductsPrice(bunch)?.let {
        var basePrice = it
        if (withPromo) {
            getAcceptableProductsPromo(bunch.products)?.let { promo ->
                basePrice = getProductsPriceWithGivenPromo(basePrice, promo)
            }
        }
        basePrice
    }
}

/**
 * Get the product bunch's price taking into account a promo (if available),
 * calculated with the original config of the bunch.
 * @param bunch Product bunch.
 * @param withPromo When true - product promo is applied.
 * @return Calculated product price or null if product's original config is missing.
 * */
fun PricesService.getOriginalProductsPriceWithPromo(bunch: ProductBunch, withPromo: Boolean): Double? {
    var products = bunch.products
    var productCount = 1
    // For a grouped bunch-view product, one group is priced from its sub products and then
    // multiplied by the main product's count.
    if (bunch.mainProduct.isGroupProduct && ProductHelper.isBunchViewProduct(bunch.mainProduct.subProducts.first().originalVariantSku)) {
        productCount = bunch.mainProduct.count
        products = bunch.mainProduct.subProducts
    }
    return getProductsPrice(bunch, true)?.let {
        var basePrice = it
        if (withPromo) {
            getAcceptableProductsPromo(products, true)?.let { promo ->
                basePrice = getProductsPriceWithGivenPromo(basePrice, promo)
            }
        }
        basePrice * productCount
    }
}

/**
 * discountPercent is a fraction. The discount is rounded to cents, e.g. 19.99 at 0.15 gives
 * 2.9985, rounded to 3.00, so the price is 16.99.
 */
fun getProductsPriceWithGivenPromo(price: Double, acceptablePromo: Promo): Double {
    var promoPrice = price
    acceptablePromo.discountPercent?.let { discount ->
        promoPrice -= (discount * price * 100).roundToInt() / 100.0
    }
    return promoPrice
}

/**
 * Get the product bunch's price without any active promo (if available).
 * @param bunch Product bunch.
 * @param useOriginalVariant Whether should be used original variant.
 * @return Calculated product price (without applied product promos) or null if product's config is already missing (means price can't be calculated)
 * */
fun PricesService.getProductsPrice(bunch: ProductBunch, useOriginalVariant: Boolean = false): Double? {
    if (bunch.isInSubscription) return 0.0
    val config = (if (useOriginalVariant) bunch.originalConfig else bunch.config) ?: return null
    var countInfo = bunch.countInfo
    // If the original variant is not grouped, it is priced as one order holding the same number of
    // photos.
    if (useOriginalVariant && bunch.mainProduct.isGroupProduct && !ProductHelper.isGroupedProduct(config)) {
        val numberOfPhotos = countInfo.innerCount
        // price a single order of the original variant with the same number of photos
        countInfo = object : ProductCountInfo {
            override val outerCount = 1
            override val innerCount = numberOfPhotos
            override val orderCount = 1
        }
    }
    // calculate price of product without promo applied
    return if (bunch.mainProduct.isAccessory) {
        (config.productConfig.prices?.firstOrNull()?.adjustedPrice?.get(currency))?.let { it * countInfo.innerCount }
    } else {
        getProductsPrice(config, countInfo)
    }
}

fun PricesService.getProductsPrice(pair: ProductConfigPair, countInfo: ProductCountInfo): Double? {
    // The upsell extra is added once, not per count, and only when a base price exists.
    return getProductPrice(pair, countInfo)?.let {
        it + getUpsellExtraPrice(this, pair)
    }
}
