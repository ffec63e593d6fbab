/*
 * Holds typed references to the upsell_selection layout: a LinearLayout root, a content CardView,
 * Buttons for add, remove and next, a RadioGroup of options, a preview ImageView, and six
 * TextViews for name, title, description, price and the two total lines. inflate creates the tree
 * and hands it to bind. bind checks twelve ids one after another in alphabetical field order and
 * stops at the first missing one. On success the constructor sets every field once and none can
 * change; on failure no instance is made and a NullPointerException names the missing id.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class UpsellSelectionBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button upsellSelectionAdd;

    @NonNull
    public final CardView upsellSelectionContent;

    @NonNull
    public final TextView upsellSelectionDescription;

    @NonNull
    public final TextView upsellSelectionName;

    @NonNull
    public final Button upsellSelectionNext;

    /**
     * The options group itself; its child buttons are not held by this binding and must be reached
     * through the group.
     */
    @NonNull
    public final RadioGroup upsellSelectionOptions;

    @NonNull
    public final ImageView upsellSelectionPreview;

    @NonNull
    public final TextView upsellSelectionPrice;

    @NonNull
    public final Button upsellSelectionRemove;

    @NonNull
    public final TextView upsellSelectionTitle;

    @NonNull
    public final TextView upsellSelectionTotalInfo;

    @NonNull
    public final TextView upsellSelectionTotalPrice;

    /**
     * Private, so instances come only from bind, which passes a non-null argument for every
     * parameter.
     */
    private UpsellSelectionBinding(@NonNull LinearLayout rootView, @NonNull Button upsellSelectionAdd, @NonNull CardView upsellSelectionContent, @NonNull TextView upsellSelectionDescription, @NonNull TextView upsellSelectionName, @NonNull Button upsellSelectionNext, @NonNull RadioGroup upsellSelectionOptions, @NonNull ImageView upsellSelectionPreview, @NonNull TextView upsellSelectionPrice, @NonNull Button upsellSelectionRemove, @NonNull TextView upsellSelectionTitle, @NonNull TextView upsellSelectionTotalInfo, @NonNull TextView upsellSelectionTotalPrice
             ) {
        this.rootView = rootView;
        this.upsellSelectionAdd = upsellSelectionAdd;
        this.upsellSelectionContent = upsellSelectionContent;
        this.upsellSelectionDescription = upsellSelectionDescription;
        this.upsellSelectionName = upsellSelectionName;
        this.upsellSelectionNext = upsellSelectionNext;
        this.upsellSelectionOptions = upsellSelectionOptions;
        this.upsellSelectionPreview = upsellSelectionPreview;
        this.upsellSelectionPrice = upsellSelectionPrice;
        this.upsellSelectionRemove = upsellSelectionRemove;
        this.upsellSelectionTitle = upsellSelectionTitle;
        this.upsellSelectionTotalInfo = upsellSelectionTotalInfo;
        this.upsellSelectionTotalPrice = upsellSelectionTotalPrice;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UpsellSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the full overload with no parent and no attachment, so the returned root is
        // free-standing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UpsellSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; the addView below does it when attachToParent is true,
        // and a null parent then throws a NullPointerException.
        View root = inflater.inflate(R.layout.upsell_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpsellSelectionBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported
        int id;
        missingId: {
            // Each step stores its id before the lookup, so the lookup that returns null leaves
            // its own id for the error; with only preview missing, for example, the first six
            // checks pass and the message names upsell_selection_preview.
            id = R.id.upsell_selection_add;
            Button upsellSelectionAdd = rootView.findViewById(id);
            if (upsellSelectionAdd == null) {
                break missingId;
            }

            id = R.id.upsell_selection_content;
            CardView upsellSelectionContent = rootView.findViewById(id);
            if (upsellSelectionContent == null) {
                break missingId;
            }

            id = R.id.upsell_selection_description;
            TextView upsellSelectionDescription = rootView.findViewById(id);
            if (upsellSelectionDescription == null) {
                break missingId;
            }

            id = R.id.upsell_selection_name;
            TextView upsellSelectionName = rootView.findViewById(id);
            if (upsellSelectionName == null) {
                break missingId;
            }

            id = R.id.upsell_selection_next;
            Button upsellSelectionNext = rootView.findViewById(id);
            if (upsellSelectionNext == null) {
                break missingId;
            }

            id = R.id.upsell_selection_options;
            // The result is assigned to a RadioGroup, so a view of another class under this id
            // would throw ClassCastException rather than take the missing-id path.
            RadioGroup upsellSelectionOptions = rootView.findViewById(id);
            if (upsellSelectionOptions == null) {
                break missingId;
            }

            id = R.id.upsell_selection_preview;
            ImageView upsellSelectionPreview = rootView.findViewById(id);
            if (upsellSelectionPreview == null) {
                break missingId;
            }

            id = R.id.upsell_selection_price;
            TextView upsellSelectionPrice = rootView.findViewById(id);
            if (upsellSelectionPrice == null) {
                break missingId;
            }

            id = R.id.upsell_selection_remove;
            Button upsellSelectionRemove = rootView.findViewById(id);
            if (upsellSelectionRemove == null) {
                break missingId;
            }

            id = R.id.upsell_selection_title;
            TextView upsellSelectionTitle = rootView.findViewById(id);
            if (upsellSelectionTitle == null) {
                break missingId;
            }

            id = R.id.upsell_selection_total_info;
            TextView upsellSelectionTotalInfo = rootView.findViewById(id);
            if (upsellSelectionTotalInfo == null) {
                break missingId;
            }

            id = R.id.upsell_selection_total_price;
            TextView upsellSelectionTotalPrice = rootView.findViewById(id);
            if (upsellSelectionTotalPrice == null) {
                break missingId;
            }

            // The root cast requires a LinearLayout; the twelve children are passed in the same
            // order as the constructor parameters, which matters because several share a type and
            // a swap would still compile.
            return new UpsellSelectionBinding((LinearLayout) rootView, upsellSelectionAdd, upsellSelectionContent, upsellSelectionDescription, upsellSelectionName, upsellSelectionNext, upsellSelectionOptions, upsellSelectionPreview, upsellSelectionPrice, upsellSelectionRemove, upsellSelectionTitle, upsellSelectionTotalInfo, upsellSelectionTotalPrice
                    );
        }
        // Reached only via a break, never after a successful return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
