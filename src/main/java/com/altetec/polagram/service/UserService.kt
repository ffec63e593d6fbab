/*
 * Keeps app-wide user state in one process-long object: the referral code, the logout state, and
 * two flags for the CRM offer and the love dialog. The flags are stored in PropertiesService and
 * copied into LiveData, so screens observe them while the stored values persist. Each setter
 * writes PropertiesService first and then posts to LiveData. Logging out goes through logOutData,
 * and the observer registered in init runs the cleanup. Referral code loads need a stored email
 * and are skipped while a load is already running.
 */
package com.altetec.polagram.service

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.altetec.polagram.App
import com.altetec.polagram.domain.ReferralCode
import com.altetec.polagram.lifecycle.InstantLiveData
import com.altetec.polagram.lifecycle.LiveDataResult
import com.altetec.polagram.lifecycle.LoaderLiveData
import com.altetec.polagram.lifecycle.LogoutLiveData
import com.altetec.polagram.lifecycle.ReferralCodeLiveData
import com.altetec.polagram.util.AnalyticsEventHelper
import org.apache.commons.lang3.StringUtils

object UserService {
    private val referralCodeData = ReferralCodeLiveData()
    private val logOutData = LogoutLiveData()
    private val handler = Handler(Looper.getMainLooper())
    private val crmOffer = MutableLiveData<Boolean?>()
    private val loveDialog = MutableLiveData<Boolean?>()

    init {
        // observeForever must be called on the main thread
        handler.post {
            // This observer is never removed, so it lasts as long as the object itself.
            logOutData.observeForever { loggedOut -> onLogout(loggedOut) }
        }
        // postValue applies the value later on the main thread, so crmOffer.value stays null until
        // then; isShowCrmOffer handles that gap.
        crmOffer.postValue(PropertiesService.getInstance().isShowCrmOffer)
        loveDialog.postValue(PropertiesService.getInstance().isShowLoveDialog)
    }

    fun getReferralCodeLiveData(): LoaderLiveData<ReferralCode> {
        return referralCodeData
    }

    fun getCrmOfferLiveData(): LiveData<Boolean?> {
        return crmOffer
    }

    fun getLoveDialogLiveData(): LiveData<Boolean?> {
        return loveDialog
    }

    fun logOut() {
        logOutData.logOut()
        AnalyticsEventHelper.onLogOut()
    }

    fun getLogOutStateLiveData(): InstantLiveData<LiveDataResult> {
        return logOutData.getState()
    }

    fun updateReferralCode() {
        // canLoad() gates routine refreshes; forceUpdateReferralCode skips that gate but still
        // refuses to start while a load is running.
        if (referralCodeData.canLoad()) {
            forceUpdateReferralCode()
        }
    }

    fun setShowCrmOffer(show: Boolean) {
        PropertiesService.getInstance().isShowCrmOffer = show
        crmOffer.postValue(show)
    }

    fun setShowLoveDialog(show: Boolean) {
        PropertiesService.getInstance().setShowLoveDialog(show)
        loveDialog.postValue(show)
    }

    fun isShowCrmOffer(): Boolean {
        val value = crmOffer.value
        // Falls back to the stored property when no value has been posted yet.
        return value ?: PropertiesService.getInstance().isShowCrmOffer
    }

    /**
     * Locks on UserService, so two callers of this method cannot both pass the isLoading check and
     * start a load at the same time.
     */
    @Synchronized
    fun forceUpdateReferralCode() {
        val email = PropertiesService.getInstance().email
        // isEmpty is true for both null and "", and the referral code is then cleared rather than
        // kept.
        if (StringUtils.isEmpty(email)) {
            referralCodeData.postValue(null)
            return
        }
        if (referralCodeData.isLoading()) {
            return
        }
        referralCodeData.load(email)
    }

    private fun onLogout(loggedOut: Boolean?) {
        // Only null is ignored; any non-null value, whether true or false, runs the cleanup below.
        if (loggedOut == null) return
        referralCodeData.postValue(null)
        val app = App.getInstance()
        APIService.getInstance().setToken(null, true)
        // The current order is always destroyed, and a new one is requested only when an upload
        // session existed and has been closed.
        OrderService.getInstance(app).destroy()
        if (UploadService.isInit()) {
            UploadService.getInstance().closeSession()
            OrderService.getInstance(app).requestNewOrder()
        }
    }
}
