/*
 * Picks two print photos, sets every option to its last choice on the options screen, adds one
 * copy in the editor and checks the cart. The options result goes back to the gallery, which then
 * opens the editor. Three prints are expected: the two photos plus the added copy, all glossy.
 */
package com.dalsadex.editor

import android.view.View
import androidx.core.content.IntentCompat
import com.dalsadex.activity.EditPrintActivity
import com.dalsadex.activity.OptionsSelectionActivity
import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.ui.R
import com.dalsadex.util.getProductOptionsConfigs
import org.junit.Assert.assertEquals
import org.junit.Test

class EditPrintTest : EditorTest() {

    @Test
    fun printsWithPaperBorderAndQuantityLandInTheCart() {
        openProduct("prints")
        pickPhotos(2)
        val options = follow(OptionsSelectionActivity::class.java)
        val config = IntentCompat.getParcelableExtra(options.intent, "ProductConfig", ProductConfig::class.java)!!
        // Options are built from the same ProductConfig the screen got in its intent, so both list
        // the same items; the last item of each is chosen.
        getProductOptionsConfigs(app, "print_10x15", config).forEach { options.onOptionSelected(it, it.items.last()) }
        options.findViewById<View>(R.id.option_selection_next).performClick()
        returnResult(options, gallery)

        val editor = follow(EditPrintActivity::class.java)
        waitFor("editor") { editor.isEditInfoReady }
        screenshotLoaded(editor, "edit-print")
        editor.onItemAddClick(editor.viewModel.productEditInfo.items.first())
        editor.saveProductView.performClick()
        choose(editor, 0)

        val cart = returnToCart(editor)
        assertEquals(listOf("print_10x15"), cart.map { it.variantSku }.distinct())
        assertEquals(3, cart.sumOf { it.count })
        assertEquals(listOf("glossy"), cart.map { it.paperType }.distinct())
    }
}
