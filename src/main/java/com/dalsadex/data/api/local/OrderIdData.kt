/*
 * Wraps an order id from JSON, where order_id is marked required and other keys are ignored.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class OrderIdData(
        @JsonProperty(value = "order_id",required = true)  val orderId: String
)
