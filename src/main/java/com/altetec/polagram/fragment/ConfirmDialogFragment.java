/*
 * Shows a two-button confirmation dialog. Its title, optional title icon, message and button
 * labels come from an argument Bundle filled by the nested Builder. The accept button posts a
 * DialogRetryEvent carrying the caller's event id and event arguments, while the decline button
 * posts nothing. Either button dismisses the dialog after its handler runs, and subclasses can
 * override onAcceptClick and onDeclineClick to change what each button does.
 */
package com.altetec.polagram.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.altetec.polagram.R;
import com.altetec.polagram.event.DialogRetryEvent;

public class ConfirmDialogFragment extends BaseEventDialogFragment implements View.OnClickListener {

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Constants
    ////////////////////////////////////////////////////////////////////////////////////////////////

    protected static final String PARAM_TITLE = "title";
    protected static final String PARAM_TITLE_ICON = "titleIcon";
    protected static final String PARAM_MESSAGE = "message";
    protected static final String PARAM_BUTTON_ACCEPT = "buttonAccept";
    protected static final String PARAM_BUTTON_DECLINE = "buttonDecline";

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Creation and initialization
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public ConfirmDialogFragment() {
        // Removes the window's own title, so only the title view in the layout can show one.
        setStyle(STYLE_NO_TITLE, 0);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Layout
    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle state = getArguments();
        View view = inflater.inflate(R.layout.dialog_confirm, container, false);
        TextView title = (TextView) view.findViewById(R.id.dialog_confirm_title);
        title.setText(state.getString(PARAM_TITLE));
        // A missing or empty title, and likewise a missing or empty message below, is hidden
        // rather than shown blank.
        title.setVisibility(title.getText().length() == 0 ? View.GONE : View.VISIBLE);
        // The icon is drawn to the right of the title text, and only when the key was set; the
        // zeros leave the other three slots without a drawable.
        if (state.containsKey(PARAM_TITLE_ICON)) {
            title.setCompoundDrawablesWithIntrinsicBounds(0, 0, state.getInt(PARAM_TITLE_ICON), 0);
        }
        TextView message = (TextView) view.findViewById(R.id.dialog_confirm_message);
        message.setText(state.getString(PARAM_MESSAGE));
        message.setVisibility(message.getText().length() == 0 ? View.GONE : View.VISIBLE);
        Button acceptButton = (Button) view.findViewById(R.id.dialog_confirm_accept);
        acceptButton.setText(state.getString(PARAM_BUTTON_ACCEPT));
        // A missing or empty accept label falls back to the dialog_button_retry string.
        if (acceptButton.getText().length() == 0) {
            acceptButton.setText(R.string.dialog_button_retry);
        }
        acceptButton.setOnClickListener(this);
        Button declineButton = (Button) view.findViewById(R.id.dialog_confirm_decline);
        declineButton.setText(state.getString(PARAM_BUTTON_DECLINE));
        // Likewise, a missing or empty decline label falls back to dialog_button_proceed.
        if (declineButton.getText().length() == 0) {
            declineButton.setText(R.string.dialog_button_proceed);
        }
        declineButton.setOnClickListener(this);

        return view;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Events
    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onClick(View v) {
        // One listener serves both buttons, so the handler dispatches on view id. Every click
        // dismisses the dialog afterwards, even one from an id that matches neither case.
        switch (v.getId()) {
            case R.id.dialog_confirm_accept:
                onAcceptClick();
                break;
            case R.id.dialog_confirm_decline:
                onDeclineClick();
                break;
        }
        dismiss();
    }

    protected void onAcceptClick() {
        Bundle state = getArguments();
        // These keys must match the ones Builder writes. An unset id reads as 0 and missing event
        // arguments read as null.
        int eventId = state.getInt("eventId");
        Bundle eventArgs = state.getBundle("eventArguments");
        DialogRetryEvent event = new DialogRetryEvent(getActivity(), eventId, eventArgs);
        sendDialogEvent(event);
    }

    /**
     * Does nothing by default, so declining only dismisses the dialog; subclasses can override it
     * to act on decline.
     */
    protected void onDeclineClick() {
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Helper Classes
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public static class Builder {

        /**
         * Holds every argument, and build passes this Bundle to the new dialog.
         */
        private final Bundle args;

        public Builder() {
            args = new Bundle();
        }

        public Builder setEventId(int eventId) {
            args.putInt("eventId", eventId);
            return this;
        }

        public Builder setEventArguments(Bundle eventArgs) {
            args.putBundle("eventArguments", eventArgs);
            return this;
        }

        public Builder setTitle(String title) {
            args.putString(PARAM_TITLE, title);
            return this;
        }

        /**
         * Expects a drawable resource id. Only a call to this method puts the key that
         * onCreateView checks with containsKey.
         */
        public Builder setTitleIcon(int iconResId) {
            args.putInt(PARAM_TITLE_ICON, iconResId);
            return this;
        }

        public Builder setMessage(String message) {
            args.putString(PARAM_MESSAGE, message);
            return this;
        }

        public Builder setAcceptButton(String acceptButtonText) {
            args.putString(PARAM_BUTTON_ACCEPT, acceptButtonText);
            return this;
        }

        public Builder setDeclineButton(String declineButtonText) {
            args.putString(PARAM_BUTTON_DECLINE, declineButtonText);
            return this;
        }

        public ConfirmDialogFragment build() {
            ConfirmDialogFragment dialog = new ConfirmDialogFragment();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
