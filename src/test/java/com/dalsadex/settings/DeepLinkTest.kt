/*
 * Robolectric tests of deep links. Each link is opened in a DeepLinkActivity, which must forward
 * to HomeActivity; a HomeActivity built once by start() is then paused and resumed, and whatever
 * it starts is read from the application's queue. The first test maps links to screens, the
 * notifications link to the system settings action, and tab links to bottom navigation items. The
 * second checks that signed-out links go to AuthorizeActivity with the page name, and that
 * onAuthorizeFinish later opens the saved page. start() must run before follow or open, because
 * both use the home controller it sets.
 */
package com.dalsadex.settings

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.dalsadex.ProgramTest
import com.dalsadex.activity.AboutActivity
import com.dalsadex.activity.ActivateSubscriptionActivity
import com.dalsadex.activity.AuthorizeActivity
import com.dalsadex.activity.CommunicationsActivity
import com.dalsadex.activity.DeepLinkActivity
import com.dalsadex.activity.DeleteAccountActivity
import com.dalsadex.activity.HomeActivity
import com.dalsadex.activity.MyOrdersActivity
import com.dalsadex.activity.ProductActivity
import com.dalsadex.activity.ProductCategoryActivity
import com.dalsadex.activity.RedeemCreditsActivity
import com.dalsadex.activity.ReferralsActivity
import com.dalsadex.activity.RewardStatusActivity
import com.dalsadex.activity.SettingsActivity
import com.dalsadex.lifecycle.viewmodel.AuthorizeViewModel
import com.dalsadex.ui.R
import com.google.android.material.navigation.NavigationBarView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

class DeepLinkTest : ProgramTest() {

    /**
     * The controller is set by start() and reused across every link of a test, so all links go
     * through the same Home instance.
     */
    private lateinit var home: ActivityController<HomeActivity>

    /** Opens [link] as Android does (to DeepLinkActivity, which hands on to Home) and returns what Home starts. */
    private fun open(link: String): Intent {
        follow(link)
        var started: Intent? = null
        // The lambda keeps the first non-null started intent and returns it, so the wait ends as
        // soon as Home starts something.
        waitFor(link) { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        return started!!
    }

    private fun follow(link: String) {
        val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        // DeepLinkActivity must hand on to HomeActivity; this also takes that intent out of the
        // deep link's queue.
        assertEquals(HomeActivity::class.java.name, shadowOf(deepLink).nextStartedActivity.component!!.className)
        // The forwarded intent is not delivered to home; instead the existing Home is paused and
        // resumed, and only then is the link's screen expected, so the pending link is picked up
        // on resume.
        home.pause().resume()
    }

    private fun start() {
        home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Starts made while Home set up are cleared, so open() sees only what a link triggers.
        shadowOf(app).clearNextStartedActivities()
    }

    @Test
    fun eachLinkOpensItsScreen() {
        signIn()
        start()
        // Each assertion uses the link as its message, so a failure names the link that went to
        // the wrong screen.
        mapOf(
            "dalsadex://referral" to ReferralsActivity::class.java,
            "dalsadex://myorders" to MyOrdersActivity::class.java,
            "dalsadex://redeem_giftcard" to RedeemCreditsActivity::class.java,
            "dalsadex://about_us" to AboutActivity::class.java,
            "dalsadex://communication" to CommunicationsActivity::class.java,
            "dalsadex://settings" to SettingsActivity::class.java,
            "dalsadex://delete_account" to DeleteAccountActivity::class.java,
            "dalsadex://reward" to RewardStatusActivity::class.java,
            "dalsadex://subscription" to ActivateSubscriptionActivity::class.java,
            "dalsadex://login" to AuthorizeActivity::class.java,
            "dalsadex://firebase.link/?link=dalsadex%3A%2F%2Fcallback%3Fcode%3D1%26secret%3D2" to AuthorizeActivity::class.java,
            "dalsadex://products/prints" to ProductActivity::class.java,
            "dalsadex://categories/prints" to ProductCategoryActivity::class.java,
            // Unknown links: looked up on the stand-in as a product, then as a catalogue content.
            "dalsadex://promo/photobook" to ProductActivity::class.java,
            "dalsadex://promo/decoration" to ProductCategoryActivity::class.java,
        ).forEach { (link, screen) -> assertEquals(link, screen.name, open(link).component?.className) }
        // The notifications link opens the system notification settings for the app instead of a
        // screen of its own.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, open("dalsadex://notifications").action)
        val tabs = home.get().findViewById<NavigationBarView>(R.id.bottom_navigation)
        // Tab links start nothing; they switch the bottom navigation, so they use follow and wait
        // for the selected item rather than open.
        mapOf("dalsadex://cart" to R.id.action_cart, "dalsadex://profile" to R.id.action_profile,
            "dalsadex://drafts" to R.id.action_projects, "dalsadex://home" to R.id.action_home).forEach { (link, tab) ->
            follow(link)
            waitFor(link) { tabs.selectedItemId == tab }
        }
        screenshot(home.get(), "deep-link-home")
    }

    @Test
    fun signedOutLinkSignsInFirst() {
        start()
        val authorize = open("dalsadex://referral")
        assertEquals(AuthorizeActivity::class.java.name, authorize.component!!.className)
        // The page asked for travels to the sign-in screen as a page name in EXTRA_NAVIGATE_PAGE.
        assertEquals("referral", authorize.getStringExtra(AuthorizeActivity.EXTRA_NAVIGATE_PAGE))
        // Once signed in, the page asked for opens as the sign-in screen opens it.
        val pages = listOf("dalsadex://subscription", "dalsadex://redeem_giftcard").map { open(it).getStringExtra(AuthorizeActivity.EXTRA_NAVIGATE_PAGE) }
        signIn()
        shadowOf(app).clearNextStartedActivities()
        val signedIn = AuthorizeViewModel()
        assertEquals(listOf(ActivateSubscriptionActivity::class.java.name, RedeemCreditsActivity::class.java.name), pages.map {
            // Each saved page is placed in navigationPage before onAuthorizeFinish, which is
            // expected to start that page's screen.
            app.propertiesService.navigationPage = it
            signedIn.onAuthorizeFinish(app)
            shadowOf(app).nextStartedActivity?.component?.className
        })
    }
}
