/*
 * Request body for a referral link, serialized with camelCase keys that match the property names
 * exactly.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonProperty

data class ReferralLinkRequest(
    @JsonProperty("pgCode") val pgCode: String,
    @JsonProperty("socialTitle") val socialTitle: String,
    @JsonProperty("socialDescription") val socialDescription: String,
    @JsonProperty("socialImageUrl") val socialImageUrl: String
)
