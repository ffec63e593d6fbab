package com.dalsadex.account

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.DialogFragment
import backend.Backend
import com.dalsadex.EMAIL
import com.dalsadex.ProgramTest
import com.dalsadex.activity.DeleteAccountActivity
import com.dalsadex.activity.DeleteAccountConfirmationActivity
import com.dalsadex.activity.HomeActivity
import com.dalsadex.activity.SettingsActivity
import com.dalsadex.service.AuthService
import com.dalsadex.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import java.net.HttpURLConnection
import java.net.URL

class DeleteAccountTest : ProgramTest() {

    @Test
    fun chosenReasonDeletesTheAccountOnTheServerAndSignsOut() {
        signIn()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.delete_account_settings_view).performClick()
        val reasons = follow(DeleteAccountActivity::class.java)
        val group = reasons.findViewById<RadioGroup>(R.id.delete_account_select_reason_radio_group)
        // The reasons appear after the screen is set up, hence the wait for button 3.
        waitFor("the reasons") { group.findViewById<View>(3) != null }
        // Button 3 is checked against the "other" text before it is chosen.
        assertEquals(reasons.getString(R.string.delete_account_select_reason_other), group.findViewById<RadioButton>(3).text.toString())
        val next = reasons.findViewById<View>(R.id.delete_account_select_reason_next)
        assertFalse(next.isEnabled)
        // Checking a reason is what enables Next.
        group.check(3)
        assertTrue(next.isEnabled)
        screenshot(reasons, "delete-account-reason")
        next.performClick()

        val confirm = follow(DeleteAccountConfirmationActivity::class.java)
        screenshot(confirm, "delete-account-confirmation")
        confirm.findViewById<View>(R.id.delete_account_check_validation_button).performClick()
        var done: DialogFragment? = null
        // The dialog with this tag is the sign that the deletion went through.
        waitFor("the deletion") {
            done = confirm.supportFragmentManager.findFragmentByTag("delete_account_confirmation_yes") as DialogFragment?
            done?.dialog != null
        }
        done!!.requireDialog().findViewById<View>(R.id.dialog_message_accept).performClick()
        // Accepting the dialog opens Home.
        follow(HomeActivity::class.java)

        assertNull(AuthService.getToken())
        // The e-mail may be null or empty after sign-out; orEmpty treats both as "".
        assertEquals("", app.propertiesService.email.orEmpty())
        val exists = URL("http://localhost:${Backend.DEFAULT_PORT}/api/v1/users/$EMAIL/exists").openConnection() as HttpURLConnection
        assertEquals(404, exists.responseCode)
    }
}
