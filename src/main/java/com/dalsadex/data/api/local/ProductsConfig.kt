/*
 * Wraps the list of ProductConfig entries read from the required JSON items key.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductsConfig(
    @JsonProperty("items", required = true) val items: List<ProductConfig>
) {
    /**
     * Prints only the item count, so logs never dump every product.
     */
    override fun toString(): String {
        return "ProductsConfig{ items=${items.size}}"
    }
}
