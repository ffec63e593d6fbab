/*
 * Wraps the required list of product info configs parsed from JSON.
 */
package com.altetec.polagram.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductsInfoConfig(
    @param:JsonProperty(value = "products", required = true) val products: List<ProductInfoConfig>
) {

    /**
     * Prints only the product count instead of every entry.
     */
    override fun toString(): String {
        return "ProductsDetails( products=" + products.size + " )"
    }

}
