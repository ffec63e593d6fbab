/*
 * Base activity that connects a bottom navigation bar to cart-aware navigation and badge counts.
 * After creation it observes the regular cart and refreshes the cart and projects badges on each
 * change. Tab taps are mapped to analytics event names and logged. They then either open the cart
 * editor, when the regular cart has products, or record the tab and hand control to HomeActivity.
 * Badges appear only after initNavigationBar has been called, because onCartUpdated reaches the
 * bar solely through the reference it stores.
 */
package com.dalsadex.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.core.content.ContextCompat
import com.google.android.material.navigation.NavigationBarView
import com.dalsadex.Constant
import com.dalsadex.data.domain.Cart
import com.dalsadex.data.model.Product
import com.dalsadex.service.CartService
import com.dalsadex.service.PropertiesService
import com.dalsadex.ui.R
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.getDisplayProductsCount
import java.lang.ref.WeakReference
import javax.inject.Inject

abstract class MainNavigationActivity : BaseLoaderActivity() {

    @Inject
    lateinit var propertiesService: PropertiesService

    @Inject
    lateinit var cartService: CartService

    /**
     * Held weakly so this activity does not keep the view alive. It stays null until
     * initNavigationBar runs, so cart updates that arrive earlier change no badge.
     */
    private var bottomNavigationView: WeakReference<NavigationBarView>? = null

    override val isHasInjection: Boolean = true

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // The regular cart is the same cart read on the cart tab tap below. The observer is tied to
        // this activity's lifecycle, so updates stop once it is destroyed.
        cartService.getCartLiveData(Constant.CART_ID_REGULAR).observe(this) {
            onCartUpdated(it)
        }
    }

    fun initNavigationBar(navigationBarView: NavigationBarView) {
        bottomNavigationView = WeakReference(navigationBarView)
        navigationBarView.setOnItemSelectedListener {
            onToolbarNavigationItemSelected(it)
        }
    }

    private fun onToolbarNavigationItemSelected(menuItem: MenuItem): Boolean {
        val event = when (menuItem.itemId) {
            R.id.action_home -> "mainTab"
            R.id.action_projects -> "projectsTab"
            R.id.action_cart -> "cartTab"
            R.id.action_profile -> "profileTab"
            else -> {
                // Returning false leaves the tapped item unselected, and no analytics event is
                // sent.
                Log.w("MainNavigationActivity", "Unsupported navigation tab: ${menuItem.itemId}")
                return false
            }
        }

        AnalyticsEventHelper.onMainNavigationBarClick(event)
        // A non-empty cart opens the editor instead of switching tabs, and false keeps the current
        // tab highlighted. An empty cart falls through to the generic tab switch.
        if (event == "cartTab") {
            val cart = cartService.getCart(Constant.CART_ID_REGULAR)
            if (cart.countProducts > 0) {
                openCartEditActivity()
                return false
            }
        }
        return onToolbarNavigationItemSelected(event)
    }

    open fun openCartEditActivity() {
        val intent = Intent(this, CartEditActivity::class.java)
        startActivity(intent)
    }

    /**
     * By default this stores the tab name in propertiesService, starts HomeActivity and finishes
     * this activity. Subclasses may override it to handle a tab in place.
     */
    open fun onToolbarNavigationItemSelected(event: String): Boolean {
        propertiesService.navigationHomeTab = event
        val intent = Intent(this, HomeActivity::class.java)
        startActivity(intent)
        finish()
        return false
    }

    open fun onCartUpdated(cart: Cart?) {
        if (cart == null) return
        bottomNavigationView?.get()?.let { bottomNavigationView ->
            updateBadgeProductsCount(bottomNavigationView, R.id.action_cart, cart.listProducts())
            updateBadgeProductsCount(bottomNavigationView, R.id.action_projects, cart.listProjects())
        }
    }

    private fun updateBadgeProductsCount(
        bottomNavigationView: NavigationBarView,
        actionId: Int,
        products: List<Product>
    ) {
        // The number shown comes from getDisplayProductsCount rather than from the list size.
        val cartProductsCount = products.getDisplayProductsCount()
        val badge = bottomNavigationView.getOrCreateBadge(actionId)
        badge.number = cartProductsCount
        // Hidden at zero, so an empty list shows no badge instead of a 0.
        badge.isVisible = cartProductsCount > 0
        badge.backgroundColor = ContextCompat.getColor(this, R.color.control_accent)
        badge.badgeTextColor = ContextCompat.getColor(this, R.color.text_primary_inverted)
        badge.verticalOffset = resources.getDimensionPixelOffset(R.dimen.badge_vertical_padding)
        badge.horizontalOffset = resources.getDimensionPixelOffset(R.dimen.badge_horizontal_padding)
    }
}
