/*
 * Holds a product's base price and extra prices, each a per-currency map, filled by Jackson from
 * base_price and extra_prices. Their setters are private to the class.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class ProductPriceConfig {

    @JsonProperty("base_price")
    var basePrice: ProductCurrencyPrice? = null
        private set

    @JsonProperty("extra_prices")
    var extraPrices: ProductCurrencyPrice? = null
        private set

}
