/*
 * Requests the Play in-app review flow for an activity. If either the request or the launch fails,
 * it falls back to opening the app's store page.
 */
package com.altetec.polagram.service

import android.app.Activity

import com.google.android.play.core.review.ReviewManagerFactory
import com.altetec.polagram.util.DeviceUtils
import com.altetec.polagram.util.Logger

object ReviewManager {
    fun showReviewFlow(activity: Activity) {
        val manager = ReviewManagerFactory.create(activity)
        manager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We got the ReviewInfo object
                val reviewInfo = task.result
                // The !! throws if a successful task carries a null ReviewInfo.
                val flow = manager.launchReviewFlow(activity, reviewInfo!!)
                // Completion of the flow triggers no further action.
                flow.addOnCompleteListener { _ -> }
                flow.addOnFailureListener { e ->
                    Logger.debug("ReviewManager", e.toString())
                    // A failed launch is logged and sends the user to the store page instead.
                    DeviceUtils.openAppLink(activity, DeviceUtils.Market.GOOGLE)
                }
            } else {
                // A failed review request also falls back to the store page.
                DeviceUtils.openAppLink(activity, DeviceUtils.Market.GOOGLE)
            }
        }
    }
}
