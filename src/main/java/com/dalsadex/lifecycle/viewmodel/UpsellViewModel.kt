/*
 * Prices an upsell alternative against the product the user first chose and formats the difference
 * for display. init must run before any price method because it fills the three lateinit
 * properties. It resolves the original config for a sku and pairs it with a fixed count. Both
 * prices are rounded to cents before they are compared. catalogSku and config validation are
 * narrowed to the upsell target.
 */
package com.dalsadex.lifecycle.viewmodel

import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.data.api.local.v5.ProductUpsellConfig
import com.dalsadex.data.domain.ProductConfigPair
import com.dalsadex.service.AppService
import com.dalsadex.util.FixedProductCountInfo
import com.dalsadex.util.ProductCountInfo
import com.dalsadex.util.ProductHelper
import com.dalsadex.util.ViewHelper
import com.dalsadex.util.getUpsellExtraPrice
import kotlin.math.abs
import kotlin.math.roundToInt

class UpsellViewModel: BaseProductViewModel() {

    lateinit var originalConfig: ProductConfigPair
        private set

    lateinit var upsellConfig: ProductUpsellConfig
        private set

    lateinit var originalProductCount: ProductCountInfo
        private set

    init {
        AppService.inject(this)
    }

    /**
     * The !! makes init throw when toPairConfig returns null for initialSku. The outer count
     * equals productCount only for a bunch-view target variant; otherwise it is 1, so productCount
     * 3 gives 3/3 or 3/1.
     */
    fun init(originalProductConfig: ProductConfig, initialSku: String, upsellConfig: ProductUpsellConfig, productCount: Int) {
        this.originalConfig = originalProductConfig.toPairConfig(initialSku)!!
        this.upsellConfig = upsellConfig
        this.originalProductCount = FixedProductCountInfo(
                innerCount = productCount,
                outerCount = if (ProductHelper.isBunchViewProduct(upsellConfig.targetVariantSku)) productCount else 1
        )
    }

    override val catalogSku: String get() {
        return upsellConfig.targetCatalogSku
    }

    override fun isProductConfigValid(productConfig: ProductConfig): Boolean {
        // A config passes only if the base check passes and one of its variants has the upsell
        // target sku.
        return super.isProductConfigValid(productConfig) && productConfig.variants.any { it.sku == upsellConfig.targetVariantSku }
    }

    fun getOriginalPrice(): Double {
        // The promo price is used only when the original variant has promos; the upsell side
        // always uses the plain price.
        val prices =
                if (pricesService.getProductPromos(originalConfig.variantConfig.sku).isNotEmpty()) {
                    pricesService.getPriceWithPromo(originalConfig, originalProductCount)
                } else {
                    pricesService.getProductPrice(originalConfig, originalProductCount)
                }

        return normalizeDisplayPrice(prices)
    }

    fun getPriceWithUpsell(upsellProductConfig: ProductConfigPair): Double {
        // The original count is reused when both products are grouped or both are ungrouped.
        // Otherwise only the inner values are copied, and the outer count is left to
        // FixedProductCountInfo's default.
        val productCount = if (ProductHelper.isGroupedProduct(originalConfig) == ProductHelper.isGroupedProduct(upsellProductConfig)) {
            originalProductCount
        } else {
            FixedProductCountInfo(
                    innerCount = originalProductCount.innerCount,
                    innerTotalCount = originalProductCount.innerTotalCount
            )
        }
        val prices = pricesService.getProductPrice(upsellProductConfig, productCount)
        // A null price skips the upsell extra charge and normalizes to 0.0.
        return normalizeDisplayPrice(prices?.let {
            it + getUpsellExtraPrice(pricesService, upsellProductConfig)
        })
    }

    fun getPriceDifference(upsellProductConfig: ProductConfigPair): String {
        val originalPrice = getOriginalPrice()
        val displayPrice = getPriceWithUpsell(upsellProductConfig)

        // Equal prices get the '-' sign, so 10.0 against 10.0 shows "-" followed by a formatted
        // zero.
        val sign = if (displayPrice > originalPrice) '+' else '-'
        val priceDiff = ViewHelper.getDisplayPrice(pricesService.currency, abs(displayPrice - originalPrice))
        return "$sign $priceDiff"
    }

    private fun normalizeDisplayPrice(prices: Double?): Double {
        // Rounds to cents: 19.987 becomes 1998.7, rounds to 1999 and then to 19.99. A null price
        // becomes 0.0.
        return prices?.times(100.0)?.roundToInt()?.div(100.0) ?: 0.0
    }
}
