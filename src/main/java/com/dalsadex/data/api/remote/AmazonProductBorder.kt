/*
 * Jackson-bound border settings: a numeric size and a color string, both marked required.
 */
package com.dalsadex.data.api.remote

import com.fasterxml.jackson.annotation.JsonProperty

class AmazonProductBorder(
    @field:JsonProperty("size", required = true) val size: Double = 0.5,
    @field:JsonProperty("color", required = true) val color: String = "#ffffff"
)
