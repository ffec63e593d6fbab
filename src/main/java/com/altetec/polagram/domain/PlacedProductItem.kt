/*
 * Holds one ordered product line read from JSON. Unknown keys are ignored, absent keys fall back
 * to the defaults, and the thumbnails arrive as a PlacedProductPreviews map.
 */
package com.altetec.polagram.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlin.math.max

@JsonIgnoreProperties(ignoreUnknown = true)
data class PlacedProductItem(
    @JsonProperty("item_id") val itemId: String? = null,
    @JsonProperty("qty") val qty: Int = 0,
    @JsonProperty("product_code") val productCode: String = "",
    @JsonProperty("product_price") val productPrice: Double = 0.0,
    @JsonProperty("product_name") val productName: String = "",
    @JsonProperty("extra_qty") val extraQty: Int = 0,
    @JsonProperty("thumbs") val thumbs: PlacedProductPreviews = PlacedProductPreviews(),
    @JsonProperty("preview") val preview: String = "",
    @JsonProperty("property") val property: Int = 0,
) {
    /**
     * Counts at least one item even when no thumbnail keys arrived: zero thumbs gives 1, three
     * gives 3.
     */
    val itemsCount: Int
        get() = max(1, thumbs.size())
}
