/*
 * Jackson model with a default_sku string and an items list of LocalCarrotItemConfig. Unknown keys
 * are ignored and there are no setters.
 */
package com.altetec.polagram.domain;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LocalCarrotConfig {
    @JsonProperty(value = "default_sku", required = true)
    private String defaultSku;

    @JsonProperty(value = "items", required = true)
    private List<LocalCarrotItemConfig> items;

    public String getDefaultSku() {
        return defaultSku;
    }

    public List<LocalCarrotItemConfig> getItems() {
        return items;
    }
}
