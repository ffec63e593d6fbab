/*
 * Two contact flags read from the JSON keys messenger and email. Missing keys leave them false,
 * and unknown keys are ignored.
 */
package com.altetec.polagram.domain;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ContactData {
    @JsonProperty("messenger")
    private boolean byMessage;

    @JsonProperty("email")
    private boolean byEmail;

    public boolean isByMessage() {
        return byMessage;
    }

    public boolean isByEmail() {
        return byEmail;
    }
}
