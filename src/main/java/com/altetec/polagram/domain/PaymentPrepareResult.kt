/*
 * Holds the payment id and redirect URL read from JSON; unknown keys are ignored, and keys that
 * are missing stay null.
 */
package com.altetec.polagram.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PaymentPrepareResult(
        @JsonProperty("paymentId") val paymentId: String? = null,
        @JsonProperty("redirectUrl") val redirectUrl: String? = null) {
}
