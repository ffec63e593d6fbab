/*
 * Holds the user's loyalty configuration and turns its referral code into clipboard text, a share
 * link and a share chooser. The config arrives in one of two ways: through init, which stores it
 * as finished, or through loadLoyaltyConfig, which fetches it once. Every other method reads the
 * referral from that stored result. createShareReferralUri publishes a loading result and then a
 * finished one carrying either the shortened link or the legacy share URI, and the caller hands
 * that URI to createShareReferralIntent.
 */
package com.dalsadex.lifecycle.viewmodel

import android.app.PendingIntent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.lifecycle.ViewModel
import com.dalsadex.App
import com.dalsadex.api.LoaderLiveDataResponseListener
import com.dalsadex.data.api.local.LoyaltyConfig
import com.dalsadex.data.api.local.ReferralLinkResponse
import com.dalsadex.data.api.local.UserCrmReferral
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.livedata.SingleEventLiveData
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.receiver.ShareBroadcastReceiver
import com.dalsadex.service.PricesService
import com.dalsadex.service.ProtectedAPIProvider
import com.dalsadex.ui.R
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.ShareUrlGenerator
import com.dalsadex.util.ViewHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReferralsAvailableViewModel: ViewModel() {
    lateinit var protectedApi: ProtectedAPIProvider
    lateinit var pricesService: PricesService
    lateinit var shareGenerator: ShareUrlGenerator

    /**
     * Gets a loading result and then a finished result for each share request. Network failures
     * also end as finished with the legacy URI, never as an error state.
     */
    val shareReferralUrlLiveData = SingleEventLiveData<LoaderLiveDataResult<Uri?>>()
    val loyaltyConfigLiveData = SingleEventLiveData<LoaderLiveDataResult<LoyaltyConfig>>()

    init {
        App.inject(this)
    }

    /**
     * Null while no config result is stored or it has no data, so every caller must cope with a
     * missing referral.
     */
    private fun getUserCrmReferral(): UserCrmReferral? {
        return loyaltyConfigLiveData.value?.data?.referral
    }

    /**
     * A null config leaves the stored value untouched. A non-null one is stored as finished, which
     * makes a later loadLoyaltyConfig return without fetching.
     */
    fun init(loyaltyConfig: LoyaltyConfig?) {
        if (loyaltyConfig != null) {
            loyaltyConfigLiveData.value =
                LoaderLiveDataResult.createFinishInstance(0, null, loyaltyConfig)
        }
    }

    fun copyReferralCode(context: Context): Boolean {
        val code = getUserCrmReferral()?.pgCode
        // The clip is built even when no referral code is loaded. Any exception from the clipboard
        // service is shown as a long toast and returned as false instead of propagating.
        return try {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(null, code)
            clipboard.setPrimaryClip(clip)
            AnalyticsEventHelper.onShareReferralCode("Copy")
            true
        } catch (e: Exception) {
            Toast.makeText(context, e.message, Toast.LENGTH_LONG).show()
            false
        }
    }

    fun createShareReferralUri() {
        val referralCode = getUserCrmReferral()?.pgCode
        // Without a code nothing is posted, so observers get neither a loading nor a finished
        // result.
        if (referralCode != null) {
            shareReferralUrlLiveData.postValue(LoaderLiveDataResult.createLoadInstance())
            shareGenerator.generateShareLink(
                referralCode,
                getUserCrmReferral()!!.sponsoredDiscount
            )
                .enqueue(object : Callback<ReferralLinkResponse> {
                    override fun onResponse(
                        call: Call<ReferralLinkResponse>,
                        response: Response<ReferralLinkResponse>
                    ) {
                        // A successful response whose shortUrl is missing or empty is handled like
                        // an HTTP error and falls back to the legacy URI.
                        if (response.isSuccessful && !response.body()?.shortUrl.isNullOrEmpty()) {
                            onShareUrlSuccess(Uri.parse(response.body()!!.shortUrl))
                        } else {
                            onShareUrlSuccess(shareGenerator.getLegacyShareUri(referralCode))
                        }
                    }

                    override fun onFailure(call: Call<ReferralLinkResponse>, t: Throwable) {
                        onShareUrlSuccess(shareGenerator.getLegacyShareUri(referralCode))
                    }
                })
        }
    }

    fun createShareReferralIntent(context: Context, uri: Uri): Intent {
        val referralCode = getUserCrmReferral()?.pgCode
        // The discount and the code both come from the stored referral and may be null when no
        // config is held.
        val discountStr = ViewHelper.getDisplayPrice(
            pricesService.currency,
            getUserCrmReferral()?.sponsoredDiscount
        )
        val message = context.getString(
            R.string.share_promo_message,
            discountStr,
            referralCode,
            uri.toString()
        )
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, message)
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.ask_email_title, discountStr))
        sendIntent.type = "text/plain"

        // The chooser fires this broadcast through the IntentSender once the user picks a target,
        // carrying the code that was shared.
        val receiver = Intent(context, ShareBroadcastReceiver::class.java)
        receiver.putExtra("referralCode", referralCode)
        // Request code 1 is fixed, so every share reuses one PendingIntent. On every API level,
        // FLAG_UPDATE_CURRENT replaces its extras with the current code.
        val pi = PendingIntent.getBroadcast(
            context, 1, receiver,
            if (Build.VERSION.SDK_INT >= 30) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )
        return Intent.createChooser(
            sendIntent, context.getString(R.string.share_promo_title),
            pi.intentSender
        )
    }

    fun loadLoyaltyConfig() {
        val state = loyaltyConfigLiveData.value?.state
        // Only a loading or finished result blocks the call. No stored value, or any other state
        // such as an error, lets it fetch again.
        if (state == LiveDataState.LOAD || state == LiveDataState.FINISH) {
            return
        }
        loyaltyConfigLiveData.value = LoaderLiveDataResult.createLoadInstance()
        protectedApi.userLoyaltyInfo
            .enqueue(
                LoaderLiveDataResponseListener.createInstance(
                    loyaltyConfigLiveData
                )
            )
    }

    /**
     * The short link and both fallbacks all end here, and postValue lets the network callbacks
     * publish the result.
     */
    private fun onShareUrlSuccess(uri: Uri?) {
        shareReferralUrlLiveData.postValue(LoaderLiveDataResult.createFinishInstance(0, null, uri))
    }
}
