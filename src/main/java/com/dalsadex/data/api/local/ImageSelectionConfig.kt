/*
 * Holds the minimum, maximum and step limits for image selection, read from the range_min,
 * range_max and step keys.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All three keys are marked required; the step default of 0 applies when Kotlin code omits that
 * argument.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ImageSelectionConfig(
    @JsonProperty(value = "range_min", required = true)
    val imagesMinLimit: Int,

    @JsonProperty(value = "range_max", required = true)
    val imagesMaxLimit: Int,

    @JsonProperty(value = "step", required = true)
    val imagesStepLimit: Int = 0
)
