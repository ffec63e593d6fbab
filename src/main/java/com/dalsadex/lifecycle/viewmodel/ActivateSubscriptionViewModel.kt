/*
 * Sends a subscription activation code to the protected API and reports the outcome through
 * activationResultLiveData. Success records an analytics event and posts a finish result, and
 * failure posts an error result carrying the exception. protectedApi is injected in init, so it is
 * set before activateSubscription can be called.
 */
package com.dalsadex.lifecycle.viewmodel

import androidx.lifecycle.ViewModel

import com.dalsadex.App
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.result.LiveDataResult
import com.dalsadex.service.GenericResponseListener
import com.dalsadex.service.ProtectedAPIProvider
import com.dalsadex.service.ProtectedResponseCallback
import com.dalsadex.util.AnalyticsEventHelper

import javax.inject.Inject

import okhttp3.ResponseBody

class ActivateSubscriptionViewModel : ViewModel() {

    @Inject
    lateinit var protectedApi: ProtectedAPIProvider

    val activationResultLiveData = InstantLiveData<LiveDataResult>()

    init {
        App.inject(this)
    }

    fun activateSubscription(code: String) {
        protectedApi.activateSubscription(code)
                .enqueue(ProtectedResponseCallback(object : GenericResponseListener<ResponseBody> {
                    override fun onSuccess(body: ResponseBody) {
                        // The analytics event is recorded only on success, and before the finish
                        // result is posted.
                        AnalyticsEventHelper.onActivateSubscriptionCode()
                        activationResultLiveData.postValue(LiveDataResult.createFinishInstance())
                    }

                    override fun onFailure(e: Exception) {
                        activationResultLiveData.postValue(LiveDataResult.createErrorInstance(error = e))
                    }
                }))
    }

}
