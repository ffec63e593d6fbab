/*
 * Jackson model of one product entry keyed by sku. It has an optional nested carrot config, a
 * preview mask key and a preview offset. Each optional value stays null when absent, and unknown
 * keys are ignored.
 */
package com.altetec.polagram.domain;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LocalProductConfig {
    @JsonProperty(value = "sku", required = true)
    private String sku;

    @JsonProperty(value = "carrot")
    private LocalCarrotConfig carrot;

    /**
     * The JSON name preview_mask_key fills previewMask.
     */
    @JsonProperty(value = "preview_mask_key")
    private String previewMask;

    @JsonProperty(value = "preview_offset")
    private LocalProductPreviewOffsetConfig previewOffset;

    public String getSku() {
        return sku;
    }

    public LocalCarrotConfig getCarrot() {
        return carrot;
    }

    public String getPreviewMask() {
        return previewMask;
    }

    public LocalProductPreviewOffsetConfig getPreviewOffset() {
        return previewOffset;
    }
}
