/*
 * Each test starts at SplashActivity and follows where it leads: the walkthrough and its terms on
 * a first run, home directly once consent and the walkthrough are stored, a retry dialog when the
 * prices config is unreadable, and a blocking update dialog when a required update is configured.
 * The last test replaces the global RemoteConfigService.config, so keepRemoteConfig saves the
 * provider before each test and restoreRemoteConfig puts it back after, and no test sees another's
 * override.
 */
package com.dalsadex.activity

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import backend.Backend
import com.dalsadex.ProgramTest
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.ui.R
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Launch, config bootstrap and forced update; the walkthrough and its consent. */
class StartTest : ProgramTest() {

    private lateinit var remoteConfig: RemoteConfigService.RemoteConfigProvider

    @Before
    fun keepRemoteConfig() {
        remoteConfig = RemoteConfigService.config
    }

    @After
    fun restoreRemoteConfig() {
        RemoteConfigService.config = remoteConfig
    }

    @Test
    fun firstRunGoesThroughWalkthroughToHome() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        screenshot(splash, "1-splash")
        val walkthrough = follow(WalkthroughActivity::class.java)
        screenshot(walkthrough, "2-walkthrough")
        val pager = walkthrough.findViewById<ViewPager>(R.id.walkthrough_pager)
        val skip = walkthrough.findViewById<View>(R.id.walkthrough_skip).apply { performClick() }
        // The pager scrolls as its frames are drawn, which Robolectric doesn't do.
        waitFor("the terms page") { pager.computeScroll(); !skip.isShown && pager.scrollX == pager.width * pager.currentItem }
        assertTrue(walkthrough.findViewById<View>(R.id.walkthrough_tos_validate).isShown)
        screenshot(walkthrough, "2-walkthrough-terms")
        // Accepting with true must store both terms and analytics consent and mark the walkthrough
        // complete.
        walkthrough.acceptAndContinue(true)
        assertTrue(app.propertiesService.gdprTerms && app.propertiesService.gdprAnalytics)
        assertTrue(app.propertiesService.isWalkthroughCompleted)
        val home = follow(HomeActivity::class.java)
        val tiles = home.findViewById<RecyclerView>(R.id.home_main_list)
        // The tile at position 1 must be shown, not only bound.
        waitFor("the catalogue's tiles") { tiles.findViewHolderForAdapterPosition(1)?.itemView?.isShown == true }
        screenshot(home, "3-home")
    }

    @Test
    fun secondRunGoesStraightHome() {
        // With consent and the walkthrough already stored, the splash must lead straight to
        // HomeActivity.
        app.propertiesService.setGDPRInfo(true, false)
        app.propertiesService.setWalkthroughCompleted()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        screenshot(follow(HomeActivity::class.java), "home-second-run")
    }

    @Test
    fun configErrorOffersRetryThatStartsTheApp() {
        // The prices response is made unreadable so that config loading fails at start.
        Backend.serve("prices", "not a price list")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var dialog: DialogFragment? = null
        waitFor("the retry dialog") {
            dialog = splash.supportFragmentManager.findFragmentByTag("ConfigsUpdate") as DialogFragment?
            dialog?.view != null
        }
        screenshot(shownDialog(splash, "ConfigsUpdate"), "start-config-retry")
        // The backend is reset before the retry, so the second attempt succeeds and leads on to
        // the walkthrough.
        Backend.reset()
        dialog!!.requireView().findViewById<View>(R.id.dialog_confirm_accept).performClick()
        follow(WalkthroughActivity::class.java)
    }

    @Test
    fun requiredUpdateStopsOnTheUpdateDialog() {
        Backend.serve("client-update", """{"android": {"required_update": {"message": {"en": "Please update"},
            "version_minimum": "1.0.0", "version_maximum": "11.21.0"}}}""")
        // Delegates everything to the saved provider except getBoolean, which also reports true
        // for toggleForceUpdateFeature so the served required_update is acted on.
        RemoteConfigService.config = object : RemoteConfigService.RemoteConfigProvider by remoteConfig {
            override fun getBoolean(key: String) = key == "toggleForceUpdateFeature" || remoteConfig.getBoolean(key)
        }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor("the update dialog") { splash.supportFragmentManager.findFragmentByTag("AppUpdate") != null }
        screenshot(shownDialog(splash, "AppUpdate"), "update-required")
        // No activity may be started from the splash: the update dialog stops the app there.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
