/*
 * Keeps one inflated credit_cards_item layout together with direct references to its FrameLayout
 * root and four children: two text views, an image view and an image button. Both inflate
 * overloads end in bind. bind looks up each child by ID under the root and passes them all to the
 * private constructor, so a binding exists only when every child was found. A missing child stops
 * construction with a NullPointerException that names its ID. The fields are final and set once,
 * so a caller gets the same view objects for as long as it holds the binding.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class CreditCardsItemBinding implements ViewBinding {
    /**
     * The layout's top-level view. bind fills it by casting the view it is given to FrameLayout,
     * and getRoot hands it back.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView creditCardsItemExpirationDate;

    @NonNull
    public final TextView creditCardsItemNumber;

    @NonNull
    public final ImageView creditCardsItemPic;

    @NonNull
    public final ImageButton creditCardsItemRemove;

    private CreditCardsItemBinding(@NonNull FrameLayout rootView,
            @NonNull TextView creditCardsItemExpirationDate, @NonNull TextView creditCardsItemNumber,
            @NonNull ImageView creditCardsItemPic, @NonNull ImageButton creditCardsItemRemove) {
        this.rootView = rootView;
        this.creditCardsItemExpirationDate = creditCardsItemExpirationDate;
        this.creditCardsItemNumber = creditCardsItemNumber;
        this.creditCardsItemPic = creditCardsItemPic;
        this.creditCardsItemRemove = creditCardsItemRemove;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreditCardsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached, and the root's own layout params are not generated
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreditCardsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the parent shape the layout params while inflate still
        // returns the new root rather than the parent. Attaching happens by hand below, so parent
        // must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.credit_cards_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreditCardsItemBinding bind(@NonNull View rootView) {
        // Look up each required child; on a miss, id holds the ID of the missing view.
        int id;
        missingId: {
            id = R.id.credit_cards_item_expiration_date;
            TextView creditCardsItemExpirationDate = ViewBindings.findChildViewById(rootView, id);
            if (creditCardsItemExpirationDate == null) {
                break missingId;
            }

            id = R.id.credit_cards_item_number;
            TextView creditCardsItemNumber = ViewBindings.findChildViewById(rootView, id);
            if (creditCardsItemNumber == null) {
                break missingId;
            }

            id = R.id.credit_cards_item_pic;
            ImageView creditCardsItemPic = ViewBindings.findChildViewById(rootView, id);
            if (creditCardsItemPic == null) {
                break missingId;
            }

            id = R.id.credit_cards_item_remove;
            ImageButton creditCardsItemRemove = ViewBindings.findChildViewById(rootView, id);
            if (creditCardsItemRemove == null) {
                break missingId;
            }

            return new CreditCardsItemBinding((FrameLayout) rootView, creditCardsItemExpirationDate,
                    creditCardsItemNumber, creditCardsItemPic, creditCardsItemRemove);
        }
        // Only a break reaches this line, so id holds the first lookup that failed. For example,
        // if the expiration date is found but the number is not, the message carries the full
        // resource name of credit_cards_item_number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
