/*
 * Turns MessageDialogFragment into an app-rating prompt. createInstance fills the message and
 * button labels from string resources under the argument keys Message, ButtonAccept and
 * ButtonDecline. Accepting opens the injected app market and closes the dialog. isHasInjection is
 * overridden to true, and appMarket is the injected field used on accept.
 */
package com.dalsadex.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import com.dalsadex.data.domain.Market
import com.dalsadex.ui.R
import com.dalsadex.util.openAppMarket
import javax.inject.Inject

class RateDialogFragment : MessageDialogFragment() {

    companion object {
        fun createInstance(context: Context): RateDialogFragment {
            val arguments = Bundle()
            arguments.putString("Message", context.getString(R.string.dialog_rate_message))
            arguments.putString("ButtonAccept", context.getString(R.string.dialog_rate_button_rate))
            arguments.putString("ButtonDecline", context.getString(R.string.dialog_rate_button_later))

            val fragment = RateDialogFragment()
            fragment.arguments = arguments

            return fragment
        }
    }

    @Inject
    lateinit var appMarket: Market

    override val isHasInjection = true

    override fun onAcceptClick(view: View) {
        // prevent double opening app market
        view.isEnabled = false

        val activity = requireActivity()
        // appMarket is lateinit and must be injected by now, or this access throws.
        openAppMarket(activity, appMarket)
        dismiss()
    }
}
