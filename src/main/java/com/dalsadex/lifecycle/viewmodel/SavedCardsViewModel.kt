/*
 * Loads the user's saved bank cards and deletes single cards through the protected API. Each
 * request reports its load, error and finish states through one of two live data holders that
 * observers read. Dependencies are injected in init, so they are set before any method runs. A
 * successful delete clears any stored payment selection that points at the removed card, then
 * forces a reload of the list.
 */
package com.dalsadex.lifecycle.viewmodel

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import com.dalsadex.App
import com.dalsadex.data.api.local.SavedCard
import com.dalsadex.data.domain.SavedCardPaymentInterface
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.service.GenericResponseListener
import com.dalsadex.service.PaymentService
import com.dalsadex.service.PropertiesService
import com.dalsadex.service.ProtectedAPIProvider
import com.dalsadex.service.ProtectedResponseCallback
import javax.inject.Inject
import okhttp3.ResponseBody

open class SavedCardsViewModel : ViewModel() {

    companion object {
        private const val ARGUMENT_USER_ID = "UserId"
        private const val ARGUMENT_CARD_ID = "CardId"
    }

    @Inject lateinit var propertiesService: PropertiesService
    @Inject lateinit var protectedApi: ProtectedAPIProvider
    @Inject lateinit var paymentService: PaymentService

    val savedCardsLiveData = InstantLiveData<LoaderLiveDataResult<List<SavedCard>>>()
    val deleteCardLiveData = InstantLiveData<LoaderLiveDataResult<Void>>()

    init {
        App.inject(this)
    }

    /**
     * True while either the list request or a delete request is in flight, judged only by the
     * latest state each holder has.
     */
    val isLoading get() = savedCardsLiveData.value?.state == LiveDataState.LOAD || deleteCardLiveData.value?.state == LiveDataState.LOAD

    fun loadCards(force: Boolean) {
        val isLoading = savedCardsLiveData.value?.state == LiveDataState.LOAD
        val isDataValid = savedCardsLiveData.value?.state == LiveDataState.FINISH

        // Skips when a load is already running, or when a finished list exists and force is false.
        // For example, state FINISH with force=false returns, while force=true reloads. A null
        // value or an error state always reloads.
        if (isLoading || (!force && isDataValid)) {
            return
        }

        savedCardsLiveData.postValue(LoaderLiveDataResult.createLoadInstance(520))
        getUserBankCards()
    }

    private fun getUserBankCards() {
        val listener = object : GenericResponseListener<List<SavedCard>> {
            override fun onSuccess(result: List<SavedCard>) {
                onSavedCardsLoaded(result)
            }

            override fun onFailure(error: Exception) {
                savedCardsLiveData.postValue(LoaderLiveDataResult.createErrorInstance(520, error = error))
            }


        }
        // The listener's callbacks post the outcome, so after a failure the holder carries an
        // error result with the exception instead of the earlier list.
        protectedApi.getUserBankCards().enqueue(ProtectedResponseCallback(listener))
    }

    /**
     * Open so subclasses can act on the loaded cards; it is the only place a finish result
     * carrying card data is posted.
     */
    open fun onSavedCardsLoaded(result: List<SavedCard>) {
        savedCardsLiveData.postValue(LoaderLiveDataResult.createFinishInstance<List<SavedCard>>(520, data = result))
    }

    /**
     * Builds the argument bundle for the overload below. Does nothing when a delete is already
     * loading or no user id is stored.
     */
    fun deleteCard(cardId: Int) {
        val isLoading = deleteCardLiveData.value?.state == LiveDataState.LOAD
        if (isLoading) {
            return
        }

        val userId = propertiesService.userId
        if (userId != null) {
            val arguments = bundleOf(ARGUMENT_USER_ID to userId, ARGUMENT_CARD_ID to cardId)
            deleteCard(arguments)
        }
    }

    /**
     * The same bundle is attached to the load, finish and error results, so observers can tell
     * which card a result belongs to. Only the card id is read from it here.
     */
    fun deleteCard(arguments: Bundle) {
        deleteCardLiveData.postValue(LoaderLiveDataResult.createLoadInstance<Void>(525, arguments))

        val cardId = arguments.getInt(ARGUMENT_CARD_ID)

        val listener = object : GenericResponseListener<ResponseBody> {
            override fun onSuccess(result: ResponseBody) {
                // Stored references are cleared before the finish state and the forced reload, so
                // observers reacting to finish see no selection that still points at the deleted
                // card.
                deleteSelectedPaymentInterfaceCard(cardId)
                deleteLastPaymentMethodCard(cardId)

                deleteCardLiveData.postValue(LoaderLiveDataResult.createFinishInstance<Void>(525, arguments))
                // force=true bypasses the finished-list check, but the reload is still skipped
                // while a list load is in progress.
                loadCards(true)
            }

            override fun onFailure(error: Exception) {
                deleteCardLiveData.postValue(LoaderLiveDataResult.createErrorInstance<Void>(525, arguments, error = error))
            }
        }

        protectedApi.deleteUserBankCard(cardId).enqueue(ProtectedResponseCallback(listener))
    }

    private fun deleteSelectedPaymentInterfaceCard(cardId: Int) {
        val paymentInterface = paymentService.paymentInterface
        // Only a saved-card payment interface with the same id is reset; any other kind stays
        // selected.
        if (paymentInterface is SavedCardPaymentInterface && paymentInterface.cardId == cardId) {
            paymentService.paymentInterface = null
        }
    }

    private fun deleteLastPaymentMethodCard(cardId: Int) {
        val lastCardId = propertiesService.lastCardId
        if (cardId == lastCardId) {
            // lastCardId becomes -1 and the other last-card fields become null, so no part of the
            // deleted card's details remains stored.
            propertiesService.lastCardId = -1
            propertiesService.lastCard4Digits = null
            propertiesService.lastCardType = null
            propertiesService.lastPaymentMethodSelectedUid = null
        }
    }

}
