/*
 * Tells the user to check the email sent to the address from the intent and offers a button that
 * opens an email app through a chooser. The chooser carries a PendingIntent broadcast to
 * OpenEmailApplicationReceiver with the login flag, while the activity listens for a local
 * open-email broadcast, on which it returns RESULT_OK and finishes. The listener is registered
 * from onCreate to onDestroy.
 */
package com.dalsadex.activity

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
import com.dalsadex.receiver.OpenEmailApplicationReceiver
import com.dalsadex.ui.R
import com.dalsadex.util.AnalyticsEventHelper

class VerifyAccountActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.verify_account)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val email = intent.getStringExtra(EXTRA_EMAIL)
        // The email is wrapped in bold tags inside the formatted string and parsed as HTML; a
        // missing extra shows as the text null.
        findViewById<TextView>(R.id.verify_account_message).text =
            HtmlCompat.fromHtml(getString(R.string.check_you_email_description,"<b>$email</b>"), HtmlCompat.FROM_HTML_MODE_LEGACY)
        findViewById<TextView>(R.id.verify_account_open_email).setOnClickListener(::onOpenEmailClick)
        if (savedInstanceState == null) {
            // Login defaults to true when the extra is absent, and the analytics event fires only
            // on a fresh creation.
            val login = intent.getBooleanExtra(EXTRA_LOGIN, true)
            AnalyticsEventHelper.onAuthorizationConfirmShown(login)
        }
        // Local broadcasts stay within this process; the matching unregister in onDestroy keeps
        // the receiver from holding this activity after it is destroyed.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            openEmailBroadcastReceiver,
            IntentFilter("com.altetec.polagram.OPEN_EMAIL_APPLICATION")
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(openEmailBroadcastReceiver)
    }

    private val openEmailBroadcastReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            // Any open-email broadcast, whatever its sender, closes the screen with a success
            // result for the caller.
            override fun onReceive(context: Context, intent: Intent) {
                setResult(RESULT_OK)
                finish()
            }
        }

    private fun onOpenEmailClick(view: View) {
        try {
            val login = intent.getBooleanExtra(EXTRA_LOGIN, true)
            val emailIntent = createEmailIntent()
            // The chooser notifies this sender when an app is picked, filling in the chosen
            // component, so it must be mutable. On every API level, FLAG_UPDATE_CURRENT replaces the
            // extras of an existing request-code-0 intent, so the current login flag is delivered.
            val pendingIntent = PendingIntent.getBroadcast(
                this, 0,
                OpenEmailApplicationReceiver.createIntentReceiver(this, login),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )
            val chooserIntent = Intent.createChooser(
                emailIntent,
                getString(R.string.check_you_email_title),
                pendingIntent.intentSender
            )
            startActivity(chooserIntent)
        } catch (e: Exception) {
            // Any exception while building or launching the chooser shows a toast and closes this
            // screen.
            Toast.makeText(this, "Can't open email app", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    private fun createEmailIntent(): Intent {
        // ACTION_MAIN with CATEGORY_APP_EMAIL opens the main screen of an email app rather than
        // composing a message; NEW_TASK starts it in its own task.
        val emailIntent = Intent(Intent.ACTION_MAIN)
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        emailIntent.addCategory(Intent.CATEGORY_APP_EMAIL)
        return emailIntent
    }

    companion object {
        private const val EXTRA_EMAIL = "Email"
        private const val EXTRA_LOGIN = "Login"

        @JvmStatic
        fun createIntent(context: Context, email: String, login: Boolean = true): Intent {
            val intent = Intent(context, VerifyAccountActivity::class.java)
            intent.putExtra(EXTRA_EMAIL, email)
            intent.putExtra(EXTRA_LOGIN, login)
            return intent
        }
    }
}
