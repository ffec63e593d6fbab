/*
 * Drives a checkout with two products to the summary step, sets a recipient email on the only row
 * that offers a change-email button, and checks that the summary's products carry that recipient.
 * It also checks that the recipient is tied to the cart's digital product, and that the row then
 * shows the email.
 */
package com.dalsadex.checkout

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import com.dalsadex.fragment.CheckoutPaymentFragment
import com.dalsadex.ui.R
import org.junit.Assert.assertEquals
import org.junit.Test

/** A digital product's recipient, given on the summary, reaches the stand-in's cart. */
class RecipientsTest : ShopTest() {

    @Test
    fun recipientGivenForADigitalProductReachesTheCart() {
        val checkout = startCheckout("prints", "digital-prints")
        val summary = toSummary(checkout)
        val products = (checkout.supportFragmentManager.findFragmentById(R.id.checkout_content) as CheckoutPaymentFragment)
            .viewBinding!!.checkoutPaymentProductsContent
        // The change-email buttons are only shown once the list is unfolded, so without this click
        // digitalRows finds no row and the wait fails.
        products.checkoutProductsHeader.root.performClick() // the summary's products start folded
        val list = products.checkoutPaymentProducts
        // A row counts as digital only when its change-email button isShown, so this relies on the
        // other product's row keeping that button hidden.
        fun digitalRows() = list.children.filter { it.findViewById<View>(R.id.checkout_payment_product_change_email_button).isShown }.toList()
        waitFor("the digital print's row") { digitalRows().size == 1 }
        digitalRows().single().findViewById<View>(R.id.checkout_payment_product_change_email_button).performClick()
        val dialog = shownDialog(checkout, "editEmail")
        dialog.findViewById<EditText>(R.id.dialog_input).setText("friend@example.com")
        dialog.findViewById<View>(R.id.dialog_input_save).performClick()

        waitFor("the recipient on the cart") { summary.products.any { it.recipient?.email == "friend@example.com" } }
        val digital = summary.cart!!.products.single { it.variantSku == "print_10x15_digital" }
        // Ties the recipient to the digital product by identity, not only by email: the summary
        // product that holds a recipient must have the digital cart product's uniqueId as its
        // uuid.
        assertEquals(digital.uniqueId, summary.products.single { it.recipient != null }.uuid)
        waitFor("the recipient shown") { digitalRows().single().findViewById<TextView>(R.id.checkout_payment_product_item_options).text == "friend@example.com" }
        screenshot(checkout, "checkout-recipient")
    }
}
