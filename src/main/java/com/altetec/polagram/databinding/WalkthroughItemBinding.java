/*
 * Binds one walkthrough_item layout: a FrameLayout root with a background ImageView and title and
 * description TextViews. inflate builds the tree and hands it to bind. bind resolves the three ids
 * in the order background, description, title. It either returns a holder with all of them or
 * throws a NullPointerException naming the first id not found.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class WalkthroughItemBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView walkthroughItemBg;

    @NonNull
    public final TextView walkthroughItemDescription;

    @NonNull
    public final TextView walkthroughItemTitle;

    private WalkthroughItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView walkthroughItemBg, @NonNull TextView walkthroughItemDescription, @NonNull TextView walkthroughItemTitle
             ) {
        this.rootView = rootView;
        this.walkthroughItemBg = walkthroughItemBg;
        this.walkthroughItemDescription = walkthroughItemDescription;
        this.walkthroughItemTitle = walkthroughItemTitle;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WalkthroughItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no parent layout params and no attachment; the returned root stands
        // alone.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalkthroughItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach; addView below does it when attachToParent is true,
        // and then parent must not be null.
        View root = inflater.inflate(R.layout.walkthrough_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WalkthroughItemBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported
        int id;
        missingId: {
            id = R.id.walkthrough_item_bg;
            ImageView walkthroughItemBg = rootView.findViewById(id);
            if (walkthroughItemBg == null) {
                break missingId;
            }

            // Reached only if the background was found; description is checked before title, so
            // with both missing the error names walkthrough_item_description.
            id = R.id.walkthrough_item_description;
            TextView walkthroughItemDescription = rootView.findViewById(id);
            if (walkthroughItemDescription == null) {
                break missingId;
            }

            id = R.id.walkthrough_item_title;
            TextView walkthroughItemTitle = rootView.findViewById(id);
            if (walkthroughItemTitle == null) {
                break missingId;
            }

            // The cast requires a FrameLayout root, and the argument order matches the
            // constructor's, where the two TextViews could be swapped without a compile error.
            return new WalkthroughItemBinding((FrameLayout) rootView, walkthroughItemBg, walkthroughItemDescription, walkthroughItemTitle
                    );
        }
        // At this point id holds the failed lookup's id, and getResourceName gives a name such as
        // package:id/walkthrough_item_title for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
