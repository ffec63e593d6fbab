/*
 * Covers both ends of session handling. After Backend.expireTokens the orders screen still loads
 * and the stored access token is replaced; after Backend.revokeTokens, checkout shows the
 * authError dialog, whose accept button leads to the authorize screen.
 */
package com.dalsadex.account

import android.view.View
import androidx.fragment.app.DialogFragment
import backend.Backend
import com.dalsadex.activity.AuthorizeActivity
import com.dalsadex.activity.CheckoutActivity
import com.dalsadex.activity.MyOrdersActivity
import com.dalsadex.checkout.ShopTest
import com.dalsadex.fragment.MyOrdersEmptyFragment
import com.dalsadex.service.AuthService
import com.dalsadex.ui.R
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.robolectric.Robolectric

class StaySignedInTest : ShopTest() {

    @Test
    fun expiredSessionIsRenewedAndTheScreenLoads() {
        signIn()
        // The token is read before expiry so the test can assert afterwards that a different one
        // was stored.
        val expired = AuthService.getToken()!!.accessToken
        Backend.expireTokens()
        val orders = Robolectric.buildActivity(MyOrdersActivity::class.java).setup().get()
        // The empty-orders fragment appearing shows that the orders request succeeded despite the
        // expired token.
        waitFor("the orders, none yet") { orders.supportFragmentManager.findFragmentByTag("emptyOrders") is MyOrdersEmptyFragment }
        assertNotEquals(expired, AuthService.getToken()!!.accessToken)
        screenshot(orders, "session-renewed-orders")
    }

    @Test
    fun revokedSessionAsksTheUserToSignInAgain() {
        signIn()
        shareToCart("prints")
        val cart = openCart()
        Backend.revokeTokens()
        cart.findViewById<View>(R.id.cart_edit_purchase).performClick()
        val checkout = follow(CheckoutActivity::class.java)
        var error: DialogFragment? = null
        waitFor("the sign-in request") {
            // Both the fragment and its dialog are awaited, since the fragment can be found by its
            // tag before the dialog is created.
            error = checkout.supportFragmentManager.findFragmentByTag("authError") as DialogFragment?
            error?.dialog != null
        }
        screenshot(error!!.requireDialog().window!!.decorView, "session-revoked")
        error!!.requireDialog().findViewById<View>(R.id.dialog_message_accept).performClick()
        follow(AuthorizeActivity::class.java)
    }
}
