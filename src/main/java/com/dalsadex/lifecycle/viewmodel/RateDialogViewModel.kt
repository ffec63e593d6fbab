/*
 * Runs the Play in-app review flow for an activity and reports progress on reviewLiveData as LOAD,
 * then FINISH or ERROR. ERROR is set at once when the remote flag is off, the market is not Google
 * or Play services are unavailable. Otherwise review info is requested and, when that succeeds,
 * the review flow is launched with it.
 */
package com.dalsadex.lifecycle.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.play.core.review.ReviewManagerFactory
import com.dalsadex.App
import com.dalsadex.data.domain.Market
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.util.Logger
import com.dalsadex.util.isGooglePlayServicesAvailable
import javax.inject.Inject

class RateDialogViewModel : ViewModel() {

    @Inject
    lateinit var appMarket: Market

    val reviewLiveData = MutableLiveData<LiveDataState>()

    init {
        App.inject(this)
    }

    fun showReviewFlow(activity: Activity) {
        if (!RemoteConfigService.isInAppReviewEnabled || appMarket != Market.GOOGLE ||
            !isGooglePlayServicesAvailable()) {
            // These early states use value, so the method must be called on the main thread. Later
            // states are posted from task listeners with postValue.
            reviewLiveData.value = LiveDataState.ERROR
            return
        }
        reviewLiveData.value = LiveDataState.LOAD
        val reviewManager = ReviewManagerFactory.create(activity)
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            //if request requestReviewFlow is successful open dialog to rate App
            if (task.isSuccessful) {
                val reviewInfo = task.result
                val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
                // The completion listener posts FINISH; it does not report whether the user
                // actually left a review.
                flow.addOnCompleteListener {
                    //reviewed
                    reviewLiveData.postValue(LiveDataState.FINISH)
                }
                flow.addOnFailureListener { ex ->
                    //failed
                    Logger.debug("ReviewManager", ex.toString())
                    reviewLiveData.postValue(LiveDataState.ERROR)
                }
            } else {
                //if request requestReviewFlow failed close dialog
                reviewLiveData.postValue(LiveDataState.ERROR)
            }
        }
    }
}
