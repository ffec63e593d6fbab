/*
 * Prices products in the active currency from a price config keyed by group SKU, adding per-page
 * extras and choosing the best quantity-bound promo. The injected services are lateinit and must
 * be set before any price or currency call. getProductPrice picks the pricing rule from the
 * variant SKU: a gift card, a subscription, a kiosk print, or the standard rule that reads the
 * base price through getPrice. The currency is read from propertiesService each time and falls
 * back to EUR.
 */
package com.dalsadex.service

import com.dalsadex.data.api.local.ProductType
import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.data.domain.ProductConfigPair
import com.dalsadex.data.domain.Promo
import com.dalsadex.tracking.ErrorTracker
import com.dalsadex.util.ProductCountInfo
import com.dalsadex.util.ProductHelper
import java.util.Currency

class PricesService {

    companion object {
        private const val LOG_TAG = "PricesService"
    }

    lateinit var pricesConfigService: PricesConfigService
    lateinit var propertiesService: PropertiesService
    lateinit var promotionConfigService: PromotionConfigService

    lateinit var errorTracker: ErrorTracker

    /**
     * Falls back to "EUR" whenever propertiesService has no stored currency.
     */
    val currency: String
        get() = propertiesService.currency ?: "EUR"

    /**
     * Only these codes pass updateCurrency, although getCurrencySymbol accepts other ISO codes
     * too.
     */
    val currencies = arrayOf("EUR", "GBP", "USD")

    val currencySymbol: String
        get() = getCurrencySymbol(currency)

    fun setAutoDetectedCurrency(currency: String) {
        updateCurrency(currency, false)
    }

    /**
     * The three supported codes map directly; any other code goes to java.util.Currency, which
     * throws IllegalArgumentException for a code it does not know.
     */
    fun getCurrencySymbol(currency: String): String {
        return when (currency) {
            "EUR" -> "€"
            "GBP" -> "£"
            "USD" -> "$"
            else -> Currency.getInstance(currency).symbol
        }
    }

    /**
     * Returns true only when the code is in currencies (case-sensitive) and differs, ignoring
     * case, from the current one. For example, "GBP" while the current currency is "EUR" is stored
     * and returns true, while "gbp" fails the first check.
     */
    fun updateCurrency(currency: String, trackEvent: Boolean): Boolean {
        if (!currencies.contains(currency)) {
            return false
        }
        if (this.currency.equals(currency, true)) {
            return false
        }
        propertiesService.setCurrency(currency, trackEvent)
        if (trackEvent) {
            AppService.deviceTracker?.onCurrencyChanged()
        }
        return true
    }

    /**
     * Returns null if the config, the group entry or the currency entry is missing.
     */
    fun getExtraPagePrice(config: ProductConfig, currency: String = this.currency): Double? {
        return pricesConfigService.getConfig()?.get(config.groupSku)?.extraPrices?.get(currency)
    }

    /**
     * Returns null when price data is missing. For a gift card the inner count is the amount
     * itself, so an inner count of 25 gives 25.0.
     */
    fun getProductPrice(productConfig: ProductConfigPair, count: ProductCountInfo): Double? {
        val productSku = productConfig.variantConfig.sku

        return when {
            productSku == "giftcard" -> count.innerCount.toDouble()
            // Subscriptions are looked up by the variant SKU rather than the group SKU, and the
            // counts are ignored.
            ProductHelper.isSubscription(productSku) ->
                pricesConfigService.getConfig()?.get(productSku)?.basePrice?.get(currency)

            ProductHelper.isKioskPrintProduct(productSku) -> calculateKioskOriginalPrintProductPrice(count)

            else -> calculateStandardProductPrice(productConfig, count)
        }
    }

    /**
     * A grouped product pays the base price once plus extra pages; any other product pays the base
     * price times the inner count. Both results are then multiplied by the outer count, so base
     * 10, inner 3 and outer 2 gives 60.0.
     */
    private fun calculateStandardProductPrice(productConfig: ProductConfigPair, count: ProductCountInfo): Double? {
        var price = getPrice(productConfig.productConfig) ?: return null

        price = if (ProductHelper.isGroupedProduct(productConfig)) {
            price + calculateExtraPriceForGroupedProduct(productConfig, count)
        } else {
            price * count.innerCount
        }
        return price * count.outerCount
    }

    private fun calculateExtraPriceForGroupedProduct(productConfig: ProductConfigPair, count: ProductCountInfo): Double {
        return if (productConfig.productConfig.type.baseType == ProductType.BOOK) {
            getBookProductExtraPrice(productConfig, count)
        } else {
            getGroupProductExtraPrice(productConfig, count)
        }
    }

    /**
     * The tier is chosen from the total count, and every item is charged at that tier. For
     * example, 4×5=20 gives 20×0.35=7.0, and 19 gives 19×0.39=7.41.
     */
    private fun calculateKioskOriginalPrintProductPrice(count: ProductCountInfo): Double {
        val totalCount = count.innerCount * count.outerCount
        val itemPrice = when {
            totalCount >= 50 -> 0.30
            totalCount >= 20 -> 0.35
            else -> 0.39
        }
        return totalCount * itemPrice
    }

    /**
     * Each image above imagesMinLimit costs the extra page price, and a missing price counts as 0.
     * With a minimum of 20, a count of 26 and a price of 0.5, the extra is 3.0.
     */
    private fun getBookProductExtraPrice(productConfig: ProductConfigPair, count: ProductCountInfo): Double {
        val fullCount = count.innerCount
        val imageConfig = productConfig.variantConfig.imageSelectionConfig
        return if (fullCount > imageConfig.imagesMinLimit) {
            val extraPrice = getExtraPagePrice(productConfig.productConfig)
            (extraPrice ?: 0.0) * (fullCount - imageConfig.imagesMinLimit)
        } else {
            0.0
        }
    }

    /**
     * When imagesMinLimit equals imagesMaxLimit the product has a fixed size, so it gets no extra
     * charge. Otherwise the per-image rule for books applies.
     */
    private fun getGroupProductExtraPrice(productConfig: ProductConfigPair,
                                          count: ProductCountInfo): Double {

        val imageConfig = productConfig.variantConfig.imageSelectionConfig
        val extraPrice = if (imageConfig.imagesMinLimit == imageConfig.imagesMaxLimit) 0.0
        else getExtraPagePrice(productConfig.productConfig)

        val fullCount = count.innerCount
        return if (extraPrice == null || fullCount <= imageConfig.imagesMinLimit) 0.0
        else extraPrice * (fullCount - imageConfig.imagesMinLimit)
    }

    /**
     * discountPercent is used as a fraction: base 10, inner 3, promo 0.2 and outer 2 give
     * 30×0.8×2=48.0. The special SKU rules and grouped extras are not applied here.
     */
    fun getPriceWithPromo(productConfig: ProductConfigPair,
                          count: ProductCountInfo): Double? {

        var price = getPrice(productConfig.productConfig) ?: return null
        price *= count.innerCount
        val promo = getProductPromo(productConfig.variantConfig.sku, count.innerCount)
        if (promo != null) {
            price *= (1.0 - promo.discountPercent!!)
        }
        return price * count.outerCount
    }

    fun getPrice(productConfig: ProductConfig, currency: String = this.currency): Double? {
        return getPrice(productConfig.groupSku, currency)
    }

    fun getPrice(groupSku: String, currency: String = this.currency): Double? {
        val price = pricesConfigService.getConfig()?.get(groupSku)
        // When the group is missing, an error is logged but null is still returned; a missing
        // currency returns null without a log.
        if (price == null) errorTracker.logError("Product", Exception("Price Data == null"),
                "Price not found for product: $groupSku")
        return price?.basePrice?.get(currency)

    }

    fun hasProductPromos(productSku: String): Boolean {
        return promotionConfigService.getPromos(productSku).isNotEmpty()
    }

    /**
     * Keeps the promo with the highest discountPercent whose min/max quantity range contains
     * count. A null count skips the range check. With promos 0.1 (min 2) and 0.25 (min 10), a
     * count of 5 yields 0.1.
     */
    private fun getProductPromo(productSku: String, count: Int?): Promo? {
        var resPromo: Promo? = null

        val promos = getProductPromos(productSku)
        for (promo in promos) {
            if (count != null &&
                    (promo.minQuantity != null && count < promo.minQuantity!! ||
                            promo.maxQuantity != null && count > promo.maxQuantity!!)) {
                continue
            }
            if (promo.discountPercent == null) {
                continue
            }
            // Because the comparison is strict, on equal discounts the earlier promo is kept.
            if (resPromo != null && !(resPromo.discountPercent!! < promo.discountPercent!!)) {
                continue
            }
            resPromo = promo
        }
        return resPromo
    }

    fun getProductPromos(productSku: String): List<Promo> {
        return promotionConfigService.getPromos(productSku)
    }
}
