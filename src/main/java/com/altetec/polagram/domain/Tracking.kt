/*
 * A tracking entry whose creation time, link, carrier and supplier are bound to JSON keys and kept
 * as strings.
 */
package com.altetec.polagram.domain

import com.fasterxml.jackson.annotation.JsonProperty

data class Tracking(
    @JsonProperty("datecreation") val datecreation: String = "",
    @JsonProperty("link") val link: String = "",
    @JsonProperty("carrier") val carrier: String = "",
    @JsonProperty("supplier") val supplier: String = ""
)
