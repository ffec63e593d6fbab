/*
 * Entry activity for incoming links: it saves any link URI in PropertiesService, hands it to the
 * Adjust SDK, and then always moves on to HomeActivity and finishes. onFinishNavigation is open so
 * subclasses can choose a different destination.
 */
package com.dalsadex.activity

import android.content.Intent
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustDeeplink
import com.dalsadex.service.PropertiesService
import com.dalsadex.ui.R
import javax.inject.Inject

open class DeepLinkActivity : BaseActivity() {
    override val isHasInjection = true

    @Inject
    lateinit var propertiesService: PropertiesService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before the splash screen and layout are set up, so the next activity has already
        // been started by then.
        onStartNavigation()

        installSplashScreen()
        setContentView(R.layout.splash)
    }

    fun onStartNavigation() {
        val data = intent.data
        // Without a data URI, nothing is stored or sent to Adjust, but navigation still goes
        // ahead.
        if (data != null) {
            propertiesService.navigationDeeplink = data.toString()
            val deeplink = AdjustDeeplink(data)
            Adjust.processDeeplink(deeplink, this)
        }
        onFinishNavigation()
    }

    open fun onFinishNavigation() {
        val intent = Intent(this, HomeActivity::class.java)
        startActivity(intent)
        finish()
    }

}
