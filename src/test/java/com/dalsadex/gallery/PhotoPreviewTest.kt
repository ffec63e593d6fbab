package com.dalsadex.gallery

import android.view.View
import android.widget.TextView
import com.dalsadex.activity.GalleryPhotoPreviewActivity
import com.dalsadex.ui.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

/** Job 19: a chosen photo's preview, and its details with the address of where it was taken. */
class PhotoPreviewTest : GalleryTest() {

    @Test
    fun detailsShowTheAddressWhereThePhotoWasTaken() {
        val photo = cameraPhotos().first()
        val uri = "file://${photo.path}"
        val intent = GalleryPhotoPreviewActivity.createIntent(app, "1", uri, uri, 200, 200)
        val preview = Robolectric.buildActivity(GalleryPhotoPreviewActivity::class.java, intent).setup().get()
        assertEquals(photo.name, preview.title)
        preview.findViewById<View>(R.id.gallery_photo_preview_details).performClick()
        var location: TextView? = null
        waitFor("the address") {
            location = preview.supportFragmentManager.findFragmentByTag("details")?.view?.findViewById(R.id.dialog_location)
            location?.text?.contains("\n") == true
        }
        screenshot(preview, "photo-details")
        assertEquals("10 Rue de Rivoli, 75001 Paris, France", location!!.text.lines().first())
    }
}
