/*
 * Runs an Instagram OAuth login inside a WebView dialog and reports the outcome through EventBus
 * as an InstagramStateEvent. createDialog packs the client id, secret, callback URL and scope into
 * the arguments. onCreate reads them back before choosing the start page: the saved URL after
 * recreation, otherwise the authorize URL. The nested WebViewClient watches each navigation and
 * shares the fragment's currentUrl, so onSaveInstanceState can resume the last page. A redirect to
 * the callback URL yields an authorization code, which is exchanged for an access token on an IO
 * coroutine. That path then dismisses the dialog and posts a success or error event.
 */
package com.altetec.polagram.fragment

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.altetec.polagram.App
import com.altetec.polagram.R
import com.altetec.polagram.domain.facebook.InstagramAccessToken
import com.altetec.polagram.event.EventBus
import com.altetec.polagram.event.InstagramStateEvent
import com.altetec.polagram.service.APIService
import com.altetec.polagram.util.PreloaderTouchListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows instagram auth dialog.
 */
class InstagramLoginDialogFragment : BaseDialogFragment() {

    /**
     * These four values are set once in onCreate from the arguments. The nested client reads them
     * to match the redirect and to build the token request.
     */
    private lateinit var clientId: String
    private lateinit var clientSecret: String
    private lateinit var callbackUrl: String
    private lateinit var scope: String
    /**
     * This is the page to load when the view is created. The web client overwrites it on every
     * non-callback navigation, and onSaveInstanceState persists it.
     */
    private var currentUrl: String? = null

    init {
        // The no-title style is applied in init so that it is in place before the dialog itself is
        // created.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each argument is required: a missing one throws at the !!, so instances should come from
        // createDialog.
        clientId = arguments!!.getString(ARGUMENT_CLIENT_ID)!!
        clientSecret = arguments!!.getString(ARGUMENT_CLIENT_SECRET)!!
        callbackUrl = arguments!!.getString(ARGUMENT_CALLBACK_URL)!!
        scope = arguments!!.getString(ARGUMENT_SCOPE)!!

        // After recreation the last visited page is restored. A first start, or a saved state
        // without that key, begins at the authorize URL.
        currentUrl = if (savedInstanceState != null && savedInstanceState.containsKey(STATE_CURRENT_URL)) {
            savedInstanceState.getString(STATE_CURRENT_URL)!!
        } else {
            getAuthorizeUrl()
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.instagram_login, null)

        val displaymetrics = DisplayMetrics()
        this.activity?.windowManager?.defaultDisplay?.getMetrics(displaymetrics)
        val screenWidth = displaymetrics.widthPixels

        // For example, a 1080 px wide display with a 32 px padding dimension gives the container a
        // minimum width of 1048 px.
        view.findViewById<FrameLayout>(R.id.instagram_login_container).minimumWidth = screenWidth - resources.getDimension(R.dimen.normal_padding).toInt()

        val preloaderView = view.findViewById<View>(R.id.instagram_login_preloader);
        preloaderView.setOnTouchListener(PreloaderTouchListener())

        val webView = view.findViewById<WebView>(R.id.instagram_login_web)
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        webView.settings.javaScriptEnabled = true
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.domStorageEnabled = true //support local storage in browser
        // The client gets the fragment itself so it can read the credentials, update currentUrl
        // and dismiss the dialog.
        webView.webViewClient = InstagramWebViewClient(this, preloaderView)
        webView.loadUrl(currentUrl)

        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Nothing is written while currentUrl is null, in which case onCreate falls back to the
        // authorize URL on recreation.
        currentUrl?.let { outState.putString(STATE_CURRENT_URL, it) }
    }

    private fun getAuthorizeUrl(): String {
        val api = APIService.getInstance()
        // The Retrofit call is built only to read the URL of its request. It is not executed here,
        // so no network request is made.
        val call = api.instagramAuthApi.authorize(clientId, callbackUrl, scope);
        return call.request().url.toString()
    }

    /**
     * Handles client redirection from instagram auth dialog to callback url.
     */
    private class InstagramWebViewClient(val fragment: InstagramLoginDialogFragment, val preloaderView: View) : WebViewClient() {

        /**
         * Returning true cancels the WebView's own load of the URL, while returning false lets the
         * load proceed.
         */
        override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {

            if (url.isEmpty()) {
                return super.shouldOverrideUrlLoading(webView, url)
            }

            // The match is a case-insensitive prefix check against the callback URL. Such
            // redirects are always consumed by returning true, so the WebView never renders the
            // callback page.
            if (url.startsWith(fragment.callbackUrl, true)) {

                try {

                    val uri = Uri.parse(url)
                    val code = uri.getQueryParameter("code")
                    // Without a code, an error parameter becomes an exception carrying error and
                    // error_description. Otherwise cookies are cleared before a generic session
                    // error is thrown. Both exceptions land in the catch below.
                    if (code.isNullOrEmpty()) {
                        //handling incorrect redirect: Invalid Instagram session
                        val error = uri.getQueryParameter("error")
                        if (!error.isNullOrEmpty()) {
                            throw IllegalStateException(error + "\n" + uri.getQueryParameter("error_description"))
                        }
                        App.removeAllCookies()
                        throw IllegalStateException("Invalid Instagram session. Please check for app update with fix.")
                    }

                    // getAccessToken blocks on a network call, so the exchange runs on the IO
                    // dispatcher inside the fragment's lifecycle scope.
                    fragment.lifecycleScope.launch(Dispatchers.IO) {
                        retrieveToken(code)
                    }
                } catch (e: Exception) {
                    // dismissAllowingStateLoss works even after the fragment's state has been
                    // saved. An error event then follows for listeners.
                    fragment.dismissAllowingStateLoss()
                    EventBus.getInstance().post(InstagramStateEvent.createErrorInstance(e))
                }

                return true
            }

            // Recorded after the callback check so onSaveInstanceState keeps the latest page
            // reached, but never the callback URL, which loaded directly would bypass this handler.
            fragment.currentUrl = url

            // The pattern matches http or https instagram.com URLs, with or without www and
            // ignoring case, but only when the whole URL is at most 26 characters long.
            return if (url.matches("(?i)https?://(?:www\\.)?instagram\\.com.*".toRegex()) && url.length <= 26) {
                //a bare instagram home page is sent back to the authorization page
                webView.loadUrl(fragment.getAuthorizeUrl())
                true
            } else {
                // Any other page loads normally in the WebView.
                false
            }
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

            // The preloader covers the page from the start of each load until onPageFinished hides
            // it again.
            preloaderView.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)

            preloaderView.visibility = View.GONE
        }

        suspend fun retrieveToken(code: String) {

            // Any failure of the token exchange, including an unsuccessful HTTP response or a null
            // body, becomes an error event instead of escaping the coroutine.
            val event: InstagramStateEvent = try {

                val token = getAccessToken(code)
                InstagramStateEvent.createSuccessInstance(token)

            } catch (e: Exception) {

                InstagramStateEvent.createErrorInstance(e)

            }

            //Closing the dialog fragment and posting the event
            //are done on the main thread, in this order.

            withContext(Dispatchers.Main) {
                fragment.dismissAllowingStateLoss()
                EventBus.getInstance().post(event)
            }

        }

        private fun getAccessToken(code: String): InstagramAccessToken {
            val api = APIService.getInstance()

            // This is Retrofit's synchronous execute(), so it must run off the main thread, as
            // retrieveToken does on Dispatchers.IO.
            val response = api.instagramAuthApi.getToken(fragment.clientId, fragment.clientSecret, fragment.callbackUrl, code).execute()

            if (response.isSuccessful) {
                // A successful response with no body throws at the !!, and retrieveToken turns
                // that into an error event.
                return response.body()!!
            } else {
                // A non-2xx response throws with the HTTP status message.
                throw Exception(response.message())
            }
        }
    }

    companion object {
        private const val LOG_TAG = "InstagramLogin"
        private const val ARGUMENT_CLIENT_ID = "ClientId"
        private const val ARGUMENT_CLIENT_SECRET = "ClientSecret"
        private const val ARGUMENT_CALLBACK_URL = "CallbackUrl"
        private const val ARGUMENT_SCOPE = "Scope"
        private const val STATE_CURRENT_URL = "CurrentUrl"

        /**
         * Creates a dialog fragment instance.
         */
        fun createDialog(clientId: String, clientSecret: String, callbackUrl: String, scope: String): InstagramLoginDialogFragment {
            val args = Bundle()
            args.putString(ARGUMENT_CLIENT_ID, clientId)
            args.putString(ARGUMENT_CLIENT_SECRET, clientSecret)
            args.putString(ARGUMENT_CALLBACK_URL, callbackUrl)
            args.putString(ARGUMENT_SCOPE, scope)

            val fragment = InstagramLoginDialogFragment()
            fragment.arguments = args

            return fragment
        }
    }
}
