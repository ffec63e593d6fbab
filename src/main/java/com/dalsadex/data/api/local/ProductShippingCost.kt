/*
 * Describes one shipping option read from JSON, where type and name_i18n are required, and turns
 * the raw type text into a ShippingType when the object is built.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Locale

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductShippingCost(
        @JsonProperty(value = "type", required = true)
        val apiType: String,
        @JsonProperty(value = "name_i18n", required = true)
        val name: String,
        @JsonProperty("prices")
        val prices: ProductCurrencyPrice? = null
) {

    @JsonIgnore
    val type: ShippingType

    init {
        // The raw text is upper-cased before valueOf, so lower-case text can match an upper-case
        // constant name. Text with no matching constant becomes UNKNOWN instead of making
        // construction fail.
        type = try {
            val key = apiType.uppercase()
            ShippingType.valueOf(key)
        } catch (e: Exception) {
            ShippingType.UNKNOWN
        }
    }

}
