/*
 * Exposes Firebase Remote Config values as app-wide feature toggles and numeric settings. Each
 * getter reads the currently active value at call time, so results can change after a later fetch
 * activates. Until a fetch activates or the defaults resource loads, Firebase's own static
 * defaults apply.
 */
package com.altetec.polagram.service

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.altetec.polagram.R
import com.altetec.polagram.util.Logger

import java.util.concurrent.TimeUnit

object RemoteConfigurationService {
    private const val LOG_TAG = "RemoteConfig"

    private val firebaseRemoteConfiguration: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * Runs the first fetch, with a no-op callback, when the object is first referenced.
     */
    init {
        fetchAndActivate {}
    }

    val isForceUpdateEnabled: Boolean
        get() = firebaseRemoteConfiguration.getBoolean("toggleForceUpdateFeature")

    private val currentEvent: String
        get() = firebaseRemoteConfiguration.getString("currentEventName")

    /**
     * Only the exact string "winter" enables the event, so "Winter" or an empty value gives false.
     */
    val isWinterEventEnabled: Boolean
        get() = "winter" == currentEvent

    val isInAppReviewEnabled: Boolean
        get() = firebaseRemoteConfiguration.getBoolean("toggleInAppReview")

    val isInAppUpdateEnabled: Boolean
        get() = firebaseRemoteConfiguration.getBoolean("toggleInAppUpdate")

    val isGiropayEnabled: Boolean
        get() = firebaseRemoteConfiguration.getBoolean("toggleGiropay")

    /**
     * Converting Long to Int keeps only the low 32 bits, so values outside the Int range wrap.
     */
    fun getReferralProgramSponsoredDiscount(): Int =
        firebaseRemoteConfiguration.getLong("referralProgramSponsoredDiscount").toInt()

    fun getReferralProgramSponsorCredit(): Int =
        firebaseRemoteConfiguration.getLong("referralProgramSponsorCredit").toInt()

    val isPESDKTrackingActivated: Boolean
        get() = firebaseRemoteConfiguration.getBoolean("togglePESDKtracking")

    fun fetchAndActivate(callback: () -> Unit) {
        // Two hours is 7200 seconds. Fetches requested sooner after the last successful fetch are
        // served from Firebase's cache.
        val cacheExpiration = TimeUnit.HOURS.toSeconds(2L)
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(cacheExpiration)
            .build()
        with(firebaseRemoteConfiguration) {
            // The settings and defaults tasks are started but not awaited before the fetch begins.
            setConfigSettingsAsync(configSettings)
            setDefaultsAsync(R.xml.remote_config_defaults)
            fetchAndActivate().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val updated = task.result
                    Logger.debug(LOG_TAG, "Fetching Firebase remote configuration succeeded: $updated")
                } else {
                    Logger.error(LOG_TAG, "Fetching Firebase remote configuration failed", task.exception)
                }
                // The callback runs after both success and failure, so callers are never left
                // waiting on a failed fetch.
                callback()
            }
        }
    }
}
