/*
 * Starts the Play in-app immediate update flow when remote configuration allows it, then reports
 * the outcome to Firebase Analytics. checkUpdate asks the update manager asynchronously and
 * launches the flow only on a successful lookup. The activity must pass its activity-result
 * arguments to onResult, which recognises the flow by UPDATE_REQUEST_CODE. The object keeps no
 * state between the two calls besides that constant.
 */
package com.altetec.polagram.util

import android.app.Activity
import android.os.Bundle

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.OnSuccessListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.altetec.polagram.service.RemoteConfigurationService

object InAppUpdateHelper {
    /**
     * Shared by startUpdateFlowForResult and onResult; the result is matched against it.
     */
    private const val UPDATE_REQUEST_CODE = 1

    fun checkUpdate(activity: Activity) {
        // When the remote flag is off nothing is requested and no analytics are logged.
        if (!RemoteConfigurationService.isInAppUpdateEnabled) {
            return
        }

        if (DeviceUtils.isGoogleServicesAvailable() || DeviceUtils.Market.valueOf("GOOGLE") == DeviceUtils.Market.GOOGLE) {
            val appUpdateManager = AppUpdateManagerFactory.create(activity)

            val appUpdateInfoTask = appUpdateManager.appUpdateInfo

            appUpdateInfoTask.addOnSuccessListener(object : OnSuccessListener<AppUpdateInfo> {
                override fun onSuccess(appUpdateInfo: AppUpdateInfo) {
                    // Only immediate updates are started; if the update is available but only the
                    // flexible type is allowed, nothing happens.
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, UPDATE_REQUEST_CODE)
                    }
                }
            })
        }
    }

    fun onResult(requestCode: Int?, resultCode: Int?, activity: Activity) {
        // Results with any other request code belong to other flows and are ignored.
        if (requestCode == UPDATE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                FirebaseAnalytics.getInstance(activity).logEvent("Update_ok", null)
            } else {
                // Every non-OK result, cancellation included, is logged with its code under the
                // event "Update_not_ok".
                Logger.debug("InAppUpdateHelper", "Update flow failed! Result code: $resultCode")

                val bundle = Bundle()
                bundle.putInt("result_code", resultCode!!)

                FirebaseAnalytics.getInstance(activity).logEvent("Update_not_ok", bundle)
            }
        }
    }
}
