/*
 * Collects per-SKU price configs from a JSON object whose keys are SKUs. Jackson calls add for
 * each entry, get and isEmpty read the map, and a repeated SKU keeps its last value.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonAnySetter
import com.fasterxml.jackson.annotation.JsonIgnore

class PricesConfig {

    @JsonIgnore
    private val productPrices = hashMapOf<String, ProductPriceConfig>()

    @JsonAnySetter
    fun add(sku: String, config: ProductPriceConfig) {
        productPrices[sku] = config
    }

    fun isEmpty() = productPrices.isEmpty()

    operator fun get(sku: String) = productPrices[sku]

}
