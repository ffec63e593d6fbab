/*
 * Base class for activities whose navigation starts from a Firebase Dynamic Link. Each onCreate,
 * recreation included, asks Firebase to resolve the link in the launching intent. On success the
 * subclass's onStartNavigation gets the link, or null if there is none. On failure the error is
 * logged and onStartNavigation runs with no link. Both listeners are scoped to this activity, so
 * they are dropped when it stops.
 */
package com.altetec.polagram.activity

import android.net.Uri
import android.os.Bundle

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.altetec.polagram.util.Logger

abstract class FirebaseDeepLinkActivity : BaseActivity() {
    /**
     * Starts navigation process from deep link url
     */
    abstract fun onStartNavigation(deepLink: Uri? = null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener(this, ::onFirebaseDeepLinkSuccess)
            .addOnFailureListener(this, ::onFirebaseDeepLinkFailure)
    }

    private fun onFirebaseDeepLinkSuccess(pendingDynamicLinkData: PendingDynamicLinkData?) {
        onStartNavigation(pendingDynamicLinkData?.link)
    }

    private fun onFirebaseDeepLinkFailure(e: Exception) {
        Logger.debug(LOG_TAG, "Failed to process firebase deeplink", e)
        onStartNavigation()
    }

    companion object {
        private const val LOG_TAG = "Navigation"
    }
}
