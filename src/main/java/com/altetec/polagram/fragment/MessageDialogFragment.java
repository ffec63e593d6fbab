/*
 * Shows a modal message built from an arguments Bundle. The Builder collects a title, a message,
 * button captions, cancelability and an optional event id with event arguments, and build()
 * attaches them to a new instance. onCreate reads cancelability, and onCreateView fills the views
 * and hides the parts whose text is empty. onClick runs the accept or decline hook and then
 * dismisses. On accept, a DialogRetryEvent carrying the stored id and event arguments is sent only
 * when an event id was set and a decline caption is non-empty.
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

import org.apache.commons.lang3.StringUtils;

// Dialog with custom title, text and optional captions for buttons
public class MessageDialogFragment extends BaseEventDialogFragment implements View.OnClickListener {

    protected static final String PARAM_TITLE = "title";
    protected static final String PARAM_MESSAGE = "message";
    protected static final String PARAM_BUTTON_ACCEPT = "buttonAccept";
    protected static final String PARAM_BUTTON_DECLINE = "buttonDecline";
    protected static final String PARAM_CANCELABLE = "cancellable";

    /**
     * Each setter writes one key into the same Bundle and returns the builder for chaining. Keys
     * that are never set stay absent, and the fragment turns them into defaults: cancelable true,
     * an OK caption, and a hidden title and decline button.
     */
    public static class Builder {

        private final Bundle args = new Bundle();

        public Builder setEventId(int eventId) {
            args.putInt("eventId", eventId);
            return this;
        }

        public Builder setEventArguments(Bundle eventArguments) {
            args.putBundle("eventArguments", eventArguments);
            return this;
        }

        public Builder setTitle(String title) {
            args.putString(PARAM_TITLE, title);
            return this;
        }

        public Builder setMessage(String message) {
            args.putString(PARAM_MESSAGE, message);
            return this;
        }

        public Builder setAcceptButton(String title) {
            args.putString(PARAM_BUTTON_ACCEPT, title);
            return this;
        }

        public Builder setDeclineButton(String title) {
            args.putString(PARAM_BUTTON_DECLINE, title);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            args.putBoolean(PARAM_CANCELABLE, cancelable);
            return this;
        }

        public MessageDialogFragment build() {
            MessageDialogFragment message = new MessageDialogFragment();
            message.setArguments(args);
            return message;
        }
    }

    @Deprecated
    public MessageDialogFragment() {
        // Drops the window's title bar, so the title, if there is one, is shown only by the
        // layout's own TextView.
        super();
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments to be set, as build() does. A missing flag defaults to cancelable.
        setCancelable(getArguments().getBoolean(PARAM_CANCELABLE, true));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Bundle args = getArguments();
        View view = inflater.inflate(R.layout.dialog_message, container, false);

        TextView title = view.findViewById(R.id.dialog_message_title);
        title.setText(args.getString(PARAM_TITLE));
        // A missing title string yields empty text, so the title view is removed from the layout
        // rather than left blank.
        title.setVisibility(title.getText().length() == 0 ? View.GONE : View.VISIBLE);

        TextView message = view.findViewById(R.id.dialog_message);
        message.setText(args.getString(PARAM_MESSAGE));

        Button accept = view.findViewById(R.id.dialog_message_accept);
        accept.setText(args.getString(PARAM_BUTTON_ACCEPT));
        // With no caption supplied, the accept button falls back to the platform's OK string, so
        // it always has a label.
        if (accept.getText().length() == 0) {
            accept.setText(android.R.string.ok);
        }
        accept.setOnClickListener(this);

        Button decline = view.findViewById(R.id.dialog_message_decline);
        decline.setText(args.getString(PARAM_BUTTON_DECLINE));
        if (decline.getText().length() == 0) {
            decline.setVisibility(View.GONE);
        }
        decline.setOnClickListener(this);


        return view;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_message_accept:
                onAcceptClick();
                break;
            case R.id.dialog_message_decline:
                onDeclineClick();
                break;
        }
        // Runs after either hook, so each button click closes the dialog once its hook has
        // finished.
        dismiss();
    }

    protected void onAcceptClick() {
        // Both conditions must hold: an event id was given and a decline caption is non-empty.
        // Otherwise accepting only dismisses the dialog.
        if(getArguments().containsKey("eventId") && StringUtils.isNotEmpty(getArguments().getString(PARAM_BUTTON_DECLINE))) {
            int id = getArguments().getInt("eventId");
            Bundle eventArguments = getArguments().getBundle("eventArguments");
            sendDialogEvent(new DialogRetryEvent(getActivity(), id, eventArguments));
        }
    }

    protected void onDeclineClick() {
    }
}
