/*
 * Holds flags read from the android and ios JSON keys, false when a key is absent; unknown keys
 * are ignored, and outside code can only read the flags.
 */
package com.altetec.polagram.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class AppEnabled {

        @JsonProperty("android")
        var android: Boolean = false
                private set

        @JsonProperty("ios")
        var iOS: Boolean = false
                private set
}
