/*
 * Checks the loyalty screens for a signed-in user: gift cards redeemed into the balance and its
 * history, the referral share, the reward status steps, the credits info text, and parsing of a
 * loyalty answer. redeem types a code into RedeemCreditsActivity and presses use. Tests then wait
 * for the "couponSuccess" or "error" dialog. profileTab opens Home on the profile tab, where the
 * balance is read.
 */
package com.dalsadex.loyalty

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.dalsadex.App
import com.dalsadex.ProgramTest
import com.dalsadex.activity.CreditsInfoActivity
import com.dalsadex.activity.HomeActivity
import com.dalsadex.activity.RedeemCreditsActivity
import com.dalsadex.activity.ReferralsActivity
import com.dalsadex.activity.RewardStatusActivity
import com.dalsadex.data.api.local.LoyaltyConfig
import com.dalsadex.lifecycle.viewmodel.AuthorizeViewModel
import com.dalsadex.lifecycle.viewmodel.RedeemCreditsViewModel
import com.dalsadex.service.AppService
import com.dalsadex.service.AuthService
import com.dalsadex.ui.R
import com.dalsadex.util.ApiHelper
import com.dalsadex.util.ViewHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class CreditsTest : ProgramTest() {

    /**
     * The activity is returned before any answer arrives, so callers wait for the dialog
     * themselves.
     */
    private fun redeem(code: String): FragmentActivity {
        val activity = Robolectric.buildActivity(RedeemCreditsActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.redeem_credits_code).setText(code)
        activity.findViewById<View>(R.id.redeem_credits_use).performClick()
        return activity
    }

    private fun profileTab(): HomeActivity {
        // The tab is stored before HomeActivity is built, so Home opens on the profile tab instead
        // of its default one.
        app.propertiesService.navigationHomeTab = "profileTab"
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitFor("the credits") { home.findViewById<View>(R.id.profile_credits_content)?.visibility == View.VISIBLE }
        return home
    }

    @Test
    fun redeemedGiftCardRaisesTheBalance() {
        signIn()
        val activity = redeem("gift-25")
        waitFor("the success dialog") { activity.supportFragmentManager.findFragmentByTag("couponSuccess") != null }
        val home = profileTab()
        assertTrue(home.findViewById<TextView>(R.id.profile_credits_count).text.contains("25"))
        screenshot(home, "credits-redeemed")
    }

    @Test
    fun unknownGiftCardShowsTheError() {
        signIn()
        val activity = redeem("NO-SUCH-CARD")
        waitFor("the error dialog") { activity.supportFragmentManager.findFragmentByTag("error") != null }
        assertNull(activity.supportFragmentManager.findFragmentByTag("couponSuccess"))
    }

    @Test
    fun referralLinkIsShared() {
        signIn()
        val activity = Robolectric.buildActivity(ReferralsActivity::class.java).setup().get()
        // The expected code is "PG" followed by the stored user id, so user id 7 gives PG7. It is
        // null when no user id is stored.
        val code = app.propertiesService.userId?.let { "PG$it" }
        waitFor("the referral code") { activity.findViewById<TextView>(R.id.referrals_code)?.text?.toString() == code }
        screenshot(activity, "referrals")
        activity.findViewById<View>(R.id.referrals_invite).performClick()
        var chooser: Intent? = null
        // The also block keeps the intent, because reading nextStartedActivity a second time would
        // return the next start instead.
        waitFor("the share chooser") { shadowOf(app).nextStartedActivity?.also { chooser = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        @Suppress("DEPRECATION")
        val text = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared text must contain a link path of r/ followed by the code.
        assertTrue(text, text.contains("r/$code"))
    }

    @Test
    fun rewardStatusShowsTheThresholdStep() {
        signIn()
        val activity = Robolectric.buildActivity(RewardStatusActivity::class.java).setup().get()
        val steps = activity.findViewById<android.view.ViewGroup>(R.id.steps_layout)
        waitFor("the steps") { steps.childCount > 0 }
        val step = (steps.getChildAt(0) as TextView).text.toString()
        assertTrue(step, step.contains("50"))
        // Besides the first step mentioning 50, the progress bar must stand at 1.
        assertEquals(1, activity.viewBinding.profileStatusProgress.progress)
        screenshot(activity, "reward-status")
    }

    @Test
    fun creditsShowTheBalanceAndHistory() {
        signIn()
        // The two redemptions add up to 25 + 10 = 35, the balance expected below, and each card
        // adds one history line.
        for (code in listOf("GIFT-25", "GIFT-10")) {
            val activity = redeem(code)
            waitFor("the success dialog") { activity.supportFragmentManager.findFragmentByTag("couponSuccess") != null }
        }
        val home = profileTab()
        // Formatting through ViewHelper.getDisplayPrice with the app's currency gives the expected
        // text the same currency format as the screen.
        val price = { amount: Double -> ViewHelper.getDisplayPrice(app.pricesService.currency, amount) }
        assertEquals(price(35.0), home.findViewById<TextView>(R.id.profile_credits_count).text.toString())

        home.findViewById<View>(R.id.profile_credits_expiration).performClick()
        waitFor("the credits sheet") { home.supportFragmentManager.findFragmentByTag("credits")?.view != null }
        val list = home.supportFragmentManager.findFragmentByTag("credits")!!.requireView().findViewById<RecyclerView>(R.id.credits_list)
        waitFor("the credit lines") { list.childCount == 2 }
        val lines = (0 until list.childCount).map { list.getChildAt(it) }
        // Both lines carry the giftcard title, and their values follow redemption order: 25, then
        // 10.
        assertEquals(List(2) { app.getString(R.string.giftcard) }, lines.map { it.findViewById<TextView>(R.id.my_credit_title).text.toString() })
        assertEquals(listOf(price(25.0), price(10.0)), lines.map { it.findViewById<TextView>(R.id.my_credit_value).text.toString() })

        // Drains every started activity, so follow below finds the one that the info button
        // starts.
        while (shadowOf(app).nextStartedActivity != null) {}
        home.findViewById<View>(R.id.profile_credits_info).performClick()
        val info = follow(CreditsInfoActivity::class.java)
        // The section must equal the resource formatted with exactly these arguments, in this
        // order.
        assertEquals(info.getString(R.string.credit_info_section_1, price(0.2), price(5.0), price(0.2), price(5.0), 10),
            info.findViewById<TextView>(R.id.credit_info_section_1).text.toString())
        screenshot(info, "credits-info")
    }

    @Test
    fun creditsLoadForAUserWithoutAnActiveStatus() {
        val json = """{"user_id": 7, "credits": [{"type": "giftcard", "amount": 5.0}, {"type": "referral", "amount": 2.5}],
            "loyalty_status": [{"type": "status_pink", "validate": false, "steps": {}}, {"type": "status_gold", "validate": false, "steps": {}}],
            "referral": {"pg_code": "PG7", "sponsor_credit": 5.0}}"""
        // Parses with the app's own API object mapper, so keys such as user_id map the same way
        // they do in the app.
        val config = ApiHelper.createAPIObjectMapper().readValue(json, LoyaltyConfig::class.java)
        // creditsValue is the sum of the credit amounts: 5.0 + 2.5 = 7.5.
        assertEquals(7.5, config.creditsValue, 0.0)
        // Neither status has validate true, so currentStatus comes back null instead of the parse
        // failing.
        assertNull(config.currentStatus)
    }
}
