/*
 * Jackson passes every property of the JSON object to add(), and each is stored by its name as the
 * code. A repeated code keeps the last value. firstExtraPrices follows HashMap iteration order,
 * not JSON order, and is null when the map is empty.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonAnySetter
import com.fasterxml.jackson.annotation.JsonIgnore

/**
 * Extra prices.
 */
class ExtraPrice {
    @JsonIgnore
    private val extraProductPrices: HashMap<String, ExtraProductPrice> = HashMap()

    @JsonAnySetter
    fun add(code: String, price: ExtraProductPrice) {
        extraProductPrices[code] = price
    }

    operator fun get(code: String?): ExtraProductPrice? {
        return extraProductPrices[code]
    }

    val firstExtraPrices: ExtraProductPrice?
        get() = extraProductPrices.values.firstOrNull()
}
