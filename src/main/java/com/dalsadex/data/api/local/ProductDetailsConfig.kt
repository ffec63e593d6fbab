/*
 * Holds a product's sku and display name from JSON. The sku is marked required and non-null, while
 * the name defaults to null when absent.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductDetailsConfig(

    @JsonProperty("sku", required = true)
    val sku: String,

    @JsonProperty("name_i18n", required = false)
    val name: String? = null
)
