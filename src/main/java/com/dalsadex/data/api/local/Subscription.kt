/*
 * Holds a user's subscription state from JSON. Each flag is null when its field is absent, and
 * unknown fields are ignored.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Subscription(
    @JsonProperty("is_user_subscribed")
    val isUserSubscribed: Boolean? = null,

    @JsonProperty("has_expired_subscription")
    val hasExpiredSubscription: Boolean? = null,

    @JsonProperty("has_used_subscription")
    val hasUsedSubscription: Boolean? = null
)
