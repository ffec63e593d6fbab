/*
 * Holds product options written as JSON under paper_type and border. NON_NULL leaves out either
 * key when its value is null, and paperType defaults to null while border must be passed.
 */
package com.dalsadex.data.api.remote

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

data class AmazonProductOptions(
        @field:JsonProperty("paper_type")
        @field:JsonInclude(JsonInclude.Include.NON_NULL)
        val paperType: String? = null,
        @field:JsonProperty("border")
        @field:JsonInclude(JsonInclude.Include.NON_NULL)
        val border: AmazonProductBorder?
)
