/*
 * Reports to analytics which app the user picked when sharing a referral code, read from the
 * chooser's chosen-component extra.
 */
package com.dalsadex.receiver

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import com.dalsadex.util.AnalyticsEventHelper

class ShareBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val appDescriptor = intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
        // A missing extra is passed on as a null package name.
        AnalyticsEventHelper.onShareReferralCode(appDescriptor?.getPackageName())
    }

    companion object {
        private const val LOG_TAG = "ShareBroadcastReceiver"
    }
}
