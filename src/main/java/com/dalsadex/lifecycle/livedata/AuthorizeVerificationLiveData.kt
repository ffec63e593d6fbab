/*
 * Exchanges an email and access token for an API token, stores it, starts user verification and
 * publishes the token; failures go to the error tracker and are posted as the error state.
 */
package com.dalsadex.lifecycle.livedata

import com.dalsadex.App
import com.dalsadex.data.api.local.APIToken
import com.dalsadex.lifecycle.result.LiveDataResult
import com.dalsadex.service.AuthService
import com.dalsadex.service.GenericResponseCallback
import com.dalsadex.service.GenericResponseListener

/**
 * Verification part of the authorization
 *
 */
class AuthorizeVerificationLiveData : BaseAuthorizeLiveData<APIToken>() {

    init {
        App.inject(this)
    }

    /**
     * Authorize with email and access token
     */
    fun authorize(email : String,
                  accessToken : String) {
        val authorizeCall = AuthService.getAuthorizeCall(email, accessToken)
        state.postValue(LiveDataResult.createLoadInstance())
        authorizeCall.enqueue(GenericResponseCallback(object : GenericResponseListener<APIToken> {
            override fun onSuccess(info : APIToken) {
                processToken(info)
            }

            override fun onFailure(e : Exception) {
                errorTracker.logError("Api", e, e.toString())
                postErrorState(e)
            }
        }))
    }

    private fun processToken(info : APIToken) {
        AuthService.setToken(info, false)
        // False means a response without a user is accepted; the token is published right after
        // the verification request is enqueued, not after it completes.
        verifyUserInfo(false)
        postValue(info)
    }
}
