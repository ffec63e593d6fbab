/*
 * Holds a border's size and color code, parsed by Jackson from JSON with both keys required and
 * unknown keys ignored.
 */
package com.altetec.polagram.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductOptionSpecificationBorderConfig(
    @param:JsonProperty(value = "size", required = true) val size: Double,
    @param:JsonProperty(value = "color", required = true) private val colorCode: String
) {

    /**
     * A leading '#' is added only when missing, so "ff0000" and "#ff0000" both give "#ff0000".
     */
    val color: String
        get() = if (colorCode[0] == '#') colorCode else "#$colorCode"

}
