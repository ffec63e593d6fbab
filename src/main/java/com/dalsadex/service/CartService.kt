/*
 * Keeps one InstantLiveData per cart provider, keyed by provider id. The entries are created in
 * the constructor and then filled by loading each cart on an IO coroutine. Looking up an id that
 * has no provider throws IllegalArgumentException. getCart throws while the matching LiveData
 * still has no value. Transactions and subscription checks go to the provider whose id matches the
 * cart.
 */
package com.dalsadex.service

import android.app.Application
import com.dalsadex.Constant
import com.dalsadex.cart.CartProvider
import com.dalsadex.data.CartUpdateTransaction
import com.dalsadex.data.domain.Cart
import com.dalsadex.lifecycle.InstantLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CartService(
    application: Application,
    private val cartProviders: Set<@JvmSuppressWildcards CartProvider>
) {
    /**
     * This map is filled only in init, so only provider ids ever have entries.
     */
    private val cartsLiveData = mutableMapOf<Int, InstantLiveData<Cart>>()
    var isPostcardsAddressLimitsShown = false

    init {
        cartProviders.forEach { cartProvider ->
            cartsLiveData[cartProvider.id] = InstantLiveData()
        }
        // load carts
        GlobalScope.launch(Dispatchers.IO) {
            // Carts load one after another in set order, and each one is posted as soon as it
            // loads.
            cartProviders.forEach { cartProvider ->
                val cart: Cart = cartProvider.load(application)
                getCartLiveData(cartProvider.id).postValue(cart)
            }
        }
    }

    @Synchronized
    fun getCartLiveData(id: Int = Constant.CART_ID_REGULAR): InstantLiveData<Cart> {
        return cartsLiveData[id] ?: throw IllegalArgumentException("Cart[$id] not supported")
    }

    fun getCart(productCode: String): Cart {
        // The first provider that matches the product code wins. With no match, the regular cart
        // is used.
        val cartProvider = cartProviders.find { it.isExactProductApplicable(productCode) }
        return getCart(cartProvider?.id ?: Constant.CART_ID_REGULAR)
    }

    fun getCart(cartId: Int = Constant.CART_ID_REGULAR): Cart {
        // Throws IllegalStateException until the cart has been posted.
        return getCartLiveData(cartId).value ?: error("Cart LiveData value is null")
    }

    fun notifyUpdate(cart: Cart) {
        getCartLiveData(cart.id).postValue(cart)
    }

    fun isSubscriptionApplicable(cartId: Int = Constant.CART_ID_REGULAR): Boolean {
        // An id that no provider has gives false.
        return cartProviders.find { it.id == cartId }?.isSubscriptionApplicable() == true
    }

    suspend fun commitTransaction(cart: Cart, transaction: CartUpdateTransaction, notifyLiveData: Boolean = true) {
        // If no provider has the cart's id, nothing happens. notifyLiveData is passed on to the
        // provider unchanged.
        cartProviders.find { it.id == cart.id } ?.commitTransaction(this, cart, transaction, notifyLiveData)
    }
}
