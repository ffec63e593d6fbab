/*
 * Tests choosing photos from the phone's media store, which is filled with the camera photos
 * before each test. With read access granted, the tests go through the month album into the editor
 * and check the limit warning of a product with a fixed count. Without access, a denied permission
 * request must end in the error message.
 */
package com.dalsadex.gallery

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.activity.EditPrintActivity
import com.dalsadex.adapter.GalleryMonthAlbumsAdapter
import com.dalsadex.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Choosing photos from the phone's media store. */
class PhonePhotosTest : GalleryTest() {

    /**
     * The camera photos put in the media store before each test, read to know how many photos the
     * month album must list.
     */
    private lateinit var photos: List<File>

    @Before
    fun phoneHasPhotos() {
        photos = cameraPhotos()
    }

    @Test
    fun chosenPhotosOpenTheEditor() {
        // Read access must be granted before the gallery opens, or the gallery asks for it as in
        // the last test instead of listing photos.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val gallery = openGallery("stickers")
        // The photos by date: the camera's photos, all taken in May 2024.
        val months = gallery.findViewById<RecyclerView>(R.id.months_albums_recycler_view)
        // Waits for exactly one month, since all camera photos fall in the same month, and for its
        // cell to be bound so it can be tapped.
        waitFor("the month album") { months.adapter!!.itemCount == 1 && months.findViewHolderForAdapterPosition(0) != null }
        val may = (months.adapter as GalleryMonthAlbumsAdapter).currentList.single()
        // displayCount is a string, so the photo count is compared as text.
        assertEquals(listOf(2024, 5, "${photos.size}"), listOf(may.year, may.month, may.displayCount))
        // The tap goes to the cell's overlay view, the part that takes the click, not to the
        // cell's root.
        months.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.gallery_month_album_item_overlay).performClick()
        waitForPhotos("the month's photos", gallery.window.decorView, photos.size)
        tapPhotos(gallery.window.decorView, 3)
        assertEquals(gallery.getString(R.string.gallery_selection_count, 3), gallery.supportActionBar!!.title)
        screenshotLoaded(gallery, "gallery-phone")
        // Next hands the chosen photos to the editor, whose edit info must then hold the three
        // photos.
        gallery.findViewById<View>(R.id.gallery_next).performClick()
        val editor = follow(EditPrintActivity::class.java)
        assertEquals(3, editor.viewModel.productEditInfo.count)
    }

    @Test
    fun choosingMoreThanTheLimitWarns() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // "photostrips" takes a fixed number of photos, 4 by the title checked below, so choosing
        // 5 goes over the limit by one.
        val gallery = openGallery("photostrips")
        // None chosen yet: the title says so and Next can't be tapped.
        assertEquals(gallery.getString(R.string.zero_picture_selection), gallery.supportActionBar!!.title)
        assertFalse(gallery.findViewById<View>(R.id.gallery_next).isEnabled)
        choosePhotos(gallery.window.decorView, 0, 5)
        // Only 4 of the 5 taps are kept: the title reads 4 of 4.
        assertEquals(gallery.getString(R.string.gallery_selection_count_fixed, 4, 4), gallery.supportActionBar!!.title)
        var message: TextView? = null
        waitFor("the limit's warning") {
            // Takes the newest dialog only while it is showing, and reads its message view once it
            // exists.
            message = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById(R.id.dialog_message)
            message != null
        }
        assertEquals(gallery.getString(R.string.selectall_popup_maximum, 4), message!!.text.toString())
    }

    @Test
    fun refusedPermissionShowsThePermissionRequest() {
        // No permission is granted here, so opening the gallery requests it, and the request is
        // read back from the activity's shadow.
        val gallery = openGallery("stickers")
        val request = shadowOf(gallery).lastRequestedPermission
        // Answers the request with DENIED for each permission asked, one entry per requested
        // permission.
        gallery.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        // The error fragment counts as shown once its arguments are set, since the message is read
        // from them.
        waitFor("the permission toast") { gallery.supportFragmentManager.findFragmentByTag("Error")?.arguments != null }
        assertEquals(gallery.getString(R.string.gallery_permission_request), gallery.supportFragmentManager.findFragmentByTag("Error")!!.requireArguments().getString("message"))
    }
}
