/*
 * Swaps the first two photos of a four-photo strip and gives the strip a title, then checks the
 * cart. The editor taps the first item, which opens the overlay screen, closes that overlay, then
 * taps the second item. The cart's first two sub-products must come out in swapped order, and
 * every sub-product must carry the same message.
 */
package com.dalsadex.editor

import android.view.View
import com.dalsadex.activity.EditPhotostripsActivity
import com.dalsadex.activity.EditPhotostripsOverlayActivity
import com.dalsadex.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class EditPhotostripsTest : MessageEditorTest() {

    @Test
    fun swappedPhotosAndStripTitleLandInTheCart() {
        openProduct("photostrips")
        pickPhotos(4)
        val editor = follow(EditPhotostripsActivity::class.java)
        waitFor("editor") { editor.isEditInfoReady }
        val items = editor.viewModel.productEditInfo.items
        val first = items[0].originalPath
        val second = items[1].originalPath
        editor.onItemClick(items[0])
        val overlay = follow(EditPhotostripsOverlayActivity::class.java)
        screenshot(overlay, "edit-photostrips-overlay")
        overlay.findViewById<View>(R.id.edit_photostrips_overlay_close).performClick()
        assertTrue(overlay.isFinishing)
        editor.onItemClick(items[1])
        editor.onItemTitleClick(0)
        // An empty title and Lisbon as the message; the assertion reads it back from each
        // sub-product's message.
        writeMessage(editor, "", "Lisbon")
        screenshotLoaded(editor, "edit-photostrips")
        editor.saveProductView.performClick()
        choose(editor, 0)

        val cart = returnToCart(editor)
        val strip = cart.single()
        assertEquals("print_photostrips", strip.variantSku)
        assertEquals(listOf(second, first), strip.subProducts.take(2).map { it.originalFilePath })
        assertEquals(listOf("Lisbon"), strip.subProducts.map { it.message }.distinct())
    }
}
