/*
 * Minimal product identity passed to analytics: unique id and variant SKU.
 */
package com.dalsadex.tracking

interface TrackingProduct {
    val uniqueId: String
    val variantSku: String
}
