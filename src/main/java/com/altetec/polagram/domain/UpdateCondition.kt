/*
 * An update rule read from JSON: a required localized message plus optional minimum and maximum
 * versions.
 */
package com.altetec.polagram.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class UpdateCondition{
    @JsonProperty( value = "message", required = true)
    var message : LocalizedString? = null
        private set
    /**
     * Versions are kept as raw strings, and nothing here compares them.
     */
    @JsonProperty(value = "version_minimum", required = false)
    var minVersion: String? = null
        private set
    @JsonProperty(value = "version_maximum", required = false)
    var maxVersion: String? = null
        private set
}
