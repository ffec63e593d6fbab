/*
 * Loads the user's loyalty configuration once and exposes the steps to check off along with
 * matching progress values. getUserLoyaltyConfig fills currentStatus and stepsToValidate, then
 * posts true to isDataReady. The progress getters and getStepsToValidate need that load or a
 * setter call first, because reading the lateinit fields earlier throws. The setters let a caller
 * supply both values without a fetch.
 */
package com.dalsadex.lifecycle.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalsadex.App
import com.dalsadex.api.ApiResponseListener
import com.dalsadex.data.api.local.LoyaltyConfig
import com.dalsadex.data.api.local.LoyaltyStatus
import com.dalsadex.service.PricesService
import com.dalsadex.service.ProtectedAPIProvider
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.ui.R
import com.dalsadex.util.ResourceHelper
import com.dalsadex.util.ViewHelper
import java.util.HashMap

class RewardStatusViewModel(val context: Application) : AndroidViewModel(context) {

    companion object {
        /**
         * Step key that getStepName renders with the formatted reward threshold amount instead of
         * a string resource.
         */
        const val STEP_AMOUNT_THRESHOLD_REACHED = "amount_threshold_reached"
    }

    private val isDataReady = MutableLiveData<Boolean>()
    fun isDataReady(): LiveData<Boolean> = isDataReady
    lateinit var protectedApi: ProtectedAPIProvider
    private lateinit var stepsToValidate: HashMap<String, Boolean>
    fun getStepsToValidate() = stepsToValidate
    fun setStepsToValidate(steps: HashMap<String, Boolean>) { stepsToValidate = steps }
    private lateinit var currentStatus: LoyaltyStatus
    fun getCurrentStatus() = currentStatus
    fun setCurrentStatus(status: LoyaltyStatus) { currentStatus = status }
    lateinit var pricesService: PricesService

    init {
        App.inject(this)
    }

    fun getLoyaltyProgress(): Int {
        val countDone = stepsToValidate.filter { it.value }.count()
        // Each done step counts 10, so 3 done out of 5 gives 30 against a maximum of 50. With none
        // done it returns 1 rather than 0.
        return if (countDone == 0) 1 else countDone * 10
    }

    fun getLoyaltyProgressMax(): Int {
        val count = stepsToValidate.count()
        // An empty map gives 10, so the maximum is never 0.
        return if (count == 0) 10 else count * 10
    }

    fun getStepName(stepName: String): String {
        return if (stepName == STEP_AMOUNT_THRESHOLD_REACHED)
            context.getString(
                R.string.amount_threshold_reached, ViewHelper.getDisplayPrice(
                    pricesService.currency, RemoteConfigService.getRewardAmountThreshold()
                )
            )
        else {
            // Any other key is resolved through ResourceHelper as the string resource named by
            // that key.
            context.getString(ResourceHelper.getStringId(context, stepName))
        }
    }

    fun getUserLoyaltyConfig() {
        // Only a successful earlier load blocks a refetch. After a failure the value is false, so
        // the next call tries again.
        if (isDataReady.value == true) {
            return
        }
        protectedApi.userLoyaltyInfo
            .enqueue(object : ApiResponseListener<LoyaltyConfig> {
                override fun onSuccess(result: LoyaltyConfig) {
                    // A config without an active status is routed to onFailure, so observers see
                    // false.
                    currentStatus = result.currentStatus
                        ?: return onFailure(NoSuchElementException("No active loyalty status"))
                    stepsToValidate = if (currentStatus.loyaltySteps.steps.isEmpty()) {
                        // The status after the current one in loyaltyStatus supplies the steps. If
                        // the current type is absent, indexOfFirst gives -1 and the first status
                        // is used. If the current status is last, getOrNull gives null and its own
                        // empty steps stay.
                        val loyaltyStatus = result.loyaltyStatus
                        //try to get next status to render the rewards
                        val next = loyaltyStatus.getOrNull(
                            loyaltyStatus
                                .indexOfFirst { v -> v.type == currentStatus.type } + 1
                        )
                            ?: currentStatus
                        next.loyaltySteps.steps
                    } else {
                        currentStatus.loyaltySteps.steps
                    }
                    // postValue lets this run on whatever thread the listener calls back on.
                    isDataReady.postValue(true)
                }

                override fun onFailure(e: Exception) {
                    isDataReady.postValue(false)
                }
            })
    }
}
