/*
 * Jackson model for the asset list, holding an updated_at string and the medias list of
 * AssetResource. Unknown properties are ignored and there are no setters.
 */
package com.altetec.polagram.domain;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AssetsConfig {
    @JsonProperty(value = "updated_at", required = true)
    private String updateTime;

    /**
     * The JSON key "medias" fills resources, which getResources returns.
     */
    @JsonProperty(value = "medias", required = true)
    private List<AssetResource> resources;

    public List<AssetResource> getResources() {
        return resources;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    @Override
    public String toString() {
        return "AssetsConfig{" +
                "resources=" + resources +
                ", updateTime='" + updateTime + '\'' +
                '}';
    }
}
