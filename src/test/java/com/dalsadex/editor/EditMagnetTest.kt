/*
 * Saves a magnet pack from nine picked photos and checks that the cart holds one magnet_square
 * product with count 1 and nine magnet_square sub-products, one per photo in picking order.
 */
package com.dalsadex.editor

import com.dalsadex.activity.EditMagnetActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class EditMagnetTest : EditorTest() {

    @Test
    fun magnetPackLandsInTheCartAsOneProductOfNineMagnets() {
        openProduct("magnets")
        pickPhotos(9)

        val editor = follow(EditMagnetActivity::class.java)
        waitFor("editor") { editor.isEditInfoReady }
        screenshotLoaded(editor, "edit-magnet")
        editor.saveProductView.performClick()
        choose(editor, 0)

        val pack = returnToCart(editor).single()
        assertEquals("magnet_square" to 1, pack.variantSku to pack.count)
        // List(9) builds nine equal SKUs, one per picked photo.
        assertEquals(List(9) { "magnet_square" }, pack.subProducts.map { it.variantSku })
        assertEquals((1..9).map { "photo-$it.jpg" }, pack.subProducts.map { it.originalFilePath!!.substringAfterLast('/') })
    }
}
