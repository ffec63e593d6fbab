package com.dalsadex.gallery

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.core.os.BundleCompat
import com.dalsadex.adapter.GalleryAlbumViewAdapter
import com.dalsadex.data.domain.GalleryPictureSource
import com.dalsadex.lifecycle.viewmodel.GalleryViewModel
import com.dalsadex.ui.R
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookActivity
import com.facebook.login.LoginClient
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Date

/** Job 17: choosing photos from Facebook albums after the Facebook sign-in. */
class FacebookTest : GalleryTest() {

    @Test
    fun albumsPhotosAreListedAndChosen() {
        val gallery = openGallery("stickers")
        gallery.findViewById<View>(R.id.gallery_tab_facebook).performClick()
        waitFor("the Facebook tab") { gallery.findViewById<View>(R.id.gallery_facebook_login)?.isShown == true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        gallery.findViewById<View>(R.id.gallery_facebook_login).performClick()
        val login = shadowOf(gallery).nextStartedActivityForResult.intent
        assertEquals(FacebookActivity::class.java.name, login.component!!.className)
        // What Facebook's sign-in hands back: a token with the permissions asked for.
        val request = BundleCompat.getParcelable(login.getBundleExtra("com.facebook.LoginFragment:Request")!!, "request", LoginClient.Request::class.java)!!
        val token = AccessToken("facebook-token", request.applicationId, "1001", request.permissions, null, null,
            AccessTokenSource.WEB_VIEW, Date(System.currentTimeMillis() + 3_600_000), Date(), null)
        shadowOf(gallery).receiveResult(login, Activity.RESULT_OK,
            Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token)))

        val albums = grid(gallery.window.decorView, 2, GalleryAlbumViewAdapter::class.java)
        waitFor("the album's cover through FacebookImageLoader") {
            albums.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<ImageView>(R.id.gallery_album_item_preview)?.isLoaded() == true
        }
        choosePhotos(gallery.window.decorView, 1, 3)
        screenshot(gallery, "gallery-facebook")
        assertEquals(gallery.getString(R.string.gallery_selection_count, 3), gallery.supportActionBar!!.title)
        val selected = ViewModelProvider(gallery)[GalleryViewModel::class.java].photosSession.selectedImages
        assertEquals(3, selected.count { it.source.type == GalleryPictureSource.FACEBOOK && it.source.imageId.startsWith("fb-sample-") })
    }
}
