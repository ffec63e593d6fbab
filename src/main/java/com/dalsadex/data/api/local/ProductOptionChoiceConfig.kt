/*
 * Describes one selectable choice of a product option as read from JSON. The id and name are
 * required, and the other fields default to null. A choice may carry a media reference, a paper
 * type and a nested border, whose color ProductOptionSpecificationBorderConfig normalizes.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Keys not declared below are dropped instead of failing the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductOptionChoiceConfig(

    @JsonProperty("id", required = true)
    val id: String,

    @JsonProperty("choice_name_i18n", required = true)
    val name: String,

    @JsonProperty("choice_description_i18n", required = false)
    val description: String? = null,

    @JsonProperty("media", required = false)
    val mediaUri: String? = null,

    @JsonProperty("paper_type", required = false)
    val paperType: String? = null,

    @JsonProperty("border", required = false)
    val border: ProductOptionSpecificationBorderConfig? = null
)
