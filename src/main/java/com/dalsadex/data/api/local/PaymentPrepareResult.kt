/*
 * Carries the payment id, redirect URL and approval flag from a payment prepare response; every
 * field may be absent and unknown keys are ignored.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PaymentPrepareResult(
        @JsonProperty("paymentId")
        val paymentId: String? = null,
        @JsonProperty("redirectUrl")
        val redirectUrl: String? = null,
        @JsonProperty("approved")
        val approved: Boolean? = null
)
