/*
 * Reads a kiosk order from JSON, taking its id from the required "uuid" property.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class KioskOrder(
        @JsonProperty("uuid", required = true) val orderId: String
)
