/*
 * Saves a greeting card from two photos, reaches the upsell screen the editor opens, and checks
 * the cart for both answers to it. saveToUpsell stores the gallery's accepted file names in
 * accepted before the editor opens. Each test then returns the upsell result to the editor before
 * returnToCart reads the cart.
 */
package com.dalsadex.editor

import android.app.Activity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.dalsadex.activity.EditGreetingCardActivity
import com.dalsadex.activity.UpsellSelectionActivity
import com.dalsadex.lifecycle.viewmodel.GalleryViewModel
import com.dalsadex.ui.R
import org.junit.Assert.assertEquals
import org.junit.Test

class EditGreetingCardTest : EditorTest() {

    /** The photos that the gallery accepted for the card. */
    private lateinit var accepted: List<String>

    /** Saves a greeting card from two photos picked; the editor then offers its upsell, which is returned with the editor. */
    private fun saveToUpsell(): Pair<Activity, Activity> {
        openProduct("greeting-cards")
        pickPhotos(2)
        // Read from the gallery's view model right after pickPhotos, so the expected list is what
        // the gallery actually selected, in its order.
        accepted = ViewModelProvider(gallery)[GalleryViewModel::class.java].photosSession.selectedImages
            .map { it.source.filePath.substringAfterLast('/') }
        val editor = follow(EditGreetingCardActivity::class.java)
        waitFor("editor") { editor.isEditInfoReady }
        screenshotLoaded(editor, "edit-greeting-card")
        editor.saveProductView.performClick()
        choose(editor, 0)
        val upsell = follow(UpsellSelectionActivity::class.java)
        // Its buttons work once the upsell has loaded.
        waitFor("upsell") { upsell.findViewById<View>(R.id.upsell_selection_add).tag != null }
        screenshotLoaded(upsell, "upsell-greeting-card")
        return editor to upsell
    }

    @Test
    fun declinedUpsellKeepsTheGreetingCardWithEveryAcceptedPhotoInLandscape() {
        val (editor, upsell) = saveToUpsell()
        upsell.findViewById<View>(R.id.upsell_selection_next).performClick()
        // returnResult waits for the upsell to finish before its result reaches the editor.
        returnResult(upsell, editor)

        val cart = returnToCart(editor)
        assertEquals(listOf("greeting_card_10x15"), cart.map { it.variantSku }.distinct())
        // Declining keeps every accepted photo, in the gallery's order, across all the cart
        // products.
        assertEquals(accepted, cart.flatMap { it.photos() })
        assertEquals(listOf(2), cart.map { it.orientation }.distinct())
    }

    @Test
    fun acceptedUpsellChangesTheSavedProduct() {
        val (editor, upsell) = saveToUpsell()
        upsell.findViewById<View>(R.id.upsell_selection_add).performClick()
        upsell.findViewById<View>(R.id.upsell_selection_next).performClick()
        returnResult(upsell, editor)

        val cart = returnToCart(editor)
        assertEquals(listOf("postcard_10x15"), cart.map { it.variantSku }.distinct())
        // With the upsell added, the cart holds postcards and only photo-1.jpg is printed.
        assertEquals(listOf("photo-1.jpg"), cart.flatMap { it.photos() })
    }
}
