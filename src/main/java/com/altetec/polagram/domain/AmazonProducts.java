/*
 * Jackson model with a version string and a list of AmazonProduct. products starts as an empty
 * list, so it is non-null when the JSON omits it.
 */
package com.altetec.polagram.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("UnusedDeclaration")
public class AmazonProducts {
    @JsonProperty("version")
    private String version;

    @JsonProperty("products")
    private List<AmazonProduct> products = new ArrayList<>();

    public List<AmazonProduct> getProducts() {
        return products;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * There is no backing field, so serialization always writes "platform" as "android".
     */
    @JsonProperty("platform")
    public String getPlatform() {
        return "android";
    }
}
