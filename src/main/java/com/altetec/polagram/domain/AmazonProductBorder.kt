/*
 * Holds a border's size and color, read from the required JSON keys of the same names.
 */
package com.altetec.polagram.domain

import com.fasterxml.jackson.annotation.JsonProperty

data class AmazonProductBorder(
        @field:JsonProperty("size", required = true) val size: Double,
        @field:JsonProperty("color", required = true) val color: String
)
