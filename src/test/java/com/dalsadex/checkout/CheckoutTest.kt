package com.dalsadex.checkout

import backend.Backend
import android.view.View
import android.widget.EditText
import com.dalsadex.fragment.CheckoutSendToFragment
import com.dalsadex.ui.R
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CheckoutTest : ShopTest() {

    @Test
    fun addressThenUploadThenSummaryWithTheCartShippedThere() {
        val checkout = startCheckout()
        val summary = toSummary(checkout)
        screenshot(checkout, "checkout-summary")
        val order = summary.checkoutService.obtainUploadService().session!!.orderId
        assertTrue(Backend.uploaded("$order/order.json")!!.isNotEmpty())
        assertEquals("75001", summary.shippingAddress!!.postalCode)
        assertTrue(summary.payPrice > 0)
    }

    @Test
    fun emptyPostalCodeShowsTheFormErrorAndSendsNothing() {
        val checkout = startCheckout()
        searchAddress(checkout, "10 Rue de Rivoli")
        checkout.findViewById<EditText>(R.id.edit_address_postal_code).setText("")
        checkout.findViewById<View>(R.id.checkout_send_to_next).performClick()
        waitFor("validation") { checkout.findViewById<TextInputLayout>(R.id.edit_address_postal_code_layout).error != null }
        assertEquals(app.getString(R.string.edit_address_postal_code_empty), checkout.findViewById<TextInputLayout>(R.id.edit_address_postal_code_layout).error)
        assertTrue(checkout.supportFragmentManager.findFragmentById(R.id.checkout_content) is CheckoutSendToFragment)
    }
}
