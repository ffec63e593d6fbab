/*
 * Binds the credit_list_item layout, a ConstraintLayout root holding three text views for
 * expiration, title and value. inflate builds the view tree and hands its root to bind, which can
 * also be called directly on a view tree that is already inflated. bind searches under the root
 * for the three IDs in that order. It builds the binding only when all three are found; otherwise
 * it throws a NullPointerException naming the first missing ID.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class CreditListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView myCreditExpiration;

    @NonNull
    public final TextView myCreditTitle;

    @NonNull
    public final TextView myCreditValue;

    private CreditListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView myCreditExpiration, @NonNull TextView myCreditTitle,
            @NonNull TextView myCreditValue) {
        this.rootView = rootView;
        this.myCreditExpiration = myCreditExpiration;
        this.myCreditTitle = myCreditTitle;
        this.myCreditValue = myCreditValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreditListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form always inflates detached, with no container to size the root's
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreditListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.credit_list_item, parent, false);
        if (attachToParent) {
            // Runs only after inflation succeeded, so the parent gains a fully built row; a null
            // parent here throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreditListItemBinding bind(@NonNull View rootView) {
        // Look up each required child; on a miss, id holds the ID of the missing view.
        int id;
        missingId: {
            id = R.id.my_credit_expiration;
            TextView myCreditExpiration = ViewBindings.findChildViewById(rootView, id);
            if (myCreditExpiration == null) {
                break missingId;
            }

            id = R.id.my_credit_title;
            TextView myCreditTitle = ViewBindings.findChildViewById(rootView, id);
            if (myCreditTitle == null) {
                break missingId;
            }

            id = R.id.my_credit_value;
            TextView myCreditValue = ViewBindings.findChildViewById(rootView, id);
            if (myCreditValue == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout, so bind
            // must be given this layout's root view itself.
            return new CreditListItemBinding((ConstraintLayout) rootView, myCreditExpiration,
                    myCreditTitle, myCreditValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
