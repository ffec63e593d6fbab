package com.dalsadex.lifecycle.viewmodel

import androidx.lifecycle.ViewModel
import com.dalsadex.App
import com.dalsadex.api.LoaderLiveDataResponseListener
import com.dalsadex.data.api.local.LoyaltyConfig
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.service.PropertiesService
import com.dalsadex.service.ProtectedAPIProvider
import javax.inject.Inject

class HomeProfileTabViewModel : ViewModel() {

    @Inject
    lateinit var protectedApi: ProtectedAPIProvider

    @Inject
    lateinit var propertiesService: PropertiesService

    val loyaltyConfigLiveData: InstantLiveData<LoaderLiveDataResult<LoyaltyConfig>> =
            InstantLiveData()

    init {
        App.inject(this)
    }

    /**
     * A user counts as logged in only when a non-empty email is stored. A null or empty email
     * means logged out.
     */
    fun isLogged(): Boolean {
        val email = propertiesService.email
        return !email.isNullOrEmpty()
    }

    final fun getLoyaltyConfig(): LoyaltyConfig? {
        return loyaltyConfigLiveData.value?.data
    }

    fun getFirstName(): String {
        return propertiesService.firstName ?: ""
    }

    /**
     * Returns the steps of the current status when it has any. Otherwise it returns the steps of
     * the status right after it in loyaltyStatus. The result is an empty map when no status is
     * active, or when the current type is not listed or is the last one.
     */
    fun getValidationSteps(config: LoyaltyConfig): HashMap<String, Boolean> {
        val currentStatus = config.currentStatus ?: return hashMapOf()

        val isCurrent = currentStatus.loyaltySteps.steps.size > 0
        if (isCurrent) {
            return currentStatus.loyaltySteps.steps
        }

        val index = config.loyaltyStatus.indexOfFirst {
            it.type == currentStatus.type
        }

        if (index == -1) {
            return hashMapOf()
        }

        val nextStatus = config.loyaltyStatus.getOrNull(index + 1)
        return nextStatus?.loyaltySteps?.steps ?: hashMapOf()
    }

    fun loadLoyaltyConfig() {
        // No request is sent when logged out or while a load is already in flight, so repeated
        // calls don't stack requests.
        if (isLogged() && loyaltyConfigLiveData.value?.state != LiveDataState.LOAD) {
            val loyaltyConfig = loyaltyConfigLiveData.value
            // Carries the last loaded config into the loading state, so getLoyaltyConfig still
            // returns it during a reload.
            loyaltyConfigLiveData.value = LoaderLiveDataResult.createLoadInstance(
                    data = loyaltyConfig?.data)
            protectedApi.userLoyaltyInfo.enqueue(LoaderLiveDataResponseListener.createInstance(
                    data = loyaltyConfigLiveData))
        }
    }

}
