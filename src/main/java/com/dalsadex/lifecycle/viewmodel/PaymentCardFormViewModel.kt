/*
 * Adds a payment card in two stages. The card fields go to tokenizeCard, and the token and card
 * brand it returns are registered through the protected API with the current currency and browser
 * info. Each stage reports through its own single-event live data. confirmBankCard is a separate
 * later call that confirms a registered card by its id. After a successful tokenization the
 * tokenize stream keeps its load state, and the outcome arrives on registerCardResultLiveData
 * instead.
 */
package com.dalsadex.lifecycle.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.dalsadex.App
import com.dalsadex.data.api.local.PaymentResult
import com.dalsadex.data.api.remote.RegisterCard
import com.dalsadex.lifecycle.livedata.SingleEventLiveData
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.service.GenericResponseListener
import com.dalsadex.service.PricesService
import com.dalsadex.service.ProtectedAPIProvider
import com.dalsadex.service.ProtectedResponseCallback
import com.dalsadex.util.getBrowserInfo
import com.dalsadex.util.tokenizeCard

import javax.inject.Inject

import okhttp3.ResponseBody

open class PaymentCardFormViewModel : ViewModel() {
    @Inject
    lateinit var pricesService: PricesService

    @Inject
    lateinit var protectedApi: ProtectedAPIProvider

    val tokenizeCardResultLiveData = SingleEventLiveData<LoaderLiveDataResult<Boolean>>()
    val registerCardResultLiveData = SingleEventLiveData<LoaderLiveDataResult<PaymentResult>>()
    val confirmBankCardResultLiveData = SingleEventLiveData<LoaderLiveDataResult<Boolean>>()

    init {
        App.inject(this)
    }

    /**
     * The expiry is joined as month slash year, so "04" and "27" become "04/27". A callback token
     * equal to the literal "error" is reported as a failure carrying an empty Exception; any other
     * token goes on to registration.
     */
    fun tokenizeCardWithElneRixAndRegisterCard(
        context: Context,
        cardNumber: String,
        expiryMonth: String,
        expiryYear: String,
        securityCode: String,
        cardholderName: String = "",
    ) {
        tokenizeCardResultLiveData.postValue(LoaderLiveDataResult.createLoadInstance())

        tokenizeCard(
            context, cardNumber, cardholderName, "$expiryMonth/$expiryYear", "", securityCode
        ) { token, cardBrand ->
            if (token == "error") {
                tokenizeCardResultLiveData.postValue(LoaderLiveDataResult.createErrorInstance(error = Exception()))
            } else {
                registerCard(token, cardBrand)
            }
        }
    }

    /**
     * Posts its own load state before the request, so observers of registration see progress as
     * soon as tokenization has handed over.
     */
    private fun registerCard(token: String, cardBrand: String) {
        registerCardResultLiveData.postValue(LoaderLiveDataResult.createLoadInstance())
        val currency = pricesService.currency
        protectedApi.registerBankCard(RegisterCard(token, cardBrand, getBrowserInfo(), currency)).enqueue(
            ProtectedResponseCallback(object : GenericResponseListener<PaymentResult> {
                override fun onSuccess(content: PaymentResult) {
                    registerCardResultLiveData.postValue(LoaderLiveDataResult.createFinishInstance(data = content))
                }

                override fun onFailure(exception: Exception) {
                    registerCardResultLiveData.postValue(LoaderLiveDataResult.createErrorInstance(error = exception))
                }
            })
        )
    }

    /**
     * The response body is ignored; success only posts a finish state without data, and failure
     * forwards the exception.
     */
    fun confirmBankCard(cardId: String) {
        confirmBankCardResultLiveData.postValue(LoaderLiveDataResult.createLoadInstance())
        protectedApi.confirmBankCard(cardId).enqueue(
            ProtectedResponseCallback(object : GenericResponseListener<ResponseBody> {
                override fun onSuccess(content: ResponseBody) {
                    confirmBankCardResultLiveData.postValue(LoaderLiveDataResult.createFinishInstance())
                }

                override fun onFailure(exception: Exception) {
                    confirmBankCardResultLiveData.postValue(LoaderLiveDataResult.createErrorInstance(error = exception))
                }
            })
        )
    }
}
