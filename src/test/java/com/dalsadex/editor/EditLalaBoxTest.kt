/*
 * Saves a box from 48 picked photos and checks that the cart holds one box product with count 1
 * whose sub-products keep the photos in picking order, photo-1.jpg to photo-48.jpg.
 */
package com.dalsadex.editor

import com.dalsadex.activity.EditLalaBoxActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class EditLalaBoxTest : EditorTest() {

    @Test
    fun boxOfFortyEightPrintsLandsInTheCart() {
        openProduct("lalabox")
        pickPhotos(48)

        val editor = follow(EditLalaBoxActivity::class.java)
        waitFor("editor") { editor.isEditInfoReady }
        screenshotLoaded(editor, "edit-lalabox")
        editor.saveProductView.performClick()
        choose(editor, 0)

        val box = returnToCart(editor).single()
        assertEquals("box_print_vintage_classic" to 1, box.variantSku to box.count)
        assertEquals((1..48).map { "photo-$it.jpg" }, box.subProducts.map { it.originalFilePath!!.substringAfterLast('/') })
    }
}
