package com.dalsadex.editor

import com.dalsadex.activity.EditCanvasActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class EditCanvasTest : EditorTest() {

    @Test
    fun canvasWithItsPhotoLandsInTheCart() {
        openProduct("canvas")
        pickPhotos(1)

        val editor = follow(EditCanvasActivity::class.java)
        waitFor("editor") { editor.isEditInfoReady }
        editor.saveProductView.performClick()
        choose(editor, 0)

        val canvas = returnToCart(editor).single()
        assertEquals(listOf("canvas_30x30", 1, "one_full"), listOf(canvas.variantSku, canvas.count, canvas.layout))
        assertEquals("photo-1.jpg", canvas.subProducts.single().originalFilePath!!.substringAfterLast('/'))
    }
}
