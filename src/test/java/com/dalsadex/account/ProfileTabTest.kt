/*
 * Signs in, opens the home screen on its profile tab and checks that the greeting names the user,
 * the login entry is gone and the credits become visible, then that the family menu entry opens
 * the about screen.
 */
package com.dalsadex.account

import android.view.View
import android.widget.TextView
import com.dalsadex.activity.AboutActivity
import com.dalsadex.activity.HomeActivity
import com.dalsadex.ui.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class ProfileTabTest : com.dalsadex.ProgramTest() {

    @Test
    fun signedInTabGreetsTheUserShowsCreditsAndOpensAbout() {
        signIn()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.selectTab("profileTab")
        // The expected text is built from the same string resource the screen uses, with the name
        // Ann that signIn is expected to give the account.
        val greeting = home.getString(R.string.profile_user_welcome, "Ann")
        waitFor("the greeting") { home.findViewById<TextView>(R.id.profile_name)?.text?.toString() == greeting }
        assertEquals(View.GONE, home.findViewById<View>(R.id.profile_login).visibility)
        waitFor("the credits") { home.findViewById<View>(R.id.profile_credits_content).visibility == View.VISIBLE }
        screenshot(home, "profile-tab")
        home.findViewById<View>(R.id.profile_navigation_menu_family).performClick()
        follow(AboutActivity::class.java)
    }
}
