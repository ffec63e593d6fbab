/*
 * Runs an Instagram OAuth login inside a WebView dialog and turns the result into an
 * InstagramStateEvent on the EventBus. The factory packs the credentials into arguments, and
 * onCreate reads them and picks the start URL: either the saved one or the authorization URL built
 * from instagramAuthApi. InstagramWebViewClient watches navigations and records the latest URL in
 * the fragment's currentUrl, which onSaveInstanceState keeps across recreation. When the callback
 * URL arrives, its code is exchanged for a token on an IO coroutine, and then the dialog is
 * dismissed and the outcome is posted on the main thread.
 */
package com.dalsadex.fragment

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.dalsadex.data.api.instagram.InstagramAccessToken
import com.dalsadex.event.EventBus
import com.dalsadex.event.InstagramStateEvent
import com.dalsadex.service.InstagramAuthAPIProvider
import com.dalsadex.ui.R
import com.dalsadex.view.BlockEventsTouchListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Used to login to Instagram in a WebView and to get the user access token.
 *
 * The resulting access token, or the error that occurred, is posted on the [EventBus]
 * as an [InstagramStateEvent] once the dialog is dismissed.
 */
class InstagramLoginDialogFragment : BaseDialogFragment(true) {

    private val LOG_TAG = "InstagramLogin"

    /**
     * Argument keys read in onCreate; createDialog writes the same keys as literals, so the two
     * must stay equal or the !! reads in onCreate throw.
     */
    private val ARGUMENT_CLIENT_ID = "ClientId"
    private val ARGUMENT_CLIENT_SECRET = "ClientSecret"
    private val ARGUMENT_CALLBACK_URL = "CallbackUrl"
    private val ARGUMENT_SCOPE = "Scope"

    private val STATE_CURRENT_URL = "CurrentUrl"

    private lateinit var clientId : String
    private lateinit var clientSecret : String
    private lateinit var callbackUrl : String
    private lateinit var scope : String

    /**
     * Must be assigned before onCreate runs whenever there is no saved URL, because
     * getAuthorizeUrl reads it there; otherwise accessing the lateinit throws.
     */
    lateinit var instagramAuthApi : InstagramAuthAPIProvider

    /**
     * Set in onCreate and updated by the WebView client; onCreateView dereferences it with !!,
     * relying on onCreate having set it.
     */
    private var currentUrl: String? = null

    init {
        setStyle(STYLE_NO_TITLE, 0)
    }

    companion object {

        fun createDialog(clientId: String, clientSecret : String, callbackUrl : String, scope : String): InstagramLoginDialogFragment {
            val bundle = Bundle()

            bundle.putString("ClientId", clientId)
            bundle.putString("ClientSecret", clientSecret)
            bundle.putString("CallbackUrl", callbackUrl)
            bundle.putString("Scope", scope)

            val dialogFragment = InstagramLoginDialogFragment()
            dialogFragment.arguments = bundle

            return dialogFragment
        }

    }

    /**
     * Saves current URL, if available
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        currentUrl?.let { outState.putString(STATE_CURRENT_URL, it) }
    }

    /**
     * Loads or create the current URL
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        clientId = requireArguments().getString(ARGUMENT_CLIENT_ID)!!
        clientSecret = requireArguments().getString(ARGUMENT_CLIENT_SECRET)!!
        callbackUrl = requireArguments().getString(ARGUMENT_CALLBACK_URL)!!
        scope = requireArguments().getString(ARGUMENT_SCOPE)!!

        // A saved URL wins, so a recreated dialog resumes on the page the user had reached; only a
        // fresh dialog starts at the authorization page.
        currentUrl = when {
            savedInstanceState != null && savedInstanceState.containsKey(STATE_CURRENT_URL) -> {
                savedInstanceState.getString(STATE_CURRENT_URL)!!
            }
            else -> getAuthorizeUrl();
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.web_login, null)

        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        // Stretches the container to the screen width minus one padding, e.g. 1080 px width and 32
        // px padding gives a 1048 px minimum.
        view.findViewById<FrameLayout>(R.id.instagram_login_container).minimumWidth = width - resources.getDimension(R.dimen.normal_padding).toInt()

        val preloader = view.findViewById<View>(R.id.login_preloader)
        // The preloader swallows touches, so the page cannot be used while it is loading.
        preloader.setOnTouchListener(BlockEventsTouchListener())

        val webView = view.findViewById<WebView>(R.id.login_webview)
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false

        webView.settings.apply {
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            domStorageEnabled = true
        }

        webView.webViewClient = InstagramWebViewClient(this, preloader)
        // Loads either the restored URL or the authorization URL chosen in onCreate.
        webView.loadUrl(currentUrl!!)

        return view
    }

    /**
     * Builds the URL for the user to authorize the app to access their Instagram account.
     * @return authorization URL
     */
    private fun getAuthorizeUrl(): String {
        // Only the Retrofit call's request is built to read its URL; nothing is sent over the
        // network here.
        return instagramAuthApi.authorize(clientId, callbackUrl, scope)
            .request()
            .url
            .toString();
    }

    class InstagramWebViewClient(private val fragment: InstagramLoginDialogFragment, private val preloaderView: View) : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            if (request == null) {
                return false
            }

            val url = request.url.toString()
            if (url.isEmpty()) {
                return super.shouldOverrideUrlLoading(view, request)
            }

            // The prefix match is case-insensitive, so any query string the provider appends after
            // the callback URL still matches.
            if (url.startsWith(fragment.callbackUrl, ignoreCase = true)) {
                try {
                    val uri = Uri.parse(url)

                    val code = uri.getQueryParameter("code")
                    if (code.isNullOrEmpty()) {
                        // Get user error message and description
                        val error = uri.getQueryParameter("error")
                        if (error.isNullOrEmpty()) {
                            // With neither code nor error the session is considered broken, so
                            // cookies are cleared first and the next login starts without the
                            // stale session.
                            CookieManager.getInstance().removeAllCookies(null)
                            throw IllegalStateException("Invalid Instagram session. Please check for app update with fix.")
                        }

                        val errorDescription = uri.getQueryParameter("error_description")
                        // The exception message joins the error and its description with a
                        // newline; the catch below turns it into an error event.
                        throw IllegalStateException("$error\n$errorDescription")
                    }

                    // Valid instagram login call, so exchange the authorization code for an access token
                    fragment.lifecycleScope.launch(Dispatchers.IO) {
                        // getAccessToken blocks on a network call, so this must stay off the main
                        // thread.
                        retrieveToken(code)
                    }
                } catch (e: Exception) {
                    // The failure is reported straight away here, without the coroutine, since no
                    // network work is pending.
                    fragment.dismissAllowingStateLoss()

                    val stateEvent = InstagramStateEvent.createErrorInstance(e)
                    EventBus.post(stateEvent)
                }

                // The callback URL is handled here and not loaded by the WebView.
                return true
            }

            // Every other intercepted navigation is recorded, so a recreated dialog reloads the last
            // page rather than starting over. The callback is not: loaded directly, it would bypass
            // this handler.
            fragment.currentUrl = url

            // A bare http[s]://(www.)?instagram.com address is sent back to the authorization page
            if (url.matches(Regex("(?i)https?://(?:www\\.)?instagram\\.com.*")) && url.length <= 26) {
                view?.loadUrl(fragment.getAuthorizeUrl());
                return true;
            }

            // Returning false lets the WebView load the URL itself.
            return false
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Shown for each new page and hidden again in onPageFinished, so touches stay blocked
            // from page start to page finish.
            preloaderView.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            preloaderView.visibility = View.GONE
        }

        /**
         * Retrieves the Instagram access token
         *
         * The dialog is dismissed after this method has finished, regardless of operation result.
         */
        private suspend fun retrieveToken(code : String) {
            // Assigned on both the success and the failure path, so it is always initialised
            // before the main-thread block reads it.
            lateinit var stateEvent: InstagramStateEvent

            try {
                val instagramAccessToken = getAccessToken(code)
                stateEvent = InstagramStateEvent.createSuccessInstance(instagramAccessToken)
            } catch (e: Exception) {
                stateEvent = InstagramStateEvent.createErrorInstance(e)
            }

            // Dismissing and posting are moved to the main thread because this coroutine runs on
            // Dispatchers.IO.
            withContext(Dispatchers.Main) {
                fragment.dismissAllowingStateLoss()
                EventBus.post(stateEvent)
            }
        }

        private fun getAccessToken(code: String): InstagramAccessToken {
            val response = fragment.instagramAuthApi
                .getToken(fragment.clientId, fragment.clientSecret, fragment.callbackUrl, code)
                .execute()

            if (!response.isSuccessful) {
                // A non-2xx response becomes an exception carrying the HTTP status message, which
                // retrieveToken reports as an error event.
                throw Exception(response.message())
            }

            // An empty body makes !! throw; retrieveToken catches that as a failure too.
            return response.body()!!
        }

    }

}
