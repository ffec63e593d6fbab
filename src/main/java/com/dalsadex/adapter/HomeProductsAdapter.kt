package com.dalsadex.adapter

import android.view.View
import com.dalsadex.data.api.local.v5.CatalogContentConfig

/**
 * Adds no behaviour of its own to BaseHomeProductsAdapter, which gets its listener through setListener.
 */
class HomeProductsAdapter(listener: (product: CatalogContentConfig, imageView: View?) -> Unit, warmzoneListener: HomeWarmZoneAdapter.WarmZoneListener) :
    BaseHomeProductsAdapter()
