package com.dalsadex.gallery

import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.dalsadex.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** Job 18: choosing photos from Instagram after its sign-in in the login dialog's web view. */
class InstagramTest : GalleryTest() {

    /** What the web view does: opens [url] and, where it is sent on, asks the client whether to load the next address. */
    private fun navigate(web: WebView, url: String) {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        val next = connection.getHeaderField("Location")
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(next)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request)
    }

    @Test
    fun signedInUsersMediaIsListedAndChosen() {
        val gallery = openGallery("stickers")
        gallery.findViewById<View>(R.id.gallery_tab_instagram).performClick()
        waitFor("the Instagram tab") { gallery.findViewById<View>(R.id.gallery_instagram_login)?.isShown == true }
        // The button's safe click ignores taps in the first 1.5 s after boot; a user taps later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        gallery.findViewById<View>(R.id.gallery_instagram_login).performClick()
        var web: WebView? = null
        waitFor("the login page") {
            web = gallery.supportFragmentManager.findFragmentByTag("InstagramLogin")?.view?.findViewById(R.id.login_webview)
            web != null
        }
        navigate(web!!, shadowOf(web).lastLoadedUrl)
        waitFor("the token") { app.propertiesService.instagramToken != null }
        assertTrue(app.propertiesService.instagramToken!!.startsWith("igt-"))
        tapPhotos(gallery.window.decorView, 2)
        screenshot(gallery, "gallery-instagram")
        assertEquals(gallery.getString(R.string.gallery_selection_count, 2), gallery.supportActionBar!!.title)
    }
}
