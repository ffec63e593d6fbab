/*
 * Fills a canvas with two picked photos and saves it, then checks that one canvas_30x30 with the
 * two layout reaches the cart, with its sub-products holding the photos in the order they were
 * picked.
 */
package com.dalsadex.editor

import com.dalsadex.activity.EditCanvasActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class EditCanvasTest : EditorTest() {

    @Test
    fun canvasWithItsTwoPhotoLayoutFilledLandsInTheCart() {
        openProduct("canvas")
        pickPhotos(2)

        val editor = follow(EditCanvasActivity::class.java)
        waitFor("editor") { editor.isEditInfoReady }
        screenshotLoaded(editor, "edit-canvas")
        editor.saveProductView.performClick()
        choose(editor, 0)

        val canvas = returnToCart(editor).single()
        assertEquals(listOf("canvas_30x30", 1, "two"), listOf(canvas.variantSku, canvas.count, canvas.layout))
        // A list comparison, so the order counts and every sub-product must have an
        // originalFilePath.
        assertEquals(listOf("photo-1.jpg", "photo-2.jpg"), canvas.subProducts.map { it.originalFilePath!!.substringAfterLast('/') })
    }
}
