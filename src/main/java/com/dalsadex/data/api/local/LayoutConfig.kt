/*
 * Pairs a layout preview page with the product SKUs it shows.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonProperty
import com.dalsadex.data.domain.LayoutPreviewPage

/**
 * Not a data class and lacks ignoreUnknown, so equality is by reference.
 */
class LayoutConfig(
        @JsonProperty(value = "page", required = true)
        val page: LayoutPreviewPage,
        @JsonProperty(value = "product_skus", required = true)
        val productSkus: List<String>
)
