/*
 * Tracks whether Instagram is authorized and publishes the result through authorizationLiveData.
 * The first value comes from the stored token, and login opens the login dialog. An EventBus
 * listener, registered in init and unregistered in onCleared, stores or clears the token and posts
 * the outcome when state or auth-error events arrive.
 */
package com.dalsadex.lifecycle.viewmodel

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.common.eventbus.Subscribe
import com.dalsadex.App
import com.dalsadex.event.EventBus
import com.dalsadex.event.InstagramAuthErrorEvent
import com.dalsadex.event.InstagramStateEvent
import com.dalsadex.exception.APIConnectionException
import com.dalsadex.fragment.InstagramLoginDialogFragment
import com.dalsadex.lifecycle.result.LiveDataExecuteResult
import com.dalsadex.service.PropertiesService
import com.dalsadex.ui.R
import com.dalsadex.util.isInternetAvailable
import javax.inject.Inject

class GalleryInstagramViewModel(application: Application) : AndroidViewModel(application) {

    companion object {

        private const val LOGIN_FRAGMENT_TAG = "InstagramLogin"
    }

    @Inject
    lateinit var propertiesService: PropertiesService

    /**
     * Null means not yet authorized and a finish result means authorized. An error result carries
     * the failure from login or from an event.
     */
    val authorizationLiveData = MutableLiveData<LiveDataExecuteResult<Void>>()
    private val eventListener = EventListener()

    init {
        App.inject(this)

        // A null or empty stored token leaves the value null, so observers see no authorization
        // until a state event arrives.
        val authStatus = if (getInstagramToken().isNullOrEmpty())
            null else LiveDataExecuteResult.createFinishInstance<Void>()
        authorizationLiveData.value = authStatus

        EventBus.register(eventListener)
    }

    private fun getInstagramToken(): String? {
        return propertiesService.instagramToken
    }

    private fun setInstagramToken(token: String?) {
        propertiesService.instagramToken = token
    }

    fun login(fragment: Fragment) {
        // Validate the internet
        if (!isInternetAvailable()) {
            // Notify the user about the error
            val ex = APIConnectionException(App.instance.getString(R.string.webservice_internet_unavailable))
            authorizationLiveData.value = LiveDataExecuteResult.createErrorInstance(ex)
            return
        }

        // Show the dialog
        val permission = arrayOf("user_profile", "user_media").joinToString(",")
        val clientId = fragment.getString(R.string.instagram_client_id)
        val secret = fragment.getString(R.string.instagram_client_secret)
        val callbackUrl = fragment.getString(R.string.instagram_callback_url)
        InstagramLoginDialogFragment.createDialog(clientId, secret, callbackUrl, permission).show(
                fragment.parentFragmentManager,
                LOGIN_FRAGMENT_TAG
        )
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.unregister(eventListener)
    }

    /**
     * This is an inner class so its handlers can reach this view model's token accessors and
     * authorizationLiveData.
     */
    private inner class EventListener {

        @Subscribe
        fun onInstagramStateChange(event: InstagramStateEvent) {
            // The token is saved even on failure, which stores null when the event has no data.
            setInstagramToken(event.data?.token)

            val result = if (event.isSuccess)
                LiveDataExecuteResult.createFinishInstance<Void>() else LiveDataExecuteResult.createErrorInstance(event.error)
            // postValue is used so this handler can run on a thread other than the main one.
            authorizationLiveData.postValue(result)
        }

        @Subscribe
        fun onInstagramAuthError(event: InstagramAuthErrorEvent) {
            // Reset the token
            setInstagramToken(null)

            // Notify the fragments & activity to process the error
            val result: LiveDataExecuteResult<Void> = LiveDataExecuteResult.createErrorInstance(event.error)
            authorizationLiveData.postValue(result)
        }
    }
}
