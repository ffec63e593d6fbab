/*
 * Computes prices in the selected currency from the remote config's per-product price table, and
 * keeps the selected currency in step with stored properties. getPrice looks up a product's API
 * code and adds any frame surcharge. The getProductPrice variants add page, print or frame extras
 * and multiply by quantity. getPriceWithPromo applies the largest matching discount. A missing
 * config, product info or price entry yields null, which callers pass on rather than treating as
 * zero.
 */
package com.altetec.polagram.service

import com.altetec.polagram.App
import com.altetec.polagram.domain.Product
import com.altetec.polagram.domain.ProductInfoConfig
import com.altetec.polagram.domain.Promo
import com.altetec.polagram.event.CurrencyChangeEvent
import com.altetec.polagram.event.EventBus
import com.altetec.polagram.util.AnalyticsEventHelper
import com.altetec.polagram.util.ProductEditHelper
import com.altetec.polagram.util.ProductHelper
import java.util.Currency

object PricesService {

    private const val LOG_TAG = "PricesService"

    /**
     * propertiesService is a getter with no backing field, so reading it here works even though it
     * is declared further down.
     */
    private var selectedCurrency: String = propertiesService.currency

    val currencies: Array<String> = arrayOf("EUR", "GBP", "USD")

    val currency: String
        get() = selectedCurrency

    /**
     * Other codes can only come from the stored initial value; they fall back to
     * java.util.Currency's symbol for the default locale.
     */
    val currencySymbol: String
        get() = when (selectedCurrency) {
            "EUR" -> "€"
            "GBP" -> "£"
            "USD" -> "$"
            else -> Currency.getInstance(selectedCurrency).symbol
        }

    val propertiesService: PropertiesService
        get() = PropertiesService.getInstance(App.getInstance())

    /**
     * Codes not in currencies (case-sensitive) and the current code are ignored with no event.
     * Otherwise the steps run in order: keep in memory, persist, post CurrencyChangeEvent so
     * listeners refresh, then optionally log analytics.
     */
    fun setCurrency(currency: String, analytics: Boolean) {

        if (!currencies.contains(currency)) {
            return
        }

        if (selectedCurrency.equals(currency, ignoreCase = true)) {
            return
        }

        selectedCurrency = currency

        propertiesService.setCurrency(currency, analytics)

        EventBus.getInstance().post(CurrencyChangeEvent(currency))

        if (analytics) {
            AnalyticsEventHelper.onCurrencyChanged()
        }
    }

    /**
     * Null when the config is not loaded, the code has no entry, or the entry lacks this currency.
     */
    private fun getPriceByCode(productCode: String, currencyCode: String): Double? {
        return ConfigService.getConfig()?.productPricesList?.get(productCode)?.get(currencyCode)
    }

    fun getPriceByCode(productCode: String): Double? {
        return getPriceByCode(productCode, currency)
    }

    /**
     * Result is (base + extras) × count, so base 10, extras 2 and count 3 give 36. A gift card
     * uses its extra value as the base. Other SKUs use getPrice, which already includes any frame
     * surcharge.
     */
    fun getProductPrice(product: Product): Double? {

        val price = if (product.sku == "giftcard")
            product.extra
        else
            getPrice(product.sku) ?: return null

        val config = ProductInfoConfigService.getConfig(product.sku) ?: return null

        var extraPrice = 0.0

        if (ProductHelper.isBookProduct(product.sku)) {
            extraPrice = getBookProductExtraPrice(config, product)
        } else if (product.isGroupProduct) {
            extraPrice = getGroupProductExtraPrice(config, product)
        }

        return (price + extraPrice) * product.count
    }

    /**
     * Charges only pages beyond imagesMinLimit: 24 pages, a limit of 20 and an extra-page price of
     * 1.5 give 6.0. An unpriced extra page gives 0.
     */
    private fun getBookProductExtraPrice(config: ProductInfoConfig, product: Product): Double {

        val pagesCount = ProductEditHelper.getPhotobookPagesCount(product)

        if (pagesCount > config.imagesMinLimit) {
            val extraPrice = getPriceByCode(
                ProductHelper.getExtraPageProductPriceCode(product.sku)
            )

            if (extraPrice != null) {
                return extraPrice * (pagesCount - config.imagesMinLimit)
            }
        }

        return 0.0
    }

    private fun getGroupProductExtraPrice(config: ProductInfoConfig, product: Product): Double {

        var extraPrice = 0.0

        if (config.imagesMinLimit != config.imagesMaxLimit) {
            val price = getPriceByCode(
                ProductHelper.getExtraPageProductPriceCode(product.sku)
            )

            val printsCount = ProductHelper.getProductPrintsCount(product)

            if (price != null && printsCount > config.imagesMinLimit) {
                extraPrice = price * (printsCount - config.imagesMinLimit)
            }
        }

        // With a frame colour on a product that isn't a framed poster, the frame price replaces
        // any print surcharge computed above rather than adding to it.
        if (!product.frameColor.isNullOrEmpty() &&
            ProductHelper.isNotFramedPosterProduct(product.sku)
        ) {
            val price = getPriceByCode("extra_poster_frame")

            if (price != null) {
                extraPrice = price
            }
        }

        return extraPrice
    }

    fun getProductPrice(productSku: String, count: Int): Double? {
        return ProductInfoConfigService.getConfig(productSku)?.let {
            getProductPrice(it, count)
        }
    }

    /**
     * When isProductImagesFixed is false, count is a plain multiplier. Otherwise it is compared
     * with the image limits: base 20, extra-page price 1, min 10 and count 14 give 24. A count at
     * or below the minimum, or an unpriced extra page, gives the base alone.
     */
    fun getProductPrice(config: ProductInfoConfig, count: Int): Double? {

        val basePrice = getPrice(config) ?: return null

        if (!ProductHelper.isProductImagesFixed(config)) {
            return basePrice * count
        }

        if (config.imagesMinLimit == config.imagesMaxLimit ||
            count == config.imagesMinLimit
        ) {
            return basePrice
        }

        val extraPagePrice = getPriceByCode(
            ProductHelper.getExtraPageProductPriceCode(config.sku)
        )

        return if (extraPagePrice != null && count > config.imagesMinLimit) {
            basePrice + extraPagePrice * (count - config.imagesMinLimit)
        } else basePrice
    }

    /**
     * With no quantity the quantity bounds are skipped, so the largest discount among all matching
     * promos is applied to one unit.
     */
    fun getPriceWithMaxPromo(sku: String): Double? {
        return ProductInfoConfigService.getConfig(sku)?.let { getPriceWithPromo(it, null) }
    }

    fun getPriceWithPromo(config: ProductInfoConfig, quantity: Int?): Double? {

        var price = getPrice(config) ?: return null

        getProductPromo(config, quantity)?.let {
            // discountPercent is treated as a fraction, so 0.2 leaves 80% of the price.
            price *= (1 - it.discountPercent!!)
        }

        if (quantity != null) {
            price *= quantity
        }

        return price
    }

    fun getPrice(sku: String): Double? {
        return ProductInfoConfigService.getConfig(sku)?.let(::getPrice)
    }

    fun getPrice(config: ProductInfoConfig): Double? {

        // apiAltCode takes precedence over apiCode whenever it is non-empty.
        val price = getPriceByCode(
            if (config.apiAltCode.isNullOrEmpty()) config.apiCode else config.apiAltCode!!
        )

        if (price != null) {
            val framePrice = getFramePrice(config.sku)

            return if (framePrice != null) {
                price + framePrice
            } else price
        }

        return null
    }

    fun getFramePrice(sku: String): Double? {
        return if (ProductHelper.isFramedPosterProduct(sku))
            getPriceByCode("extra_poster_frame")
        else null
    }

    fun hasProductPromos(sku: String): Boolean {

        val config = ProductInfoConfigService.getConfig(sku) ?: return false
        val promos = ConfigService.getConfig()?.promos ?: return false

        promos.forEach { promo ->
            if (promo.discountPercent != null) {
                promo.productCodes.forEach { code ->
                    if (code.equals(config.trackingName, ignoreCase = true)) {
                        return true
                    }
                }
            }
        }

        return false
    }

    /**
     * Keeps the highest discount among promos whose inclusive quantity bounds contain quantity. On
     * equal discounts the earliest promo wins, and the result is null when none qualify.
     */
    private fun getProductPromo(config: ProductInfoConfig, quantity: Int?): Promo? {

        var result: Promo? = null

        getProductPromos(config).forEach { promo ->

            if (quantity != null) {
                if (promo.minQuantity != null && quantity < promo.minQuantity) return@forEach
                if (promo.maxQuantity != null && quantity > promo.maxQuantity) return@forEach
            }

            if (promo.discountPercent != null &&
                (result == null || result!!.discountPercent!! < promo.discountPercent)
            ) {
                result = promo
            }
        }

        return result
    }

    fun getProductPromos(sku: String): List<Promo> {
        ProductInfoConfigService.getConfig(sku)?.let {
            return getProductPromos(it)
        }

        return emptyList()
    }

    private fun getProductPromos(config: ProductInfoConfig): List<Promo> {

        val result = mutableListOf<Promo>()

        val promos = ConfigService.getConfig()?.promos ?: emptyList()

        promos.forEach { promo ->
            if (promo.discountPercent != null) {

                for (code in promo.productCodes) {
                    if (code.equals(config.trackingName, ignoreCase = true)) {
                        result.add(promo)
                        break
                    }
                }
            }
        }

        return result
    }
}
