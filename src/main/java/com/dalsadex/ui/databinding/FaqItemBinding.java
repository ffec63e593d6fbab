/*
 * Binds the faq_item layout, which has a title text, a content text and a toolbar under a
 * CoordinatorLayout root. inflate inflates the layout and passes the root to bind. bind finds the
 * three children in order, throws naming the first absent one, and otherwise casts the root and
 * stores all views in final fields.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class FaqItemBinding implements ViewBinding {
    @NonNull private final CoordinatorLayout rootView;

    @NonNull public final TextView faqItemContent;

    @NonNull public final TextView faqItemTitle;

    /**
     * Looked up by the ID toolbar, which the faq layout also uses. Lookups are limited to this
     * root, so the two do not interfere.
     */
    @NonNull public final Toolbar toolbar;

    /**
     * Private. Only bind constructs instances, after all three lookups have returned non-null
     * views.
     */
    private FaqItemBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView faqItemContent,
            @NonNull TextView faqItemTitle, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.faqItemContent = faqItemContent;
        this.faqItemTitle = faqItemTitle;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FaqItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FaqItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the parent must be non-null, because the inflater never
        // attaches and addView runs on the parent directly.
        View root = inflater.inflate(R.layout.faq_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FaqItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block and is reported by its ID.
        int id;
        missingId: {
            // Lookups run as content, title, then toolbar. When several are missing, only the
            // earliest is named in the exception.
            id = R.id.faq_item_content;
            TextView faqItemContent = ViewBindings.findChildViewById(rootView, id);
            if (faqItemContent == null) {
                break missingId;
            }

            id = R.id.faq_item_title;
            TextView faqItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (faqItemTitle == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root cast comes last, so a non-CoordinatorLayout root that still has all three
            // children fails with ClassCastException rather than the missing-view message.
            return new FaqItemBinding((CoordinatorLayout) rootView, faqItemContent, faqItemTitle,
                    toolbar);
        }
        // For example, a layout without faq_item_title but with faq_item_content stops at the
        // second lookup, and the message names package:id/faq_item_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
