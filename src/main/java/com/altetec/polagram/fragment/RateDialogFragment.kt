/*
 * A rating prompt built on MessageDialogFragment, whose message and accept/decline labels are read
 * from string resources into the arguments. Accepting either starts the in-app review flow or
 * opens the app's store link.
 */
package com.altetec.polagram.fragment

import android.content.Context
import android.os.Bundle
import com.altetec.polagram.R
import com.altetec.polagram.service.RemoteConfigurationService
import com.altetec.polagram.service.ReviewManager
import com.altetec.polagram.util.DeviceUtils

class RateDialogFragment: MessageDialogFragment() {
    companion object {
        @JvmStatic
        fun createInstance(context: Context): RateDialogFragment {
            val arguments = Bundle().also {
                it.putString("message", context.getString(R.string.dialog_rate_message))
                it.putString("buttonAccept", context.getString(R.string.dialog_rate_button_rate))
                it.putString("buttonDecline", context.getString(R.string.dialog_rate_button_later))
            }
            val fragment = RateDialogFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * The review flow runs only when remote configuration enables it and Google services are
     * available. Otherwise the link for the GOOGLE market is opened.
     */
    override fun onAcceptClick() {
        // Throws if the fragment is not attached to an activity.
        val activity = activity!!
        // In-app review is only used for the Google market build
        if (RemoteConfigurationService.isInAppReviewEnabled() && DeviceUtils.isGoogleServicesAvailable() && DeviceUtils.Market.valueOf("GOOGLE") == DeviceUtils.Market.GOOGLE) {
            ReviewManager.showReviewFlow(activity)
        } else {
            DeviceUtils.openAppLink(activity, DeviceUtils.Market.valueOf("GOOGLE"))
        }
    }
}
