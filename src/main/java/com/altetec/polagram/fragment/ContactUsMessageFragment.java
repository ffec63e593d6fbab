/*
 * Edits the support message full screen and hands it back to the calling activity as a RESULT_OK
 * result with a "Message" extra. The starting text comes from arguments, and the keyboard is
 * opened once the view is ready. The result is set both on Done, which also finishes, and in
 * onDestroyView, so leaving by back also returns the edit.
 */
package com.altetec.polagram.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.altetec.polagram.R;
import com.altetec.polagram.util.ViewHelper;

public class ContactUsMessageFragment extends BaseFragment {
    private EditText messageView;

    public static ContactUsMessageFragment createInstance(String message) {
        Bundle args = new Bundle();
        args.putString("message", message);

        ContactUsMessageFragment fragment = new ContactUsMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contact_us_message, container, false);
        view.findViewById(R.id.contact_us_message_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveClick();
            }
        });

        messageView = (EditText) view.findViewById(R.id.contact_us_message);

        // Arguments fill the field only on first creation; after recreation the EditText restores
        // its own text.
        if (savedInstanceState == null) {
            messageView.setText(getArguments().getString("message"));
            messageView.setSelection(messageView.getText().length());
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posted so the keyboard request runs after the view is attached; the null check covers a
        // view destroyed before the runnable runs.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    ViewHelper.showKeyboard(getView().findViewById(R.id.contact_us_message));
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Keeps the edited text as the activity result also when leaving without Done
        Intent data = new Intent();
        data.putExtra("Message", messageView.getText().toString());
        getActivity().setResult(Activity.RESULT_OK, data);
    }

    /**
     * Finishing after setting the result means onDestroyView later sets the same text again.
     */
    public void onSaveClick() {
        Intent data = new Intent();
        data.putExtra("Message", messageView.getText().toString());
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }
}
