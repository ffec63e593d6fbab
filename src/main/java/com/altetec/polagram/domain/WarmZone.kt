/*
 * Holds one warm zone entry read from JSON: an image URL, optional deeplink and name, priority,
 * language, currency, a start and end kept as strings, an enable flag, client type, platform and
 * view.
 */
package com.altetec.polagram.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are ignored, and image_url_hd1 is marked required for Jackson. Only id, deeplink
 * and name have defaults. coupon_code and view may be null, and every other property is non-null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class WarmZone(
    @JsonProperty("id") val id: String? = null,
    @JsonProperty(value = "image_url_hd1", required = true) val imageUri: String,
    @JsonProperty("deeplink") val deepLinkUri: String? = null,
    @JsonProperty("name") val name: String? = null,
    @JsonProperty("priority") val priority: Int,
    @JsonProperty("lang") val lang: String,
    @JsonProperty("currency") val currency: String,
    @JsonProperty("coupon_code") val coupon_code: String?,
    @JsonProperty("start") val start: String,
    @JsonProperty("end") val end: String,
    @JsonProperty("enable") val enable: Boolean,
    @JsonProperty("client_type") val client_type: String,
    @JsonProperty("platform") val platform: String,
    @JsonProperty("view") val view: String?
)
