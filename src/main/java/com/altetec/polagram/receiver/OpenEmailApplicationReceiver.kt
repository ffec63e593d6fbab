/*
 * Receives the report of which app the user picked and reads that app's package from
 * Intent.EXTRA_CHOSEN_COMPONENT. It logs an email-confirmation analytics event with that package,
 * then rebroadcasts ACTION_EMAIL_APPLICATION_OPEN locally so listeners in the same process can
 * react. createIntentReceiver builds an explicit intent aimed at this receiver and stores the
 * signIn flag that onReceive later reads back.
 */
package com.altetec.polagram.receiver

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.altetec.polagram.util.AnalyticsEventHelper

/**
 * Сообщает о том, что приложение Email запущено
 */
class OpenEmailApplicationReceiver : BroadcastReceiver() {

    companion object {
        private val LOG_TAG = "OpenEmailReceiver"
        const val ACTION_EMAIL_APPLICATION_OPEN = "com.altetec.polagram.OPEN_EMAIL_APPLICATION"

        fun createIntentReceiver(context: Context, signIn: Boolean): Intent {
            val intent = Intent(context, OpenEmailApplicationReceiver::class.java)
            // The "signIn" key written here must match the key read in onReceive.
            intent.putExtra("signIn", signIn)
            return intent
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // Nothing is logged or broadcast when the intent or the chosen component is absent.
        if (null != intent) {
            val componentName = intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
            if (null != componentName) {

                // A missing signIn extra is treated as true.
                AnalyticsEventHelper.onAuthorizationConfirmByEmail(
                    context,
                    intent.getBooleanExtra("signIn", true),
                    componentName.packageName
                )

                LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION_EMAIL_APPLICATION_OPEN))
            }
        }
    }
}
