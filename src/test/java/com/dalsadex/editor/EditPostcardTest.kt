/*
 * Tests the postcard editor and holds two helpers shared with other editor tests: photos, the file
 * names a cart product prints, and writeMessage, which fills EditMessageDialogFragment. One test
 * writes a message, saves, checks the cart, then opens postcards again and accepts the address
 * limits dialog before the gallery follows. The other saves without a message and expects a
 * confirmation instead of a cart product. writeMessage must run after something has asked for the
 * dialog, since it only waits for the fragment to appear.
 */
package com.dalsadex.editor

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dalsadex.activity.EditPostcardActivity
import com.dalsadex.activity.GalleryActivity
import com.dalsadex.data.model.Product
import com.dalsadex.fragment.ConfirmDialogFragment
import com.dalsadex.fragment.EditMessageDialogFragment
import com.dalsadex.fragment.EditPostcardViewFragment
import com.dalsadex.fragment.PostcardAddressLimitsFragmentDialog
import com.dalsadex.ui.R
import org.junit.Assert.assertEquals
import org.junit.Test

/** The names of the photo files that [this] cart product and its sub-products print. */
internal fun Product.photos(): List<String> =
    ((listOf(this) + subProducts).mapNotNull { it.originalFilePath } + groupProductImages.orEmpty().map { it.source.filePath })
        .map { it.substringAfterLast('/') }

/** Editors whose message dialog the user writes in. */
abstract class MessageEditorTest : EditorTest() {

    /** Writes [title] and [message] in the message dialog that [activity] shows, and saves it. */
    fun writeMessage(activity: FragmentActivity, title: String, message: String) {
        // Fragments are added after the tap that asks for them, so this waits first; the first
        // lookup below would otherwise throw NoSuchElementException.
        waitFor("message dialog") { activity.supportFragmentManager.fragments.any { it is EditMessageDialogFragment } }
        val dialog = activity.supportFragmentManager.fragments.first { it is EditMessageDialogFragment } as EditMessageDialogFragment
        val view = dialog.requireView()
        view.findViewById<EditText>(R.id.edit_message_title).setText(title)
        view.findViewById<EditText>(R.id.edit_message).setText(message)
        view.findViewById<View>(R.id.edit_message_save).performClick()
    }
}

class EditPostcardTest : MessageEditorTest() {

    private fun openPostcard(): EditPostcardActivity {
        openProduct("postcards")
        pickPhotos(1)
        val editor = follow(EditPostcardActivity::class.java)
        waitFor("editor") { editor.isEditInfoReady }
        return editor
    }

    @Test
    fun postcardWithMessageLandsInTheCartAndTheNextShowsTheAddressLimits() {
        val editor = openPostcard()
        // Taps the postcard's content area; writeMessage then waits for the message dialog.
        editor.supportFragmentManager.fragments.first { it is EditPostcardViewFragment }.requireView()
            .findViewById<View>(R.id.edit_postcard_content).performClick()
        writeMessage(editor, "Hello", "From Lisbon")
        screenshotLoaded(editor, "edit-postcard")
        editor.saveProductView.performClick()
        choose(editor, 0)

        val cart = returnToCart(editor)
        assertEquals(listOf("postcard_10x15"), cart.map { it.variantSku })
        assertEquals("Hello", cart.single().title)
        assertEquals("From Lisbon", cart.single().message)

        openProduct("postcards")
        // A lambda, re-read on each call, listing the product page's fragments together with their
        // child fragments, so a dialog shown by a child fragment is found too.
        val fragments = { product.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it } }
        waitFor("address limits") { fragments().any { it is PostcardAddressLimitsFragmentDialog } }
        // After the limits are accepted, follow expects the gallery to start.
        fragments().first { it is PostcardAddressLimitsFragmentDialog }.requireView()
            .findViewById<View>(R.id.postcard_address_limits_accept).performClick()
        follow(GalleryActivity::class.java)
    }

    @Test
    fun postcardWithoutMessageAsksFirst() {
        val editor = openPostcard()
        editor.saveProductView.performClick()
        // Saving without a message shows ConfirmDialogFragment with the empty-postcard text, and
        // the cart stays empty.
        waitFor("confirmation") { editor.supportFragmentManager.fragments.any { it is ConfirmDialogFragment } }
        val dialog = editor.supportFragmentManager.fragments.first { it is ConfirmDialogFragment }
        assertEquals(app.getString(R.string.postcard_popup_empty_text),
            dialog.requireView().findViewById<TextView>(R.id.dialog_confirm_message).text.toString())
        assertEquals(0, app.cartService.getCart().products.size)
    }
}
