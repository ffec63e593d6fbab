/*
 * Checks Home's bottom navigation and the profile's subscription state, and holds the setup shared
 * by the Home test classes. HomeScreenTest.openHome is their entry point. remoteConfig builds a
 * config with named boolean keys switched on. Tests assign it to the shared
 * RemoteConfigService.config, and the @After methods put the default back.
 */
package com.dalsadex.home

import androidx.core.view.isVisible
import backend.Backend
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dalsadex.ProgramTest
import com.dalsadex.activity.HomeActivity
import com.dalsadex.activity.SplashActivity
import com.dalsadex.fragment.HomeBaseMainTabFragment
import com.dalsadex.fragment.HomeCartTabFragment
import com.dalsadex.fragment.HomeProfileTabFragment
import com.dalsadex.fragment.HomeProjectsTabFragment
import com.dalsadex.service.AuthService
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.ui.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class HomeTest : HomeScreenTest() {

    /**
     * RemoteConfigService.config and the auth token outlive a single test, so both are reset here.
     * Without this, later tests would run signed in and with switched-on flags.
     */
    @After
    fun defaultConfig() {
        RemoteConfigService.config = RemoteConfigService.DefaultRemoteConfigProvider()
        AuthService.setToken(null, false)
    }

    @Test
    fun tabsShowTheirScreensAndProfileSetsSubscriptionFlags() {
        RemoteConfigService.config = remoteConfig("isSubscriptionActive")
        signIn("tabs@example.com")
        app.propertiesService.setUserHaveActiveSubscription(true)
        val home = openHome()
        // The flag was set true just above. Waiting for it to turn false shows that opening Home
        // loaded the profile and overwrote the flag.
        waitFor("profile") { !app.propertiesService.isUserHaveActiveSubscription() }
        val bar = home.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        val tabs = listOf(R.id.action_projects to HomeProjectsTabFragment::class.java, R.id.action_cart to HomeCartTabFragment::class.java,
            R.id.action_profile to HomeProfileTabFragment::class.java, R.id.action_home to HomeBaseMainTabFragment::class.java)
        // Each tab must end with exactly one visible fragment of its expected class. singleOrNull
        // gives null when two fragments are visible, and the wait then cannot pass.
        for ((item, type) in tabs) {
            bar.selectedItemId = item
            waitFor("tab $item") { home.supportFragmentManager.fragments.singleOrNull { it.isVisible }?.javaClass == type }
        }
        // With isSubscriptionActive on, the profile tab should show the subscription menu entry
        // and keep the other subscription row hidden.
        bar.selectedItemId = R.id.action_profile
        waitFor("profile tab") { home.findViewById<android.view.View>(R.id.profile_navigation_menu_subscription)?.isVisible == true }
        assertFalse(home.findViewById<android.view.View>(R.id.profile_navigation_subscription).isVisible)
        screenshot(home, "home-profile-tab")
    }
}

/** Home as a returning user reaches it: the launcher's splash, with the walkthrough and terms done. */
abstract class HomeScreenTest : ProgramTest() {
    /**
     * Marks the walkthrough as completed and the GDPR info as given before the splash starts, so
     * the splash can go straight to Home. follow then returns the HomeActivity it started.
     */
    protected fun openHome(): HomeActivity {
        app.propertiesService.setWalkthroughCompleted()
        app.propertiesService.setGDPRInfo(true, true)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        return follow(HomeActivity::class.java)
    }
}

internal fun remoteConfig(vararg on: String): RemoteConfigService.RemoteConfigProvider {
    val base = RemoteConfigService.DefaultRemoteConfigProvider()
    return object : RemoteConfigService.RemoteConfigProvider by base {
        // Listed keys read true, and every other key falls back to the default provider. For
        // example, remoteConfig("isSubscriptionActive").getBoolean("isSubscriptionActive") is
        // true, while any other key returns whatever the default gives. All other members are
        // delegated to base.
        override fun getBoolean(key: String) = key in on || base.getBoolean(key)
    }
}
