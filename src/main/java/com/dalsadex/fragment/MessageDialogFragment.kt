/*
 * Shows a configurable message dialog with an optional image, title, message, tips line and one or
 * two buttons. Builder writes every setting into an arguments Bundle, so the values survive the
 * fragment being recreated. onCreate reads the cancelable flag, and onCreateView fills or hides
 * each view from the same Bundle. Accepting can post a DialogRetryEvent through the base class
 * before the dialog is dismissed. Declining only dismisses it.
 */
package com.dalsadex.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import com.dalsadex.event.DialogRetryEvent
import com.dalsadex.getOptionalInt
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.DialogMessageBinding
import java.util.Objects

open class MessageDialogFragment : BaseEventDialogFragment() {

    /**
     * Collects settings in a Bundle that build() attaches as the new dialog's arguments; setters
     * left uncalled leave keys absent, and the view code treats absent keys as hidden or default.
     */
    class Builder {
        private val args = Bundle()

        fun setEventId(@IdRes eventId: Int) = apply {
            args.putInt("EventId", eventId)
        }

        fun setEventArguments(eventArguments: Bundle?) = apply {
            args.putBundle("EventArguments", eventArguments)
        }

        fun setImage(@DrawableRes image: Int) = apply {
            args.putInt(PARAM_IMAGE, image)
        }

        fun setTitle(title: String?) = apply {
            args.putString(PARAM_TITLE, title)
        }

        fun setMessage(message: String?) = apply {
            args.putString(PARAM_MESSAGE, message)
        }

        fun setTipsMessage(tipsMessage: String?) = apply {
            args.putString(PARAM_TIPS, tipsMessage)
        }

        fun setAcceptButton(acceptButton: String?) = apply {
            args.putString(PARAM_BUTTON_ACCEPT, acceptButton)
        }

        fun setDeclineButton(declineButton: String?) = apply {
            args.putString(PARAM_BUTTON_DECLINE, declineButton)
        }

        fun setCancelable(cancelable: Boolean) = apply {
            args.putBoolean(PARAM_CANCELABLE, cancelable)
        }

        fun build(): MessageDialogFragment {
            val dialog = MessageDialogFragment()
            dialog.arguments = args
            return dialog
        }
    }

    init {
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the flag was never set, the dialog defaults to cancelable.
        isCancelable = requireArguments().getBoolean(PARAM_CANCELABLE, true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DialogMessageBinding.inflate(inflater, container, false)

        val arguments = requireArguments()

        // A missing image id gives null, which hides the image view; any present id is shown.
        arguments.getOptionalInt(PARAM_IMAGE).let { imageId ->
            binding.dialogMessageImage.run {
                if (imageId == null) {
                    visibility = View.GONE
                } else {
                    setImageResource(imageId)
                    visibility = View.VISIBLE
                }
            }
        }

        setupTextView(binding.dialogMessageTitle, PARAM_TITLE)
        setupTextView(binding.dialogMessage, PARAM_MESSAGE)
        setupTextView(binding.dialogTips, PARAM_TIPS)

        binding.dialogMessageAccept.run {
            setText(arguments.getString(PARAM_BUTTON_ACCEPT))
            // An absent or empty accept label falls back to the "ok" string, so the accept button
            // is never blank.
            if (text.isEmpty()) {
                setText(R.string.ok)
            }
            setOnClickListener(this@MessageDialogFragment::onAcceptClick)
        }

        binding.dialogMessageDecline.run {
            setText(arguments.getString(PARAM_BUTTON_DECLINE))
            // With no decline label, the decline button is hidden, giving a single-button dialog.
            if (text.isEmpty()) {
                visibility = View.GONE
            }
            setOnClickListener(this@MessageDialogFragment::onDeclineClick)
        }

        return binding.root
    }

    /**
     * Null and empty strings both hide the view, so a title set to "" takes up no space.
     */
    private fun setupTextView(view: TextView, param: String) {
        val text = arguments?.getString(param)
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    @Suppress("UNUSED_PARAMETER")
    open fun onAcceptClick(view: View) {
        val arguments = requireArguments()

        // An event is sent only when an EventId was set and the decline label is non-empty; the
        // label is read only to test for emptiness, and the event carries the id and optional
        // EventArguments.
        if (arguments.containsKey("EventId")) {
            val eventName = arguments.getString(PARAM_BUTTON_DECLINE)
            if (!eventName.isNullOrEmpty()) {
                val eventId = arguments.getInt("EventId")
                val eventArguments = arguments.getBundle("EventArguments")
                sendDialogEvent(
                    DialogRetryEvent(
                        Objects.requireNonNull(requireActivity()),
                        eventId,
                        eventArguments
                    )
                )
            }
        }

        // Runs whether or not an event was sent, so accepting always closes the dialog.
        dismiss()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onDeclineClick(view: View) {
        dismiss()
    }

    companion object {
        const val PARAM_IMAGE = "Image"
        const val PARAM_TITLE = "Title"
        const val PARAM_MESSAGE = "Message"
        const val PARAM_TIPS = "Tips"
        const val PARAM_BUTTON_ACCEPT = "ButtonAccept"
        const val PARAM_BUTTON_DECLINE = "ButtonDecline"
        const val PARAM_CANCELABLE = "IsCancellable"
    }
}
