/*
 * Reads a reorder response made of order_id, cart_id and products, and skips any unknown keys.
 */
package com.dalsadex.data.api.remote

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class ReorderCart (@JsonProperty("order_id") val orderId: String,
                   @JsonProperty("cart_id") val cartId: Long,
                   @JsonProperty("products") val products: List<ReorderCartProduct>) {
    /**
     * Jackson never reads or writes this field, so it stays null until code assigns it.
     */
    @JsonIgnore
    var defaultThumb: String? = null
}
