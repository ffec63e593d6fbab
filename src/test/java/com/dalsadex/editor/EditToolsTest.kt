package com.dalsadex.editor

import android.view.ViewGroup
import com.dalsadex.activity.EditPhotostripsActivity
import com.dalsadex.fragment.SelectProductColorFragment
import com.dalsadex.fragment.SelectProductFontFragment
import com.dalsadex.ui.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test

class EditToolsTest : EditorTest() {

    @Test
    fun fontAndColourPickersChangeTheSavedStrip() {
        openProduct("photostrips")
        pickPhotos(4)
        val editor = follow(EditPhotostripsActivity::class.java)
        waitFor("editor") { editor.isEditInfoReady }
        val actions = editor.findViewById<BottomNavigationView>(R.id.edit_photostrips_actions)

        actions.selectedItemId = R.id.menu_edit_action_font
        waitFor("fonts") { editor.supportFragmentManager.fragments.any { it is SelectProductFontFragment && it.view != null } }
        val fonts = editor.supportFragmentManager.fragments.first { it is SelectProductFontFragment }
            .requireView().findViewById<ViewGroup>(R.id.select_font_list)
        val font = fonts.getChildAt(2)
        font.performClick()
        editor.supportFragmentManager.popBackStack()

        actions.selectedItemId = R.id.menu_edit_action_color
        waitFor("colours") { editor.supportFragmentManager.fragments.any { it is SelectProductColorFragment && it.view != null } }
        editor.onSelectColor(SelectProductColorFragment.ProductColorType.BACKGROUND, "black", false)
        editor.supportFragmentManager.popBackStack()

        editor.saveProductView.performClick()
        choose(editor, 0)

        val strip = returnToCart(editor).single()
        assertEquals(listOf(font.tag as Int), strip.subProducts.map { it.font }.distinct())
        assertEquals(listOf("black"), strip.subProducts.map { it.bgColor }.distinct())
    }
}
