/*
 * JSON model that holds an order id read from the order_id key and ignores any other keys.
 */
package com.altetec.polagram.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class OrderIdData(
    @JsonProperty(value = "order_id", required = true)
    val orderId: String? = null
)
