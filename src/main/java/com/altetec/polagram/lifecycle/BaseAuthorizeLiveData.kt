/*
 * Shared base for the authorization loaders. It holds the PropertiesService instance and two steps
 * that subclasses call after obtaining a token. verifyUserInfo copies the user record into the
 * pre-credential properties. For sign-in it also fetches a user id through the referral-code call
 * when preUserId is still empty. onAuthorizationSuccess then enables the CRM offer, accepts the
 * credentials and logs the completion.
 */
package com.altetec.polagram.lifecycle

import com.altetec.polagram.App
import com.altetec.polagram.loader.ProtectedAPILoader
import com.altetec.polagram.service.APIService
import com.altetec.polagram.service.PropertiesService
import com.altetec.polagram.service.UserService
import com.altetec.polagram.service.WebServiceException
import com.altetec.polagram.util.AnalyticsEventHelper
import com.altetec.polagram.util.UserUtils

abstract class BaseAuthorizeLiveData<RESULT> : LoaderLiveData<RESULT>(){


    protected val propertiesService = PropertiesService.getInstance()

    protected fun onAuthorizationSuccess(signIn: Boolean) {
        UserService.setShowCrmOffer(true)
        UserUtils.acceptCredentials(App.getInstance())
        AnalyticsEventHelper.onAuthorizationComplete(signIn)
    }

    protected fun verifyUserInfo(signIn: Boolean) {
        loadUserInformation(signIn)
        if (signIn) {
            // Runs after loadUserInformation. The lookup happens only when preUserId is still
            // empty after that load, such as when the record had no non-zero userId.
            if (propertiesService.preUserId.isNullOrEmpty()) {
                val response = ProtectedAPILoader.executeProtectedRequest(APIService.getInstance().protectedAPI
                        .getReferralCode(propertiesService.preEmail))
                propertiesService.userId = response.userId
            }
        }
    }

    private fun loadUserInformation(signIn: Boolean) {
        val info = ProtectedAPILoader.executeProtectedRequest(APIService.getInstance().protectedAuthAPI
                .getUserInformation())

        val user = info.user
        // Without a user record, sign-in clears the token and fails with 400. Sign-up returns
        // without touching the properties.
        if (user == null) {
            if (signIn) {
                APIService.getInstance().setToken(null, false)
                throw WebServiceException(400, "Failed to process user information")
            }
            return
        }

        // A null or zero id is ignored, and empty strings below are skipped too, so earlier stored
        // values are kept.
        if (user.userId != null && user.userId != 0) {
            propertiesService.preUserId = user.userId.toString()
        }

        if (!user.email.isNullOrEmpty()) {
            propertiesService.preEmail = user.email
        }
        if (!user.userFirstName.isNullOrEmpty()) {
            propertiesService.preFirstName = user.userFirstName
        }
        if (!user.userLastName.isNullOrEmpty()) {
            propertiesService.preLastName = user.userLastName
        }
    }

    companion object {
        const val LOG_TAG = "Authorize"
    }
}
