/*
 * Bundles a flyer's SKU and edit data with an optional preview path.
 */
package com.dalsadex.data.domain

class FlyerSaveInfo(
    val sku: String,
    val editInfo: FlyerEditInfo,
    val previewPath: String?
)
