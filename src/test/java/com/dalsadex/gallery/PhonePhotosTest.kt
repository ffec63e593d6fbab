package com.dalsadex.gallery

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import com.dalsadex.activity.EditPrintActivity
import com.dalsadex.ui.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Job 14: choosing photos from the phone's media store. */
class PhonePhotosTest : GalleryTest() {

    @Before
    fun phoneHasPhotos() {
        cameraPhotos()
    }

    @Test
    fun chosenPhotosOpenTheEditor() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val gallery = openGallery("stickers")
        choosePhotos(gallery.window.decorView, 0, 3)
        assertEquals(gallery.getString(R.string.gallery_selection_count, 3), gallery.supportActionBar!!.title)
        screenshot(gallery, "gallery-phone")
        gallery.findViewById<View>(R.id.gallery_next).performClick()
        val editor = follow(EditPrintActivity::class.java)
        assertEquals(3, editor.viewModel.productEditInfo.count)
    }

    @Test
    fun choosingMoreThanTheLimitWarns() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val gallery = openGallery("photostrips")
        choosePhotos(gallery.window.decorView, 0, 5)
        assertEquals(gallery.getString(R.string.gallery_selection_count_fixed, 4, 4), gallery.supportActionBar!!.title)
    }

    @Test
    fun refusedPermissionShowsThePermissionRequest() {
        val gallery = openGallery("stickers")
        val request = shadowOf(gallery).lastRequestedPermission
        gallery.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        waitFor("the permission toast") { gallery.supportFragmentManager.findFragmentByTag("Error")?.arguments != null }
        assertEquals(gallery.getString(R.string.gallery_permission_request), gallery.supportFragmentManager.findFragmentByTag("Error")!!.requireArguments().getString("message"))
    }
}
