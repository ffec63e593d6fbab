package com.dalsadex.lifecycle.viewmodel

import com.dalsadex.data.domain.ProductBunch
import com.dalsadex.service.AppService

class HomeProjectsTabViewModel : BaseCartEditViewModel(1, true) {

    init {
        AppService.inject(this)
    }

    /**
     * Checkout is not offered from this tab, and any call throws.
     */
    public override fun onStartCheckout(bunches: List<ProductBunch>) {
        throw IllegalStateException("Unavailable")
    }

}
