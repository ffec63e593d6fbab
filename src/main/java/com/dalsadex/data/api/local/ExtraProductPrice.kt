package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonAnySetter
import com.fasterxml.jackson.annotation.JsonIgnore
import java.util.Locale

/**
 * The price of one extra item of a product, by currency code.
 */
class ExtraProductPrice {
    @JsonIgnore
    private val prices = HashMap<String, Double>()

    @JsonAnySetter
    fun add(currency: String, price: Double) {
        prices[currency.uppercase(Locale.ROOT)] = price
    }

    operator fun get(currency: String): Double? = prices[currency.uppercase(Locale.ROOT)]
}
