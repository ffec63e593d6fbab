/*
 * Signs in to Facebook from the gallery's Facebook tab, waits for an album cover to load, chooses
 * three photos and checks the selection. The selected images must be three FACEBOOK sources with
 * sample ids. The album cover loaded earlier must use the first chosen photo's image as its
 * display URL.
 */
package com.dalsadex.gallery

import android.view.View
import android.widget.ImageView
import com.dalsadex.adapter.GalleryAlbumViewAdapter
import com.dalsadex.data.domain.FacebookAlbum
import com.dalsadex.data.domain.GalleryPictureSource
import com.dalsadex.image.FacebookImageLoader
import com.dalsadex.lifecycle.viewmodel.GalleryViewModel
import com.dalsadex.ui.R
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** Choosing photos from Facebook albums after the Facebook sign-in. */
class FacebookTest : GalleryTest() {

    @Test
    fun albumsPhotosAreListedAndChosen() {
        val gallery = openGallery("stickers")
        tapSignIn(gallery, R.id.gallery_tab_facebook, R.id.gallery_facebook_login)
        facebookSignsIn(gallery)

        val albums = grid(gallery.window.decorView, 2, GalleryAlbumViewAdapter::class.java)
        var cover: ImageView? = null
        waitFor("the album's cover through FacebookImageLoader") {
            // Re-read on each poll, since the holder at position 1 may not be bound yet; the last
            // view found is kept for the final assertion.
            cover = albums.findViewHolderForAdapterPosition(1)?.itemView?.findViewById(R.id.gallery_album_item_preview)
            cover?.isLoaded() == true
        }
        choosePhotos(gallery.window.decorView, 1, 3)
        assertFalse(gallery.findViewById<View>(R.id.gallery_facebook_login).isShown)
        screenshotLoaded(gallery, "gallery-facebook")
        assertEquals(gallery.getString(R.string.gallery_selection_count, 3), gallery.supportActionBar!!.title)
        val selected = ViewModelProvider(gallery)[GalleryViewModel::class.java].photosSession.selectedImages
        // Counts only FACEBOOK sources whose ids start with fb-sample-; together with the title's
        // count of three, every chosen photo came from Facebook.
        assertEquals(3, selected.count { it.source.type == GalleryPictureSource.FACEBOOK && it.source.imageId.startsWith("fb-sample-") })
        // The cover that FacebookImageLoader loaded is the first chosen photo.
        assertEquals(FacebookImageLoader.wrap(selected.first().source.imageId), (cover!!.tag as FacebookAlbum).displayImageUrl)
    }
}
