/*
 * Tests the kiosk flow: two photos become kiosk prints through the editor and the kiosk cart, a
 * store is found from an address, and the order is finalized there. openStoreSearch runs the
 * shared path up to the store step. The first test chooses the first suggestion and the first
 * store, then finalizes and checks that both photos were uploaded under the kiosk order. The
 * second test checks that an unknown address offers no store. The last test checks that when two
 * searches overlap, only the newer term's suggestions are kept.
 */
package com.dalsadex.checkout

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.dalsadex.activity.EditPrintActivity
import com.dalsadex.activity.KioskCartEditActivity
import com.dalsadex.activity.KioskCheckoutActivity
import com.dalsadex.adapter.KioskCartEditAdapter
import com.dalsadex.editor.EditorTest
import com.dalsadex.fragment.KioskCheckoutSelectStoreFragment
import com.dalsadex.fragment.KioskCheckoutSummaryFragment
import com.dalsadex.fragment.MessageDialogFragment
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.viewmodel.KioskCheckoutSelectStoreViewModel
import com.dalsadex.lifecycle.viewmodel.KioskSummaryViewModel
import com.dalsadex.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class KioskTest : EditorTest() {

    /** Two photos as kiosk prints from the catalogue, through the editor and the kiosk cart, to the store search. */
    private fun openStoreSearch(): KioskCheckoutActivity {
        signIn()
        openProduct("kiosk-prints")
        pickPhotos(2)
        val editor = follow(EditPrintActivity::class.java)
        waitFor("editor") { editor.isEditInfoReady }
        editor.saveProductView.performClick()
        // After saving and choosing in the editor, results are returned in the order the screens
        // close: the editor to the gallery, then the gallery to the product.
        choose(editor, 0)
        returnResult(editor, gallery)
        returnResult(gallery, product)

        val cart = follow(KioskCartEditActivity::class.java)
        val prints = cart.findViewById<RecyclerView>(R.id.cart_edit_products)
        // Waits for the row to be bound as a product row before taking the screenshot.
        waitFor("the prints' row in the kiosk cart") { prints.findViewHolderForAdapterPosition(0) is KioskCartEditAdapter.ProductViewHolder }
        screenshot(cart, "kiosk-cart")
        cart.findViewById<View>(R.id.cart_edit_next).performClick()
        val checkout = follow(KioskCheckoutActivity::class.java)
        waitFor("the store step") { checkout.supportFragmentManager.findFragmentById(R.id.checkout_content) is KioskCheckoutSelectStoreFragment }
        return checkout
    }

    @Test
    fun kioskPrintsAreOrderedAtTheStoreNearestTheAddress() {
        val checkout = openStoreSearch()
        // Read now because finalizing clears the kiosk order id, as the check near the end shows.
        val orderId = app.propertiesService.kioskOrderId!!
        checkout.findViewById<EditText>(R.id.search_relay_edit_text).setText("25 Rue de la Republique Lyon")
        val list = checkout.findViewById<RecyclerView>(R.id.search_relay_list)
        // The same list first shows address suggestions. After a suggestion is tapped, it shows
        // stores, whose rows have relay_point_item_layout.
        waitFor("suggestions") { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor("stores") { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.relay_point_item_layout) != null }
        screenshot(checkout, "kiosk-stores")
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.relay_point_item_layout).performClick()
        checkout.findViewById<View>(R.id.select_relay_point_next).performClick()
        // Next stores the chosen store's id.
        assertEquals("S002", app.propertiesService.lastKioskStoreId)

        waitFor("the summary step") { checkout.supportFragmentManager.findFragmentById(R.id.checkout_content) is KioskCheckoutSummaryFragment }
        val summary = checkout.supportFragmentManager.findFragmentById(R.id.checkout_content) as KioskCheckoutSummaryFragment
        screenshot(checkout, "kiosk-summary")
        checkout.findViewById<View>(R.id.checkout_summary_next).performClick()
        // Taken from the summary fragment, so it is the same view model that Next used to finalize
        // the order.
        val finalized = ViewModelProvider(summary)[KioskSummaryViewModel::class.java].finalizeOrderLiveData
        waitFor("the finalized order") { finalized.value?.state == LiveDataState.FINISH }
        waitFor("the confirmation") { checkout.supportFragmentManager.findFragmentByTag("OrderSuccess") is MessageDialogFragment }
        assertNull(app.propertiesService.kioskOrderId)
        // Each upload's URL path is expected under the kiosk order's folder. The count checks that
        // both prints arrived.
        val paths = summary.uploadService.session!!.bunches.flatMap { it.uploads }.map { it.uploadUrl!!.path }
        assertEquals(2, paths.count { Backend.uploaded("kiosk/$orderId/$it") != null })
    }

    @Test
    fun anAddressHereDoesNotKnowShowsNoStoreAndNoNext() {
        val checkout = openStoreSearch()
        checkout.findViewById<EditText>(R.id.search_relay_edit_text).setText("Nowhere Street Atlantis")
        val list = checkout.findViewById<RecyclerView>(R.id.search_relay_list)
        // The adapter is only set once the search has answered, so a non-null adapter means the
        // search is complete.
        waitFor("the search") { list.adapter != null }
        assertEquals(0, list.adapter!!.itemCount)
        val notFound = checkout.findViewById<TextView>(R.id.search_relay_not_found)
        assertTrue(notFound.isVisible)
        assertEquals(app.getString(R.string.fnac_kiosk_no_store_selector), notFound.text.toString())
        assertFalse(checkout.findViewById<View>(R.id.select_relay_point_next).isVisible)
        // No store id is stored when there is no store.
        assertNull(app.propertiesService.lastKioskStoreId)
        screenshot(checkout, "kiosk-no-store")
    }

    @Test
    fun theNewestTermsSuggestionsWinOverAnOlderReply() {
        val search = KioskCheckoutSelectStoreViewModel()
        search.searchSuggestions("Paris")
        // The older term's reply comes in and waits on the main thread while the newer term is typed.
        Thread.sleep(1000)
        search.searchSuggestions("Lyon")
        // Runs everything queued on the main thread, including the older reply. The check then
        // requires that only the Lyon reply is kept.
        shadowOf(Looper.getMainLooper()).idle()
        waitFor("the suggestions") { search.searchSuggestionsLiveData.value?.state == LiveDataState.FINISH }
        assertEquals(listOf("Lyon"), search.searchSuggestionsLiveData.value!!.data!!.map { it.address.city })
    }
}
