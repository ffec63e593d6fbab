/*
 * Backs the coupon game screen. useLalaGameCouponCode posts a loading state, sends the coupon and
 * game codes through the public API, and posts the finished result or the error into a
 * single-event LiveData. copyPromoCode puts a code on the clipboard and logs an analytics event.
 */
package com.dalsadex.lifecycle.viewmodel

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.ViewModel
import com.dalsadex.App
import com.dalsadex.data.api.local.LalaGameResult
import com.dalsadex.lifecycle.livedata.SingleEventLiveData
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.service.GenericResponseCallback
import com.dalsadex.service.GenericResponseListener
import com.dalsadex.service.PublicAPIProvider
import com.dalsadex.util.AnalyticsEventHelper
import javax.inject.Inject

class LalaGameViewModel : ViewModel() {

    @Inject
    lateinit var publicApi: PublicAPIProvider

    val lalaGameResultLiveData = SingleEventLiveData<LoaderLiveDataResult<LalaGameResult>>()

    init {
        App.inject(this)
    }

    /**
     * Loading is posted before the request is enqueued, so observers can show progress until the
     * callback posts the result or error.
     */
    fun useLalaGameCouponCode(couponCode: String, gameCode: String) {
        lalaGameResultLiveData.postValue(LoaderLiveDataResult.createLoadInstance())

        publicApi.useLalaGame(couponCode, gameCode).enqueue(GenericResponseCallback(object :
            GenericResponseListener<LalaGameResult> {
            override fun onSuccess(data: LalaGameResult) {
                lalaGameResultLiveData.postValue(LoaderLiveDataResult.createFinishInstance(data = data))
            }

            override fun onFailure(e: Exception) {
                lalaGameResultLiveData.postValue(LoaderLiveDataResult.createErrorInstance(error = e))
            }
        }))
    }

    /**
     * Returns true once the clip is set and the analytics event is sent. Any exception, such as a
     * failed cast of the system service, is shown as a long toast with its message, and the method
     * returns false.
     */
    fun copyPromoCode(context: Context, promoCode: String): Boolean {
        try {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip label is null, since only the text is used.
            val clip = ClipData.newPlainText(null, promoCode)
            clipboard.setPrimaryClip(clip)

            // The event is logged only after setPrimaryClip returns without throwing.
            AnalyticsEventHelper.onCouponCodeCopied("Lalagame")
            return true
        } catch (e: Exception) {
            Toast.makeText(context, e.message, Toast.LENGTH_LONG).show()
            return false
        }
    }
}
