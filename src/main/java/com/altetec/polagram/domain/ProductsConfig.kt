/*
 * Wraps the required list of product configs parsed from JSON.
 */
package com.altetec.polagram.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductsConfig(
    @param:JsonProperty(value = "items", required = true) val items: List<ProductConfig>
) {

    /**
     * Prints only the item count, keeping logs short.
     */
    override fun toString(): String {
        return "ProductsConfig{ items=${items.size}}"
    }

}
