/*
 * Payment values mapped to JSON by Jackson, with id written as paymentId and token as
 * paymentToken.
 */
package com.altetec.polagram.domain

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All properties default to null and carry NON_NULL, so only the fields that were set appear in
 * the serialized JSON.
 */
class PaymentDataConfig(
    @field:JsonInclude(JsonInclude.Include.NON_NULL)
    @field:JsonProperty("paymentId")
    val id: String? = null,
    @field:JsonInclude(JsonInclude.Include.NON_NULL)
    @field:JsonProperty("paymentToken")
    val token: String? = null,
    @field:JsonInclude(JsonInclude.Include.NON_NULL)
    @field:JsonProperty("payload")
    val payload: String? = null,
    @field:JsonInclude(JsonInclude.Include.NON_NULL)
    @field:JsonProperty("cardId")
    val cardId: Int? = null,
    @field:JsonInclude(JsonInclude.Include.NON_NULL)
    @field:JsonProperty("isRequest")
    val isRequest: Boolean? = null
)
