/*
 * Checks subscriptions. A code activated for a signed-in user shows 100 remaining prints, and the
 * subscription_print link leads through Home to the offers, their conditions page and the cart.
 * The second test follows each activity the one before it started, so its steps must run in this
 * order.
 */
package com.dalsadex.loyalty

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalsadex.ProgramTest
import com.dalsadex.activity.CartEditActivity
import com.dalsadex.activity.DeepLinkActivity
import com.dalsadex.activity.EditSubscriptionActivity
import com.dalsadex.activity.HomeActivity
import com.dalsadex.activity.SubscriptionConditionsActivity
import com.dalsadex.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class SubscriptionTest : ProgramTest() {

    @Test
    fun activatedCodeShowsTheSubscription() {
        signIn()
        // activateSubscription returns the screen that shows the user's subscription.
        val mine = activateSubscription("SUB-2024-A")
        waitFor("the remaining prints") { mine.findViewById<TextView>(R.id.my_subscription_remaining_items)?.text?.toString() == "100" }
        screenshot(mine, "my-subscription")
    }

    @Test
    fun offerFromItsLinkShowsItsConditionsAndGoesToTheCart() {
        Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("dalsadex://products/subscription_print"))).setup()
        follow(HomeActivity::class.java)
        val offers = follow(EditSubscriptionActivity::class.java)
        val items = offers.findViewById<ViewGroup>(R.id.subscription_items)
        waitFor("the offers") { items.childCount == 1 }
        screenshot(offers, "subscription-offers")
        offers.findViewById<View>(R.id.edit_subscription_see_conditions).performClick()
        val conditions = follow(SubscriptionConditionsActivity::class.java)
        // Searches the whole window for the conditions text by its string, and expects exactly one
        // view with it, which must be shown.
        val text = ArrayList<View>().also {
            conditions.window.decorView.findViewsWithText(it, conditions.getString(R.string.subscription_conditions_text), View.FIND_VIEWS_WITH_TEXT)
        }
        assertTrue(text.single().isShown)
        screenshot(conditions, "subscription-conditions")
        // The only offer is selected before next is pressed, so the cart must end up with that one
        // variant, subscription_print_100.
        items.getChildAt(0).findViewById<View>(R.id.select_subscription_item_layout).performClick()
        offers.findViewById<View>(R.id.edit_subscription_next).performClick()
        follow(CartEditActivity::class.java)
        assertEquals(listOf("subscription_print_100"), app.cartService.getCart().products.map { it.variantSku })
    }
}
