/*
 * Maps a JSON object of display fields (picture, deeplink, coupon code, colors and text) onto
 * nullable strings.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are ignored and any missing key leaves its field null; colors stay raw strings with
 * no parsing here.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class WarmZone(
    @JsonProperty("id") val id: String? = null,
    @JsonProperty("name") val name: String? = null,
    @JsonProperty("picture") val imageUri: String? = null,
    @JsonProperty("deeplink") val deepLinkUri: String? = null,
    @JsonProperty("coupon_code") val couponCode: String? = null,
    @JsonProperty("background_color") val backgroundColor: String? = null,
    @JsonProperty("text_color") val textColor: String? = null,
    @JsonProperty("text") val text: String? = null
)
