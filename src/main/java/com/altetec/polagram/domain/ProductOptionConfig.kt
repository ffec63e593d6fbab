/*
 * Describes one product option: its id, localized title and type, and its list of choices, one of
 * which is named as the default.
 */
package com.altetec.polagram.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are skipped, and default_choice_id is read as a plain string that is not checked
 * against the choice ids.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductOptionConfig (
        @JsonProperty(value = "id", required = true) val id: String,
        @JsonProperty(value = "default_choice_id", required = true) val defaultItemId: String,
        @JsonProperty(value = "title_i18n", required = true) val title: LocalizedString,
        @JsonProperty(value = "type", required = true) val type: String,
        @JsonProperty(value = "choices", required = true) val items: List<ProductOptionChoiceConfig>
)
