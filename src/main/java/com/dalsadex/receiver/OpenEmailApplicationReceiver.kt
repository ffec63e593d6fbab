/*
 * Handles the callback sent after a user picks an app from a chooser. It records the chosen
 * package for the sign-in or sign-up flow and tells in-process listeners through a local
 * broadcast. createIntentReceiver builds the explicit intent that carries the signIn flag to this
 * receiver.
 */
package com.dalsadex.receiver

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.dalsadex.util.AnalyticsEventHelper

class OpenEmailApplicationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        intent?.let {
            val appDescriptor = it.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
            // Nothing is logged or broadcast when no chosen component came back.
            if (appDescriptor != null) {
                // The flag defaults to true when the extra is missing.
                val signIn = it.getBooleanExtra("signIn", true)
                AnalyticsEventHelper.onAuthorizationConfirmByEmail(signIn, appDescriptor.packageName)
                val localBroadcastIntent = Intent(ACTION_EMAIL_APPLICATION_OPEN)
                LocalBroadcastManager.getInstance(context).sendBroadcast(localBroadcastIntent)
            }
        }
    }

    companion object {

        private const val LOG_TAG = "OpenEmailReceiver"

        const val ACTION_EMAIL_APPLICATION_OPEN = "com.altetec.polagram.OPEN_EMAIL_APPLICATION"

        fun createIntentReceiver(context: Context, signIn: Boolean): Intent {
            val intent = Intent(context, OpenEmailApplicationReceiver::class.java)
            intent.putExtra("signIn", signIn)
            return intent
        }
    }
}
