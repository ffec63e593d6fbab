/*
 * Tests grouping the phone's photos into smart albums and the easy picker's choice of best photos.
 * dayOut adds a burst of photos a minute apart, one of them a blurred copy. The test waits for the
 * grid to list every album and opens the album holding the blurred shot. It then turns on the
 * picker's best photos switch and expects fewer photos shown, with the blurred one left out.
 */
package com.dalsadex.gallery

import android.Manifest
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.provider.MediaStore.Images.Media
import android.view.View
import android.widget.CompoundButton
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.adapter.GalleryImageViewAdapter
import com.dalsadex.data.domain.GalleryBestImageItem
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.viewmodel.GalleryPhoneAlbumsViewModel
import com.dalsadex.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The phone's photos grouped into smart albums, and the easy picker's proposal of an album's best photos. */
class SmartAlbumsTest : GalleryTest() {

    /**
     * A day out: [photos] copied to another folder as taken a minute apart on 20 May 2024, the first one shot twice, the
     * second time blurred.
     */
    private fun dayOut(photos: List<File>) {
        // The new folder sits next to the camera folder, under the same parent, so the shots form
        // an album apart from the camera's.
        val folder = File(photos.first().parentFile!!.parentFile, "DayOut").apply { mkdirs() }
        val shots = photos.map { it.copyTo(File(folder, it.name), true) }.toMutableList()
        val sharp = BitmapFactory.decodeFile(shots.first().path)
        // Shrinking to one sixteenth and scaling back up throws away fine detail, which makes a
        // blurred twin of the first shot.
        val small = Bitmap.createScaledBitmap(sharp, sharp.width / 16, sharp.height / 16, true)
        val blurred = File(folder, "burst.jpg")
        blurred.outputStream().use { Bitmap.createScaledBitmap(small, sharp.width, sharp.height, true).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The blurred copy gets the camera photos' position, so it differs from the first shot in
        // sharpness only.
        ExifInterface(blurred).apply { setLatLong(48.8606, 2.3376); saveAttributes() }
        // Put at index 1, the blurred shot comes right after its sharp original. With n photos
        // there are n + 1 shots, and shot i is taken i minutes after the first.
        shots.add(1, blurred)
        shots.forEachIndexed { i, shot ->
            app.contentResolver.insert(Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put(Media.DATA, shot.path)
                put(Media.DATE_TAKEN, 1716192000000L + i * 60_000L)
            })
        }
    }

    /** The album's easy picker button, once the code shows it. */
    private fun easyPicker(gallery: android.app.Activity) = gallery.window.decorView.findViewsById(R.id.gallery_grid_easy_picker_button).firstOrNull { it.isShown }

    /**
     * Counts only the bound photo cells, so it tells what the grid shows at the moment, not what
     * its adapter holds.
     */
    private fun photoCells(grid: RecyclerView) = (0 until grid.adapter!!.itemCount).count { grid.findViewHolderForAdapterPosition(it) is GalleryImageViewAdapter.ImageViewHolder }

    @Test
    fun photosAreGroupedAndTheEasyPickerProposesTheBest() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        dayOut(cameraPhotos())
        val gallery = openGallery("stickers")
        // Waits for at least one cell in the smart albums' grid.
        val smartAlbums = grid(gallery.findViewById(R.id.gallery_phone_smart_albums), 1)
        val service = ViewModelProvider(gallery)[GalleryPhoneAlbumsViewModel::class.java].smartAlbumsService
        waitFor("the smart albums") {
            // Waits until the service has finished and the grid lists as many albums as the
            // service returned, so no album is still missing from the screen.
            service.smartAlbumsLiveData.value?.takeIf { it.state == LiveDataState.FINISH }?.data?.size == smartAlbums.adapter!!.itemCount
        }
        // Scrolls the smart albums into view so that the screenshot shows them.
        gallery.findViewById<View>(R.id.gallery_phone_smart_albums).run { requestRectangleOnScreen(Rect(0, 0, width, height), true) }
        screenshotLoaded(gallery, "gallery-smart-albums")
        val albums = service.smartAlbumsLiveData.value!!.data!!
        val first = albums.first { album -> album.photos.any { it.downloadImageUrl.endsWith("burst.jpg") } }
        // The day-out album holds six photos, the blurred one among them.
        assertEquals(6, first.photos.size)

        // The album's cell is looked up by its index in the service's list, which the grid
        // follows.
        waitFor("the album's cell") { smartAlbums.findViewHolderForAdapterPosition(albums.indexOf(first)) != null }
        smartAlbums.findViewHolderForAdapterPosition(albums.indexOf(first))!!.itemView.findViewById<View>(R.id.gallery_album_item_tap_listener).performClick()
        var album: RecyclerView? = null
        waitFor("the album's photos") {
            album = grid(gallery.window.decorView, 1)
            // The album is open once its grid shows one cell per photo of the album.
            album != null && photoCells(album!!) == first.photos.size
        }
        waitFor("the easy picker") { easyPicker(gallery) != null }
        easyPicker(gallery)!!.performClick()
        // The newest dialog is the easy picker's, opened by the tap above.
        val best = ShadowDialog.getLatestDialog().findViewById<CompoundButton>(R.id.easy_picker_show_best_switch)
        // The switch is only shown once the photos have been analysed, so checking it earlier
        // would come too soon.
        waitFor("the analysis") { best.isShown }
        best.isChecked = true
        // Turning on best photos shrinks the grid: fewer photo cells than the album holds.
        waitFor("the best photos") { photoCells(album!!) < first.photos.size }
        screenshotLoaded(gallery, "gallery-easy-picker")
        val shown = (album!!.adapter as GalleryImageViewAdapter).currentList.filterIsInstance<GalleryBestImageItem>()
        // The best photos must not be empty and must leave out the blurred copy of the first shot.
        assertTrue(shown.isNotEmpty() && shown.none { it.image.downloadImageUrl.endsWith("burst.jpg") })
    }
}
