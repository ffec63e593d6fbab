/*
 * Shows a dialog with an optional title, a message and one button for each string passed in its
 * arguments. Tapping a button posts a DialogChooseEvent carrying the caller's event id, the event
 * arguments and the tapped button's index, then dismisses the dialog. Callers fill the argument
 * Bundle with the nested Builder, and onCreateView reads it back under the same keys. Subclasses
 * can change how each button row looks through createItemView and what a tap does through
 * onItemClick.
 */
package com.altetec.polagram.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.altetec.polagram.R;
import com.altetec.polagram.event.DialogChooseEvent;

public class ChooseDialogFragment extends BaseEventDialogFragment implements View.OnClickListener {

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Constants
    ////////////////////////////////////////////////////////////////////////////////////////////////

    protected static final String PARAM_TITLE = "title";
    protected static final String PARAM_MESSAGE = "message";
    protected static final String PARAM_BUTTONS = "buttons";

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Creation and initialization
    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Deprecated
    public ChooseDialogFragment() {
        // Removes the window's own title, so only the title view in the layout can show one.
        setStyle(STYLE_NO_TITLE, 0);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Layout
    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle state = getArguments();
        View view = inflater.inflate(R.layout.dialog_choose, container, false);
        TextView title = (TextView) view.findViewById(R.id.dialog_choose_title);
        title.setText(state.getString(PARAM_TITLE));
        // A missing or empty title leaves the text empty, so the title view is removed from the
        // layout; the message view stays visible either way.
        title.setVisibility(title.getText().length() == 0 ? View.GONE : View.VISIBLE);
        TextView message = (TextView) view.findViewById(R.id.dialog_choose_message);
        message.setText(state.getString(PARAM_MESSAGE));
        // Array order sets each button's index, so the first string becomes index 0.
        String[] buttons = state.getStringArray(PARAM_BUTTONS);
        ViewGroup itemsView = (ViewGroup) view.findViewById(R.id.dialog_choose_items);
        for (int i = 0; i < buttons.length; i++) {
            String button = buttons[i];
            View itemView = createItemView(inflater, itemsView, button, i);
            View chooseButton = itemView.findViewById(R.id.dialog_choose_item);
            // The position is stored as a boxed Integer tag so that the one shared click handler
            // can tell the buttons apart.
            chooseButton.setTag(i);
            chooseButton.setOnClickListener(this);
            itemsView.addView(itemView);
        }
        return view;
    }

    /**
     * This is a hook for subclasses. The returned row must contain a view with id
     * dialog_choose_item, because onCreateView looks it up to attach the tag and the listener.
     */
    protected View createItemView(LayoutInflater inflater, ViewGroup itemsView, String text, int index) {
        View view = inflater.inflate(R.layout.dialog_choose_item, itemsView, false);
        Button chooseButton = (Button) view.findViewById(R.id.dialog_choose_item);
        chooseButton.setText(text);
        return view;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Events
    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onClick(View v) {
        // Unboxing the tag recovers the index set in onCreateView, and the event is sent before
        // the dialog is dismissed.
        onItemClick((Integer) v.getTag());
        dismiss();
    }

    protected void onItemClick(int buttonIndex) {
        Bundle state = getArguments();
        // These literal keys must match the ones Builder writes. An unset id reads as 0 and unset
        // event arguments read as null.
        int eventId = state.getInt("eventId");
        Bundle eventArgs = state.getBundle("eventArguments");
        DialogChooseEvent event = new DialogChooseEvent(getActivity(), eventId, eventArgs, buttonIndex);
        sendDialogEvent(event);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Helper Classes
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public static class Builder {

        /**
         * Collects every argument, and build hands this same Bundle to the new dialog.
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

        public Builder setMessage(String message) {
            args.putString(PARAM_MESSAGE, message);
            return this;
        }

        /**
         * Buttons appear in the order given, and that order defines the index reported on click.
         */
        public Builder setButtons(String... buttons) {
            args.putStringArray(PARAM_BUTTONS, buttons);
            return this;
        }

        public ChooseDialogFragment build() {
            ChooseDialogFragment dialog = new ChooseDialogFragment();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
