/*
 * Reads the shortUrl from a referral link response and drops any other keys.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ReferralLinkResponse(
    @JsonProperty("shortUrl") val shortUrl: String
)
