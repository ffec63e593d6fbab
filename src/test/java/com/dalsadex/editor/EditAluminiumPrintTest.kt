/*
 * Edits an aluminium print made from one picked photo, rotates it and saves it. It then checks
 * that the cart holds a single alu_20x30 product built from that photo, with an orientation that
 * depends on the one read before rotating.
 */
package com.dalsadex.editor

import com.dalsadex.activity.EditAluminiumPrintActivity
import com.dalsadex.ui.R
import com.google.android.material.navigation.NavigationBarView
import org.junit.Assert.assertEquals
import org.junit.Test

class EditAluminiumPrintTest : EditorTest() {

    @Test
    fun rotatedAluminiumPrintLandsInTheCart() {
        openProduct("aluminium")
        pickPhotos(1)
        val editor = follow(EditAluminiumPrintActivity::class.java)
        waitFor("editor") { editor.isEditInfoReady }
        // Read before the rotate action, because the expected orientation depends on it: 1 if it
        // was landscape, 2 otherwise.
        val landscape = editor.viewModel.isOrientationLandscape
        val actions = editor.findViewById<NavigationBarView>(R.id.edit_grid_layout_actions)
        // The rotate item is passed straight to onActionItemSelected instead of tapping the
        // navigation bar.
        editor.onActionItemSelected(actions.menu.findItem(R.id.menu_edit_action_rotate))
        screenshotLoaded(editor, "edit-aluminium-print")
        editor.saveProductView.performClick()
        choose(editor, 0)

        val cart = returnToCart(editor)
        assertEquals(listOf("alu_20x30"), cart.map { it.variantSku })
        assertEquals(if (landscape) 1 else 2, cart.single().orientation)
        assertEquals(listOf("photo-1.jpg"), cart.flatMap { it.photos() }.distinct())
    }
}
