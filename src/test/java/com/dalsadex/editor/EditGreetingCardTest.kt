package com.dalsadex.editor

import android.view.View
import com.dalsadex.activity.EditGreetingCardActivity
import com.dalsadex.activity.UpsellSelectionActivity
import com.dalsadex.ui.R
import org.junit.Assert.assertEquals
import org.junit.Test

class EditGreetingCardTest : EditorTest() {

    @Test
    fun declinedUpsellKeepsTheGreetingCardWithItsLandscapePhoto() {
        openProduct("greeting-cards")
        pickPhotos(1)
        val editor = follow(EditGreetingCardActivity::class.java)
        waitFor("editor") { editor.isEditInfoReady }
        editor.saveProductView.performClick()
        choose(editor, 0)
        val upsell = follow(UpsellSelectionActivity::class.java)
        upsell.findViewById<View>(R.id.upsell_selection_next).performClick()
        returnResult(upsell, editor)

        val cart = returnToCart(editor)
        assertEquals(listOf("greeting_card_10x15"), cart.map { it.variantSku }.distinct())
        assertEquals(listOf("photo-1.jpg"), cart.flatMap { it.photos() })
        assertEquals(listOf(2), cart.map { it.orientation }.distinct())
    }
}
