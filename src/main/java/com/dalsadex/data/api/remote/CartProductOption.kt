/*
 * Pairs an optionId with a choiceId to record one selected choice, used by both cart products and
 * upsells.
 */
package com.dalsadex.data.api.remote

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both ids default to null, and unknown keys are ignored on read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CartProductOption(
    @field:JsonProperty("optionId")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    val optionId: String? = null,
    @field:JsonProperty("choiceId")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    val choiceId: String? = null
)
