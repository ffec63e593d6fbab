/*
 * Opens a photobook with 24 picked photos, after the gallery's choice dialog, and tests saving and
 * page deletion. The first test expects one book in the cart with one cover and 24 page
 * sub-products that cover all 24 photos. The second deletes the same page twice and expects the
 * minimum-page message with 24 pages still there. texts walks the whole view tree so the message
 * is found wherever it is shown.
 */
package com.dalsadex.editor

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalsadex.activity.EditPhotobookActivity
import com.dalsadex.fragment.EditPhotobookCreatorFragment
import com.dalsadex.ui.R
import org.junit.Assert.assertEquals
import org.junit.Test

class EditPhotobookTest : EditorTest() {

    private fun openBook(): EditPhotobookActivity {
        openProduct("photobook")
        pickPhotos(24)
        choose(gallery, 0)
        val editor = follow(EditPhotobookActivity::class.java)
        waitFor("editor") { editor.isEditInfoReady }
        return editor
    }

    @Test
    fun bookWithCoverAndPagesLandsInTheCart() {
        val editor = openBook()
        screenshotLoaded(editor, "edit-photobook")
        editor.saveProductView.performClick()
        choose(editor, 0)

        val book = returnToCart(editor).single()
        assertEquals("book_21x28_hard" to 1, book.variantSku to book.count)
        assertEquals(1, book.subProducts.count { it.variantSku == "cover" })
        assertEquals(24, book.subProducts.count { it.variantSku == "book_21x28_hard" })
        // Compared as sets, so order and repeats, such as one photo on both the cover and a page,
        // do not matter.
        assertEquals((1..24).map { "photo-$it.jpg" }.toSet(), book.subProducts.map { it.originalFilePath!!.substringAfterLast('/') }.toSet())
    }

    @Test
    fun deletingAPageBelowTheMinimumShowsTheMessage() {
        val editor = openBook()
        val creator = editor.supportFragmentManager.fragments.filterIsInstance<EditPhotobookCreatorFragment>().single()
        val page = editor.viewModel.productEditInfo.items.first { it.sku.variantSku == "book_21x28_hard" }
        creator.onPageItemDeleteClick(page)
        creator.onPageItemDeleteClick(page)

        val message = app.getString(R.string.min_page_limit_message, 24)
        waitFor("the message") { texts(editor.window.decorView).contains(message) }
        assertEquals(24, editor.viewModel.productEditInfo.items.count { it.sku.variantSku == "book_21x28_hard" })
    }

    /**
     * Collects the text of every TextView under view, depth first; leaf views that are not
     * TextViews add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
