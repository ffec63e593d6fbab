/*
 * Holds one subscription read from JSON: its id, label and status, start and expiry times kept as
 * strings, and total versus remaining counts of products and shippings.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonProperty

data class MySubscriptionInfo(
    @JsonProperty("id") val id: Long,
    @JsonProperty("expired_at") val expiredAt: String,
    @JsonProperty("label") val label: String,
    @JsonProperty("remaining_product") val remainingProduct: Int,
    @JsonProperty("remaining_shipping") val remainingShipping: Int,
    @JsonProperty("started_at") val startedAt: String,
    @JsonProperty("status") val status: String,
    @JsonProperty("total_product") val totalProduct: Int,
    @JsonProperty("total_shipping") val totalShipping: Int
)
