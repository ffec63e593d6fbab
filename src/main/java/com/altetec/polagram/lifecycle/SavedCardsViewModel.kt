/*
 * Exposes a saved-cards loader and a card-delete loader to the UI as read-only LoaderLiveData.
 * Both act for the user id stored in PropertiesService. Each delete that reaches FINISH triggers a
 * forced reload of the card list, so the list follows deletions without the UI asking.
 */
package com.altetec.polagram.lifecycle

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.altetec.polagram.domain.SavedCard
import com.altetec.polagram.service.PropertiesService

open class SavedCardsViewModel : ViewModel() {

    private val savedCardsData = SavedCardsLiveData()
    private val deleteCardData = DeleteSavedCardLiveData()

    val savedCardsLiveData: LoaderLiveData<List<SavedCard>> = savedCardsData
    val deleteCardLiveData: LoaderLiveData<Void> = deleteCardData

    init {
        // Observed forever, so the reload after a delete happens even when no UI observes the
        // delete state.
        deleteCardLiveData.state.observeForever(this::onDeleteCardStateChange)
    }

    fun loadCards(force: Boolean) {
        val userId = PropertiesService.getInstance().userId
        savedCardsData.load(userId, force)
    }

    fun deleteCard(cardId: Int) {
        val userId = PropertiesService.getInstance().userId
        deleteCardData.delete(userId, cardId)
    }

    /**
     * Repeats a delete with the bundle of an earlier attempt instead of rebuilding it from a card
     * id.
     */
    fun retryDeleteCard(arguments: Bundle) {
        deleteCardData.delete(arguments)
    }

    private fun onDeleteCardStateChange(result: LiveDataResult<*>?) {
        if (result?.state == LiveDataState.FINISH) {
            loadCards(true)
        }
    }
}
