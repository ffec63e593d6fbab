/*
 * Drives referral sharing: it reads the user's referral code from LiveData obtained from
 * UserService, copies the code to the clipboard, and builds a share link and a chooser intent.
 * Creating a link posts a load state, then a finish or error state to a single-event stream as
 * ShareUrlGenerator reports back. createShareReferralIntent takes the finished Uri as input.
 * Copying and link creation do nothing while the code is absent, but each one starts a refresh of
 * the code.
 */
package com.altetec.polagram.mvvm.viewmodels

import android.app.PendingIntent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.lifecycle.ViewModel
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.altetec.polagram.R
import com.altetec.polagram.ShareBroadcastReceiver
import com.altetec.polagram.domain.ReferralCode
import com.altetec.polagram.lifecycle.LoaderLiveData
import com.altetec.polagram.lifecycle.LoaderLiveDataResult
import com.altetec.polagram.mvvm.utils.SingleLiveEvent
import com.altetec.polagram.service.ConfigService
import com.altetec.polagram.service.PricesService
import com.altetec.polagram.service.UserService
import com.altetec.polagram.util.AnalyticsEventHelper
import com.altetec.polagram.util.MapFormat
import com.altetec.polagram.util.ShareUrlGenerator
import com.altetec.polagram.util.ViewHelper

class ReferralsAvailableViewModel : ViewModel() {
    /**
     * Returns whatever the LiveData currently holds, which is null until a value has been set.
     */
    fun getReferralCode(): ReferralCode? {
        return referralCodeLiveData.value
    }

    /**
     * When no code is present, asks UserService to refresh it so a later call may find one; the
     * caller still gets null this time.
     */
    private fun obtainReferralCode(): ReferralCode? {
        val referralCode = getReferralCode()
        if (referralCode == null) {
            UserService.updateReferralCode()
        }
        return referralCode
    }

    /**
     * Any exception from the clipboard is shown as a long toast instead of propagating, and
     * analytics is logged only after a successful copy.
     */
    fun copyReferralCode(context: Context) {
        val referralCode = obtainReferralCode() // init referral code update on data load
        if (referralCode != null) {
            try {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(null, referralCode.code)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(context, R.string.referrals_copy_success, Toast.LENGTH_SHORT).show()
                AnalyticsEventHelper.onShareReferralCode("Copy", referralCode.code)
            } catch (e: Exception) {
                Toast.makeText(context, e.message, Toast.LENGTH_LONG).show()
            }
        }
    }

    fun getShareReferralUrlLiveData(): SingleLiveEvent<LoaderLiveDataResult<Uri?>?> {
        return shareReferralUrlLiveData
    }

    fun createShareReferralUri() {
        val referralCode = obtainReferralCode() // init referral code update on data load
        if (referralCode != null) {
            // The load state is posted first, so an observer sees loading before the finish or
            // error that the callbacks post.
            shareReferralUrlLiveData.postValue(LoaderLiveDataResult.createLoadInstance<Uri?>())
            ShareUrlGenerator.generateUrl(
                    referralCode.code,
                    { shortDynamicLink -> onShareUrlSuccess(shortDynamicLink) },
                    { onShareUrlFailure(it)}
            )
        }
    }

    private fun onShareUrlSuccess(shortDynamicLink: ShortDynamicLink) {
        var shortLInk = shortDynamicLink.shortLink
        // A missing short link falls back to the fixed URL from ShareUrlGenerator, so the finish
        // result always carries a non-null Uri.
        if (shortLInk == null) shortLInk = Uri.parse(ShareUrlGenerator.DALSADEX_URL)
        shareReferralUrlLiveData.postValue(LoaderLiveDataResult.createFinishInstance<Uri?>(data = shortLInk))
    }

    private fun onShareUrlFailure(e: Exception) {
        shareReferralUrlLiveData.postValue(LoaderLiveDataResult.createErrorInstance<Uri?>(exception = e))
    }

    /**
     * Builds a plain-text ACTION_SEND inside a chooser, filling the promo_code, amount and link
     * placeholders of the fallback template through MapFormat. If the code has not loaded,
     * promo_code is null.
     */
    fun createShareReferralIntent(context: Context, promoUri: Uri): Intent {
        val referralCode = getReferralCode()
        val promoCode = referralCode?.code

        val values: MutableMap<String, Any?> = HashMap()
        values["promo_code"] = promoCode
        // The amount is the sponsored discount formatted in the current currency.
        values["amount"] = ViewHelper.getDisplayPrice(PricesService.getCurrency(), ConfigService.getSponsoredDiscount())
        values["link"] = promoUri.toString()

        val messageTemplate = context.getString(R.string.share_promo_message_fallback)
        val message = MapFormat.formatWithMap(messageTemplate, values)

        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, message)
        intent.type = "text/plain"
        // From API 22 the three-argument createChooser accepts an IntentSender, which is notified
        // when a target is picked. Here the broadcast to ShareBroadcastReceiver carries the code.
        // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras
        // on each call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            val broadcastIntent = Intent(context, ShareBroadcastReceiver::class.java).apply {
                putExtra("referralCode", promoCode)
            }
            val pendingIntent = PendingIntent.getBroadcast(context, 1, broadcastIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT)
            val title = context.getString(R.string.share_promo_title)
            return Intent.createChooser(intent, title, pendingIntent.intentSender)
        } else {
            val title = context.getString(R.string.share_promo_title)
            return Intent.createChooser(intent, title)
        }
    }

    /**
     * Assigned once in init from UserService, and all reads of the referral code go through it.
     */
    val referralCodeLiveData: LoaderLiveData<ReferralCode>
    /**
     * One-shot stream for the link flow: load, then finish with the Uri or error with the
     * exception.
     */
    private val shareReferralUrlLiveData = SingleLiveEvent<LoaderLiveDataResult<Uri?>?>()

    init {
        referralCodeLiveData = UserService.getReferralCodeLiveData()
    }
}
