package com.dalsadex.home

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import backend.Backend
import com.dalsadex.activity.DeepLinkActivity
import com.dalsadex.activity.HomeActivity
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.ui.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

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
        assertEquals("Please update the app", prompt.requireView().findViewById<TextView>(R.id.dialog_message).text.toString())
        assertEquals(true, app.propertiesService.isAppUpdateRequired("11.20.2"))
    }
}
