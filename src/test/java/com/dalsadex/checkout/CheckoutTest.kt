package com.dalsadex.checkout

import android.Manifest
import backend.Backend
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.activity.CheckoutActivity
import com.dalsadex.activity.ExternalPaymentProviderActivity
import com.dalsadex.activity.HomeActivity
import com.dalsadex.activity.SelectPaymentMethodActivity
import com.dalsadex.activity.SplashActivity
import com.dalsadex.activity.ThanksActivity
import com.dalsadex.adapter.SelectPaymentMethodAdapter
import com.dalsadex.fragment.CheckoutPaymentFragment
import com.dalsadex.fragment.CheckoutSendToFragment
import com.dalsadex.fragment.CheckoutUploadFragment
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.viewmodel.CheckoutPaymentViewModel
import com.dalsadex.service.AppService
import com.dalsadex.ui.R
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

class CheckoutTest : ShopTest() {

    /** Signed in, started from the launcher (which loads the countries), one product in the cart, taps Purchase. */
    private fun startCheckout(): CheckoutActivity {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        signIn()
        startFromLauncher()
        shareToCart("prints")
        openCart().findViewById<View>(R.id.cart_edit_purchase).performClick()
        val checkout = follow(CheckoutActivity::class.java)
        waitFor("the send-to step") { checkout.supportFragmentManager.findFragmentById(R.id.checkout_content) is CheckoutSendToFragment }
        return checkout
    }

    /** Types [query] in the address search and picks the Here stand-in's first place; the form is filled from it. */
    private fun searchAddress(checkout: CheckoutActivity, query: String) {
        waitFor("the address form") { checkout.findViewById<View>(R.id.add_address_line) != null }
        checkout.findViewById<View>(R.id.add_address_line).requestFocus()
        waitFor("the address search") { checkout.findViewById<View>(R.id.search_address_line) != null }
        checkout.findViewById<EditText>(R.id.search_address_line).setText(query)
        val list = checkout.findViewById<RecyclerView>(R.id.search_address_list)
        waitFor("suggestions") { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor("the filled form") { checkout.findViewById<EditText>(R.id.edit_address_postal_code)?.text?.isNotEmpty() == true }
        checkout.findViewById<EditText>(R.id.edit_address_phone).setText("612345678")
    }

    /** Address, upload, then the confirmed summary; returns its view model. */
    private fun toSummary(checkout: CheckoutActivity): CheckoutPaymentViewModel {
        searchAddress(checkout, "10 Rue de Rivoli")
        assertEquals("75001", checkout.findViewById<EditText>(R.id.edit_address_postal_code).text.toString())
        val steps = mutableListOf<Class<*>>()
        checkout.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) { if (f.id == R.id.checkout_content) steps += f.javaClass }
        }, false)
        checkout.findViewById<View>(R.id.checkout_send_to_next).performClick()
        waitFor("the summary step") { checkout.supportFragmentManager.findFragmentById(R.id.checkout_content) is CheckoutPaymentFragment }
        assertEquals(listOf(CheckoutUploadFragment::class.java, CheckoutPaymentFragment::class.java), steps)
        val summary = ViewModelProvider(checkout.supportFragmentManager.findFragmentById(R.id.checkout_content)!!)[CheckoutPaymentViewModel::class.java]
        waitFor("the confirmed cart") { summary.orderOk }
        return summary
    }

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
