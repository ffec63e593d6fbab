/*
 * Binds the faq layout: an app bar with a collapsing toolbar, four question text items, two
 * further text items, help and contact buttons, a card and two dividers, each exposed as a typed
 * final field. The inflate overloads inflate the layout and delegate to bind. bind looks the views
 * up one by one in a fixed order, stops at the first one that is absent and throws with its
 * resource name. Otherwise it casts the root to CoordinatorLayout and passes every view to the
 * private constructor. Fields are assigned once, so a binding holds the views found at bind time
 * and does not follow later changes to the tree.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.dalsadex.ui.R;

public final class FaqBinding implements ViewBinding {
    /**
     * Returned by getRoot(). Callers use it to place the whole screen, for example as an
     * activity's content view.
     */
    @NonNull private final CoordinatorLayout rootView;

    @NonNull public final AppBarLayout appBar;

    /**
     * Held as a plain View, so callers get only generic View methods such as visibility and layout
     * changes.
     */
    @NonNull public final View divider1;

    @NonNull public final View dividerQuestion4;

    @NonNull public final CardView faqButtons;

    @NonNull public final Button faqContactEmail;

    /**
     * Typed as MaterialButton, unlike the Button fields, so Material-specific methods are
     * available without a cast.
     */
    @NonNull public final MaterialButton faqContactMessenger;

    @NonNull public final TextView faqContactUsTitle;

    @NonNull public final Button faqItemHelp;

    @NonNull public final TextView faqItemPp;

    @NonNull public final TextView faqItemQuestion1;

    @NonNull public final TextView faqItemQuestion2;

    @NonNull public final TextView faqItemQuestion3;

    @NonNull public final TextView faqItemQuestion4;

    @NonNull public final TextView faqItemTos;

    /**
     * An appcompat Toolbar, the type that AppCompatActivity.setSupportActionBar accepts.
     */
    @NonNull public final Toolbar toolbar;

    @NonNull public final CollapsingToolbarLayout toolbarLayout;

    /**
     * Private, so bind is the only way to create an instance, and it calls this only after every
     * lookup has returned a view. Every field is therefore non-null.
     */
    private FaqBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull View divider1, @NonNull View dividerQuestion4, @NonNull CardView faqButtons,
            @NonNull Button faqContactEmail, @NonNull MaterialButton faqContactMessenger,
            @NonNull TextView faqContactUsTitle, @NonNull Button faqItemHelp,
            @NonNull TextView faqItemPp, @NonNull TextView faqItemQuestion1,
            @NonNull TextView faqItemQuestion2, @NonNull TextView faqItemQuestion3,
            @NonNull TextView faqItemQuestion4, @NonNull TextView faqItemTos,
            @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.divider1 = divider1;
        this.dividerQuestion4 = dividerQuestion4;
        this.faqButtons = faqButtons;
        this.faqContactEmail = faqContactEmail;
        this.faqContactMessenger = faqContactMessenger;
        this.faqContactUsTitle = faqContactUsTitle;
        this.faqItemHelp = faqItemHelp;
        this.faqItemPp = faqItemPp;
        this.faqItemQuestion1 = faqItemQuestion1;
        this.faqItemQuestion2 = faqItemQuestion2;
        this.faqItemQuestion3 = faqItemQuestion3;
        this.faqItemQuestion4 = faqItemQuestion4;
        this.faqItemTos = faqItemTos;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FaqBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached root with no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is not passed to the inflater. Attaching happens separately so that bind
        // always receives the layout's own root. With true, parent must be non-null or addView
        // throws.
        View root = inflater.inflate(R.layout.faq, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FaqBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block and is reported by its ID.
        int id;
        missingId: {
            // The order of these lookups decides which ID is reported when several are missing,
            // because only the first absent one in this sequence ends the block.
            id = R.id.app_bar;
            // findChildViewById returns the match cast to the declared type. A view with this ID
            // but of another class fails here with ClassCastException instead of being reported as
            // missing.
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.divider_1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.divider_question_4;
            View dividerQuestion4 = ViewBindings.findChildViewById(rootView, id);
            if (dividerQuestion4 == null) {
                break missingId;
            }

            id = R.id.faq_buttons;
            CardView faqButtons = ViewBindings.findChildViewById(rootView, id);
            if (faqButtons == null) {
                break missingId;
            }

            id = R.id.faq_contact_email;
            Button faqContactEmail = ViewBindings.findChildViewById(rootView, id);
            if (faqContactEmail == null) {
                break missingId;
            }

            id = R.id.faq_contact_messenger;
            MaterialButton faqContactMessenger = ViewBindings.findChildViewById(rootView, id);
            if (faqContactMessenger == null) {
                break missingId;
            }

            id = R.id.faq_contact_us_title;
            TextView faqContactUsTitle = ViewBindings.findChildViewById(rootView, id);
            if (faqContactUsTitle == null) {
                break missingId;
            }

            id = R.id.faq_item_help;
            Button faqItemHelp = ViewBindings.findChildViewById(rootView, id);
            if (faqItemHelp == null) {
                break missingId;
            }

            id = R.id.faq_item_pp;
            TextView faqItemPp = ViewBindings.findChildViewById(rootView, id);
            if (faqItemPp == null) {
                break missingId;
            }

            id = R.id.faq_item_question_1;
            TextView faqItemQuestion1 = ViewBindings.findChildViewById(rootView, id);
            if (faqItemQuestion1 == null) {
                break missingId;
            }

            id = R.id.faq_item_question_2;
            TextView faqItemQuestion2 = ViewBindings.findChildViewById(rootView, id);
            if (faqItemQuestion2 == null) {
                break missingId;
            }

            id = R.id.faq_item_question_3;
            TextView faqItemQuestion3 = ViewBindings.findChildViewById(rootView, id);
            if (faqItemQuestion3 == null) {
                break missingId;
            }

            id = R.id.faq_item_question_4;
            TextView faqItemQuestion4 = ViewBindings.findChildViewById(rootView, id);
            if (faqItemQuestion4 == null) {
                break missingId;
            }

            id = R.id.faq_item_tos;
            TextView faqItemTos = ViewBindings.findChildViewById(rootView, id);
            if (faqItemTos == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // The ID toolbar is also used by the faq_item layout. That causes no clash, because
            // the search is limited to the views under this root.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            // The root is cast only after all sixteen lookups succeed. A wrong root type therefore
            // surfaces as ClassCastException only when no child is missing; otherwise the
            // missing-view error wins.
            return new FaqBinding((CoordinatorLayout) rootView, appBar, divider1, dividerQuestion4,
                    faqButtons, faqContactEmail, faqContactMessenger, faqContactUsTitle,
                    faqItemHelp, faqItemPp, faqItemQuestion1, faqItemQuestion2, faqItemQuestion3,
                    faqItemQuestion4, faqItemTos, toolbar, toolbarLayout);
        }
        // For example, if both faq_item_tos and toolbar are absent, the block breaks at
        // faq_item_tos, so the message ends with a name of the form package:id/faq_item_tos and
        // toolbar goes unmentioned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
