/*
 * Shows a postcard-address-limits notice with one accept button. Accepting sends a
 * DialogRetryEvent that carries the event id and the optional Bundle given to createInstance, then
 * closes the dialog. The dialog holds no state beyond its arguments, so the receiver of the event
 * decides what happens next.
 */
package com.altetec.polagram.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.altetec.polagram.R
import com.altetec.polagram.event.DialogRetryEvent

class PostcardAddressLimitsFragmentDialog : BaseEventDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so it shows no title bar.
        this.setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_postcard_address_limits, container, false)
        view.findViewById<View>(R.id.postcard_address_limits_accept).setOnClickListener { onAcceptClick(it) }
        return view
    }

    private fun onAcceptClick(view: View) {
        // getInt returns 0 when the key is missing, and eventArguments is null when createInstance
        // used its default.
        val eventId = this.arguments!!.getInt("eventId")
        val eventArguments = this.arguments!!.getBundle("eventArguments")
        // Needs the fragment to be attached, because the event is built from the host activity.
        sendDialogEvent(DialogRetryEvent(this.activity!!, eventId, eventArguments))
        this.dismiss()
    }

    companion object {
        /**
         * Lets Java callers use createInstance as a static method on the class.
         */
        @JvmStatic
        fun createInstance(eventId: Int, eventArguments: Bundle? = null): PostcardAddressLimitsFragmentDialog {
            val fragment = PostcardAddressLimitsFragmentDialog()
            val arguments = Bundle()
            arguments.putInt("eventId", eventId)
            arguments.putBundle("eventArguments", eventArguments)
            fragment.arguments = arguments
            return fragment
        }
    }
}
