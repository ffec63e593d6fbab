package com.dalsadex.adapter

import android.view.View
import com.dalsadex.data.api.local.v5.CatalogContentConfig

/**
 * Passes both listeners unchanged to BaseHomeProductsAdapter and adds no behaviour of its own.
 */
class HomeProductsAdapter(listener: (product: CatalogContentConfig, imageView: View?) -> Unit, warmzoneListener: HomeWarmZoneAdapter.WarmZoneListener) :
    BaseHomeProductsAdapter(listener, warmzoneListener)
