/*
 * Collects promotion prices per currency from arbitrary JSON keys, keyed by upper-case currency
 * code.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonAnySetter
import com.fasterxml.jackson.annotation.JsonIgnore
import java.util.HashMap
import java.util.Locale

class PromotionPrice {
    @JsonIgnore
    private val prices = HashMap<String, Double>()

    /**
     * Jackson routes each unmatched property here, so {"eur": 9.5} stores 9.5 under EUR.
     */
    @JsonAnySetter
    fun add(currency: String, price: Double) {
        prices[currency.uppercase(Locale.ROOT)] = price
    }

    /**
     * Tries the exact key, then its upper-case form, so "eur" finds the price stored as "EUR".
     */
    operator fun get(currency: String): Double? = prices.getOrElse(currency) {
        prices[currency.uppercase(Locale.ROOT)]
    }
}
