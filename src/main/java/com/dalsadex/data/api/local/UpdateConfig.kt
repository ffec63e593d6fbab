/*
 * Top-level update settings read from JSON: a required android entry and an optional ios entry,
 * each with a private setter.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class UpdateConfig {
    @JsonProperty("android",required = true)
    var androidApp: UpdateApp? =null
        private set

    @JsonProperty("ios",required = false)
    var iOSApp: UpdateApp? = null
        private set

}
