/*
 * Shows a fixed-layout dialog about postcard address limits that has one accept button.
 * createInstance stores an event id and an optional argument bundle in the fragment arguments.
 * When the button is clicked, both are read back and sent as a DialogRetryEvent through the base
 * class's sendDialogEvent, and then the dialog closes.
 */
package com.dalsadex.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalsadex.event.DialogRetryEvent
import com.dalsadex.ui.R

class PostcardAddressLimitsFragmentDialog : BaseEventDialogFragment() {

    companion object {
        @JvmStatic
        fun createInstance(eventId: Int, arguments: Bundle? = null): PostcardAddressLimitsFragmentDialog {
            val fragment = PostcardAddressLimitsFragmentDialog()
            val fragmentArgs = Bundle()
            fragmentArgs.putInt("EventId", eventId)
            // A null bundle is stored as null and is passed on as null in the event.
            fragmentArgs.putBundle("EventArguments", arguments)
            fragment.arguments = fragmentArgs
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_postcard_address_limits, container, false)
        view.findViewById<View>(R.id.postcard_address_limits_accept).setOnClickListener(this::onAcceptClick)
        return view
    }

    private fun onAcceptClick(@Suppress("UNUSED_PARAMETER") view: View) {
        val eventId = requireArguments().getInt("EventId")
        val arguments = requireArguments().getBundle("EventArguments")
        // The event is sent before dismiss, while requireActivity still has an attached activity.
        sendDialogEvent(DialogRetryEvent(requireActivity(), eventId, arguments))
        dismiss()
    }
}
