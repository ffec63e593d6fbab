package com.dalsadex.editor

import com.dalsadex.activity.EditFramedPrintActivity
import com.dalsadex.fragment.SelectProductColorFragment.ProductColorType
import org.junit.Assert.assertEquals
import org.junit.Test

class EditFramedPrintTest : EditorTest() {

    @Test
    fun framedPrintWithTheChosenFrameLandsInTheCart() {
        openProduct("framed-print")
        pickPhotos(1)

        val editor = follow(EditFramedPrintActivity::class.java)
        waitFor("editor") { editor.isEditInfoReady }
        editor.onSelectColor(ProductColorType.FRAME, "wood-nature", false)
        editor.saveProductView.performClick()
        choose(editor, 0)

        val framed = returnToCart(editor).single()
        assertEquals(listOf("framed_print_20x20", 1, "wood-nature"), listOf(framed.variantSku, framed.count, framed.frameColor))
        assertEquals("photo-1.jpg", framed.subProducts.single().originalFilePath!!.substringAfterLast('/'))
    }
}
