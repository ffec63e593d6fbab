/*
 * Pairs a preview page with the product SKUs it applies to; both are required when read from JSON,
 * and unknown properties are ignored.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.dalsadex.data.domain.LayoutPreviewPage

@JsonIgnoreProperties(ignoreUnknown = true)
class LayoutVariantConfig(
        @param:JsonProperty("page", required = true)
        val page: LayoutPreviewPage,
        @param:JsonProperty("product_skus", required = true)
        val productSkus: List<String>)
