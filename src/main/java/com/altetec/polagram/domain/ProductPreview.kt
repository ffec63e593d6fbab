/*
 * Holds a product preview image parsed from JSON, where Jackson fills the privately set fields,
 * url is required and "i18n" defaults to false.
 */
package com.altetec.polagram.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class ProductPreview {

    @JsonProperty("id")
    var id: Int? = null
        private set

    @JsonProperty(value = "url", required = true)
    var url: String? = null
        private set

    @JsonProperty(value = "i18n")
    var isLocalized: Boolean = false
        private set
}
