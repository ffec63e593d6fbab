/*
 * Item with a sku and an optional icon string. The icon stays null when absent, and unknown keys
 * are ignored.
 */
package com.altetec.polagram.domain;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LocalCarrotItemConfig {
    @JsonProperty(value = "sku", required = true)
    private String sku;

    @JsonProperty(value = "icon")
    private String icon;

    public String getSku() {
        return sku;
    }

    public String getIcon() {
        return icon;
    }
}
