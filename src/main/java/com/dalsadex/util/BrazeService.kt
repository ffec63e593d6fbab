/*
 * Resolves a Braze ID for the current device. It prefers the value cached in PropertiesService and
 * otherwise asks the Braze REST user export endpoint for the braze_id field, using the device ID.
 * getBrazeID is the entry point and goes through fetchBrazeIDIfNeeded, which stores any fetched ID
 * back into PropertiesService so later calls skip the request. getBrazeIDForUser makes the first
 * request, and getBrazeIDForUserWithRetry makes every later one after a fixed delay on the main
 * looper. Both lateinit properties must be assigned before use, or accessing them throws.
 */
package com.dalsadex.util

import android.os.Handler
import android.os.Looper
import com.braze.Braze
import com.dalsadex.App
import com.dalsadex.service.BrazeApiProvider
import com.dalsadex.service.BrazeResponse
import com.dalsadex.service.PropertiesService
import com.dalsadex.service.UserExportRequest
import com.dalsadex.ui.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BrazeService {

    /**
     * Counts retries after the first request, so at most 16 requests go out; with the 8000 ms
     * delay a caller can wait about two minutes before getting the failure.
     */
    private val maxRetries = 15
    private val retryDelayMs = 8000L

    lateinit var propertiesService: PropertiesService

    lateinit var brazeApi: BrazeApiProvider

    /**
     * The Braze SDK's device ID is the lookup key sent in every export request.
     */
    private fun getBrazeDeviceId() = Braze.getInstance(App.instance).deviceId

    /**
     * A non-empty cached ID is delivered at once. Otherwise the callback later gets the newly
     * stored ID, or null once every retry has failed.
     */
    fun getBrazeID(function: (String?) -> Unit) {
        val savedBrazeID = propertiesService.brazeID
        if (!savedBrazeID.isNullOrEmpty()) {
            function(savedBrazeID)
        } else {
            fetchBrazeIDIfNeeded { fetchedBrazeID ->
                function(if (fetchedBrazeID) propertiesService.brazeID else null)
            }
        }
    }

    /**
     * Re-checks the cache before fetching and reports only whether an ID is now stored, so the
     * caller reads the ID itself from PropertiesService.
     */
    private fun fetchBrazeIDIfNeeded(function: (Boolean) -> Unit) {
        if (!propertiesService.brazeID.isNullOrEmpty()) {
            function(true)
        } else {
            getBrazeIDForUser { result ->
                result.fold(
                    onSuccess = { newBrazeID ->
                        propertiesService.brazeID = newBrazeID
                        function(true)
                    },
                    onFailure = {
                        Logger.debug("BrazeService", "Failed to get Braze ID after all retries, continuing without it")
                        function(false)
                    }
                )
            }
        }
    }

    private fun getBrazeIDForUser(function: (Result<String?>) -> Unit) {
        val body = UserExportRequest(
            deviceId = getBrazeDeviceId(),
            fieldsToExport = listOf("braze_id")
        )

        // The authorization header is a Bearer token taken from a string resource and rebuilt for
        // each attempt.
        val authorization = "Bearer ${App.instance.getString(R.string.braze_rest_api_key)}"
        val call = brazeApi.exportUserIds(authorization, body)
        
        call.enqueue(object : Callback<BrazeResponse> {
            override fun onResponse(call: Call<BrazeResponse>, response: Response<BrazeResponse>) {
                val brazeResponse = response.body()
                // A null body (as on a non-2xx response), an empty users list or a first user
                // without braze_id all count as a missing ID and are retried.
                val brazeId = brazeResponse?.users?.firstOrNull()?.brazeId
                if (brazeId != null) {
                    Logger.debug("BrazeService", "Success brazeID fetch : $brazeResponse")
                    function(Result.success(brazeId))
                } else {
                    Logger.debug("BrazeService", "Success brazeID fetch but no ID found : $brazeResponse")
                    // With a maxRetries of zero, the first empty response would fail at once
                    // instead of scheduling a retry.
                    if (maxRetries > 0) {
                        Logger.debug("BrazeService", "Retrying brazeID fetch (1/$maxRetries) in ${retryDelayMs}ms")
                        Handler(Looper.getMainLooper()).postDelayed({
                            getBrazeIDForUserWithRetry(function, 1)
                        }, retryDelayMs)
                    } else {
                        Logger.debug("BrazeService", "All retry attempts failed to fetch brazeID")
                        function(Result.failure(Exception("Braze ID not found after $maxRetries retries")))
                    }
                }
            }

            override fun onFailure(call: Call<BrazeResponse>, t: Throwable) {
                if (maxRetries > 0) {
                    Logger.debug("BrazeService", "Network error fetching brazeID, retrying (1/$maxRetries) in ${retryDelayMs}ms: ${t.message}")
                    Handler(Looper.getMainLooper()).postDelayed({
                        getBrazeIDForUserWithRetry(function, 1)
                    }, retryDelayMs)
                } else {
                    Logger.debug("BrazeService", "All retry attempts failed due to network errors")
                    function(Result.failure(t))
                }
            }
        })
    }
    
    /**
     * retryCount numbers this attempt among the retries, from 1 to maxRetries. Each miss posts the
     * next attempt with retryCount + 1 through a main-looper Handler, so no thread blocks while
     * waiting.
     */
    private fun getBrazeIDForUserWithRetry(function: (Result<String?>) -> Unit, retryCount: Int) {
        val body = UserExportRequest(
            deviceId = getBrazeDeviceId(),
            fieldsToExport = listOf("braze_id")
        )

        val authorization = "Bearer ${App.instance.getString(R.string.braze_rest_api_key)}"
        val call = brazeApi.exportUserIds(authorization, body)
        
        call.enqueue(object : Callback<BrazeResponse> {
            override fun onResponse(call: Call<BrazeResponse>, response: Response<BrazeResponse>) {
                val brazeResponse = response.body()
                val brazeId = brazeResponse?.users?.firstOrNull()?.brazeId
                if (brazeId != null) {
                    Logger.debug("BrazeService", "Success brazeID fetch : $brazeResponse")
                    function(Result.success(brazeId))
                } else {
                    Logger.debug("BrazeService", "Success brazeID fetch but no ID found : $brazeResponse")
                    // For example, with maxRetries 15 the attempt with retryCount 15 is the last,
                    // and if it also finds no ID the callback receives a failure.
                    if (retryCount < maxRetries) {
                        Logger.debug("BrazeService", "Retrying brazeID fetch (${retryCount + 1}/$maxRetries) in ${retryDelayMs}ms")
                        Handler(Looper.getMainLooper()).postDelayed({
                            getBrazeIDForUserWithRetry(function, retryCount + 1)
                        }, retryDelayMs)
                    } else {
                        Logger.debug("BrazeService", "All retry attempts failed to fetch brazeID")
                        function(Result.failure(Exception("Braze ID not found after $maxRetries retries")))
                    }
                }
            }

            override fun onFailure(call: Call<BrazeResponse>, t: Throwable) {
                if (retryCount < maxRetries) {
                    Logger.debug("BrazeService", "Network error fetching brazeID, retrying (${retryCount + 1}/$maxRetries) in ${retryDelayMs}ms: ${t.message}")
                    Handler(Looper.getMainLooper()).postDelayed({
                        getBrazeIDForUserWithRetry(function, retryCount + 1)
                    }, retryDelayMs)
                } else {
                    Logger.debug("BrazeService", "All retry attempts failed due to network errors")
                    // Only the Throwable of the final attempt reaches the caller; earlier errors
                    // are only logged.
                    function(Result.failure(t))
                }
            }
        })
    }

}
