/*
 * Describes one product option: its title, the id of its default choice and its required list of
 * choices.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductOptionConfig(

    @JsonProperty("id", required = true)
    val id: String,

    @JsonProperty("default_choice_id", required = true)
    val defaultItemId: String,

    @JsonProperty("title_i18n", required = true)
    val title: String,

    @JsonProperty("choices", required = true)
    val items: List<ProductOptionChoiceConfig>
) {
    /**
     * Equality uses only the id. Two options with the same id but different titles or choices are
     * equal, so sets and map keys keep just one of them.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is ProductOptionConfig -> id == other.id
            else -> false
        }
    }

    /**
     * Hashes only the id, matching equals.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }
}
