/*
 * Holds an update rule read from JSON: a localized message and a version range. Jackson writes the
 * annotated fields directly, while the private setters stop other code from changing them.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class UpdateCondition {
    @field:JsonProperty("message", required = true)
    var message: LocalizedString? = null
        private set

    @Deprecated("")
    @field:JsonProperty("version_minimum")
    var minVersion: String? = null
        private set

    @field:JsonProperty("version_maximum")
    var maxVersion: String? = null
        private set
}
