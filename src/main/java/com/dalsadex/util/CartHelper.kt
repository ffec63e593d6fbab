/*
 * Builds the cart request payload from product bunches and counts cart items grouped with the
 * products being edited. getCartProducts maps each ProductBunch through createCartProduct, which
 * chooses the skus, counts and options for one cart line. createCartProductOptions supplies the
 * option list, and getPatternCode supplies a book cover pattern. A bunch without a variant config
 * aborts the whole conversion with an IllegalArgumentException.
 */
package com.dalsadex.util

import com.dalsadex.App
import com.dalsadex.data.api.local.CartProductAdvantage
import com.dalsadex.data.api.local.ProductType
import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.data.api.remote.CartProduct
import com.dalsadex.data.api.remote.CartProductOption
import com.dalsadex.data.api.remote.CartProducts
import com.dalsadex.data.api.remote.CartUpsell
import com.dalsadex.data.domain.Cart
import com.dalsadex.data.domain.ProductBunch
import com.dalsadex.data.model.Product
import com.dalsadex.service.PropertiesService
import com.dalsadex.service.RemoteConfigService

/**
 * Counts copies already in the cart that go with the listed products, leaving out the listed
 * products themselves by id. For bunch-view collages, only items in the first listed product's
 * bunch count. For example, items with counts 2 and 3 in that bunch plus one listed item give 5.
 * An empty list gives 0.
 */
@Synchronized
fun getCartSameProductsCount(cart: Cart, currentCollageId: String, productInfoList: ProductInfoList): Int {
    val referProduct = productInfoList.firstOrNull() ?: return 0
    val productBunchId = ProductHelper.getProductBunchId(
        currentCollageId,
        referProduct.paperType,
        referProduct.borderColor,
        referProduct.borderSize
    )
    val products = cart.filter { product -> productInfoList.none { it.id == product.id } }
    val productsToCount = if (ProductHelper.isBunchViewProduct(currentCollageId)) products.filter { product ->
        ProductHelper.getProductBunchId(product) == productBunchId
    } else products
    return productsToCount.sumOf { it.count }
}

@Throws(IllegalArgumentException::class)
fun getCartProducts(service: PropertiesService, bunches: List<ProductBunch>): CartProducts {
    return CartProducts(
        products = bunches.map { createCartProduct(service, it) },
        subscriptionId = if (RemoteConfigService.isSubscriptionFeatureActive && service.subscriptionId != 0L) {
            service.subscriptionId
        } else {
            null
        }
    )
}

private fun createCartProduct(service: PropertiesService, bunch: ProductBunch): CartProduct {
    val product = bunch.mainProduct
    val config = bunch.config
    if (config == null) {
        throw IllegalArgumentException("Missing variant config: ${product.variantSku}")
    }
    val upsell = ProductHelper.getProductBunchUpsell(bunch)
    // The sku the customer actually chose: the upsell's original variant when an upsell exists,
    // otherwise the bunch's own.
    val realProductVariantSku = upsell?.originalConfig?.variantConfig?.sku ?: bunch.variantSku
    var isGroupProduct = product.isGroupProduct
    val groupProductVariant: String?
    val productVariantSku: String?
    val options: ArrayList<CartProductOption>
    val productUpsell: CartUpsell?
    val advantages = arrayListOf<CartProductAdvantage>()
    val initialOptions = createCartProductOptions(config.productConfig, bunch)
    // For an accepted upsell, the line carries the original product's skus and options, and
    // CartUpsell describes the upgrade from the current config. No subscription advantage is added
    // on this path.
    if (upsell != null && bunch.variantSku == upsell.upsellConfig.targetVariantSku) {
        isGroupProduct = ProductHelper.isGroupedProduct(product, true)
        options = createCartProductOptions(upsell.originalConfig.productConfig, bunch)
        groupProductVariant = upsell.originalConfig.productConfig.groupSku
        productVariantSku = upsell.originalConfig.variantConfig.sku
        productUpsell = CartUpsell(
            targetSku = config.productConfig.groupSku,
            targetVariantSku = config.variantConfig.sku,
            options = initialOptions
        )
    } else {
        // Subscription products keep their own variant sku
        groupProductVariant = if (ProductHelper.isSubscription(realProductVariantSku)) realProductVariantSku else config.productConfig.groupSku
        productVariantSku = config.variantConfig.sku
        options = initialOptions
        if (bunch.isInSubscription) {
            advantages.add(CartProductAdvantage(App.instance.buildProduct, service.subscriptionType ?: ""))
        }
        productUpsell = null
    }
    var subProductsCount = bunch.products.size
    val count: Int
    var productsCount: Int
    val giftCardCount: Int?
    when (product.variantSku) {
        "giftcard" -> {
            // Gift cards send count 1 with the bunch's inner count as giftCardCount. Group
            // products send the outer count as count and the inner count as productsCount. All
            // other products send the inner count as count.
            giftCardCount = bunch.countInfo.innerCount
            productsCount = 1
            count = 1
        }
        else -> when {
            isGroupProduct -> {
                count = bunch.countInfo.outerCount
                productsCount = bunch.countInfo.innerCount
                giftCardCount = null
            }
            else -> {
                count = bunch.countInfo.innerCount
                giftCardCount = null
                productsCount = 1
            }
        }
    }
    // Single-page dynamic layouts move productsCount into subProductsCount. For example, a group
    // product with outer count 2 and inner count 10 goes out as count 2, productsCount 1,
    // subProductsCount 10.
    if (ProductHelper.isSinglePageDynamicLayoutProduct(config.productConfig.type)) {
        subProductsCount = productsCount
        productsCount = 1
    }
    return CartProduct(
        bunch.uniqueId,
        groupProductVariant,
        productVariantSku,
        count,
        productsCount,
        subProductsCount,
        options,
        advantages,
        getPatternCode(config.productConfig, product),
        product.bgColor,
        giftCardCount,
        productUpsell
    )
}

/**
 * Only books get a pattern code: the bgColor of the first cover sub-product, kept only when it is
 * a pattern background.
 */
private fun getPatternCode(config: ProductConfig, product: Product): String? {
    return when (config.type.baseType) {
        ProductType.BOOK -> product.subProducts.firstOrNull { ProductHelper.isProductCover(it.variantSku) }?.bgColor?.let {
            if (ProductEditHelper.isPatternBackground(it)) {
                it
            } else null
        }
        else -> null
    }
}

private fun createCartProductOptions(config: ProductConfig, bunch: ProductBunch): ArrayList<CartProductOption> {
    return arrayListOf<CartProductOption>().apply {
        // Options follow a fixed order: frame_type only for types tagged framed, then paper_finish
        // only when a paper type is set, then border_type always.
        if (config.type.isHasTag("framed")) {
            add(
                CartProductOption(
                    "frame_type",
                    getProductFrameOptionChoiceId(bunch.mainProduct.frameColor)
                )
            )
        }
        bunch.mainProduct.paperType?.let { paperType ->
            add(
                CartProductOption(
                    "paper_finish",
                    getProductPaperTypeOptionChoiceId(paperType)
                )
            )
        }
        // Border values fall back to the first sub-product. border_white is sent whenever both
        // values are set, whatever the color, and no_border otherwise.
        val borderSize = bunch.mainProduct.borderSize ?: bunch.mainProduct.subProducts.firstOrNull()?.borderSize
        val borderColor = bunch.mainProduct.borderColor ?: bunch.mainProduct.subProducts.firstOrNull()?.borderColor
        if (borderSize != null && borderColor != null) {
            add(CartProductOption("border_type", "border_white"))
        } else {
            add(CartProductOption("border_type", "no_border"))
        }
    }
}
