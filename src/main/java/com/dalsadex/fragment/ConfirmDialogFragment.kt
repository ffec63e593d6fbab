package com.dalsadex.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalsadex.event.DialogRetryEvent
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.DialogConfirmBinding
import java.util.Objects

/**
 * Two-button dialog. Accept sends a DialogRetryEvent carrying the event id and extra arguments,
 * then dismisses. Decline only dismisses.
 */
open class ConfirmDialogFragment : BaseEventDialogFragment() {
    init {
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DialogConfirmBinding.inflate(inflater, container, false)
        val args = requireArguments()
        val titleView = binding.dialogConfirmTitle
        titleView.text = args.getString(PARAM_TITLE)
        // A null or empty title leaves the text empty, and the title view is then removed from
        // layout. The message view follows the same rule.
        val hasTitle = titleView.text.isNotEmpty()
        titleView.visibility = if (hasTitle) View.VISIBLE else View.GONE
        // Set title icon if exist
        if (args.containsKey(PARAM_TITLE_ICON)) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                args.getInt(PARAM_TITLE_ICON),
                0
            )
        }
        val messageView = binding.dialogConfirmMessage
        messageView.text = args.getString(PARAM_MESSAGE)
        val hasMessage = messageView.text.isNotEmpty()
        messageView.visibility = if (hasMessage) View.VISIBLE else View.GONE

        // Set button labels
        val acceptButton = binding.dialogConfirmAccept
        acceptButton.text = args.getString(PARAM_BUTTON_ACCEPT)
        // A missing or empty accept label falls back to the retry string, and the decline label
        // falls back to the proceed string.
        if (acceptButton.text.isEmpty()) acceptButton.setText(R.string.dialog_button_retry)
        acceptButton.setOnClickListener(this::onAcceptClick)
        val declineButton = binding.dialogConfirmDecline
        declineButton.text = args.getString(PARAM_BUTTON_DECLINE)
        if (declineButton.text.isEmpty()) declineButton.setText(R.string.dialog_button_proceed)
        declineButton.setOnClickListener(this::onDeclineClick)
        return binding.root
    }

    /**
     * Open so subclasses can change the accept action. Overrides that skip dismiss() leave the
     * dialog showing.
     */
    open fun onAcceptClick(view: View) {
        // Without setEventId the id reads as 0, and without setEventArguments the event carries
        // null arguments.
        val eventId = requireArguments().getInt("EventId")
        val eventArguments = requireArguments().getBundle("EventArguments")
        sendDialogEvent(DialogRetryEvent(Objects.requireNonNull(requireActivity()), eventId, eventArguments))
        dismiss()
    }

    open fun onDeclineClick(view: View) {
        dismiss()
    }

    /**
     * Builder for [ConfirmDialogFragment]
     */
    class Builder {
        private val args = Bundle()
        /**
         * Sets event id. Id that will be sent with the event use [.setEventArguments] to add extra data
         *
         * @param eventId Event Id
         * @return Current Builder instance
         */
        fun setEventId(eventId: Int): Builder {
            // These literal keys must match the ones read in onAcceptClick.
            args.putInt("EventId", eventId)
            return this
        }

        /**
         * Sets [Bundle] with additional data what will be passed with accept button events
         *
         * @param arguments Arguments to send
         * @return Current Builder instance
         */
        fun setEventArguments(arguments: Bundle?): Builder {
            args.putBundle("EventArguments", arguments)
            return this
        }

        /**
         * Sets dialog title
         *
         * @param title The title
         * @return Current Builder instance
         */
        fun setTitle(title: String?): Builder {
            args.putString(PARAM_TITLE, title)
            return this
        }

        /**
         * Sets message
         *
         * @param message The message
         * @return Current Builder instance
         */
        fun setMessage(message: String?): Builder {
            args.putString(PARAM_MESSAGE, message)
            return this
        }

        /**
         * Sets accept button text.
         *
         * @param buttonText The button text
         * @return Current Builder instance
         */
        fun setAcceptButton(buttonText: String?): Builder {
            args.putString(PARAM_BUTTON_ACCEPT, buttonText)
            return this
        }

        /**
         * Sets decline button text.
         *
         * @param buttonText The button text
         * @return Current Builder instance
         */
        fun setDeclineButton(buttonText: String?): Builder {
            args.putString(PARAM_BUTTON_DECLINE, buttonText)
            return this
        }

        /**
         * Build instance
         *
         * @return [ConfirmDialogFragment] Confirm dialog instance
         */
        fun build(): ConfirmDialogFragment {
            val fragment = ConfirmDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    companion object {
        const val PARAM_TITLE = "Title"
        const val PARAM_MESSAGE = "Message"
        const val PARAM_BUTTON_ACCEPT = "ButtonAccept"
        const val PARAM_BUTTON_DECLINE = "ButtonDecline"
        const val PARAM_TITLE_ICON = "TitleIcon"
    }
}
