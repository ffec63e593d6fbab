/*
 * Font settings for one title type, read from JSON by Jackson: id and size are required, spacing
 * defaults to zero, upper case to false, and the line and length limits to none.
 */
package com.dalsadex.data.domain

import com.fasterxml.jackson.annotation.JsonProperty

class LayoutPreviewFontSpec(
        @JsonProperty("type") val type: LayoutPreviewTitleType?,
        @JsonProperty(value = "id", required = true) val id: Int,
        @JsonProperty(value = "size", required = true) val size: Float,
        @JsonProperty("line_spacing") val lineSpacing: Float = 0f,
        @JsonProperty("letter_spacing") val letterSpacing: Float = 0f,
        @JsonProperty("upper_case") val isUpperCase: Boolean = false,
        @JsonProperty("max_lines") val maxLines: Int? = null,
        @JsonProperty("max_length") val maxLength: Int? = null)
