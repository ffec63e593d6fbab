package com.dalsadex.gallery

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import com.dalsadex.activity.GalleryActivity
import com.dalsadex.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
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

    /** The login dialog's web view in [gallery], once it is shown. */
    private fun loginWeb(gallery: GalleryActivity): WebView {
        var web: WebView? = null
        waitFor("the login page") {
            web = gallery.supportFragmentManager.findFragmentByTag("InstagramLogin")?.view?.findViewById(R.id.login_webview)
            web != null
        }
        return web!!
    }

    /** Opens the gallery's Instagram sign-in; its login page sends the dialog on to the callback. */
    private fun signInToTheCallback(): GalleryActivity {
        val gallery = openGallery("stickers")
        tapSignIn(gallery, R.id.gallery_tab_instagram, R.id.gallery_instagram_login)
        val web = loginWeb(gallery)
        navigate(web, shadowOf(web).lastLoadedUrl)
        return gallery
    }

    @Test
    fun signedInUsersMediaIsListedAndChosen() {
        val gallery = signInToTheCallback()
        waitFor("the token") { app.propertiesService.instagramToken != null }
        assertTrue(app.propertiesService.instagramToken!!.startsWith("igt-"))
        // The first page's six photos and, from the page of its carousel's children, three more.
        waitForPhotos("the media and the carousel's children", gallery.window.decorView, 9)
        tapPhotos(gallery.window.decorView, 2)
        assertFalse(gallery.findViewById<View>(R.id.gallery_instagram_login).isShown)
        screenshotLoaded(gallery, "gallery-instagram")
        assertEquals(gallery.getString(R.string.gallery_selection_count, 2), gallery.supportActionBar!!.title)
    }

    @Test
    fun aTurnWhileTheTokenIsFetchedStillSignsIn() {
        val gallery = signInToTheCallback()
        // Turned before the token's answer comes: the gallery and its dialog are made again from their saved state.
        val state = Bundle()
        ReflectionHelpers.getField<ActivityController<GalleryActivity>>(shadowOf(gallery), "controller").pause().stop().saveInstanceState(state).destroy()
        val turned = Robolectric.buildActivity(GalleryActivity::class.java, gallery.intent).setup(state).get()
        val again = loginWeb(turned)
        navigate(again, shadowOf(again).lastLoadedUrl)
        waitFor("the token") { app.propertiesService.instagramToken != null }
    }
}
