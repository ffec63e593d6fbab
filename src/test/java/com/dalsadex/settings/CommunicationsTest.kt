/*
 * A Robolectric test of the newsletter switch on the communications screen for a signed-in user.
 * It turns the switch on, waits for the confirmation dialog, overwrites the local opt-in and
 * reopens the screen to check that the switch comes back on from what the screen loads.
 */
package com.dalsadex.settings

import android.view.View
import android.widget.CompoundButton
import com.dalsadex.ProgramTest
import com.dalsadex.activity.CommunicationsActivity
import com.dalsadex.data.api.remote.NewsletterOptIn
import com.dalsadex.ui.R
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric

class CommunicationsTest : ProgramTest() {

    /**
     * Waiting for the preloader to be hidden ensures the switch already shows the loaded opt-in
     * before any assertion or click.
     */
    private fun open(): Pair<CommunicationsActivity, CompoundButton> {
        val activity = Robolectric.buildActivity(CommunicationsActivity::class.java).setup().get()
        waitFor("the opt-ins") { activity.findViewById<View>(R.id.settings_preloader).visibility == View.GONE }
        return activity to activity.findViewById(R.id.settings_newsletter_switch)
    }

    @Test
    fun newsletterOptInIsSaved() {
        signIn()
        val (activity, switch) = open()
        assertFalse(switch.isChecked)
        switch.performClick()
        // The dialog tagged "newsletter" is taken as the signal that the save went through.
        waitFor("the saved dialog") { activity.supportFragmentManager.findFragmentByTag("newsletter") != null }
        // The locally stored opt-in is overwritten with No, so a switch that turns on after
        // reopening must come from what the screen loads, not from this local value.
        app.propertiesService.setGdprCrmNewsletter(NewsletterOptIn.No.code)
        val (reopenedScreen, reopened) = open()
        waitFor("the stand-in's opt-in") { reopened.isChecked }
        screenshot(reopenedScreen, "communications")
    }
}
