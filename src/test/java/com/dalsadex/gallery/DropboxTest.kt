/*
 * Signs in to Dropbox from the gallery's Dropbox tab and chooses three of its photos. It then
 * checks that their thumbnails load, that the title counts three, that the sign-in button is
 * hidden, and that the print editor opens with three items. The sign-in result is set on
 * AuthActivity.result before comeBackTo, so it is already there when the gallery is returned to.
 */
package com.dalsadex.gallery

import android.Manifest
import android.content.Intent
import android.view.View
import com.dalsadex.activity.EditPrintActivity
import com.dalsadex.adapter.GalleryImageViewAdapter
import com.dalsadex.ui.R
import com.dropbox.core.android.AuthActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Choosing photos from Dropbox. */
class DropboxTest : GalleryTest() {

    @Test
    fun chosenPhotosAreDownloadedIntoTheSelection() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val gallery = openGallery("stickers")
        tapSignIn(gallery, R.id.gallery_tab_dropbox, R.id.gallery_dropbox_login)
        // Tapping sign-in must start Dropbox's AuthActivity, checked through Robolectric's record
        // of started activities.
        assertEquals(AuthActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // What Dropbox's sign-in hands back to the program.
        AuthActivity.result = Intent().putExtra("ACCESS_TOKEN", "oauth2:").putExtra("ACCESS_SECRET", "dropbox-token").putExtra("UID", "1")
        comeBackTo(gallery)
        choosePhotos(gallery.window.decorView, 1, 3)
        val photos = grid(gallery.window.decorView, 3, GalleryImageViewAdapter::class.java)
        waitFor("the photos' thumbnails through DropboxImageFetcher") {
            // Finds the first bound image cell; positions whose holder is not yet bound are
            // skipped.
            val cell = (0 until photos.adapter!!.itemCount).firstNotNullOfOrNull { photos.findViewHolderForAdapterPosition(it) as? GalleryImageViewAdapter.ImageViewHolder }
            cell?.viewBinding?.galleryImageItemPreview?.isLoaded() == true
        }
        assertEquals(gallery.getString(R.string.gallery_selection_count, 3), gallery.supportActionBar!!.title)
        assertFalse(gallery.findViewById<View>(R.id.gallery_dropbox_login).isShown)
        screenshotLoaded(gallery, "gallery-dropbox")
        gallery.findViewById<View>(R.id.gallery_next).performClick()
        val editor = follow(EditPrintActivity::class.java)
        assertEquals(3, editor.viewModel.productEditInfo.count)
    }
}
