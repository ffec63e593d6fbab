/*
 * Resolves a Firebase Dynamic Link from the launching intent as soon as the activity is created,
 * then hands control to the subclass through onStartNavigation. On success the link, or null when
 * there is none, is passed on. On failure the error is logged and navigation starts with no URI.
 * Both listeners are tied to this activity, so Play services removes them when it stops.
 */
package com.dalsadex.activity

import android.net.Uri
import android.os.Bundle
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.dalsadex.util.Logger

abstract class FirebaseDeepLinkActivity : BaseActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val task = FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
        task.addOnSuccessListener(this) {
            onFirebaseDeepLinkSuccess(it)
        }.addOnFailureListener(this, ::onFirebaseDeepLinkFailure)
    }

    private fun onFirebaseDeepLinkSuccess(pendingData: PendingDynamicLinkData?) {
        onStartNavigation(pendingData?.link)
    }

    private fun onFirebaseDeepLinkFailure(ex: Exception) {
        Logger.debug(LOG_TAG, "Failed to process firebase deeplink", ex)
        onStartNavigation()
    }

    /**
     * Implement this to initiate app navigation.
     */
    abstract fun onStartNavigation(uri: Uri? = null)

    companion object {
        private const val LOG_TAG: String = "Navigation"
    }
}
