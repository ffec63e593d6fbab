/*
 * Receives the callback sent after a share target is picked, logs the chosen app's package and
 * activity along with the referral code, and reports the package and code to analytics.
 */
package com.altetec.polagram

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.altetec.polagram.util.AnalyticsEventHelper
import com.altetec.polagram.util.Logger

/**
 * Track the user share
 */
class ShareBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // The intent must carry EXTRA_CHOSEN_COMPONENT; if it is absent, !! throws and the share
        // is not tracked.
        val clickedComponent: ComponentName =
                intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT)!!
        // May be null when the extra is absent. It is then logged as "null" and passed to
        // analytics as null.
        val referralCode = intent.getStringExtra("referralCode")

        Logger.debug("ShareBroadcastReceiver", "clicked app : " + clickedComponent.packageName)
        Logger.debug("ShareBroadcastReceiver", "clicked app activity: " + clickedComponent.className)
        Logger.debug("ShareBroadcastReceiver", " referralCode : $referralCode")

        AnalyticsEventHelper.onShareReferralCode(clickedComponent.packageName, referralCode)
    }
}
