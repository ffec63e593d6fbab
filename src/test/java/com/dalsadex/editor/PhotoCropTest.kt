/*
 * Tests the crop screen. The first test opens it from an aluminium print's first item and checks
 * that every filter, and auto-enhance through its button, changes the preview pixels from the
 * unfiltered photo. It then rotates and saves, and checks that the item keeps the auto-enhance
 * filter and a rotation of 90. The second test starts the crop screen on a media path with no
 * photo behind it and expects it to be finishing right after create.
 */
package com.dalsadex.editor

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.dalsadex.activity.EditAluminiumPrintActivity
import com.dalsadex.activity.PhotoCropActivity
import com.dalsadex.image.FilterType
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.viewmodel.PhotoCropViewModel
import com.dalsadex.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class PhotoCropTest : EditorTest() {

    /**
     * Copies every pixel, row by row, into one array, so two bitmaps can be compared with
     * contentEquals.
     */
    private fun pixels(bitmap: Bitmap) =
        IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }

    @Test
    fun filtersChangeThePreviewAndTheRotatedCropIsSaved() {
        openProduct("aluminium")
        pickPhotos(1)
        val editor = follow(EditAluminiumPrintActivity::class.java)
        waitFor("editor") { editor.isEditInfoReady }
        val item = editor.viewModel.productEditInfo.getItem(0)
        editor.onItemClick(item)

        val crop = follow(PhotoCropActivity::class.java)
        val model = ViewModelProvider(crop)[PhotoCropViewModel::class.java]
        // Returns the shown image data only once loading has finished and it carries the given
        // filter, else null; waitFor polls this until each filter's result arrives.
        val shown = { type: FilterType ->
            model.imageLiveData.value?.takeIf { it.state == LiveDataState.FINISH }?.data?.takeIf { it.filterType == type }
        }
        waitFor("photo") { shown(FilterType.NONE) != null }
        val original = pixels(shown(FilterType.NONE)!!.bitmap)
        // NONE is the baseline, and AUTO_ENHANCE is applied through its own button below.
        FilterType.entries.filter { it != FilterType.NONE && it != FilterType.AUTO_ENHANCE }.forEach { type ->
            crop.onSelectFilter(type)
            waitFor(type.name) { shown(type) != null }
            assertFalse(type.name, original.contentEquals(pixels(shown(type)!!.bitmap)))
        }
        crop.findViewById<View>(R.id.photo_crop_auto).performClick()
        waitFor("auto-enhance") { shown(FilterType.AUTO_ENHANCE) != null }
        assertFalse(original.contentEquals(pixels(shown(FilterType.AUTO_ENHANCE)!!.bitmap)))
        crop.findViewById<View>(R.id.photo_crop_rotate).performClick()
        screenshotLoaded(crop, "photo-crop")
        crop.findViewById<View>(R.id.photo_crop_save).performClick()

        returnResult(crop, editor)
        // Auto-enhance was the last filter applied, so it is the one expected on the saved item.
        waitFor("edited item") { item.filter == FilterType.AUTO_ENHANCE.name }
        assertEquals(90, item.cropState!!.getInt("Rotation"))
    }

    @Test
    fun aPhotoGoneFromTheDeviceClosesTheEditorWithoutACrash() {
        val gone = "content://media/external/images/media/424242"
        val intent = Intent(app, PhotoCropActivity::class.java)
            .putExtra(PhotoCropActivity.EXTRA_IMAGE_PATH, gone)
            .putExtra(PhotoCropActivity.EXTRA_ORIGINAL_IMAGE_PATH, gone)
        val crop = Robolectric.buildActivity(PhotoCropActivity::class.java, intent).create()
        assertTrue(crop.get().isFinishing)
        crop.destroy()
    }
}
