/*
 * Four float edge values, left, top, right and bottom, read from JSON. They are exposed only
 * through getters, and unknown keys are ignored.
 */
package com.altetec.polagram.domain;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LocalProductPreviewOffsetConfig {
    @JsonProperty(value = "left", required = true)
    private float left;

    @JsonProperty(value = "top", required = true)
    private float top;

    @JsonProperty(value = "right", required = true)
    private float right;

    @JsonProperty(value = "bottom", required = true)
    private float bottom;

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }
}
