/*
 * Shared base for the authorization LiveData classes: the LiveData value carries the final result
 * while the separate state LiveData carries load, finish and error results. Subclasses call
 * verifyUserInfo after storing a token to fetch the user and copy its fields into stored
 * properties, onAuthorizationSuccess to run the login side effects, and postErrorState on any
 * failure. The lateinit services must be assigned before any method here runs; each subclass shown
 * calls App.inject(this) in its init for that.
 */
package com.dalsadex.lifecycle.livedata

import android.os.Bundle
import com.dalsadex.API_STATUS_CODE_BAD_REQUEST
import com.dalsadex.App
import com.dalsadex.data.api.local.UserInfo
import com.dalsadex.exception.WebServiceException
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.result.LiveDataResult
import com.dalsadex.service.AddressService
import com.dalsadex.service.AuthService
import com.dalsadex.service.GenericResponseCallback
import com.dalsadex.service.GenericResponseListener
import com.dalsadex.service.PropertiesService
import com.dalsadex.service.ProtectedAuthAPIProvider
import com.dalsadex.service.UserService
import com.dalsadex.tracking.ErrorTracker
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.Logger
import javax.inject.Inject

/**
 * Base authorization LiveData
 *
 */
@Deprecated("Use AuthorizeMainViewModel")
abstract class BaseAuthorizeLiveData<RESULT> : InstantLiveData<RESULT>() {
    companion object {
        const val LOG_TAG = "Authorize"
    }

    @Inject
    lateinit var protectedAuthApi : ProtectedAuthAPIProvider

    @Inject
    lateinit var userService : UserService

    @Inject
    lateinit var addressService : AddressService

    @Inject
    lateinit var propertiesService : PropertiesService

    @Inject
    lateinit var errorTracker : ErrorTracker

    /**
     * Carries progress and errors apart from the result; a null value, as set by clear, means no
     * state.
     */
    val state = InstantLiveData<LiveDataResult>()

    /**
     * Resets both the result and the state to null, so a later observer does not react to an old
     * result or error.
     */
    fun clear() {
        postValue(null)
        state.postValue(null)
    }

    /**
     * Send success authorization events to sdk
     */
    fun onAuthorizationSuccess(signIn : Boolean) {
        // The CRM offer flag is set only for new registrations: signIn true stores false, signIn
        // false stores true.
        userService.setShowCrmOffer(!signIn)
        AuthService.acceptUserCredentials()
        AnalyticsEventHelper.onAuthorizationComplete(App.getInstance(), signIn)
        addressService.synchronise()
    }

    /**
     * Try check user information on server to make sure it valid
     */
    @Throws(WebServiceException::class, Exception::class)
    fun verifyUserInfo(isUserRequired : Boolean) {
        // On success a missing user is an error only when isUserRequired is true; network or API
        // failures are posted as the error state either way.
        val call = protectedAuthApi.getUserInformation()
        state.postValue(LiveDataResult.createLoadInstance())
        call.enqueue(GenericResponseCallback(object : GenericResponseListener<UserInfo> {
            override fun onSuccess(info : UserInfo) {
                // Any exception from processUserInfo is logged and posted as an error state. This
                // includes the one thrown for a required but missing user.
                try {
                    processUserInfo(info, isUserRequired)
                } catch (e : Exception) {
                    Logger.error("verifyUserInfo", "failed to process user info")
                    postErrorState(e)
                }
            }

            override fun onFailure(e : Exception) {
                postErrorState(e)
            }
        }))
    }

    private fun processUserInfo(info : UserInfo, isUserRequired : Boolean) {
        if (info.user == null) {
            if (isUserRequired) {
                // The stored token is cleared before the error is thrown, so a response missing a
                // required user leaves no token stored.
                AuthService.setToken(null, false)
                val error = WebServiceException(API_STATUS_CODE_BAD_REQUEST, "Failed to process user information")
                errorTracker.logError("Api", error, error.toString())
                throw error
            } else {
                // When a user is not required, a missing user leaves every stored property
                // unchanged.
                return
            }
        }
        val user = info.user
        if (user != null) {
            // A null or 0 userId and null or empty strings are skipped, so previously stored
            // values are kept.
            if (user.userId != null && user.userId != 0) {
                propertiesService.setPreUserId(user.userId.toString())
            }
            if (!user.email.isNullOrEmpty()) {
                propertiesService.setPreEmail(user.email)
            }
            if (!user.userFirstName.isNullOrEmpty()) {
                propertiesService.setPreFirstName(user.userFirstName)
            }
            if (!user.userLastName.isNullOrEmpty()) {
                propertiesService.setPreLastName(user.userLastName)
            }
            if (!user.createdAt.isNullOrEmpty()) {
                propertiesService.setCreatedAt(user.createdAt)
            }
        }
    }

    /**
     * args, when given, travels with the error result to the observer.
     */
    fun postErrorState(e : Exception, args : Bundle? = null) {
        state.postValue(LiveDataResult.createErrorInstance(error = e, arguments = args))
    }
}
