/*
 * Saves a tokenized payment card for the current user through the protected API and publishes the
 * outcome through LiveData. saveCard stores the token and sends a first save request. An empty
 * reply means the card is saved, while a non-empty reply is parsed into a payment prepare result
 * for a further step. saveCardInApiAfter3DS then resends the stored token with a session id, so it
 * must follow saveCard. Network and parse errors go to errorLiveData.
 */
package com.altetec.polagram.mvvm.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fasterxml.jackson.databind.ObjectMapper
import com.altetec.polagram.domain.PaymentPrepareResult
import com.altetec.polagram.domain.SaveCardData
import com.altetec.polagram.domain.SaveCardDataSecure
import com.altetec.polagram.domain.SaveCardTokenData
import com.altetec.polagram.service.APIService
import com.altetec.polagram.service.GenericResponseCallback
import com.altetec.polagram.service.GenericResponseListener
import com.altetec.polagram.service.PropertiesService
import com.altetec.polagram.util.Logger
import okhttp3.ResponseBody

class AddPaymentCardViewModel : ViewModel() {

    val secureResponse = MutableLiveData<PaymentPrepareResult>()
    val isCardSaved = MutableLiveData(false)
    val errorLiveData: MutableLiveData<Exception> = MutableLiveData()
    /**
     * Holds the token from the last saveCard call for the follow-up request, and stays empty until
     * saveCard runs.
     */
    var token = ""

    fun saveCard(token: String){
        this.token = token
        val userId = PropertiesService.getInstance().userId
        saveCardInApi(token, userId)
    }

    private fun saveCardInApi(token: String, userId: String){
        APIService.getInstance()
            .protectedAPI
            .saveCard(userId, SaveCardData(SaveCardTokenData(token), true))
            .enqueue(GenericResponseCallback(object : GenericResponseListener<ResponseBody> {
                override fun onSuccess(data: ResponseBody?) {
                    // The body can be read only once, and null data gives null here.
                    val strJson = data?.string()
                    // A missing or empty body counts as saved with no further step, and postValue
                    // works from any thread.
                    if (strJson.isNullOrEmpty()) {
                        isCardSaved.postValue(true)
                    } else {
                        try {
                            // Any parse failure is logged and sent to errorLiveData instead of
                            // secureResponse.
                            val result = ObjectMapper().readValue(strJson, PaymentPrepareResult::class.java)
                            secureResponse.postValue(result)
                        } catch (ex: Exception) {
                            Logger.error("card", ex.message)
                            errorLiveData.postValue(ex)
                        }
                    }
                }

                override fun onFailure(ex: Exception) {
                    errorLiveData.postValue(ex)
                }
            }))
    }

    fun saveCardInApiAfter3DS(ckoSessionId: String){
        val userId = PropertiesService.getInstance().userId
        APIService.getInstance()
            .protectedAPI.saveCardSecure(userId, SaveCardDataSecure(SaveCardTokenData(token), false, ckoSessionId))
            .enqueue(GenericResponseCallback(object : GenericResponseListener<ResponseBody> {
                override fun onSuccess(data: ResponseBody?) {
                    isCardSaved.postValue(true)
                }

                override fun onFailure(ex: Exception) {
                    errorLiveData.postValue(ex)
                }
            }))
    }
}
