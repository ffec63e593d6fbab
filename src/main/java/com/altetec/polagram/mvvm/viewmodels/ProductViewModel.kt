package com.altetec.polagram.mvvm.viewmodels

import androidx.lifecycle.ViewModel
import com.altetec.polagram.service.ProductService

class ProductViewModel : ViewModel() {
    fun shouldShowPostcardsAddressLimits(productCategory: String?): Boolean {
        // Reads the current cart snapshot. Before the cart LiveData has a value, this always
        // returns false.
        val cart = ProductService.getCartLiveData().value
        if (cart != null) {
            if (cart.isPostcardsAddressLimitsShown) return false // do not show if user already saw the message
            return if (productCategory == "postcard_10x15") { // 10x15 added to a cart that already has products
                cart.countProducts > 0
            } else { // other product added to a cart that already has 10x15
                cart.hasAnyProduct("postcard_10x15")
            }
        }
        return false
    }
}
