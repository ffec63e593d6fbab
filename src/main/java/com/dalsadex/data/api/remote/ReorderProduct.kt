/*
 * Serializes a reordered product as its quantity plus a uuid copied from the placed item.
 */
package com.dalsadex.data.api.remote

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.dalsadex.data.api.local.PlacedOrderProductItem

@JsonIgnoreProperties(ignoreUnknown = true)
class ReorderProduct(
        @get:JsonIgnore
        val placedProduct: PlacedOrderProductItem,
        @get:JsonProperty("quantity")
        val quantity: Int
) {
    /**
     * Read once from placedProduct when the object is built, because placedProduct itself is kept
     * out of JSON.
     */
    @get:JsonProperty("uuid")
    val uuid = placedProduct.uuid
}
