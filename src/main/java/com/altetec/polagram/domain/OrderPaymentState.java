/*
 * Holds a payment result read by Jackson: the required authResponse state and an error message,
 * ignoring other properties except _attributes. isValidState accepts a missing or empty state, or
 * Authorised or Received in any letter case.
 */
package com.altetec.polagram.domain;

import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderPaymentState {
    @JsonProperty(value = "authResponse", required = true)
    private String state;

    @JsonProperty(value = "error_message")
    private String error;

    public boolean isValidState() {
        return StringUtils.isEmpty(this.state)
                || this.state.equalsIgnoreCase("Authorised")
                || this.state.equalsIgnoreCase("Received");
    }

    public String getState() {
        return state;
    }

    public String getError() {
        return error;
    }

    /**
     * When _attributes is an object with a message, that message fills error only if none is set
     * yet; an error_message read later in the same JSON still replaces it.
     */
    @JsonAnySetter
    public void addUnknown(String key, Object value){
        if(key.equalsIgnoreCase("_attributes") ){
            @SuppressWarnings("unchecked")
            Map<Object,Object> map = (Map<Object, Object>) value;
            if(map.containsKey("message") && StringUtils.isEmpty(error)){
                error = map.get("message").toString();
            }
        }
    }
}
