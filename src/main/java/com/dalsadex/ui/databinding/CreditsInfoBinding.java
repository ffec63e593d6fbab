/*
 * Binds the credits_info layout: a LinearLayout root with an order button, a share button and one
 * section text view. inflate creates the tree and passes its root to bind. bind finds each child
 * by ID, and only if all three are present does it call the private constructor, which stores them
 * in final fields. Any absent child ends bind with a NullPointerException that carries the
 * resource name of the first ID not found.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class CreditsInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button creditInfoOrderButton;

    @NonNull
    public final TextView creditInfoSection1;

    @NonNull
    public final Button creditInfoShareButton;

    private CreditsInfoBinding(@NonNull LinearLayout rootView,
            @NonNull Button creditInfoOrderButton, @NonNull TextView creditInfoSection1,
            @NonNull Button creditInfoShareButton) {
        this.rootView = rootView;
        this.creditInfoOrderButton = creditInfoOrderButton;
        this.creditInfoSection1 = creditInfoSection1;
        this.creditInfoShareButton = creditInfoShareButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreditsInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreditsInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching through inflate would make it return parent instead of the new root, so the
        // root is added separately. This needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.credits_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreditsInfoBinding bind(@NonNull View rootView) {
        // Look up each required child; on a miss, id holds the ID of the missing view.
        int id;
        missingId: {
            // The lookups run in a fixed order: order button, section text, share button. The
            // first one that returns null decides which ID the exception reports.
            id = R.id.credit_info_order_button;
            Button creditInfoOrderButton = ViewBindings.findChildViewById(rootView, id);
            if (creditInfoOrderButton == null) {
                break missingId;
            }

            id = R.id.credit_info_section_1;
            TextView creditInfoSection1 = ViewBindings.findChildViewById(rootView, id);
            if (creditInfoSection1 == null) {
                break missingId;
            }

            id = R.id.credit_info_share_button;
            Button creditInfoShareButton = ViewBindings.findChildViewById(rootView, id);
            if (creditInfoShareButton == null) {
                break missingId;
            }

            // Reaching this line means all three lookups returned views; only the root cast can
            // still fail, with ClassCastException if it is not a LinearLayout.
            return new CreditsInfoBinding((LinearLayout) rootView, creditInfoOrderButton,
                    creditInfoSection1, creditInfoShareButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
