/*
 * Saves a poster from one picked photo and checks that the cart holds one poster_50x70 product
 * with count 1 and layout one_full, whose only sub-product is photo-1.jpg.
 */
package com.dalsadex.editor

import com.dalsadex.activity.EditPosterActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class EditPosterTest : EditorTest() {

    @Test
    fun posterWithItsPhotoLandsInTheCart() {
        openProduct("poster")
        pickPhotos(1)

        val editor = follow(EditPosterActivity::class.java)
        waitFor("editor") { editor.isEditInfoReady }
        screenshotLoaded(editor, "edit-poster")
        editor.saveProductView.performClick()
        choose(editor, 0)

        val poster = returnToCart(editor).single()
        assertEquals(listOf("poster_50x70", 1, "one_full"), listOf(poster.variantSku, poster.count, poster.layout))
        assertEquals("photo-1.jpg", poster.subProducts.single().originalFilePath!!.substringAfterLast('/'))
    }
}
