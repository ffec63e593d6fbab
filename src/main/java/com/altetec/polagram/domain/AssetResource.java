/*
 * Jackson model for one asset entry with uri, checksum and key strings. Unknown JSON properties
 * are ignored, and there are no setters, so values come only from deserialization.
 */
package com.altetec.polagram.domain;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AssetResource {
    @JsonProperty(value = "uri", required = true)
    private String uri;

    /**
     * The JSON name "checksum" fills the field hash, which getHash returns.
     */
    @JsonProperty(value = "checksum", required = true)
    private String hash;

    @JsonProperty(value = "key", required = true)
    private String key;

    public String getUri() {
        return uri;
    }

    public String getHash() {
        return hash;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        // Prints all three fields, and a field that is null prints as "null".
        return "AssetResource{" +
                "uri='" + uri + '\'' +
                ", hash='" + hash + '\'' +
                ", key='" + key + '\'' +
                '}';
    }
}
