/*
 * Tells the user to check their email and opens an email app, ending with RESULT_OK. On Android
 * 5.1 and newer the app is picked from a chooser whose selection is reported through a
 * PendingIntent to OpenEmailApplicationReceiver, and this activity finishes when a local
 * OPEN_EMAIL_APPLICATION broadcast arrives. Older versions start the email app directly and finish
 * at once.
 */
package com.altetec.polagram.activity

import android.app.Activity
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.text.HtmlCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.altetec.polagram.R
import com.altetec.polagram.receiver.OpenEmailApplicationReceiver
import com.altetec.polagram.util.AnalyticsEventHelper

class VerifyAccountActivity : BaseActivity() {

    companion object {

        private const val EXTRA_EMAIL = "Email"
        private const val EXTRA_LOGIN = "Login"

        @JvmStatic
        fun createIntent(context: Context, email: String, login: Boolean = true): Intent {
            return Intent(context, VerifyAccountActivity::class.java)
                .putExtra(EXTRA_EMAIL, email)
                .putExtra(EXTRA_LOGIN, login)
        }
    }

    /**
     * Registered from onCreate to onDestroy, so it still fires while the email app is in front,
     * and any matching broadcast ends this screen with RESULT_OK.
     */
    private val openEmailBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.verify_account)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val email = intent.getStringExtra(EXTRA_EMAIL)

        // The email is wrapped in bold HTML inside the description string; a missing extra shows
        // as the text null.
        findViewById<TextView>(R.id.verify_account_message).apply {
            text = HtmlCompat.fromHtml(
                getString(R.string.check_you_email_description, "<b>$email</b>"),
                HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        
        findViewById<TextView>(R.id.verify_account_open_email).apply {
            setOnClickListener {
                onOpenEmailClick(it)
            }
        }

        if (savedInstanceState == null) {
            AnalyticsEventHelper.onAuthorizationConfirmShown(intent.getBooleanExtra(EXTRA_LOGIN, true))
        }

        LocalBroadcastManager.getInstance(this)
            .registerReceiver(openEmailBroadcastReceiver, IntentFilter("com.altetec.polagram.OPEN_EMAIL_APPLICATION"))
    }

    override fun onDestroy() {
        super.onDestroy()
        
        LocalBroadcastManager.getInstance(this).unregisterReceiver(openEmailBroadcastReceiver)
    }

    private fun onOpenEmailClick(view: View) {
        try {
            val login = intent.getBooleanExtra(EXTRA_LOGIN, true)
            val intent = createEmailIntent()
            // The createChooser variant that takes an IntentSender exists from API 22; the system
            // invokes the sender when the user picks a target.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                // FLAG_UPDATE_CURRENT with request code 0 replaces the extras of a matching
                // existing PendingIntent, so the current login value is sent.
                val pendingIntent = PendingIntent.getBroadcast(this, 0,
                    OpenEmailApplicationReceiver.createIntentReceiver(this, login),
                    PendingIntent.FLAG_UPDATE_CURRENT)
                val chooser = Intent.createChooser(intent, getString(R.string.check_you_email_title),
                    pendingIntent.intentSender)
                startActivity(chooser)
            } else {
                // Without a chooser callback the chosen app is not known, so analytics receives
                // "unknown" and the screen finishes straight away.
                startActivity(intent)

                AnalyticsEventHelper.onAuthorizationConfirmByEmail(this, login, "unknown")

                setResult(Activity.RESULT_OK)
                finish()
            }
        } catch (exception: Exception) {
            // Any failure, such as no app handling the email intent, shows a toast and closes the
            // screen without setting RESULT_OK.
            Toast.makeText(this, "Can't open email app", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    /**
     * ACTION_MAIN with CATEGORY_APP_EMAIL opens an email app's main screen rather than a compose
     * screen, and NEW_TASK starts it outside this task.
     */
    private fun createEmailIntent(): Intent {
        return Intent(Intent.ACTION_MAIN).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addCategory(Intent.CATEGORY_APP_EMAIL)
        }
    }
}
