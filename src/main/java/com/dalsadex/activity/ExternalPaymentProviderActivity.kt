/*
 * Hosts an external payment page in a WebView and turns its navigation into an activity result.
 * The page loads from the redirect URL extra, or from the URL saved in instance state after
 * recreation. Each navigation the WebViewClient intercepts goes through checkCallbackUrl. If the
 * URL contains the success or failure callback string from remote config, that method sets the
 * result with the interface uid, card flag and payment id, then finishes. The isLoading flag, set
 * by the client callbacks, controls whether back navigation and the up button are active.
 */
package com.dalsadex.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.ExternalPaymentBinding
import com.dalsadex.util.Logger

class ExternalPaymentProviderActivity : BaseActivity() {
    /**
     * Both callback strings are read from RemoteConfigService once, when the activity instance is
     * constructed.
     */
    private var callbackSuccess: String = RemoteConfigService.checkoutSuccessCallback
    private var callbackFailure: String = RemoteConfigService.checkoutFailCallback
    private var webView: WebView? = null
    /**
     * Starts true, so back navigation is ignored until the first page has finished loading.
     */
    private var isLoading = true
    private lateinit var binding: ExternalPaymentBinding

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The page URL is kept so that recreation reloads the current step rather than the
        // original redirect URL.
        outState.putString(STATE_LAST_URL, webView?.url)
    }

    @SuppressLint("SetJavaScriptEnabled")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ExternalPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val isCardInterface = intent.getBooleanExtra(EXTRA_IS_CARD_INTERFACE, false)
        supportActionBar?.title = if (isCardInterface) {
            getString(R.string.pay)
        } else {
            intent.getStringExtra(EXTRA_INTERFACE_UID)
        }

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        val webViewContainer = binding.externalPaymentProviderContainerWebviewContainer
        // If WebView construction throws, the activity returns RESULT_FAILURE and returns early,
        // so none of the webView!! calls below run.
        webView = try {
            WebView(this).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                webViewContainer.addView(this)
            }
        } catch (e: Exception) {
            Logger.error(LOG_TAG_WEBVIEW, "WebView unavailable", e)

            Toast.makeText(
                this,
                R.string.webview_unavailable_error,
                Toast.LENGTH_LONG
            ).show()

            setResult(RESULT_FAILURE)
            finish()
            return
        }

        webView!!.settings.apply {
            builtInZoomControls = true // allow pinch to zoom
            displayZoomControls = false
            javaScriptEnabled = true
            loadWithOverviewMode = true
            domStorageEnabled = true // ensure domStorage is enabled
        }

        // Returning true from shouldOverrideUrlLoading stops the WebView from loading the URL, and
        // false lets it load normally.
        webView!!.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Marks loading and hides the up button until onPageFinished runs again.
                isLoading = true
                supportActionBar?.setDisplayHomeAsUpEnabled(false)
                if(request == null)
                    return false
                val url = request.url.toString()
                Logger.debug(LOG_TAG_WEBVIEW, url)
                // The toast only informs the user; the URL is still checked against the callbacks
                // below.
                if (!url.startsWith("http")) {
                    Toast.makeText(
                        this@ExternalPaymentProviderActivity,
                        "Not an http url",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return if (url.isEmpty()) {
                    super.shouldOverrideUrlLoading(view, request)
                } else checkCallbackUrl(url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                isLoading = true
                supportActionBar?.setDisplayHomeAsUpEnabled(false)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The progress bar is hidden after the first finished page, and onPageStarted does
                // not show it again.
                binding.externalPaymentProviderContainerProgressbar.visibility = View.GONE
                isLoading = false
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }
        webView!!.webChromeClient = object : WebChromeClient() {
            // Only ERROR-level console messages are logged, as a Firebase "webview" event carrying
            // the message text. Returning true marks every message as handled.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                    val bundle = Bundle()
                    bundle.putString("message", consoleMessage.message())
                    FirebaseAnalytics.getInstance(this@ExternalPaymentProviderActivity)
                        .logEvent("webview", bundle)
                }
                return true
            }
        }

        // Saved state takes priority. On a fresh start the redirect URL extra is required, and the
        // !! throws if it is absent.
        val lastUrl: String = savedInstanceState?.getString(STATE_LAST_URL) ?: intent.getStringExtra(
            EXTRA_REDIRECT_URL)!!
        if (!lastUrl.startsWith("http")) {
            Toast.makeText(this, "Not an http url", Toast.LENGTH_SHORT).show()
        }

        webView!!.loadUrl(lastUrl)

        // These two interface uid values get an indefinite snackbar, allowing up to five text
        // lines, that stays until the user taps OK.
        if ((intent.extras?.get("InterfaceUId") == "iDeal") || (intent.extras?.get("InterfaceUId") == "Bancontact")) {
            val snackbar = Snackbar.make(
                binding.externalPaymentProviderContainer,
                R.string.ideal_bank_app_message,
                Snackbar.LENGTH_INDEFINITE
            )
            val snackbarTextTextView = snackbar.view.findViewById<TextView>(
                com.google.android.material.R.id.snackbar_text
            )
            snackbarTextTextView.maxLines = 5
            snackbar.setAction(R.string.ok) { snackbar.dismiss() }
            snackbar.show()
        }
    }

    override fun onNavigateBack() {
        // While a page is loading, back is ignored entirely. Otherwise it steps back through
        // WebView history, and falls back to the base behaviour when there is no history or no
        // WebView.
        if (!isLoading){
            if (webView == null || !webView!!.canGoBack())
                super.onNavigateBack()
            else
                webView!!.goBack()
        }
    }

    /**
     * The success check runs before the failure check, so a URL containing both strings counts as
     * success. It returns true when the activity is finishing and false to let the WebView
     * continue.
     */
    private fun checkCallbackUrl(url: String?): Boolean {
        val isCardInterface = intent.getBooleanExtra(EXTRA_IS_CARD_INTERFACE, false)

        val data = Intent()

        data.putExtra(
            EXTRA_INTERFACE_UID,
            intent.getStringExtra(EXTRA_INTERFACE_UID)
        )
        data.putExtra(
            EXTRA_IS_CARD_INTERFACE,
            isCardInterface
        )
        data.putExtra(
            EXTRA_PAYMENT_ID,
            intent.getStringExtra(EXTRA_PAYMENT_ID)
        )

        if (url!!.contains(callbackSuccess, ignoreCase = true)) {
            // For card interfaces, SessionId comes from the "orderid" query parameter; with
            // "?orderid=7" it is "7", and it is null when the parameter is absent.
            if (isCardInterface) {
                data.putExtra(
                    EXTRA_SESSION_ID,
                    Uri.parse(url).getQueryParameter(QUERY_PARAM_ORDER_ID)
                )
            }

            setResult(Activity.RESULT_OK, data)

            finish()

            return true
        }
        if (url.contains(callbackFailure, ignoreCase = true)) {
            setResult(
                RESULT_FAILURE,
                data
            )

            finish()

            return true
        }
        return false
    }

    companion object {
        const val LOG_TAG_WEBVIEW = "ExternalPaymentWebView"

        /**
         * Distinct from RESULT_OK (-1) and RESULT_CANCELED (0), so callers can tell a reported
         * failure from a plain back-out.
         */
        const val RESULT_FAILURE = 1

        private const val EXTRA_REDIRECT_URL = "RedirectUrl"
        const val EXTRA_INTERFACE_UID = "InterfaceUId"
        const val EXTRA_IS_CARD_INTERFACE = "IsCardInterface"
        const val EXTRA_PAYMENT_ID = "PaymentId"
        const val EXTRA_SESSION_ID = "SessionId"

        private const val STATE_LAST_URL = "LastUrl"

        private const val QUERY_PARAM_ORDER_ID = "orderid"

        /**
         * Builds the launch intent with every extra onCreate reads. JvmStatic exposes it as a
         * static method to Java callers.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            interfaceUId: String,
            isCardInterface: Boolean,
            paymentId: String,
            redirectUrl: String
        ): Intent {
            val result = Intent(context, ExternalPaymentProviderActivity::class.java)

            result.putExtra(EXTRA_INTERFACE_UID, interfaceUId)
            result.putExtra(EXTRA_IS_CARD_INTERFACE, isCardInterface)
            result.putExtra(EXTRA_PAYMENT_ID, paymentId)
            result.putExtra(EXTRA_REDIRECT_URL, redirectUrl)

            return result
        }
    }
}
