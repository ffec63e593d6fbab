/*
 * Edits the regular cart through BaseCartEditViewModel and injects itself through AppService;
 * starting checkout here always throws IllegalStateException.
 */
package com.dalsadex.lifecycle.viewmodel

import com.dalsadex.Constant
import com.dalsadex.data.domain.ProductBunch
import com.dalsadex.service.AppService

class HomeProjectsTabViewModel : BaseCartEditViewModel(Constant.CART_ID_REGULAR, true) {

    init {
        AppService.inject(this)
    }

    public override fun onStartCheckout(bunches: List<ProductBunch>) {
        throw IllegalStateException("Unavailable")
    }

}
