/*
 * Redeems a gift card code through the protected API and reports the outcome on
 * creditsResultLiveData, as a finish result or as an error result carrying the exception.
 */
package com.dalsadex.lifecycle.viewmodel

import androidx.lifecycle.ViewModel
import com.dalsadex.App
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.result.LiveDataResult
import com.dalsadex.service.GenericResponseListener
import com.dalsadex.service.ProtectedAPIProvider
import com.dalsadex.service.ProtectedResponseCallback
import javax.inject.Inject
import okhttp3.ResponseBody

class RedeemCreditsViewModel : ViewModel() {

    @Inject
    lateinit var protectedApi: ProtectedAPIProvider

    val creditsResultLiveData = InstantLiveData<LiveDataResult>()

    init {
        App.inject(this)
    }

    fun activateGiftCard(code: String) {
        // The response body is ignored, so any success posts a plain finish result. No loading
        // state is posted before the call, so observers see only the outcome.
        protectedApi.useGiftCard(code).enqueue(ProtectedResponseCallback(object : GenericResponseListener<ResponseBody> {
            override fun onSuccess(value: ResponseBody) {
                creditsResultLiveData.postValue(LiveDataResult.createFinishInstance())
            }

            override fun onFailure(e: Exception) {
                creditsResultLiveData.postValue(LiveDataResult.createErrorInstance(error = e))
            }
        }))
    }
}
