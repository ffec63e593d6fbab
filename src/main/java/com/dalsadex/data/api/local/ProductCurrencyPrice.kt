/*
 * Maps currency codes to prices; Jackson fills it through add for every key of the JSON object.
 * Keys are upper-cased both when stored and when looked up, so "eur" and "EUR" reach one entry,
 * and the later of two such keys wins.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonAnySetter
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.util.Locale

@JsonIgnoreProperties(ignoreUnknown = true)
class ProductCurrencyPrice {

    @JsonIgnore
    private val prices = hashMapOf<String, Double>()

    @JsonAnySetter
    fun add(key: String, value: Double) {
        val currency = key.uppercase()
        prices[currency] = value
    }

    operator fun get(currency: String): Double? {
        val currencyKey = currency.uppercase()
        return prices[currencyKey]
    }

}
