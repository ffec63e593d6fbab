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
import com.dalsadex.lifecycle.viewmodel.AuthorizeViewModel
import com.dalsadex.lifecycle.viewmodel.RedeemCreditsViewModel
import com.dalsadex.service.AppService
import com.dalsadex.service.AuthService
import com.dalsadex.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class CreditsTest : ProgramTest() {

    private fun redeem(code: String): FragmentActivity {
        val activity = Robolectric.buildActivity(RedeemCreditsActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.redeem_credits_code).setText(code)
        activity.findViewById<View>(R.id.redeem_credits_use).performClick()
        return activity
    }

    private fun profileTab(): HomeActivity {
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
        val code = app.propertiesService.userId?.let { "PG$it" }
        waitFor("the referral code") { activity.findViewById<TextView>(R.id.referrals_code)?.text?.toString() == code }
        activity.findViewById<View>(R.id.referrals_invite).performClick()
        var chooser: Intent? = null
        waitFor("the share chooser") { shadowOf(app).nextStartedActivity?.also { chooser = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        @Suppress("DEPRECATION")
        val text = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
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
        assertEquals(1, activity.viewBinding.profileStatusProgress.progress)
    }
}
