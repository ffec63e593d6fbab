package com.dalsadex.checkout

import android.widget.TextView
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CartTest : ShopTest() {

    @Test
    fun savedProductsArePricedAndQuantityChangesTheTotal() {
        shareToCart("prints")
        shareToCart("magnets", "sample-2.jpg")
        val cart = openCart()
        screenshot(cart, "cart-1")
        val priced = cart.viewModel.apiCartLiveData.value!!.data!!
        assertEquals(listOf("magnet_square", "print_10x15"), priced.refreshedCartProducts.map { it.variantSku }.sorted())
        val total = cart.viewModel.refreshedTotalPrice.value!!
        assertTrue(total > 0)
        assertTrue(cart.findViewById<TextView>(R.id.cart_edit_total_price).text.isNotEmpty())

        val print = app.cartService.getCart().first { it.variantSku == "print_10x15" }
        cart.viewModel.changeProductCount(print, 2) // a delta, as the + button sends: 1 -> 3
        waitFor("the new total") { cart.viewModel.refreshedTotalPrice.value!! > total }
        assertEquals(3, cart.viewModel.apiCartLiveData.value!!.data!!.refreshedCartProducts.first { it.variantSku == "print_10x15" }.quantity)
    }
}
