/*
 * Adds a cart button to the action bar that is shown only when the cart holds at least one
 * product. The menu is rebuilt whenever the cart LiveData changes and on every resume, and
 * onPrepareOptionsMenu reads the current cart to set visibility and refresh the button's count.
 * Tapping the button opens CartEditActivity through BaseActivity's locked startActivity.
 */
package com.altetec.polagram.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import com.altetec.polagram.R
import com.altetec.polagram.domain.Cart
import com.altetec.polagram.mvvm.views.activity.CartEditActivity
import com.altetec.polagram.service.ProductService
import com.altetec.polagram.widget.CartButtonView

abstract class CartInfoActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bound to this activity's lifecycle, so updates stop after destruction.
        ProductService.getCartLiveData().observe(this, object : Observer<Cart?> {
            override fun onChanged(cart: Cart?) {
                this@CartInfoActivity.invalidateOptionsMenu()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        this.invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // A custom action view draws the button in place of a title or icon.
        val item: MenuItem = menu.add(Menu.NONE, R.id.menu_cart, 0, null as CharSequence?)
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        item.setActionView(CartButtonView(this))

        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val item: MenuItem? = menu.findItem(R.id.menu_cart)

        if (item != null) {
            val cart: Cart? = ProductService.getCartLiveData().getValue()
            // A null cart counts as 0 products, which hides the item.
            val countProducts: Int = if (cart != null) cart.countProducts else 0

            //set visibility
            item.setVisible(countProducts > 0)

            //update item count
            if (countProducts > 0) {
                // The view is refreshed only while the item is visible.
                val itemView: View = item.getActionView()
                (itemView as CartButtonView).updateCartButton()
            }
        }

        return super.onPrepareOptionsMenu(menu)
    }

    fun onCartButtonClick(view: View?) {
        // Passes through BaseActivity's ActionLocker, which may drop repeated taps.
        startActivity(Intent(this, CartEditActivity::class.java))
    }
}
