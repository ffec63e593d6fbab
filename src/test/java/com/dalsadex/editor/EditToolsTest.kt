/*
 * Tests two editor tools. On a photostrip, the font and colour pickers opened from the bottom bar
 * must change the font and background of every saved sub-product. On a 13-photo calendar, the
 * editor's gallery drawer adds a 14th photo through the main gallery and then puts it on the first
 * item; the saved cart must hold only photo-2 to photo-14.
 */
package com.dalsadex.editor

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.activity.EditCalendarActivity
import com.dalsadex.activity.EditPhotostripsActivity
import com.dalsadex.data.api.local.PatternColorsConfig
import com.dalsadex.fragment.EditCalendarCreatorFragment
import com.dalsadex.fragment.EditProductGalleryFragment
import com.dalsadex.fragment.SelectProductColorFragment
import com.dalsadex.fragment.SelectProductFontFragment
import com.dalsadex.lifecycle.viewmodel.EditProductGalleryViewModel
import com.dalsadex.ui.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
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
        // Waits for the fragment's view, not just the fragment, because the list is looked up
        // inside it.
        waitFor("fonts") { editor.supportFragmentManager.fragments.any { it is SelectProductFontFragment && it.view != null } }
        val fonts = editor.supportFragmentManager.fragments.first { it is SelectProductFontFragment }
            .requireView().findViewById<ViewGroup>(R.id.select_font_list)
        // The third font row; its tag is the value later expected as each sub-product's font.
        val font = fonts.getChildAt(2)
        font.performClick()
        screenshotLoaded(editor, "edit-tools-fonts")
        editor.supportFragmentManager.popBackStack()

        actions.selectedItemId = R.id.menu_edit_action_color
        waitFor("colours") { editor.supportFragmentManager.fragments.any { it is SelectProductColorFragment && it.view != null } }
        val colours = editor.supportFragmentManager.fragments.first { it is SelectProductColorFragment }
            .requireView().findViewById<ViewGroup>(R.id.select_background_list)
        // Finds a swatch by the code of the PatternColorsConfig in its tag, or null while no child
        // carries that code.
        val swatch = { code: String -> colours.children.firstOrNull { (it.tag as PatternColorsConfig).code == code } }
        // Waits until both the white and the black swatches are present before black is tapped.
        waitFor("the catalogue's colours") { swatch("#ffffff") != null && swatch("#000000") != null }
        screenshotLoaded(editor, "edit-tools-colours")
        swatch("#000000")!!.performClick()
        editor.supportFragmentManager.popBackStack()

        editor.saveProductView.performClick()
        choose(editor, 0)

        val strip = returnToCart(editor).single()
        assertEquals(listOf(font.tag as Int), strip.subProducts.map { it.font }.distinct())
        assertEquals(listOf("#000000"), strip.subProducts.map { it.bgColor }.distinct())
    }

    @Test
    fun editorGalleryAddsAPhotoAndReplacesOneWithIt() {
        openProduct("calendar")
        pickPhotos(13)
        choose(gallery, 0)
        val editor = follow(EditCalendarActivity::class.java)
        waitFor("editor") { editor.isEditInfoReady }
        val creator = editor.supportFragmentManager.fragments.filterIsInstance<EditCalendarCreatorFragment>().single()
        creator.requireView().findViewById<NavigationBarView>(R.id.edit_creator_actions).selectedItemId = R.id.menu_edit_action_gallery
        waitFor("gallery") { editor.supportFragmentManager.fragments.any { it is EditProductGalleryFragment && it.view != null } }
        val drawer = editor.supportFragmentManager.fragments.filterIsInstance<EditProductGalleryFragment>().single()
        val photos = ViewModelProvider(drawer)[EditProductGalleryViewModel::class.java].photosLiveData
        // Scrolls the drawer's list to position and waits for its holder, since RecyclerView binds
        // only cells near the visible area; returns that cell's overlay, the tap target.
        val cell = { position: Int ->
            val list = drawer.requireView().findViewById<RecyclerView>(R.id.edit_product_gallery)
            list.scrollToPosition(position)
            waitFor("cell $position") { list.findViewHolderForAdapterPosition(position) != null }
            list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.edit_product_gallery_item_overlay)
        }

        // Cell 0 opens the main gallery again, where photos 1 to 14 are picked and handed back to
        // the editor.
        cell(0).performClick()
        // pickPhotos also replaces the gallery field with this new gallery, the one returnResult
        // reads from next.
        pickPhotos(14)
        returnResult(gallery, editor)
        waitFor("14 photos") { photos.value?.size == 14 }

        val cover = editor.viewModel.productEditInfo.items.first()
        // Marks the first item as the one to modify, so the next photo tapped in the drawer goes
        // into it.
        drawer.setModifyEditItemId(cover.editId)
        // Cells are offset by one from the photo list, with cell 0 being the entry tapped above;
        // if photo-14 were at index 13, cell 14 would be tapped.
        cell(1 + photos.value!!.indexOfFirst { it.source.filePath.endsWith("photo-14.jpg") }).performClick()
        waitFor("replaced") { cover.imageSource?.filePath?.endsWith("photo-14.jpg") == true }
        screenshotLoaded(editor, "edit-tools-gallery")
        editor.supportFragmentManager.popBackStack()
        editor.saveProductView.performClick()
        choose(editor, 0)
        // Robolectric matches results to requests by Intent.filterEquals, so with two gallery requests made the cart is read, not followed.
        val saved = { app.cartService.getCart().products.flatMap { it.subProducts }.mapNotNull { it.originalFilePath?.substringAfterLast('/') }.toSet() }
        // Photo-1 was on the first item and is replaced by photo-14, so only photos 2 to 14 are
        // expected.
        val expected = (2..14).map { "photo-$it.jpg" }.toSet()
        waitFor("photo-14 saved in photo-1's place") { saved() == expected }
    }
}
