/*
 * Binds the verify_account layout: a FrameLayout root holding a message TextView and an open-email
 * Button. inflate builds the tree, and bind looks up the message and then the button. bind returns
 * a holder with both views, or throws a NullPointerException that names the first missing id.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class VerifyAccountBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView verifyAccountMessage;

    @NonNull
    public final Button verifyAccountOpenEmail;

    private VerifyAccountBinding(@NonNull FrameLayout rootView, @NonNull TextView verifyAccountMessage, @NonNull Button verifyAccountOpenEmail
             ) {
        this.rootView = rootView;
        this.verifyAccountMessage = verifyAccountMessage;
        this.verifyAccountOpenEmail = verifyAccountOpenEmail;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VerifyAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VerifyAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; the addView below does the attaching and fails with a null parent.
        View root = inflater.inflate(R.layout.verify_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VerifyAccountBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported
        int id;
        missingId: {
            id = R.id.verify_account_message;
            // If this lookup fails, the button is never looked up and the error names
            // verify_account_message.
            TextView verifyAccountMessage = rootView.findViewById(id);
            if (verifyAccountMessage == null) {
                break missingId;
            }

            id = R.id.verify_account_open_email;
            Button verifyAccountOpenEmail = rootView.findViewById(id);
            if (verifyAccountOpenEmail == null) {
                break missingId;
            }

            // The root must be a FrameLayout or this cast throws ClassCastException.
            return new VerifyAccountBinding((FrameLayout) rootView, verifyAccountMessage, verifyAccountOpenEmail
                    );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
