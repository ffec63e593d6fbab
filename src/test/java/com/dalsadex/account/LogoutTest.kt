package com.dalsadex.account

import android.view.View
import androidx.fragment.app.DialogFragment
import backend.Backend
import com.dalsadex.activity.AuthorizeActivity
import com.dalsadex.activity.HomeActivity
import com.dalsadex.service.AuthService
import com.dalsadex.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

class LogoutTest : com.dalsadex.ProgramTest() {

    @Test
    fun logoutFromProfileTabSignsOut() {
        signIn()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.selectTab("profileTab")
        waitFor("the profile tab") { home.findViewById<View>(R.id.profile_logout) != null }
        // Kept before the logout, so the server can be asked about it afterwards.
        val token = AuthService.getToken()!!.accessToken
        home.findViewById<View>(R.id.profile_logout).performClick()
        var confirm: DialogFragment? = null
        waitFor("the confirmation") {
            // The dialog may sit in a tab fragment's child manager or in the activity's own; both
            // are searched.
            confirm = home.supportFragmentManager.fragments.firstNotNullOfOrNull {
                it.childFragmentManager.findFragmentByTag("confirmLogout") ?: home.supportFragmentManager.findFragmentByTag("confirmLogout")
            } as DialogFragment?
            confirm?.dialog != null
        }
        confirm!!.requireDialog().findViewById<View>(R.id.dialog_confirm_accept).performClick()
        waitFor("signed out") { AuthService.getToken() == null }
        assertTrue(app.propertiesService.email.isNullOrEmpty())
        // The profile tab redraws after the sign-out, so the login entry is waited for.
        waitFor("the login entry") { home.findViewById<View>(R.id.profile_login).visibility == View.VISIBLE }
        // The signed-out name shows the "not logged" text.
        assertEquals(home.getString(R.string.profil_user_not_logged), home.findViewById<android.widget.TextView>(R.id.profile_name).text.toString())
        screenshot(home, "profile-signed-out")
        val me = URL("http://localhost:${Backend.DEFAULT_PORT}/auth/v1/auth/me").openConnection() as HttpURLConnection
        me.setRequestProperty("Authorization", "Bearer $token")
        assertEquals(401, me.responseCode)

        // Signed out, an entry that needs an account asks to sign in and keeps the page asked for.
        while (shadowOf(app).nextStartedActivity != null) Unit
        home.findViewById<View>(R.id.profile_navigation_menu_my_orders).performClick()
        val authorize = follow(AuthorizeActivity::class.java)
        // The extra keeps the page, so the program can open My orders after the sign-in.
        assertEquals("myorders", authorize.intent.getStringExtra(AuthorizeActivity.EXTRA_NAVIGATE_PAGE))
    }
}
