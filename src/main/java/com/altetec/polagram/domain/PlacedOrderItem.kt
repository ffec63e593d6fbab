/*
 * Maps one placed order from a JSON response with Jackson, renaming snake_case keys to Kotlin
 * properties. Unknown keys are ignored, and every constructor property has an empty or false
 * default. Dates and counts stay strings.
 */
package com.altetec.polagram.domain

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PlacedOrderItem(
    @JsonProperty("order_id") val orderId: String = "",
    @JsonProperty("order_temp_id") val orderTempId: String = "",
    @JsonProperty("datecreation") val creationDate: String = "",
    @JsonProperty("status") val status: String = "",
    @JsonProperty("first_name") val firstName: String = "",
    @JsonProperty("last_name") val lastName: String = "",
    @JsonProperty("street") val street: String = "",
    @JsonProperty("postal_code") val postalCode: String = "",
    @JsonProperty("town") val town: String = "",
    @JsonProperty("country") val country: String = "",
    @JsonProperty("currency") val currency: String = "",
    @JsonProperty("count") val count: String = "",
    @JsonProperty("lang") val lang: String = "",
    @JsonProperty("display_order_id") val displayOrderId: String = "",
    @JsonProperty("display_status") val displayStatus: String = "",
    @JsonProperty("cart") val products: List<PlacedProductItem> = emptyList(),
    @JsonProperty("reorder") val reorder: Boolean = false,
    @JsonProperty("tracking") val tracking: List<Tracking> = emptyList(),
    @JsonProperty("edit_address") val editAddress: Boolean = false) {

    /**
     * Declared in the body, so latitude and longitude are skipped by Jackson and left out of the
     * generated equals, hashCode, toString and copy. They start empty and can be set after
     * construction.
     */
    @JsonIgnore
    var latitude: String = ""

    @JsonIgnore
    var longitude: String = ""

}
