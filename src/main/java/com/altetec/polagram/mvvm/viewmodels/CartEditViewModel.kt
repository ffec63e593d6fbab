/*
 * Mirrors the shared cart from ProductService as CartProductBunch items for an edit screen,
 * pairing each product bunch with whether its main product is updating. The observer is attached
 * with observeForever in init, because a ViewModel has no lifecycle owner, and it is removed in
 * onCleared.
 */
package com.altetec.polagram.mvvm.viewmodels

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.altetec.polagram.domain.Cart
import com.altetec.polagram.domain.CartProductBunch
import com.altetec.polagram.lifecycle.InstantLiveData
import com.altetec.polagram.service.ProductService
import com.altetec.polagram.util.ProductHelper

class CartEditViewModel : ViewModel() {
    val cartProductsItemsLiveData = InstantLiveData<List<CartProductBunch>>()

    private val cartChangeObserver: Observer<Cart?> =
        Observer { cart: Cart? -> onCartChanged(cart) }

    init {
        ProductService.getCartLiveData().observeForever(cartChangeObserver)
    }

    override fun onCleared() {
        super.onCleared()
        ProductService.getCartLiveData().removeObserver(cartChangeObserver)
    }

    /**
     * A null cart is ignored, so the previous list stays. The updating flag is only sampled when
     * the cart changes.
     */
    fun onCartChanged(cart: Cart?) {
        if (cart == null) {
            return
        }
        val productBunches = ProductHelper.getProductBunches(cart.listProducts())
        val items  = productBunches.map { productBunch ->
            val isItemUpdating = ProductService.isProductUpdating(productBunch.mainProduct.id)
            CartProductBunch(productBunch, isItemUpdating)
        }
        cartProductsItemsLiveData.postValue(items)
    }
}
