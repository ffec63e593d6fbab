package com.dalsadex.data.domain

import com.dalsadex.data.api.local.LayoutsConfig
import com.dalsadex.tracking.TrackingProduct
import com.dalsadex.util.ProductCountInfo

/**
 * Product shown during checkout.
 */
interface CheckoutProduct : TrackingProduct {
    val bunchId: String?
    /** Price of the product, or null if unknown. */
    val price: Double?

    /**
     * URI of a preview image, or null if there is none.
     */
    val previewUri: String?

    val count: ProductCountInfo
    val config: ProductConfigPair
    val layoutsConfig: LayoutsConfig
    val title: String
    val description: String?
    val options: String?
    /**
     * Debug data keyed by snake_case names; values may be nested maps and lists of maps.
     */
    val debugInfo: Map<String, Any?>?
    /**
     * True when the product's images require the gallery permission.
     */
    val isFromGallery: Boolean
    val isInSubscription: Boolean
}
