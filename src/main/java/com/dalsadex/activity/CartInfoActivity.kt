/*
 * Adds a cart button to the action bar that is shown only when isShowCartMenu allows it and the
 * cart holds products. Cart LiveData changes and resumes invalidate the menu, and
 * onPrepareOptionsMenu then sets visibility and refreshes the button with the stored product list.
 */
package com.dalsadex.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.dalsadex.data.domain.Cart
import com.dalsadex.data.model.Product
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.ui.R
import com.dalsadex.view.CartButtonView

abstract class CartInfoActivity : MainNavigationActivity() {
    private var products: List<Product> = emptyList()

    /**
     * Read from remote config once per instance; the action-bar cart is used only when the navbar
     * cart is not active.
     */
    open val isShowCartMenu: Boolean = !RemoteConfigService.isNavbarCartActive

    override fun onResume() {
        super.onResume()

        invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        var result: Boolean = false
        if (isShowCartMenu) {
            createCartMenu(menu)
            result = true
        }

        // True when either the superclass or the cart item requires a menu.
        return super.onCreateOptionsMenu(menu) || result
    }

    private fun createCartMenu(menu: Menu) {
        menu.add(0, R.id.menu_cart, 0, null).apply {

            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            setActionView(
                CartButtonView(
                    this@CartInfoActivity
                )
            )
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        cartService.getCartLiveData().observe(this) { onCartChanged(it) }
    }

    private fun onCartChanged(cart: Cart?) {
        // A null cart counts as empty, which hides the button.
        products = cart?.listProducts() ?: emptyList()

        invalidateOptionsMenu()
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.menu_cart)?.let { menuItem ->
            menuItem.isVisible = isShowCartMenu && products.isNotEmpty()

            // The cast relies on the item having been created by createCartMenu with a
            // CartButtonView action view.
            if (menuItem.isVisible) {
                (menuItem.actionView as CartButtonView).updateCartButton(products)
            }
        }

        return super.onPrepareOptionsMenu(menu)
    }

    fun onCartButtonClick(view: View?) {
        openCartEditActivity()
    }

    override fun onCartUpdated(cart: Cart?) {
        super.onCartUpdated(cart)

        // Cart updates from the base class also refresh the button, not only LiveData changes.
        invalidateOptionsMenu()
    }
}
