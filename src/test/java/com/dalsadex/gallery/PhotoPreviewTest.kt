/*
 * Tests the photo preview opened by a long press on a camera photo. It checks that the picture
 * shown is that photo, by comparing small copies of the bitmaps, and that the details dialog gives
 * the address where the photo was taken, found from its EXIF position.
 */
package com.dalsadex.gallery

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalsadex.activity.GalleryPhotoPreviewActivity
import com.dalsadex.ui.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import kotlin.math.abs

/** A photo's preview from the gallery, and its details with the address of where it was taken. */
class PhotoPreviewTest : GalleryTest() {

    /** The average gap between two bitmaps' colours, each seen as 8 by 8 cells. */
    private fun difference(a: Bitmap, b: Bitmap): Double {
        // Both bitmaps are scaled with filtering to 8 by 8, so each cell is an average of its area
        // and the sizes of the two inputs need not match.
        val (x, y) = listOf(a, b).map { Bitmap.createScaledBitmap(it, 8, 8, true) }
        // Cell i sits at column i % 8 and row i / 8. The shifts 0, 8 and 16 take blue, green and
        // red and leave alpha out, and 192 is 64 cells times 3 channels. If only red differs, by
        // 30 in every cell, the result is 64 × 30 / 192 = 10.
        return (0 until 64).sumOf { i ->
            val (p, q) = x.getPixel(i % 8, i / 8) to y.getPixel(i % 8, i / 8)
            (0..16 step 8).sumOf { abs((p shr it and 255) - (q shr it and 255)) }
        } / 192.0
    }

    @Test
    fun detailsShowTheAddressWhereThePhotoWasTaken() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val photos = cameraPhotos()
        val gallery = openGallery("stickers")
        openAlbum(gallery.window.decorView, 0)
        val cell = shownPhotoCells(gallery.window.decorView, 1).first()
        // A long press, not a tap, opens the preview. A tap would select the photo instead.
        cell.viewBinding.galleryImageItemTapListener.performLongClick()
        val preview = follow(GalleryPhotoPreviewActivity::class.java)
        // The cell's download URL ends with the photo's file path, which tells which camera photo
        // was long-pressed.
        val photo = photos.single { cell.item.image.downloadImageUrl.endsWith(it.path) }
        assertEquals(photo.name, preview.title)
        val shown = preview.findViewById<ImageView>(R.id.gallery_photo_preview)
        waitFor("the photo") { shown.isLoaded() }
        // What the preview shows is the photo long-pressed, not another of the camera's.
        val gaps = photos.associateWith { difference((shown.drawable as BitmapDrawable).bitmap, BitmapFactory.decodeFile(it.path)) }
        // The long-pressed photo must be the nearest of all camera photos by this colour gap, not
        // merely close to the shown bitmap.
        assertEquals(photo, gaps.minBy { it.value }.key)

        preview.findViewById<View>(R.id.gallery_photo_preview_details).performClick()
        var location: TextView? = null
        waitFor("the address") {
            location = preview.supportFragmentManager.findFragmentByTag("details")?.view?.findViewById(R.id.dialog_location)
            // The location text counts as final once it has a line break. The address comes first,
            // on its own line, and only the first line is compared.
            location?.text?.contains("\n") == true
        }
        screenshotLoaded(shownDialog(preview, "details"), "photo-details")
        assertEquals("10 Rue de Rivoli, 75001 Paris, France", location!!.text.lines().first())
    }
}
