/*
 * Keeps the user's GDPR consent choices in sync between the server and the locally stored
 * properties, and reports progress through two LiveData streams. Construction injects dependencies
 * and at once fetches the server's consent record, copying it into propertiesService.
 * updateGdprInfo either stores the choices only locally, when no email is on file, or sends them
 * to the server and stores them locally only after a successful reply. Both flows post LOAD first,
 * then FINISH or ERROR.
 */
package com.dalsadex.lifecycle.viewmodel

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalsadex.App
import com.dalsadex.data.api.remote.GDPRInfo
import com.dalsadex.data.api.remote.NewsletterOptIn
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.service.GenericResponseListener
import com.dalsadex.service.PropertiesService
import com.dalsadex.service.ProtectedAPIProvider
import com.dalsadex.service.ProtectedResponseCallback
import com.dalsadex.service.UserService
import com.dalsadex.util.Logger
import javax.inject.Inject

class GDPRViewModel : ViewModel() {
    companion object {
        const val LOG_TAG = "GDPRViewModel"
    }

    @Inject
    lateinit var userService: UserService

    @Inject
    lateinit var propertiesService: PropertiesService

    @Inject
    lateinit var protectedApi: ProtectedAPIProvider

    /**
     * Reports each updateGdprInfo call: LOAD at the start, then FINISH or ERROR. FINISH carries
     * the server's Boolean reply when the choices were sent, and no data when they were only
     * stored locally.
     */
    val updateLiveData: MutableLiveData<LoaderLiveDataResult<Boolean>> = MutableLiveData()
    /**
     * Reports the fetch started from init. FINISH carries no data, so observers read the refreshed
     * values from propertiesService.
     */
    var loadLiveData: MutableLiveData<LoaderLiveDataResult<Boolean>>

    init {
        // Injection must run first, because loadGdprInfo below reads protectedApi and
        // propertiesService, which are lateinit.
        App.inject(this)

        // Assigned before loadGdprInfo, because that call posts to this LiveData straight away.
        loadLiveData = MutableLiveData()

        loadGdprInfo()
    }

    /**
     * The defaults for terms and analytics are read from propertiesService at call time, so
     * leaving them out resends the stored values. newsletterOptIn has no default and must always
     * be passed.
     */
    fun updateGdprInfo(
        acceptAppTerms: Boolean? = propertiesService.gdprTerms,
        acceptAnalytics: Boolean? = propertiesService.gdprAnalytics,
        receiveNewsletters: Boolean? = null,
        newsletterOptIn: NewsletterOptIn?,
    ) {
        updateLiveData.postValue(LoaderLiveDataResult.createLoadInstance())
        // With no email on file, the choices are saved locally and the update finishes without a
        // network call.
        if (propertiesService.email.isNullOrEmpty()) {
            propertiesService.setGDPRInfo(
                acceptAppTerms, acceptAnalytics,
                receiveNewsletters, newsletterOptIn?.toCode()
            )
            updateLiveData.postValue(LoaderLiveDataResult.createFinishInstance())
            return
        }

        // receivePushNotifications reports whether system notifications are enabled at the moment of this call.
        val body = GDPRInfo(
            acceptAppTerms = acceptAppTerms,
            acceptAnalytics = acceptAnalytics,
            receiveNewsletters = null,
            receiveNewslettersOptIn = newsletterOptIn,
            receivePushNotifications = NotificationManagerCompat.from(App.instance).areNotificationsEnabled()
        )

        protectedApi.updateGDPRInfo(body)
            .enqueue(ProtectedResponseCallback(object : GenericResponseListener<Boolean> {
                override fun onSuccess(response: Boolean) {
                    updateLiveData.postValue(
                        LoaderLiveDataResult.createFinishInstance(
                            data = response
                        )
                    )
                    propertiesService.setGDPRInfo(
                        acceptAppTerms, acceptAnalytics,
                        receiveNewsletters, newsletterOptIn?.toCode()
                    )
                }

                // Local properties are left unchanged here, so they still hold the last
                // successfully saved choices.
                override fun onFailure(ex: Exception) {
                    updateLiveData.postValue(
                        LoaderLiveDataResult.createErrorInstance(
                            error = ex
                        )
                    )
                    Logger.error(LOG_TAG, "Failed to update", ex)
                }

            }))
    }

    private fun loadGdprInfo() {
        loadLiveData.postValue(LoaderLiveDataResult.createLoadInstance())
        protectedApi.getGDPRInfo().enqueue(ProtectedResponseCallback(object : GenericResponseListener<GDPRInfo> {
            override fun onSuccess(response: GDPRInfo) {
                // Server values overwrite the local ones before FINISH is posted, so an observer
                // reacting to FINISH already sees them.
                propertiesService.setGDPRInfo(
                    response.acceptAppTerms,
                    response.acceptAnalytics,
                    response.receiveNewsletters,
                    response.receiveNewslettersOptIn?.toCode()
                )
                loadLiveData.postValue(LoaderLiveDataResult.createFinishInstance())
            }

            override fun onFailure(ex: Exception) {
                Logger.error(LOG_TAG, "Failed to load GDRP info", ex)
                loadLiveData.postValue(LoaderLiveDataResult.createErrorInstance(error = ex))
            }

        }))
    }
}
