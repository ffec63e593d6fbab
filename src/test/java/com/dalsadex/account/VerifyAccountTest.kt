/*
 * Follows sign-up through email verification. The verify screen names the address, and its
 * open-email button starts a chooser for a mail app. A chosen app delivered to
 * OpenEmailApplicationReceiver's pending intent closes the screen with RESULT_OK, and following
 * the mailed link then stores a token and the email.
 */
package com.dalsadex.account

import android.app.Activity
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.IntentCompat
import backend.Backend
import com.dalsadex.EMAIL
import com.dalsadex.activity.VerifyAccountActivity
import com.dalsadex.receiver.OpenEmailApplicationReceiver
import com.dalsadex.service.AuthService
import com.dalsadex.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class VerifyAccountTest : AccountTest() {

    @Test
    fun openingTheMailAppThenTheMailedLinkSignsIn() {
        signUp(EMAIL)
        // The mail must exist on the backend before the verify screen is followed.
        waitFor("the sign-in mail") { Backend.lastMail(EMAIL) != null }
        val verify = follow(VerifyAccountActivity::class.java)
        assertTrue(verify.findViewById<TextView>(R.id.verify_account_message).text.contains(EMAIL))
        screenshot(verify, "verify-account")

        verify.findViewById<View>(R.id.verify_account_open_email).performClick()
        val chooser = shadowOf(verify).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = IntentCompat.getParcelableExtra(chooser, Intent.EXTRA_INTENT, Intent::class.java)
        assertTrue(mail!!.hasCategory(Intent.CATEGORY_APP_EMAIL))
        // The user picks a mail app: the chooser sends the program's pending intent with the app filled in.
        PendingIntent.getBroadcast(app, 0, OpenEmailApplicationReceiver.createIntentReceiver(app, true), PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE)!!
            .send(app, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.example.mail", "Inbox")))
        waitFor("the verify screen to close") { verify.isFinishing }
        // The screen must finish with RESULT_OK once a mail app was chosen.
        assertEquals(Activity.RESULT_OK, shadowOf(verify).resultCode)

        // Only after the screen has closed is the mailed link followed, and signing in is
        // confirmed by a stored token and email.
        followMailLink(EMAIL, false)
        waitFor("signed in") { AuthService.getToken() != null }
        assertEquals(EMAIL, app.propertiesService.email)
    }
}
