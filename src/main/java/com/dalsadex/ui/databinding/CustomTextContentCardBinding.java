/*
 * Binds the custom_text_content_card layout, whose LinearLayout root holds a title, a description
 * and a spacer. The root is also exposed as textContentCard. Both inflate overloads funnel into
 * bind. bind searches under the root for the three child IDs and, once all are found, builds the
 * binding with the root passed twice, as rootView and as textContentCard. A child that cannot be
 * found makes bind throw a NullPointerException naming its resource.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class CustomTextContentCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView contentCardDescription;

    /**
     * A Space draws nothing and only takes up room. It is still looked up like the other children,
     * so the layout must contain it or bind fails.
     */
    @NonNull
    public final Space contentCardSpacer;

    @NonNull
    public final TextView contentCardTitle;

    @NonNull
    public final LinearLayout textContentCard;

    private CustomTextContentCardBinding(@NonNull LinearLayout rootView,
            @NonNull TextView contentCardDescription, @NonNull Space contentCardSpacer,
            @NonNull TextView contentCardTitle, @NonNull LinearLayout textContentCard) {
        this.rootView = rootView;
        this.contentCardDescription = contentCardDescription;
        this.contentCardSpacer = contentCardSpacer;
        this.contentCardTitle = contentCardTitle;
        this.textContentCard = textContentCard;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomTextContentCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomTextContentCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The new root is created without being attached so that inflate returns it and not
        // parent. The optional addView then needs a non-null parent.
        View root = inflater.inflate(R.layout.custom_text_content_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomTextContentCardBinding bind(@NonNull View rootView) {
        // Look up each required child; on a miss, id holds the ID of the missing view.
        int id;
        missingId: {
            id = R.id.content_card_description;
            TextView contentCardDescription = ViewBindings.findChildViewById(rootView, id);
            if (contentCardDescription == null) {
                break missingId;
            }

            id = R.id.content_card_spacer;
            Space contentCardSpacer = ViewBindings.findChildViewById(rootView, id);
            if (contentCardSpacer == null) {
                break missingId;
            }

            id = R.id.content_card_title;
            TextView contentCardTitle = ViewBindings.findChildViewById(rootView, id);
            if (contentCardTitle == null) {
                break missingId;
            }

            // This view is taken from rootView by a cast instead of a search, because the child
            // lookup covers only views under the root. As a result, textContentCard and getRoot()
            // return the same LinearLayout object.
            LinearLayout textContentCard = (LinearLayout) rootView;

            return new CustomTextContentCardBinding((LinearLayout) rootView,
                    contentCardDescription, contentCardSpacer, contentCardTitle, textContentCard);
        }
        // Only a break from one of the three lookups arrives here. id then still holds that
        // lookup's ID, and getResourceName turns it into the readable name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
