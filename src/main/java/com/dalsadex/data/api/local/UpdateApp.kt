/*
 * Per-platform update settings from JSON, holding the required-update condition under a key marked
 * required.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class UpdateApp{
    @JsonProperty(value = "required_update",required = true)
    var requiredCondition : UpdateCondition? = null
        private set
}
