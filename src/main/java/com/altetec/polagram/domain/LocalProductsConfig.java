/*
 * Top-level model holding the items list of LocalProductConfig. Unknown keys are ignored.
 */
package com.altetec.polagram.domain;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LocalProductsConfig {
    @JsonProperty(value = "items", required = true)
    private List<LocalProductConfig> items;

    public List<LocalProductConfig> getItems() {
        return items;
    }
}
