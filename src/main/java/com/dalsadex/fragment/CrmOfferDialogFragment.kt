/*
 * Shows a dialog offering the newsletter that back press and outside touches cannot dismiss.
 * Accepting records NewsletterOptIn.Yes through GDPRViewModel and declining records
 * NewsletterOptIn.Later. Both paths then send a dialog-close event, log the choice to analytics
 * and dismiss. createInstance builds instances by filling the argument bundle with the title,
 * icon, message and button labels.
 */
package com.dalsadex.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.dalsadex.data.api.remote.NewsletterOptIn
import com.dalsadex.lifecycle.viewmodel.GDPRViewModel
import com.dalsadex.ui.R
import com.dalsadex.util.AnalyticsEventHelper

class CrmOfferDialogFragment : ConfirmDialogFragment() {

    private val newsletterViewModel: GDPRViewModel by viewModels()

    init {
        // Set in init so the user must pick one of the two buttons to close the dialog.
        isCancelable = false
    }

    override fun onAcceptClick(view: View) {
        newsletterViewModel.updateGdprInfo(
            newsletterOptIn = NewsletterOptIn.Yes
        )
        // The close flag is false on accept and true on decline, while the analytics flag below is
        // the reverse.
        sendDialogCloseEvent(false)
        AnalyticsEventHelper.onNewsLetterOptionSelected(true)
        dismiss()
    }

    override fun onDeclineClick(view: View) {
        newsletterViewModel.updateGdprInfo(
            newsletterOptIn = NewsletterOptIn.Later
        )
        sendDialogCloseEvent(true)
        AnalyticsEventHelper.onNewsLetterOptionSelected(false)
        dismiss()
    }

    companion object {
        fun createInstance(
            context: Context?,
            eventId: Int?,
            eventArguments: Bundle?
        ): CrmOfferDialogFragment {
            val arguments = Bundle()

            // EventId and EventArguments are written only when eventId is non-null, so
            // eventArguments alone is dropped.
            if (eventId != null) {
                arguments.putInt("EventId", eventId)
                arguments.putBundle("EventArguments", eventArguments)
            }
            // A null context leaves every text entry null, but TitleIcon is still set.
            arguments.putString("Title", context?.getString(R.string.dialog_crm_offer_title))
            arguments.putInt("TitleIcon", R.drawable.ic_crm_offer)
            arguments.putString("Message", context?.getString(R.string.dialog_crm_offer_message))
            arguments.putString("ButtonDecline", context?.getString(R.string.dialog_button_later))
            arguments.putString("ButtonAccept", context?.getString(R.string.dialog_button_yes))

            val dialog = CrmOfferDialogFragment()
            dialog.arguments = arguments
            return dialog
        }
    }
}
