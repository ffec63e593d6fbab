/*
 * Describes one selectable choice within a product option: its id, localized name and optional
 * description, an optional specification, and a media key.
 */
package com.altetec.polagram.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra JSON keys are ignored, and the description defaults to null when absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductOptionChoiceConfig (
        @JsonProperty(value = "id", required = true) val id: String,
        @JsonProperty(value = "choice_name_i18n", required = true) val name: LocalizedString,
        @JsonProperty(value = "choice_description_i18n", required = false) val description: LocalizedString? = null,
        @JsonProperty(value = "specification", required = false) val specification: ProductOptionSpecificationConfig?,
        @JsonProperty(value = "media_key", required = true) val mediaKey: String
)
