/*
 * Stores the user's client type, CRM offer flag and love dialog flag in PropertiesService and
 * posts each change to LiveData for observers. It also reports login and logout to analytics, and
 * it runs the remote logout before clearing local session data. Each setter writes to
 * PropertiesService first and then posts the value, so reads stay correct before a posted value
 * arrives. Callers must assign the lateinit dependencies and identificationField before calling
 * onUserLogin, logOut or onLogout.
 */
package com.dalsadex.service

import android.webkit.CookieManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalsadex.App
import com.dalsadex.Constant
import com.dalsadex.exception.APIUnauthorizedException
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.result.LiveDataResult
import com.dalsadex.tracking.UserTracker
import com.dalsadex.util.AnalyticsEventHelper

class UserService(private val propertiesService : PropertiesService) : UserTracker {

    val logOutStateLiveData = InstantLiveData<LiveDataResult>()

    private val clientType = MutableLiveData<String>()
    private val crmOffer = MutableLiveData<Boolean>()
    private val loveDialog = MutableLiveData<Boolean>()


    val isShowCrmOffer: Boolean
        get() {
            // The LiveData stays null until the postValue from init is delivered on the main
            // thread, so reads fall back to the stored property.
            return crmOffer.value ?: propertiesService.isShowCrmOffer
        }

    val clientTypeLiveData: LiveData<String>
            get() {
                return clientType
            }

    val loveDialogLiveData: LiveData<Boolean>
        get() {
            return loveDialog
        }

    /**
     * Reading it before it is assigned throws, so it must be set before the first onUserLogin call
     * with a non-empty id.
     */
    lateinit var identificationField: String

    lateinit var protectedAuthApi: ProtectedAuthAPIProvider
    lateinit var storageService: StorageService
    lateinit var paymentService: PaymentService
    lateinit var orderService: OrderService

    init {
        crmOffer.postValue(propertiesService.isShowCrmOffer)
        loveDialog.postValue(propertiesService.isShowLoveDialog)
    }

    override fun onUserLogin(userId: String?) {
        if(userId.isNullOrEmpty()) {
            return
        }
        // Values other than the two constants send no analytics event.
        when(identificationField) {
            Constant.IDENTIFICATION_BY_USER_ID -> {
                AnalyticsEventHelper.onUserIdUpdated(App.getInstance(), userId)
            }
            Constant.IDENTIFICATION_BY_MAIL -> {
                AnalyticsEventHelper.onUserIdUpdated(App.getInstance(), userId, propertiesService.email)
            }
        }
    }

    override fun onUserLogout() {
        AnalyticsEventHelper.onUserLogout(App.getInstance())
    }


    /**
     * This falls back in the same way as isShowCrmOffer while the posted value is still pending.
     */
    fun getClientType(): String {
        val value = clientType.value
        if(value == null) {
            return propertiesService.clientType
        }
        return value
    }

    fun setClientType(clientType: String) {
        propertiesService.clientType = clientType
        this.clientType.postValue(clientType)
    }

    /**
     * Posts Load first. If the call succeeds, it clears local state and then posts Finish. Other
     * failures post Error and leave local data as it is.
     */
    fun logOut() {
        logOutStateLiveData.postValue(LiveDataResult.createLoadInstance())
        protectedAuthApi.logoutUser().enqueue(ProtectedResponseCallback(object : GenericResponseListener<String> {
            override fun onSuccess(response: String) {
                onLogout()
                logOutStateLiveData.postValue(LiveDataResult.createFinishInstance())
            }

            override fun onFailure(e: Exception) {
                // An unauthorized response counts as a completed logout, so local state is still
                // cleared and Finish is posted.
                if(e is APIUnauthorizedException) {
                    // Here this is the anonymous listener, and the "true" argument is ignored.
                    this.onSuccess("true")
                    return
                }
                logOutStateLiveData.postValue(LiveDataResult.createErrorInstance(error = e))
            }

        }))
    }

    fun setShowCrmOffer(showCrmOffer: Boolean) {
        propertiesService.isShowCrmOffer = showCrmOffer
        crmOffer.postValue(showCrmOffer)
    }

    /**
     * The getter reads PropertiesService directly, so it can differ from loveDialogLiveData until
     * the posted value arrives.
     */
    var showLoveDialog: Boolean
        get() = propertiesService.isShowLoveDialog
        set(showLoveDialog) {
            propertiesService.isShowLoveDialog = showLoveDialog
            loveDialog.postValue(showLoveDialog)
        }

    /**
     * During logout the local information needed to be clear
     */
    fun onLogout() {
        AnalyticsEventHelper.onLogOut()
        propertiesService.clearCartInfo()
        // Addresses are deleted inside storageService.launch, so deletion may still be running
        // after onLogout returns.
        storageService.launch {
            for (shippingAddress in it.listShippingAddresses()) {
                it.delete(shippingAddress)
            }
        }
        paymentService.clearLastPaymentMethod()
        AuthService.setToken(null)
        orderService.destroy()
        // This writes the default to PropertiesService and posts it to clientTypeLiveData.
        setClientType(Constant.DEFAULT_CLIENT_TYPE)
        CookieManager.getInstance().removeAllCookies(null)
    }

}
