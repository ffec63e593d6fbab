/*
 * Tests the saved cards screen: adding a card through the form and 3-D Secure, rejecting a card
 * number that fails its check, and deleting a card. cardsScreen builds the screen and waits until
 * the list of its creditCards fragment has loaded. A fresh screen is used at the end of the tests
 * so the list is read back from the server rather than from the earlier screen's state.
 */
package com.dalsadex.checkout

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.activity.CreditCardsActivity
import com.dalsadex.activity.PaymentCardFormActivity
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.viewmodel.SavedCardsViewModel
import com.dalsadex.ui.R
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class CreditCardsTest : ShopTest() {

    private fun cardsScreen(): Pair<CreditCardsActivity, SavedCardsViewModel> {
        val screen = Robolectric.buildActivity(CreditCardsActivity::class.java).setup().get()
        // ViewModelProvider on the fragment returns the view model that the fragment uses, so the
        // test watches the same LiveData.
        val cards = ViewModelProvider(screen.supportFragmentManager.findFragmentByTag("creditCards")!!)[SavedCardsViewModel::class.java]
        waitFor("the cards") { cards.savedCardsLiveData.value?.state == LiveDataState.FINISH }
        return screen to cards
    }

    /** Adds a card from the cards screen: the form, the 3-D Secure page, then the screen reloads its list. */
    private fun addCard(screen: CreditCardsActivity, cards: SavedCardsViewModel) {
        screen.findViewById<View>(R.id.credit_cards_add_button).performClick()
        saveCard(screen)
        // The list is reloaded after the card is added, so the wait ends once it is no longer
        // empty.
        waitFor("the new card") { cards.savedCardsLiveData.value?.data?.isNotEmpty() == true }
    }

    @Test
    fun newCardIsTokenisedRegisteredThrough3DSecureAndListed() {
        signIn()
        val (screen, cards) = cardsScreen()
        addCard(screen, cards)
        val card = cards.savedCardsLiveData.value!!.data!!.single()
        assertEquals("1111", card.last4Digits)
        assertTrue(card.isApproved)
        // The expiry is checked as month/year, as the card was saved.
        assertEquals("05/2031", "${card.expirationMonth}/${card.expirationYear}")
        screenshot(screen, "credit-cards")
    }

    @Test
    fun cardNumberFailingItsCheckShowsTheErrorAndRegistersNothing() {
        signIn()
        val form = Robolectric.buildActivity(PaymentCardFormActivity::class.java, PaymentCardFormActivity.createIntent(app)).setup().get()
        fillCard(form, "4111 1111 1111 1112")
        // Focus is moved into the number field and then away from it, so the number is validated
        // when the field loses focus.
        form.findViewById<View>(R.id.card_number).requestFocus()
        form.findViewById<View>(R.id.card_owner).requestFocus()
        assertEquals(app.getString(R.string.cb_invalid_card_number_error), form.findViewById<TextInputLayout>(R.id.card_number_support).error)
        // The pay button stays disabled while the number is invalid.
        assertFalse(form.findViewById<View>(R.id.pay_button).isEnabled)
        screenshot(form, "card-form-error")
        // A new screen loads the list again, which confirms that no card was registered.
        assertTrue(cardsScreen().second.savedCardsLiveData.value!!.data!!.isEmpty())
    }

    @Test
    fun savedCardIsDeleted() {
        signIn()
        val (screen, cards) = cardsScreen()
        addCard(screen, cards)
        val list = screen.findViewById<RecyclerView>(R.id.credit_cards_list)
        // Looked up again on every call, because the row may be bound or rebound between calls.
        fun remove() = list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.credit_cards_item_remove)
        waitFor("the card's row") { remove()?.isShown == true }
        // The number is shown masked, with only the last four digits.
        assertEquals("•••• 1111", list.getChildAt(0).findViewById<TextView>(R.id.credit_cards_item_number).text.toString())
        remove()!!.performClick()
        // Waits for the delete call to finish before reloading the list.
        waitFor("the deletion") { cards.deleteCardLiveData.value?.state == LiveDataState.FINISH }
        assertTrue(cardsScreen().second.savedCardsLiveData.value!!.data!!.isEmpty())
    }
}
