/*
 * Drives the checkout's summary step and checks that the shown total follows each change a user
 * makes: the shipping method, a coupon, the credits pot and a subscription. Each test works in the
 * same order. It waits with settled until the cart has loaded and a total is shown, reads prices
 * from CheckoutPaymentViewModel, and works out the expected total with cents. It then compares
 * that against the total's text, formatted by price. shown finds the visible copy of a view,
 * because the price block exists in two layouts. The screenshots capture the price block after its
 * checkbox animations have finished.
 */
package com.dalsadex.checkout

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.activity.CheckoutActivity
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.viewmodel.CheckoutPaymentViewModel
import com.dalsadex.lifecycle.viewmodel.MyOrdersViewModel
import com.dalsadex.ui.R
import com.dalsadex.util.ViewHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToLong

class CheckoutSummaryTest : ShopTest() {

    /**
     * Rounds to two decimals, the same way the expected totals are compared with the shown text.
     * For example, 19.999 becomes 1999.9, rounds to 2000, and ends as 20.0.
     */
    private fun cents(value: Double) = (value * 100).roundToLong() / 100.0

    /** The shown view with [id] below the checkout's content (the summary has a price block in two layouts). */
    private fun CheckoutActivity.shown(id: Int): View {
        // Depth-first search in child order that returns the first match. isShown is false if the
        // view or any ancestor is hidden, so the copy in the hidden layout is skipped.
        fun find(view: View): View? {
            if (view.id == id && view.isShown) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        // Fails with the id's resource name rather than returning null, so a missing view stops
        // the test at the lookup.
        return find(findViewById(R.id.checkout_content)) ?: error("no shown view ${resources.getResourceEntryName(id)}")
    }

    /**
     * Reads the text exactly as shown, so every comparison also checks the currency formatting.
     */
    private fun CheckoutActivity.total() = (shown(R.id.checkout_payment_total) as TextView).text.toString()

    /** The summary once its cart is loaded and shown. */
    private fun CheckoutActivity.settled(summary: CheckoutPaymentViewModel) = waitFor("the shown summary") {
        // Both conditions are needed: the LiveData reaching FINISH means the data has loaded, and
        // a non-empty total means the view has been bound to it.
        summary.cartUpdateLiveData.value?.state == LiveDataState.FINISH && total().isNotEmpty()
    }

    /** Writes screenshot [name] with the shown price block scrolled into view, as a user scrolls to read it, its boxes' ticks at their end. */
    private fun CheckoutActivity.pricesScreenshot(name: String) {
        // The total's parent is treated as the price block that gets scrolled and captured.
        val prices = shown(R.id.checkout_payment_total).parent as View
        // With immediate set to true the scroll happens without animation, so the block is in view
        // before the screenshot.
        prices.requestRectangleOnScreen(Rect(0, 0, prices.width, prices.height), true)
        // Ends any running drawable transitions, such as a checkbox tick, so the image shows their
        // final state.
        prices.jumpDrawablesToCurrentState()
        screenshot(this, name)
    }

    /**
     * Formats through the app's current currency, so expected values match the UI text.
     */
    private fun CheckoutActivity.price(value: Double) = ViewHelper.getDisplayPrice(app.pricesService.currency, value)

    /** Types [code] in the summary's coupon dialog and saves it. */
    private fun CheckoutActivity.enterCoupon(code: String) {
        shown(R.id.checkout_payment_promo_code_add).performClick()
        var dialog: DialogFragment? = null
        waitFor("the coupon dialog") {
            // The dialog can be in the manager before its view exists, so the loop waits until the
            // view is there before typing.
            dialog = supportFragmentManager.findFragmentByTag("editCoupon") as DialogFragment?
            dialog?.view != null
        }
        dialog!!.requireView().findViewById<EditText>(R.id.dialog_input).setText(code)
        dialog!!.requireView().findViewById<View>(R.id.dialog_input_save).performClick()
    }

    @Test
    fun shippingMethodAndCouponRecomputeTheTotal() {
        val checkout = startCheckout()
        val summary = toSummary(checkout)
        checkout.settled(summary)
        val products = summary.productsPrice
        // Keyed by type value, so the key order follows shippingTypes and the next assertion also
        // checks the order of the shipping types.
        val costs = summary.shippingTypes.associate { it.type.value to it.shippingCost }
        assertEquals(listOf("standard", "express", "relay"), costs.keys.toList())
        assertEquals("standard", summary.selectedShippingType)
        // The standard method is selected by default. For example, products at 20.00 plus standard
        // at 4.99 gives an expected total of 24.99.
        assertEquals(checkout.price(cents(products + costs["standard"]!!)), checkout.total())

        val list = checkout.shown(R.id.checkout_payment_shipping_method_list) as RecyclerView
        // Only rows currently attached are children. single fails if no row is titled Express, or
        // if more than one is.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.select_shipping_method_item_title)?.text == "Express" }
        // The row's cost text must match the cost from the view model, formatted the same way.
        assertEquals(checkout.price(costs["express"]!!), row.findViewById<TextView>(R.id.select_shipping_method_item_cost).text.toString())
        row.performClick()
        val express = cents(products + costs["express"]!!)
        waitFor("the total with express shipping") { checkout.total() == checkout.price(express) }
        assertEquals("express", summary.selectedShippingType)

        checkout.enterCoupon("welcome10")
        // The coupon takes 10% of the products price only, not shipping. For example, products at
        // 20.00 give a discount of 2.00, which is then subtracted from the total with express
        // shipping.
        val discount = cents(products * 0.1)
        waitFor("the total with the coupon") { checkout.total() == checkout.price(cents(express - discount)) }
        // The code is typed in lower case but stored in upper case.
        assertEquals("WELCOME10", summary.couponCode)
        assertEquals(discount, summary.couponPrice, 0.001)
        checkout.pricesScreenshot("checkout-summary-coupon")

        // Removing the coupon should bring back the express total, with no discount.
        checkout.shown(R.id.checkout_payment_promo_delete).performClick()
        waitFor("the total without the coupon") { checkout.total() == checkout.price(express) }
        assertEquals(null, summary.couponCode)
    }

    @Test
    fun unknownCouponShowsTheErrorAndKeepsTheTotal() {
        val checkout = startCheckout()
        val summary = toSummary(checkout)
        checkout.settled(summary)
        // The shown total is kept as text so the test can check it has not changed after the
        // rejected code.
        val total = checkout.total()
        checkout.enterCoupon("NOSUCHCODE")
        var error: DialogFragment? = null
        waitFor("the coupon error") {
            error = checkout.supportFragmentManager.findFragmentByTag("couponError") as DialogFragment?
            error?.view != null
        }
        assertEquals(app.getString(R.string.coupon_not_found), error!!.requireView().findViewById<TextView>(R.id.dialog_message).text.toString())
        // Reloads the cart so the check below reads the server's state, not just what the view
        // model has cached.
        summary.getCart()
        waitFor("the reloaded cart") { summary.cartUpdateLiveData.value?.state == LiveDataState.FINISH }
        assertEquals(null, summary.couponCode)
        assertEquals(total, checkout.total())
    }

    @Test
    fun creditsPotIsTakenOffTheTotalAndPutBack() {
        val checkout = startCheckout()
        // The gift card is credited before the summary loads, so the summary sees 10.0 in credits.
        check(MyOrdersViewModel().protectedApi.useGiftCard("GIFT-10").execute().isSuccessful)
        val summary = toSummary(checkout)
        checkout.settled(summary)
        assertEquals(10.0, summary.userTotalCredits, 0.001)
        val due = summary.payPrice
        val pot = checkout.shown(R.id.checkout_payment_use_referral_pot) as CheckBox
        pot.performClick()
        // The pot never takes the total below zero. For example, a due of 7.50 shows 0.00, while a
        // due of 25.00 shows 15.00.
        waitFor("the total less the pot") { checkout.total() == checkout.price(cents(max(0.0, due - 10))) }
        // The amount taken from the pot is capped at the amount due.
        assertEquals(min(10.0, due), summary.potToUse, 0.001)
        checkout.pricesScreenshot("checkout-summary-credits")

        pot.performClick()
        // Unticking the pot should restore the exact total that was due before.
        waitFor("the total with the pot put back") { checkout.total() == checkout.price(due) }
        assertEquals(false, summary.potIncluded)
    }

    @Test
    fun subscriptionCoversThePrintsAndIsRemoved() {
        val checkout = startCheckout()
        activateSubscription("SUB-2024-A")
        // The subscription id must be stored before the summary is opened, or the summary would
        // load without it.
        waitFor("the stored subscription") { app.propertiesService.getSubscriptionId() != 0L }
        val summary = toSummary(checkout)
        checkout.settled(summary)
        // The full price is products plus standard shipping, which is what is due when the
        // subscription is off.
        val due = checkout.price(cents(summary.productsPrice + summary.getShippingType("standard")!!.shippingCost))
        val subscription = checkout.shown(R.id.checkout_payment_use_subscription) as CheckBox
        // The subscription is ticked from the start and covers both the prints and the shipping,
        // so the total shows zero.
        assertTrue(subscription.isChecked)
        assertEquals(checkout.price(0.0), checkout.total())
        subscription.performClick()
        // Waits for the view model's flag first, then for the total, because the total updates
        // after the flag.
        waitFor("the subscription off") { !summary.subscriptionActivated }
        waitFor("the full total") { checkout.total() == due }
        subscription.performClick()
        waitFor("the prints and shipping covered") { checkout.total() == checkout.price(0.0) }
        assertTrue(summary.subscriptionActivated)
        assertTrue(subscription.isChecked)
        checkout.pricesScreenshot("checkout-summary-subscription")

        subscription.performClick()
        waitFor("the total without the subscription") { checkout.total() == due }
        assertEquals(false, summary.subscriptionActivated)
    }
}
