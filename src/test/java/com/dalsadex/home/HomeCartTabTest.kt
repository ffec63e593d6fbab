/*
 * Tests the home cart tab in both of its states. With an empty cart the tab shows its empty view.
 * Once a shared photo has been saved into the cart, selecting the tab starts the cart editor and
 * adds no cart tab fragment.
 */
package com.dalsadex.home

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.core.view.isVisible
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dalsadex.activity.CartEditActivity
import com.dalsadex.activity.ProductActivity
import com.dalsadex.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Tests the home cart tab, using the home screen helpers of HomeScreenTest.
 */
class HomeCartTabTest : HomeScreenTest() {

    @Test
    fun emptyCartShowsTheEmptyViewAndACartWithProductsOpensCartEdit() {
        var home = openHome()
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_cart
        waitFor("cart tab") { home.findViewById<View>(R.id.home_cart_empty_view)?.isVisible == true }
        screenshot(home, "home-cart-empty")

        // A photo shared to the product page is saved straight into the cart.
        val photo = File(app.cacheDir, "shared.jpg")
        // A blank 1800 by 1200 JPEG is enough to be shared as the product's photo.
        photo.outputStream().use { Bitmap.createBitmap(1800, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The intent carries the photo's URI as well as the product, and tapping Next on that page
        // saves the product into the cart.
        val product = Robolectric.buildActivity(ProductActivity::class.java, ProductActivity.createIntent(app, "prints", Uri.fromFile(photo))).setup().get()
        tapProductNext(product)
        // The cart must hold exactly one product before the home screen is opened again.
        waitFor("saved in the cart") { app.cartService.getCartLiveData().value?.countProducts == 1 }

        home = openHome()
        // Clears the queue of started activities, so the next one read is the one that selecting
        // the cart tab starts.
        while (shadowOf(app).nextStartedActivity != null) {}
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_cart
        // With products in the cart, the tab starts the cart editor instead of showing its own
        // page.
        assertEquals(CartEditActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(home.supportFragmentManager.findFragmentByTag("cartTab") == null)
    }
}
