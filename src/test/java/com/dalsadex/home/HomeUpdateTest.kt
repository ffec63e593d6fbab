/*
 * Checks the forced update prompt against the version_maximum in the client-update answer. Each
 * test switches on both update flags through remoteConfig, serves a client-update body and opens
 * Home. It then looks for the "UpdateApp" dialog and checks isAppUpdateRequired. The @After method
 * restores the default config.
 */
package com.dalsadex.home

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import backend.Backend
import com.dalsadex.activity.DeepLinkActivity
import com.dalsadex.activity.HomeActivity
import com.dalsadex.lifecycle.viewmodel.HomeActivityViewModel
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.ui.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class HomeUpdateTest : HomeScreenTest() {

    @After
    fun defaultConfig() {
        RemoteConfigService.config = RemoteConfigService.DefaultRemoteConfigProvider()
    }

    @Test
    fun clientUpdateAboveThisVersionShowsTheUpdatePrompt() {
        RemoteConfigService.config = remoteConfig("toggleForceUpdateFeature", "toggleInAppUpdate")
        Backend.serve("client-update", """{"android": {"required_update": {"message": {"en": "Please update the app"}, "version_maximum": "11.21.0"}}}""")
        app.propertiesService.setWalkthroughCompleted()
        app.propertiesService.setGDPRInfo(true, true)
        Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("dalsadex://home"))).setup()
        val home = follow(HomeActivity::class.java)
        waitFor("update prompt") { home.supportFragmentManager.findFragmentByTag("UpdateApp") != null }
        val prompt = home.supportFragmentManager.findFragmentByTag("UpdateApp") as DialogFragment
        screenshot(shownDialog(home, "UpdateApp"), "home-update")
        assertEquals("Please update the app", prompt.requireView().findViewById<TextView>(R.id.dialog_message).text.toString())
        // Worked case: version_maximum 11.21.0 is above 11.20.2, so the update counts as required.
        assertEquals(true, app.propertiesService.isAppUpdateRequired("11.20.2"))
    }

    @Test
    fun clientUpdateBelowThisVersionShowsNoPrompt() {
        RemoteConfigService.config = remoteConfig("toggleForceUpdateFeature", "toggleInAppUpdate")
        Backend.serve("client-update", """{"android": {"required_update": {"message": {"en": "Please update the app"}, "version_maximum": "11.20.1"}}}""")
        val home = openHome()
        val viewModel = ViewModelProvider(home)[HomeActivityViewModel::class.java]
        waitFor("update status") { viewModel.updateStatus.value != null }
        // Runs the main looper's pending tasks, so any dialog the status would post is already
        // added before the test asserts that none is there.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, viewModel.updateStatus.value!!.isRequired)
        assertNull(home.supportFragmentManager.findFragmentByTag("UpdateApp"))
        screenshot(home, "home-no-update")
        // Worked case: version_maximum 11.20.1 is below 11.20.2, so no update is required.
        assertEquals(false, app.propertiesService.isAppUpdateRequired("11.20.2"))
    }
}
