/*
 * End-to-end tests of CheckoutActivity: the address, the upload, the summary, then payment by
 * PayPal, a new card, Google Pay or credits, ending on the thanks screen. Screens opened along the
 * way are driven by hand. follow opens the next screen, and each closing screen's result code and
 * intent are passed back to the checkout with receiveResult. The Backend double records uploaded
 * files, and setPaymentsPaid decides whether payments are refused or accepted. This lets a test
 * see a refusal and then a success on the same checkout. The Before and After steps set up and
 * reset global state that the payment-method list depends on.
 */
package com.dalsadex.checkout

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.dalsadex.activity.CheckoutActivity
import com.dalsadex.activity.ExternalPaymentProviderActivity
import com.dalsadex.activity.RedeemCreditsActivity
import com.dalsadex.activity.SelectPaymentMethodActivity
import com.dalsadex.activity.ThanksActivity
import com.dalsadex.adapter.SelectPaymentMethodAdapter
import com.dalsadex.data.domain.GooglePayPaymentInterface
import com.dalsadex.data.domain.SavedCardPaymentInterface
import com.dalsadex.fragment.CheckoutPaymentFragment
import com.dalsadex.fragment.CheckoutSendToFragment
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.ui.R
import com.google.android.gms.wallet.Wallet
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class CheckoutTest : ShopTest() {

    /** The Remote Config defaults in, as after the launcher's splash. */
    @Before
    fun remoteConfigDefaults() = waitFor("the Remote Config defaults") { RemoteConfigService.isPaypalEnabled }

    @After
    fun walletBackToNotReady() {
        // The flag is static and would otherwise stay on, so it is reset after every test.
        Wallet.testPaymentsEnabled = false
    }

    @Test
    fun addressThenUploadThenSummaryWithTheCartShippedThere() {
        val checkout = startCheckout()
        val summary = toSummary(checkout)
        screenshot(checkout, "checkout-summary")
        // The order id comes from the upload session, and the order's JSON file is stored under
        // that id.
        val order = summary.checkoutService.obtainUploadService().session!!.orderId
        assertTrue(Backend.uploaded("$order/order.json")!!.isNotEmpty())
        assertEquals("75001", summary.shippingAddress!!.postalCode)
        assertTrue(summary.payPrice > 0)
    }

    /** A user's tap, seconds after the last one: the summary's buttons drop taps that come within 1.5 s of the one before. */
    private fun tap(view: View) {
        // Advances the paused main looper's clock by 2 s, moving it past the 1.5 s window, so the
        // click is not dropped as too soon after the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        view.performClick()
    }

    /**
     * Taps Next on the summary, picks [method] on the payment method screen, taps its Next ([then] runs what that opens)
     * and hands the choice back; returns the methods offered.
     */
    private fun choosePaymentMethod(checkout: CheckoutActivity, method: String, then: (SelectPaymentMethodActivity) -> Unit = {}): List<String> {
        // Next is only meaningful once the summary has a price, so this waits for a positive
        // payPrice on the fragment in checkout_content.
        waitFor("the priced summary") { (checkout.supportFragmentManager.findFragmentById(R.id.checkout_content) as CheckoutPaymentFragment).viewModel.payPrice > 0 }
        tap(checkout.findViewById(R.id.checkout_payment_next))
        val methods = follow(SelectPaymentMethodActivity::class.java)
        val list = methods.findViewById<RecyclerView>(R.id.select_payment_method_list)
        val adapter = list.adapter as SelectPaymentMethodAdapter
        // Waits until the method is listed and the last item has a view holder, meaning the whole
        // list has been laid out and any item can be clicked.
        waitFor("the $method method") { adapter.items.any { it.title == method } && list.findViewHolderForAdapterPosition(adapter.items.size - 1) != null }
        list.findViewHolderForAdapterPosition(adapter.items.indexOfFirst { it.title == method })!!.itemView
            .findViewById<View>(R.id.select_payment_method_item_content).performClick()
        screenshot(methods, "payment-methods")
        methods.findViewById<View>(R.id.select_payment_method_next).performClick()
        then(methods)
        // The method screen finishes itself after Next. Its result code and intent are then passed
        // to the checkout as if the system had delivered them.
        waitFor("the method screen to close") { methods.isFinishing }
        shadowOf(checkout).receiveResult(methods.intent, shadowOf(methods).resultCode, shadowOf(methods).resultIntent)
        // The titles are returned in adapter order, so callers can assert which methods are
        // offered and in what order.
        return adapter.items.map { it.title }
    }

    /** Taps [button], follows the provider's page to its callback and hands the page's result back to the checkout. */
    private fun payOnProviderPage(checkout: CheckoutActivity, button: Int) {
        tap(checkout.findViewById(button))
        val page = follow(ExternalPaymentProviderActivity::class.java)
        followProviderPage(page)
        waitFor("the page to close") { page.isFinishing }
        // The checkout only reacts to the provider page once the page's result has been handed
        // back to it.
        shadowOf(checkout).receiveResult(page.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
    }

    /** Waits for the thanks screen; the screens started besides it are passed over. */
    private fun followToThanks() {
        var next: Intent? = null
        waitFor("the thanks screen") {
            // Each poll removes the next started intent from the queue, so screens started before
            // the thanks screen are consumed and skipped.
            next = shadowOf(app).nextStartedActivity
            next?.component?.className == ThanksActivity::class.java.name
        }
        // Builds the thanks screen from the intent that was actually started, so it receives the
        // same extras.
        val thanks = Robolectric.buildActivity(ThanksActivity::class.java, next).setup().get()
        screenshot(shownDialog(thanks, ThanksActivity.TAG_ORDER_COMPLETED), "thanks")
    }

    /** Waits for the summary's payment error, closes it and returns its message. */
    private fun closeRefusal(checkout: CheckoutActivity): String {
        waitFor("the refusal") { checkout.supportFragmentManager.findFragmentByTag("LoaderError")?.view != null }
        val refusal = checkout.supportFragmentManager.findFragmentByTag("LoaderError")!!.requireView()
        refusal.findViewById<View>(R.id.dialog_message_accept).performClick()
        // The message is read after the accept click, from the dialog view that was kept.
        return refusal.findViewById<TextView>(R.id.dialog_message).text.toString()
    }

    @Test
    fun payPalRefusedWhileUnpaidThenPaidEndsOnThanksWithTheOrderPlaced() {
        val checkout = startCheckout()
        val summary = toSummary(checkout)
        // Only the card and PayPal are offered, because the wallet is not ready in this test.
        assertEquals(listOf(app.getString(R.string.select_payment_method_card), "PayPal"), choosePaymentMethod(checkout, "PayPal"))

        payOnProviderPage(checkout, R.id.checkout_payment_complete_paypal)
        assertEquals(app.getString(R.string.payment_error_fatal), closeRefusal(checkout))
        // The refused payment must not place an order.
        assertTrue(summary.protectedApi.getPlacedOrders().execute().body()!!.orders.isEmpty())

        // Payments are now accepted, so the same checkout is paid again without restarting.
        Backend.setPaymentsPaid(true)
        payOnProviderPage(checkout, R.id.checkout_payment_complete_paypal)
        followToThanks()
        val placed = summary.protectedApi.getPlacedOrders().execute().body()!!.orders.single().order
        // The placed order is tied to the cart that the summary loaded.
        assertEquals(summary.cart!!.id, placed.cartId)
    }

    @Test
    fun payPalPageLeavesANavigationWithAnEmptyAddressToTheWebView() {
        val checkout = startCheckout()
        toSummary(checkout)
        choosePaymentMethod(checkout, "PayPal")
        tap(checkout.findViewById(R.id.checkout_payment_complete_paypal))
        val page = follow(ExternalPaymentProviderActivity::class.java)
        val web = page.findViewById<ViewGroup>(R.id.external_payment_provider_container_webview_container).getChildAt(0) as WebView
        // An empty address is left to the WebView rather than handled by the page, so the page
        // stays open.
        assertFalse(redirectTaken(web, ""))
        assertFalse(page.isFinishing)
    }

    @Test
    fun newCardSavedInCheckoutRefusedWhileUnpaidThenPaidEndsOnThanks() {
        val checkout = startCheckout()
        val summary = toSummary(checkout)
        // The card is saved while the method screen is still open, before it closes and hands its
        // choice back.
        choosePaymentMethod(checkout, app.getString(R.string.select_payment_method_card)) { methods ->
            saveCard(methods)
        }
        assertEquals("1111", (summary.paymentService.paymentInterface as SavedCardPaymentInterface).last4)

        tap(checkout.findViewById(R.id.checkout_payment_complete))
        closeRefusal(checkout)
        assertTrue(summary.protectedApi.getPlacedOrders().execute().body()!!.orders.isEmpty())

        Backend.setPaymentsPaid(true)
        tap(checkout.findViewById(R.id.checkout_payment_complete))
        followToThanks()
        assertEquals(summary.cart!!.id, summary.protectedApi.getPlacedOrders().execute().body()!!.orders.single().order.cartId)
    }

    @Test
    fun googlePayOfferedOnceTheWalletIsReadyChosenOnTheSummaryAndPaidEndsOnThanks() {
        // Set before the checkout starts so the wallet is seen as ready. Google Pay then appears
        // between the card and PayPal.
        Wallet.testPaymentsEnabled = true
        val checkout = startCheckout()
        val summary = toSummary(checkout)
        assertEquals(listOf(app.getString(R.string.select_payment_method_card), "Google Pay", "PayPal"), choosePaymentMethod(checkout, "Google Pay"))
        assertTrue(summary.paymentService.paymentInterface is GooglePayPaymentInterface)
        assertTrue(checkout.findViewById<View>(R.id.checkout_payment_complete_google_pay).isShown)

        Backend.setPaymentsPaid(true)
        tap(checkout.findViewById(R.id.checkout_payment_complete_google_pay))
        followToThanks()
        assertEquals(summary.cart!!.id, summary.protectedApi.getPlacedOrders().execute().body()!!.orders.single().order.cartId)
    }

    @Test
    fun creditsCoveringTheTotalPayFreeAndEndOnThanks() {
        val checkout = startCheckout()
        // Credits the gift card through its own screen before the summary loads, so the summary
        // sees the credits.
        val redeem = Robolectric.buildActivity(RedeemCreditsActivity::class.java).setup().get()
        redeem.findViewById<EditText>(R.id.redeem_credits_code).setText("GIFT-25")
        redeem.findViewById<View>(R.id.redeem_credits_use).performClick()
        // The couponSuccess dialog appearing means the code was accepted.
        waitFor("the gift card") { redeem.supportFragmentManager.findFragmentByTag("couponSuccess") != null }
        val summary = toSummary(checkout)
        val binding = (checkout.supportFragmentManager.findFragmentById(R.id.checkout_content) as CheckoutPaymentFragment).viewBinding!!
        // The pot checkbox exists in two layouts. single clicks the one whose layout is shown, and
        // fails if both or neither are shown.
        listOf(binding.checkoutPaymentProductsContent.checkoutPaymentProductsPriceView, binding.checkoutPaymentInfoPanel.priceView)
            .single { it.root.isShown }.checkoutPaymentUseReferralPot.performClick()
        // Once the credits cover everything, payPrice is exactly 0.0.
        waitFor("the credits to cover the total") { summary.payPrice == 0.0 }
        // With nothing left to pay, Next goes straight to the thanks screen without asking for a
        // payment method.
        tap(checkout.findViewById(R.id.checkout_payment_next))
        followToThanks()
        val placed = summary.protectedApi.getPlacedOrders().execute().body()!!.orders.single().order
        assertEquals(summary.cart!!.id, placed.cartId)
    }

    @Test
    fun emptyPostalCodeShowsTheFormErrorAndSendsNothing() {
        val checkout = startCheckout()
        searchAddress(checkout, "10 Rue de Rivoli")
        // The postal code filled in by the address search is cleared, so validation runs against
        // an empty field.
        checkout.findViewById<EditText>(R.id.edit_address_postal_code).setText("")
        checkout.findViewById<View>(R.id.checkout_send_to_next).performClick()
        waitFor("validation") { checkout.findViewById<TextInputLayout>(R.id.edit_address_postal_code_layout).error != null }
        assertEquals(app.getString(R.string.edit_address_postal_code_empty), checkout.findViewById<TextInputLayout>(R.id.edit_address_postal_code_layout).error)
        // The checkout stays on the address step, so nothing is sent.
        assertTrue(checkout.supportFragmentManager.findFragmentById(R.id.checkout_content) is CheckoutSendToFragment)
        screenshot(checkout, "checkout-send-to-error")
    }
}
