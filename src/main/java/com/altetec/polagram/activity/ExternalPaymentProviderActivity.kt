/*
 * Shows a payment provider's page in a WebView and turns a visit to the callback domain into an
 * activity result. createIntent packs the launch extras, and onCreate sets up the WebView and
 * loads the redirect URL. Each link the page navigates to passes through checkCallbackUrl, which
 * finishes the activity when the URL is on the callback domain. A success path gives RESULT_OK and
 * any other callback path gives RESULT_FAILURE. Leaving with back when there is no page history
 * gives the platform's cancelled result, and the current URL is saved so a recreated activity
 * reopens it.
 */
package com.altetec.polagram.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.ConsoleMessage
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import android.widget.Toast

import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.altetec.polagram.R
import com.altetec.polagram.databinding.ExternalPaymentBinding
import com.altetec.polagram.util.Logger

class ExternalPaymentProviderActivity : BaseActivity() {

    private lateinit var webView: WebView
    private lateinit var binding: ExternalPaymentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ExternalPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The card flow gets the fixed pay title and resize mode, which shrinks the page above the
        // keyboard; other flows show the interface UId as the title and the window pans instead.
        val isCardInterface = intent.getBooleanExtra(EXTRA_IS_CARD_INTERFACE, false)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = if (isCardInterface) getString(R.string.pay) else intent.getStringExtra("InterfaceUId")
        }
        window.setSoftInputMode(if (isCardInterface) WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE else WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        webView = binding.externalPaymentProviderContainerWebview
        // Wide viewport plus overview mode fits desktop-width pages to the screen, and pinch zoom
        // works without on-screen zoom buttons.
        with(webView.settings) {
            builtInZoomControls = true
            displayZoomControls = false
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            domStorageEnabled = true
        }

        webView.webViewClient = object : WebViewClient() {
            // A non-http scheme only raises a toast and still goes to checkCallbackUrl; returning
            // false lets the WebView load the URL itself.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                Logger.debug(LOG_TAG_WEBVIEW, url)
                if (!url.startsWith("http")) {
                    Toast.makeText(this@ExternalPaymentProviderActivity, "Not an http url", Toast.LENGTH_SHORT).show()
                }
                return checkCallbackUrl(this, url)
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, e: SslError?) {
                // reject pages whose certificate cannot be verified
                handler.cancel()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Hides the progress bar after the first page finishes; nothing here shows it
                // again for later pages.
                binding.externalPaymentProviderContainerProgressbar.visibility = View.GONE
            }
        }

        webView.webChromeClient = object : WebChromeClient() {
            // Only ERROR-level messages reach the user and analytics, and returning true marks
            // every console message as handled.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                    Toast.makeText(
                        this@ExternalPaymentProviderActivity,
                        "console: ${consoleMessage.message()}", Toast.LENGTH_SHORT
                    ).show()

                    FirebaseAnalytics.getInstance(this@ExternalPaymentProviderActivity).logEvent(
                        "webview",
                        Bundle().apply {
                            putString("message", consoleMessage.message())
                        }
                    )
                }

                return true
            }
        }

        // A saved URL wins over the intent extra, so recreation reopens the last page instead of
        // restarting at the redirect; with no saved state the RedirectUrl extra must be set or the
        // !! throws.
        val redirectUrl = savedInstanceState?.getString(STATE_LAST_URL)
            ?: intent.getStringExtra(EXTRA_REDIRECT_URL)!!

        if (!redirectUrl.startsWith("http")) {
            Toast.makeText(this, "Not an http url", Toast.LENGTH_SHORT).show()
        }
        webView.loadUrl(redirectUrl)

        // show snack bar for iDeal and Bancontact
        val interfaceUId: Any? = intent.extras?.get(EXTRA_INTERFACE_UID)
        if (interfaceUId == "iDeal" || interfaceUId == "Bancontact") {
            Snackbar.make(
                binding.externalPaymentProviderContainer,
                R.string.ideal_bank_app_message,
                Snackbar.LENGTH_INDEFINITE
            ).apply {
                // Lets the long bank-app message wrap to five lines; the snackbar stays up until
                // OK is tapped.
                view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).maxLines = 5
                setAction(R.string.ok) {
                    dismiss()
                }
                show()
            }
        }
    }

    /**
     * Walks back through the provider's page history first; only with no history does the activity
     * close, and since no result was set the caller gets RESULT_CANCELED.
     */
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // webView.url is null if nothing has loaded yet, and onCreate then falls back to the
        // intent extra.
        outState.putString(STATE_LAST_URL, webView.url)
    }

    // when the url points to the callback domain, we set the result and finish the activity
    private fun checkCallbackUrl(webViewClient: WebViewClient, url: String): Boolean {
        // An empty URL is not a callback, so the WebView loads it as usual.
        if (url.isEmpty()) {
            return false
        }

        val start = url.indexOf("://").takeIf { it != -1 }?.let { it + 3 } ?: 0
        return if (url.startsWith(CALLBACK_DOMAIN, start, true)) {
            // Copies the interface UId, card flag and payment id from the launching intent into
            // the result for both outcomes.
            val isCardInterface = intent.getBooleanExtra(EXTRA_IS_CARD_INTERFACE, false)
            val resultData = Intent().apply {
                putExtra(EXTRA_INTERFACE_UID, intent.getStringExtra(EXTRA_INTERFACE_UID))
                putExtra(EXTRA_IS_CARD_INTERFACE, isCardInterface)
                putExtra(EXTRA_PAYMENT_ID, intent.getStringExtra(EXTRA_PAYMENT_ID))
            }
            if (url.startsWith(CALLBACK_SUCCESS, start, true)) {
                val sessionId: String? = if (isCardInterface) {
                    val parsedUrl = Uri.parse(url)
                    parsedUrl.getQueryParameter("cko-session-id")
                } else {
                    null
                }
                if (isCardInterface) {
                    resultData.putExtra(EXTRA_SESSION_ID, sessionId)
                }

                setResult(Activity.RESULT_OK, resultData)
                // finish activity
                finish()
                // Returning true keeps the WebView from loading the callback page.
                true
            } else {
                // Any other path under the callback domain counts as a failure.
                setResult(RESULT_FAILURE, resultData)
                // finish activity
                finish()
                true
            }
        } else {
            false
        }
    }

    companion object {
        /**
         * These keys are used both to build the launch intent and to read the result; the redirect
         * URL and saved-state keys stay private.
         */
        const val EXTRA_IS_CARD_INTERFACE = "IsCardInterface"
        const val EXTRA_INTERFACE_UID = "InterfaceUId"
        const val EXTRA_PAYMENT_ID = "PaymentId"
        private const val EXTRA_REDIRECT_URL = "RedirectUrl"

        const val EXTRA_SESSION_ID = "SessionId"
        private const val STATE_LAST_URL = "LastUrl"

        const val LOG_TAG_WEBVIEW = "ExternalPaymentWebView"
        private const val CALLBACK_DOMAIN = "www.printshop.example"
        private const val CALLBACK_SUCCESS = "$CALLBACK_DOMAIN/success"
        private const val CALLBACK_FAILURE = "$CALLBACK_DOMAIN/failure"

        /**
         * RESULT_FIRST_USER keeps failure apart from both RESULT_OK and the RESULT_CANCELED that
         * back produces.
         */
        const val RESULT_FAILURE = Activity.RESULT_FIRST_USER

        /**
         * All four values are required, since onCreate reads the redirect URL with !! and
         * checkCallbackUrl copies the rest into the result.
         */
        @JvmStatic
        fun createIntent(context: Context, interfaceUId: String,
                         isCardInterface: Boolean, paymentId: String, redirectUrl: String): Intent {
            return Intent(context, ExternalPaymentProviderActivity::class.java).apply {
                putExtra(EXTRA_INTERFACE_UID, interfaceUId)
                putExtra(EXTRA_IS_CARD_INTERFACE, isCardInterface)
                putExtra(EXTRA_PAYMENT_ID, paymentId)
                putExtra(EXTRA_REDIRECT_URL, redirectUrl)
            }
        }
    }
}
