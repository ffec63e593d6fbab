/*
 * Tracks Google Photos picker sessions by session id, pairing each with the auth header that
 * created it and its latest picker state. Create, poll and delete requests go through pickerApi.
 * Their outcomes reach observers through pickingSessionLiveData as load, finish or error results.
 * The session map is guarded by locking on this instance, because API callbacks and the coroutine
 * may touch it off the calling thread. It survives recreation through saveState and the
 * constructor's Bundle.
 */
package com.dalsadex.util

import android.os.Bundle
import android.os.Parcelable

import androidx.core.os.BundleCompat
import androidx.savedstate.SavedStateRegistry

import com.google.android.gms.auth.GoogleAuthException
import com.dalsadex.api.ApiResponseListener
import com.dalsadex.data.api.google.GooglePhotosPickingSession
import com.dalsadex.exception.GoogleApiException
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.service.GoogleApiResponseCallback
import com.dalsadex.service.GooglePhotosPickerAPIProvider
import com.dalsadex.service.GooglePhotosService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

import okhttp3.ResponseBody

class GooglePhotosSessionHandle(
    private val googlePhotosService: GooglePhotosService,
    private val pickerApi: GooglePhotosPickerAPIProvider,
    savedState: Bundle?
) : SavedStateRegistry.SavedStateProvider {

    /**
     * Keys are session ids; the same keys are used as Bundle keys in saveState.
     */
    private val connectSessions = mutableMapOf<String, GoogleConnectSession>()
    val pickingSessionLiveData = InstantLiveData<LoaderLiveDataResult<GoogleConnectSession?>>()

    init {
        // Each key is read back as a GoogleConnectSession, and keys whose value is absent or of
        // another type are skipped.
        savedState?.keySet()?.forEach { key ->
            val session = BundleCompat.getParcelable(savedState, key, GoogleConnectSession::class.java)
            if (session != null) {
                connectSessions[key] = session
            }
        }
    }

    override fun saveState() = Bundle().also {
        // The copy into the Bundle holds the lock, so a callback cannot change the map while it is
        // iterated.
        synchronized(this) {
            for ((key, session) in connectSessions) {
                it.putParcelable(key, session)
            }
        }
    }

    /**
     * With no account connection an auth error is reported at once and nothing is sent. Otherwise
     * the load state is set synchronously here, while later results arrive through postValue from
     * the background.
     */
    fun createPickingSession() {
        val gpService = googlePhotosService
        val connection = gpService.accountConnection
        if (connection == null) {
            pickingSessionLiveData.value = LoaderLiveDataResult.createErrorInstance(
                error = GoogleAuthException()
            )
            return
        }
        pickingSessionLiveData.value = LoaderLiveDataResult.createLoadInstance()
        GlobalScope.launch(Dispatchers.Default) {
            try {
                connection.obtainAuthHeader()
                // The auth header is obtained first because createNewPickingSession reads
                // connection.authHeader, and any exception from either step becomes an error
                // result.
                createNewPickingSession(connection)
            } catch (e: Exception) {
                pickingSessionLiveData.postValue(
                    LoaderLiveDataResult.createErrorInstance(error = e)
                )
            }
        }
    }

    private fun createNewPickingSession(connection: GooglePhotosService.GoogleAccountConnection) = pickerApi
        .createSession(connection.authHeader)
        .enqueue(
            GoogleApiResponseCallback(
                object : ApiResponseListener<GooglePhotosPickingSession?> {
                    // The new session is stored under the id returned by the server, so later
                    // refresh or close calls must use that id.
                    override fun onSuccess(data: GooglePhotosPickingSession?) {
                        val session = GoogleConnectSession(connection.authHeader, data!!)
                        synchronized(this@GooglePhotosSessionHandle) {
                            connectSessions[data.id] = session
                        }
                        pickingSessionLiveData.postValue(
                            LoaderLiveDataResult.createFinishInstance(data = session)
                        )
                    }

                    override fun onFailure(e: Exception) {
                        // Only authorization failures drop the account connection; other failures
                        // just post the error.
                        if (e is GoogleApiException && e.isAuthorizationError) {
                            googlePhotosService.disconnectFromAccount()
                        }
                        pickingSessionLiveData.postValue(
                            LoaderLiveDataResult.createErrorInstance(error = e)
                        )
                    }
                }
            )
        )

    /**
     * Unknown ids are ignored silently, without any LiveData update.
     */
    fun refreshPickingSession(sessionId: String) {
        val session = synchronized(this) {
            connectSessions[sessionId]
        } ?: return
        refreshPickingSession(session)
    }

    private fun refreshPickingSession(connectSession: GoogleConnectSession) {
        // The load state carries the current session so observers keep its picker URI while
        // polling.
        pickingSessionLiveData.value = LoaderLiveDataResult.createLoadInstance(data = connectSession)
        pickerApi.pollSession(
            connectSession.authHeader,
            connectSession.sessionId
        ).enqueue(
            GoogleApiResponseCallback<GooglePhotosPickingSession?>(
                object : ApiResponseListener<GooglePhotosPickingSession?> {
                    override fun onSuccess(data: GooglePhotosPickingSession?) {
                        val session = GoogleConnectSession(connectSession.authHeader, data!!)
                        synchronized(this@GooglePhotosSessionHandle) {
                            // The polled result replaces the stored entry under the same id,
                            // updating pickerUri and isMediaItemsSet.
                            connectSessions[data.id] = session
                        }
                        pickingSessionLiveData.postValue(
                            LoaderLiveDataResult.createFinishInstance(data = session)
                        )
                    }

                    override fun onFailure(e: Exception) {
                        if (e is GoogleApiException && e.isAuthorizationError) {
                            // On an authorization failure the session is deleted and forgotten
                            // before the account is disconnected. The error result still carries
                            // the old session.
                            closePickingSession(
                                connectSession.authHeader,
                                connectSession.sessionId
                            )
                            googlePhotosService.disconnectFromAccount()
                        }
                        pickingSessionLiveData.postValue(
                            LoaderLiveDataResult.createErrorInstance(data = connectSession, error = e)
                        )
                    }
                }
            )
        )
    }

    fun isValidPickingSession(sessionId: String) = synchronized(this) {
        connectSessions.containsKey(sessionId)
    }

    /**
     * The map is copied and cleared in one locked step. The delete requests are then sent outside
     * the lock.
     */
    fun closeAllPickingSessions() {
        val sessions = synchronized(this) {
            connectSessions.values.toList().also {
                connectSessions.clear()
            }
        }
        for (session in sessions) {
            closePickingSession(session.authHeader, session.sessionId)
        }
    }

    /**
     * Removes the entry first, so repeated calls with the same id send at most one delete.
     */
    fun closePickingSession(sessionId: String) {
        val session = synchronized(this) {
            connectSessions.remove(sessionId)
        } ?: return
        closePickingSession(session.authHeader, session.sessionId)
    }

    private fun closePickingSession(authHeader: String, sessionId: String) {
        // Removing again is harmless when a public caller already removed the entry, and it covers
        // the refresh failure path, which calls here directly.
        synchronized(this) {
            connectSessions.remove(sessionId)
        }
        // Failures of the delete request are ignored, so local state is not restored if the server
        // call fails.
        pickerApi.deleteSession(authHeader, sessionId)
            .enqueue(
                GoogleApiResponseCallback<ResponseBody>(
                    object : ApiResponseListener<ResponseBody> {
                        override fun onSuccess(data: ResponseBody) {
                        }

                        override fun onFailure(e: Exception) {
                            // don't care
                        }
                    })
            )
    }

    /**
     * The parcelable snapshot saved per session. isMediaItemsSet and pickerUri come from the
     * latest create or poll response.
     */
    @Parcelize
    class GoogleConnectSession(
        val authHeader: String,
        val sessionId: String,
        val pickerUri: String? = null,
        val isMediaItemsSet: Boolean = false
    ) : Parcelable {
        constructor(
            authHeader: String,
            session: GooglePhotosPickingSession
        ) : this(authHeader, session.id, session.pickerUri, session.isMediaItemsSet)
    }
}
