package com.dalsadex.gallery

import android.view.View
import android.webkit.WebView
import com.dalsadex.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** Choosing photos from Instagram after its sign-in in the login dialog's web view. */
class InstagramTest : GalleryTest() {

    /** What the web view does: opens [url] and, where it is sent on, asks the client whether to load the next address. */
    private fun navigate(web: WebView, url: String) {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        redirectTaken(web, connection.getHeaderField("Location"))
    }

    @Test
    fun signedInUsersMediaIsListedAndChosen() {
        val gallery = openGallery("stickers")
        tapSignIn(gallery, R.id.gallery_tab_instagram, R.id.gallery_instagram_login)
        var web: WebView? = null
        waitFor("the login page") {
            web = gallery.supportFragmentManager.findFragmentByTag("InstagramLogin")?.view?.findViewById(R.id.login_webview)
            web != null
        }
        navigate(web!!, shadowOf(web).lastLoadedUrl)
        waitFor("the token") { app.propertiesService.instagramToken != null }
        assertTrue(app.propertiesService.instagramToken!!.startsWith("igt-"))
        // The first page's six photos and, from the page of its carousel's children, three more.
        waitForPhotos("the media and the carousel's children", gallery.window.decorView, 9)
        tapPhotos(gallery.window.decorView, 2)
        assertFalse(gallery.findViewById<View>(R.id.gallery_instagram_login).isShown)
        screenshotLoaded(gallery, "gallery-instagram")
        assertEquals(gallery.getString(R.string.gallery_selection_count, 2), gallery.supportActionBar!!.title)
    }
}
