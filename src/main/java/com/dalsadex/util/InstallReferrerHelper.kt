/*
 * Reads the install referrer, logs it, reports a download date to AnalyticsEventHelper and clears
 * the firstRunAfterInstall property. startConnection is asynchronous: the listener's setup
 * callback handles each response code, and every branch ends the connection. Non-OK codes only log
 * and clear the flag. On OK, the flag is cleared only after the analytics call returns.
 */
package com.dalsadex.util

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.dalsadex.formatISO
import com.dalsadex.service.PropertiesService
import java.util.Date

private const val REFERRER_LOG_TAG = "InstallReferrer"

fun setupReferrerClient(context: Context, propertiesService: PropertiesService) {
    // Implement using Google Play Install Referrer API
    val referrerClient = InstallReferrerClient.newBuilder(context).build()
    // The same anonymous listener is reused on reconnect, so each disconnect leads to a new setup
    // callback that can run the OK branch again.
    referrerClient.startConnection(object : InstallReferrerStateListener {

        override fun onInstallReferrerSetupFinished(responseCode: Int) {
            when (responseCode) {
                InstallReferrerClient.InstallReferrerResponse.OK -> {
                    try {
                        val response: ReferrerDetails = referrerClient.installReferrer
                        val installReferrer = response.installReferrer
                        // The API reports seconds while Date takes milliseconds, so 1,000 s
                        // becomes 1,000,000 ms. A value of 0 stays 0, which the download-date
                        // choice below checks for.
                        val referrerClickTime = response.referrerClickTimestampSeconds * 1000
                        val installBeginTime = response.installBeginTimestampSeconds * 1000

                        // Log the parameters
                        Logger.debug(REFERRER_LOG_TAG, "Install referrer: $installReferrer")
                        Logger.debug(REFERRER_LOG_TAG, "Click time: ${formatISO(Date(referrerClickTime))}")
                        Logger.debug(REFERRER_LOG_TAG, "Install begin: ${formatISO(Date(installBeginTime))}")

                        // The click time is reported as the download date, or the install begin time when there was no click.
                        val downloadDate = formatISO(Date(if (referrerClickTime > 0) referrerClickTime else installBeginTime))

                        AnalyticsEventHelper.onAppDownload(downloadDate)

                        // An exception from reading the details or from the analytics call skips
                        // this line and leaves the flag unchanged.
                        propertiesService.firstRunAfterInstall = false
                    } catch (e: Exception) {
                        Logger.error(REFERRER_LOG_TAG, "Error processing install referrer data", e)
                    } finally {
                        // Disconnect referrer client
                        referrerClient.endConnection()
                    }
                }
                InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                    Logger.debug(REFERRER_LOG_TAG, "Install Referrer API not supported")
                    propertiesService.firstRunAfterInstall = false
                    referrerClient.endConnection()
                }
                InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                    Logger.debug(REFERRER_LOG_TAG, "Install Referrer service unavailable")
                    propertiesService.firstRunAfterInstall = false
                    referrerClient.endConnection()

                }
                else -> {
                    Logger.debug(REFERRER_LOG_TAG, "Unexpected response code: $responseCode")
                    propertiesService.firstRunAfterInstall = false
                    referrerClient.endConnection()
                }
            }
        }

        // Every disconnect reconnects with the same listener, with no retry limit or delay.
        override fun onInstallReferrerServiceDisconnected() {
            Logger.debug(REFERRER_LOG_TAG, "Install Referrer service disconnected")
            // Retry connection
            referrerClient.startConnection(this)
        }
    })
}
