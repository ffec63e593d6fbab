/*
 * Holds a product's base weight, base and full promotion prices, and extra prices from JSON. The
 * setters are private, so other code can only read them, and a missing key leaves its value null.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonProperty

class ProductPrice {

    @JsonProperty("base_weight")
    var baseWeight: Double? = null
        private set

    @JsonProperty("base_price")
    var basePrice: PromotionPrice? = null
        private set

    @JsonProperty("extra_prices")
    var extraPrices: ExtraPrice? = null
        private set

    @JsonProperty("full_prices")
    var fullPrices: PromotionPrice? = null
        private set
}
