/*
 * Sends a profile update to the protected API and, on success, copies the returned profile into
 * stored properties, completes authorization and publishes the profile. Control runs from update
 * to the enqueued call's callback and then to processProfileInfo, which also starts a separate
 * GDPR request. The inherited state LiveData moves from load to finish, or to error if the update
 * fails. The lateinit API field must be assigned, by App.inject in init, before update runs.
 */
package com.dalsadex.lifecycle.livedata

import com.dalsadex.App
import com.dalsadex.data.api.local.ProfileInfo
import com.dalsadex.data.api.remote.GDPRInfo
import com.dalsadex.lifecycle.result.LiveDataResult
import com.dalsadex.service.GenericResponseCallback
import com.dalsadex.service.GenericResponseListener
import com.dalsadex.service.ProtectedAPIProvider
import com.dalsadex.util.Logger
import javax.inject.Inject

/**
 * Update profile information
 */
class AuthorizeUpdateProfileLiveData : BaseAuthorizeLiveData<ProfileInfo>() {

    @Inject
    lateinit var protectedApi : ProtectedAPIProvider

    init {
        App.inject(this)
    }

    /**
     * Update user profile, empty names are sent as null
     */
    fun update(signIn : Boolean,
               gender : String? = null,
               firstName : String? = null,
               lastName : String? = null,
               email : String? = null,
               birthday : String? = null,
               phone : String? = null) {
        // Only gender and the two names are normalised; email, birthday and phone go to the API
        // unchanged, so an empty string is sent as an empty string rather than null.
        val genderValue = getGenderValue(gender)
        val call = protectedApi.updateProfile(
                if (firstName?.isEmpty() == true) null else firstName,
                if (lastName?.isEmpty() == true) null else lastName,
                email,
                genderValue,
                birthday,
                phone,
                propertiesService.getDeviceId())
        state.postValue(LiveDataResult.createLoadInstance())
        call.enqueue(GenericResponseCallback(object : GenericResponseListener<ProfileInfo> {
            override fun onSuccess(info : ProfileInfo) {
                processProfileInfo(info, signIn)
            }

            override fun onFailure(e : Exception) {
                postErrorState(e)
            }
        }))
    }

    private fun processProfileInfo(info : ProfileInfo, signIn : Boolean) {
        propertiesService.setPreUserId(info.id)
        propertiesService.setFirstOrderDate(info.firstOrderDate)
        // A missing subscription object stores all three subscription flags as false.
        propertiesService.setUserHaveActiveSubscription(info.subscription?.isUserSubscribed ?: false)
        propertiesService.setUserHaveExpiredSubscription(info.subscription?.hasExpiredSubscription
            ?: false)
        propertiesService.setUserHaveUsedSubscription(info.subscription?.hasUsedSubscription
            ?: false)

        userService.setClientType(info.clientType)
        // The GDPR request is only enqueued here, so the finish state below is posted without
        // waiting for it, and a GDPR failure is only logged and never changes the state.
        loadGDPRInfoAndSave()
        onAuthorizationSuccess(signIn)
        postValue(info)
        state.postValue(LiveDataResult.createFinishInstance())
    }

    /**
     * Get gender value for api update
     */
    private fun getGenderValue(gender : String?) : String? {
        return when {
            // The female test comes first because any text containing "female" also contains
            // "male"; for example "Female" gives "f", "male" gives "m" and "other" gives null.
            gender?.startsWith("f", true) == true || gender?.contains("female", true) == true -> "f"
            gender?.startsWith("m", true) == true || gender?.contains("male", true) == true -> "m"
            else -> null
        }
    }

    private fun loadGDPRInfoAndSave() {
        val call = protectedApi.getGDPRInfo()
        call.enqueue(GenericResponseCallback(object : GenericResponseListener<GDPRInfo> {
            override fun onSuccess(info : GDPRInfo) {
                val appTerms = info.acceptAppTerms
                val analytics = info.acceptAnalytics
                val newsletter = info.receiveNewsletters
                val optIn = info.receiveNewslettersOptIn
                propertiesService.setGDPRInfo(appTerms, analytics, newsletter, optIn?.toCode())
            }

            override fun onFailure(e : Exception) {
                Logger.error(LOG_TAG, "Failed to load GDRP info", e)
            }
        }))
    }
}
