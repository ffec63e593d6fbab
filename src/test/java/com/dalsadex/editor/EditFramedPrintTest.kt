/*
 * Drives a 30x40 framed print from the product page through frame selection, photo picking and the
 * editor to the cart, then checks the saved variant, count, frame colour and photo. The frame
 * screen comes before the gallery, so its result is handed back to the product page before
 * pickPhotos follows the gallery.
 */
package com.dalsadex.editor

import android.view.View
import com.dalsadex.activity.EditFramedPrintActivity
import com.dalsadex.activity.FrameSelectionActivity
import com.dalsadex.ui.R
import org.junit.Assert.assertEquals
import org.junit.Test

class EditFramedPrintTest : EditorTest() {

    @Test
    fun framedPrint30x40WithTheChosenFrameLandsInTheCart() {
        openProduct("framed-print-30x40")
        val frames = follow(FrameSelectionActivity::class.java)
        frames.findViewById<View>(R.id.frame_selection_nature).performClick()
        screenshot(frames, "frame-selection")
        frames.findViewById<View>(R.id.frame_selection_next).performClick()
        returnResult(frames, product)
        pickPhotos(1)

        val editor = follow(EditFramedPrintActivity::class.java)
        waitFor("editor") { editor.isEditInfoReady }
        screenshotLoaded(editor, "edit-framed-print")
        editor.saveProductView.performClick()
        choose(editor, 0)

        val framed = returnToCart(editor).single()
        // The nature frame tapped on the frame screen is expected back as the wood-nature frame
        // colour.
        assertEquals(listOf("framed_print_30x40", 1, "wood-nature"), listOf(framed.variantSku, framed.count, framed.frameColor))
        assertEquals("photo-1.jpg", framed.subProducts.single().originalFilePath!!.substringAfterLast('/'))
    }
}
