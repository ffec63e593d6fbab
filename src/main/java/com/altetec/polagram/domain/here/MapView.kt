/*
 * Pairs two corner objects read from the JSON keys BottomRight and TopLeft.
 */
package com.altetec.polagram.domain.here

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * An absent corner falls back to a default-constructed instance instead of null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MapView(
    @JsonProperty("BottomRight")
    val bottomRight: BottomRight = BottomRight(),
    @JsonProperty("TopLeft")
    val topLeft: TopLeft = TopLeft()
)
