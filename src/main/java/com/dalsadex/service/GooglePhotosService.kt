/*
 * Manages the Google account connection used for the Photos Picker read-only scope and publishes
 * its state through accountConnectionLiveData. The chosen account name lives in propertiesService,
 * which must be set before the name is read or written. connectToAccount posts a loading state,
 * fetches an OAuth token on a background coroutine with up to three attempts, then posts the
 * connection or error on the main thread. connectionGeneration is bumped by every connect and
 * disconnect, so an attempt that finishes after a newer request is dropped instead of overwriting
 * the newer state.
 */
package com.dalsadex.service

import android.content.Intent
import android.os.Handler
import android.os.Looper

import com.google.android.gms.auth.GoogleAuthException
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.util.ExponentialBackOff
import com.dalsadex.App
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.util.Logger

import java.io.IOException
import java.util.Objects

import kotlin.math.roundToLong

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GooglePhotosService {

    companion object {
        private const val PICKER_API_PERMISSION_SCOPE =
            "https://www.googleapis.com/auth/photospicker.mediaitems.readonly"

        const val GOOGLE_AUTH_ERROR_SERVICE_DISABLED = "ServiceDisabled"

        // LOG
        private const val LOG_TAG = "GooglePhotosService"
    }

    lateinit var propertiesService: PropertiesService

    /**
     * Not held in this object: each read and write goes through propertiesService, and only
     * connectToAccount(String) and disconnectFromAccount change it.
     */
    var selectedAccountName: String?
        get() = propertiesService.getGoogleAccountName()
        private set(value) {
            propertiesService.setGoogleAccountName(value)
        }

    /**
     * Holds null after a disconnect, a load result while connecting, then a finish result with the
     * connection or an error result.
     */
    val accountConnectionLiveData = InstantLiveData<LoaderLiveDataResult<GoogleAccountConnection>>()

    // Read and written on the main thread only.
    private var connectionGeneration = 0

    /**
     * Built with the stored account name, which may be null; the caller launches the Intent and
     * passes the picked name to connectToAccount.
     */
    fun newChooseAccountIntent(): Intent {
        val credentials = createCredentials(selectedAccountName)
        return credentials.newChooseAccountIntent()
    }

    /**
     * Must run on the main thread, because connectionGeneration is main-thread only; the bump
     * makes any connect still in flight discard its result, so it cannot replace this null.
     */
    fun disconnectFromAccount() {
        selectedAccountName = null
        connectionGeneration++
        accountConnectionLiveData.value = null
    }

    /**
     * Uses the stored account name; if none is stored, the attempt ends with a GoogleAuthException
     * error result.
     */
    fun reconnectToAccount() {
        connectToAccount()
    }

    fun connectToAccount(accountName: String) {
        selectedAccountName = accountName
        connectToAccount()
    }

    private fun connectToAccount() {
        accountConnectionLiveData.value = LoaderLiveDataResult.createLoadInstance()
        // Captured so the posted result can be checked against the latest generation.
        val generation = ++connectionGeneration
        // Fetching the token blocks on the network, so it runs off the main thread.
        GlobalScope.launch(Dispatchers.Default) {
            val connectionResult = try {
                // Wait a bit on the limbo connection state
                delay(500)

                // Create the connection
                val accountName = selectedAccountName ?: throw GoogleAuthException()

                // Example: if every attempt throws a GoogleAuthException with a blank message,
                // attempt 1 waits 2500 ms, attempt 2 waits 5000 ms, and attempt 3's error is kept
                // without a delay, so there are at most three attempts.
                val maxErrorsCount = 3
                var errorsCount = 0
                var result: LoaderLiveDataResult<GoogleAccountConnection>
                while (true) {
                    try {
                        val accountConnection = createAccountConnection(accountName)
                        // A success replaces any earlier error result, and the break below ends
                        // the loop.
                        result = LoaderLiveDataResult.createFinishInstance(
                            data = accountConnection
                        )
                    } catch (exception: GoogleAuthException) {
                        result = LoaderLiveDataResult.createErrorInstance<GoogleAccountConnection>(
                            error = exception
                        )
                        errorsCount += 1

                        // Retry only when the error has no message and attempts remain
                        if (exception.message.isNullOrEmpty() && errorsCount < maxErrorsCount) {
                            // Wait a bit and repeat request
                            Logger.error(
                                LOG_TAG,
                                "Failed to connect, repeat try with a delay...",
                                exception
                            )

                            delay((5_000.0 * (errorsCount * 0.5)).roundToLong())
                            if (errorsCount != maxErrorsCount) { // Do not wait more than maxErrorsCount
                                continue
                            }
                        }
                    }
                    // Reached on success, on an error that has a message, or once the third error
                    // is counted.
                    break
                }
                result
            } catch (exception: Exception) {
                // Catches the GoogleAuthException for a missing account name and any other
                // failure, such as an IOException from the token fetch or a null token; none of
                // these are retried.
                Logger.error(LOG_TAG, "Failed to connect", exception)
                LoaderLiveDataResult.createErrorInstance<GoogleAccountConnection>(
                    error = exception
                )
            }
            // The result is delivered on the main thread, and only if no newer connect or
            // disconnect happened meanwhile.
            Handler(Looper.getMainLooper()).post {
                // A mismatch means a newer connect or disconnect ran after this attempt began, so
                // its result is dropped.
                if (generation == connectionGeneration) {
                    accountConnectionLiveData.value = connectionResult
                }
            }
        }
    }

    private fun createAccountConnection(accountName: String): GoogleAccountConnection {
        // Reading credentials.token fetches the token and blocks; requireNonNull turns a null
        // token into an exception instead of a connection without a token.
        val credentials = createCredentials(accountName)
        return GoogleAccountConnection(
            accountName,
            credentials,
            Objects.requireNonNull(credentials.token)
        )
    }

    private fun createCredentials(accountName: String?): GoogleAccountCredential {
        // The ExponentialBackOff is used by the credential when it retries token requests; the
        // account name may be null when only a chooser Intent is built.
        return GoogleAccountCredential.usingOAuth2(
            App.getInstance(),
            listOf(PICKER_API_PERMISSION_SCOPE)
        )
            .setBackOff(ExponentialBackOff())
            .setSelectedAccountName(accountName)
    }

    /**
     * Property form of getAccountConnection; the JvmName keeps its JVM getter from clashing with
     * that explicit method.
     */
    val accountConnection: GoogleAccountConnection?
        @JvmName("accountConnection") get() = getAccountConnection()

    fun getAccountConnection(): GoogleAccountConnection? {
        // Null when no result is posted or the posted result carries no data, as after a
        // disconnect or an error.
        return accountConnectionLiveData.value?.data
    }

    class GoogleAccountConnection(
        val accountName: String,
        private val credentials: GoogleAccountCredential,
        token: String
    ) {

        /**
         * Starts as the token fetched at connect time and is replaced on each obtainAuthHeader
         * call.
         */
        internal var token: String = token

        val authHeader: String
            get() = "Bearer $token"

        @Throws(IOException::class, GoogleAuthException::class)
        fun obtainAuthHeader(): String {
            token = credentials.token
            return authHeader
        }
    }

}
