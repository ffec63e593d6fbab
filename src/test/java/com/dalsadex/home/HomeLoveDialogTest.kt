package com.dalsadex.home

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dalsadex.activity.ExperiencingContactUsActivity
import com.dalsadex.activity.HomeActivity
import com.dalsadex.fragment.ContactUsFormFragment
import com.dalsadex.fragment.RateDialogFragment
import com.dalsadex.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The prompt that Home shows once an order is paid (PaymentService sets UserService.showLoveDialog). */
class HomeLoveDialogTest : HomeScreenTest() {

    /**
     * button is a child index inside dialog_choose_items, so the order of that layout decides
     * which choice gets clicked.
     */
    private fun choose(home: HomeActivity, button: Int) {
        home.userService.showLoveDialog = true
        waitFor("prompt") { home.supportFragmentManager.findFragmentByTag("RateApp")?.view != null }
        // By the time the prompt is shown, the stored isShowLoveDialog flag must already be false,
        // so the prompt is not offered again on a later start.
        assertFalse(app.propertiesService.isShowLoveDialog)
        val prompt = home.supportFragmentManager.findFragmentByTag("RateApp") as DialogFragment
        screenshot(shownDialog(home, "RateApp"), "home-experiencing")
        (prompt.requireView().findViewById<ViewGroup>(R.id.dialog_choose_items)).getChildAt(button).performClick()
    }

    @Test
    fun rateOpensTheStoreAndThePromptStaysAway() {
        // The device has a store app that opens market:// links.
        @Suppress("DEPRECATION")
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${app.packageName}")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.android.vending"; name = "Store" } })
        val home = openHome()
        choose(home, 0)
        waitFor("rate dialog") { home.supportFragmentManager.findFragmentByTag("rate")?.view != null }
        val rate = home.supportFragmentManager.findFragmentByTag("rate") as RateDialogFragment
        screenshot(shownDialog(home, "rate"), "home-rate")
        // Drains every activity started so far, so the next read of nextStartedActivity returns
        // only the one the accept button starts.
        while (shadowOf(app).nextStartedActivity != null) {}
        rate.requireView().findViewById<View>(R.id.dialog_message_accept).performClick()
        assertEquals("market://details?id=${app.packageName}", shadowOf(app).nextStartedActivity.data.toString())
        assertFalse(app.propertiesService.isShowLoveDialog)
    }

    @Test
    fun experiencingAProblemLeadsToContactUs() {
        val home = openHome()
        choose(home, 1)
        // Choice 1 starts ExperiencingContactUsActivity, and its base container should then hold
        // ContactUsFormFragment.
        val contactUs = follow(ExperiencingContactUsActivity::class.java)
        waitFor("contact form") { contactUs.supportFragmentManager.findFragmentById(R.id.base) is ContactUsFormFragment }
        screenshot(contactUs, "experiencing-contact-us")
    }
}
