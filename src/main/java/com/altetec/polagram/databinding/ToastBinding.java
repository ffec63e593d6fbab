/*
 * Binds the toast layout: a FrameLayout root containing a message TextView and a FrameLayout
 * overlay. Both inflate overloads end in bind. bind resolves toast_message, then toast_overlay,
 * and returns an immutable holder. If either id is not found, it throws a NullPointerException
 * naming that id.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class ToastBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView toastMessage;

    /**
     * Found by id, so it is a separate view from the root unless the root itself carries
     * toast_overlay, since findViewById also matches the view it is called on.
     */
    @NonNull
    public final FrameLayout toastOverlay;

    private ToastBinding(@NonNull FrameLayout rootView, @NonNull TextView toastMessage, @NonNull FrameLayout toastOverlay
             ) {
        this.rootView = rootView;
        this.toastMessage = toastMessage;
        this.toastOverlay = toastOverlay;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached; the addView below attaches it only when asked, and then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported
        int id;
        missingId: {
            id = R.id.toast_message;
            TextView toastMessage = rootView.findViewById(id);
            if (toastMessage == null) {
                break missingId;
            }

            id = R.id.toast_overlay;
            // If this lookup fails, id already equals R.id.toast_overlay, so the thrown message
            // names the overlay and not the message view.
            FrameLayout toastOverlay = rootView.findViewById(id);
            if (toastOverlay == null) {
                break missingId;
            }

            return new ToastBinding((FrameLayout) rootView, toastMessage, toastOverlay
                    );
        }
        // getResourceName turns the numeric id into its package:type/entry form so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
