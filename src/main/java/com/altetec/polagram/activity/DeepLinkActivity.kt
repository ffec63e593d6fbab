package com.altetec.polagram.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.altetec.polagram.R
import com.altetec.polagram.mvvm.views.activity.HomeActivity
import com.altetec.polagram.service.PropertiesService

open class DeepLinkActivity : FirebaseDeepLinkActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash)
    }

    /**
     * Start user navigation to requested uri.
     * The deeplink uri (or the intent data when none is given) is saved first,
     * then passed to [Adjust.appWillOpenUrl]; after that [onFinishNavigation] is called.
     *
     * @param uri deeplink (or universal link)
     */
    override fun onStartNavigation(uri: Uri?) {
        // Falls back to the launching intent's data when no link is given.
        val safeUrl = uri ?: intent.data
        if (safeUrl != null) {
            val propertiesService = PropertiesService.getInstance(this)
            propertiesService.navigationDeeplink = safeUrl.toString()
            Adjust.appWillOpenUrl(safeUrl, this)
        }
        // Runs even when there is no link at all, so the user always leaves this screen.
        onFinishNavigation()
    }

    /**
     * Subclasses may route elsewhere; finishing keeps back from returning to the splash screen.
     */
    protected open fun onFinishNavigation() {
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }
}
