/*
 * Binds the delete_account_reason screen: a CoordinatorLayout root holding an app bar, a
 * collapsing toolbar layout and a toolbar, plus a card and a linear layout. It also holds a radio
 * group, a text input for comments, a subtitle, a next button and a progress bar. inflate creates
 * the tree and gives its root to bind. bind then looks up the ten children in a fixed order and
 * builds the binding only if every one is found. The first ID not found ends bind with a
 * NullPointerException naming it. The private constructor stores the views in final fields, so
 * each reference stays fixed for the binding's lifetime.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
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
import com.google.android.material.textfield.TextInputEditText;
import com.dalsadex.ui.R;

public final class DeleteAccountReasonBinding implements ViewBinding {
    /**
     * The screen's top-level view, set by a cast in bind and returned by getRoot.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CardView deleteAccountSelectReasonCard;

    @NonNull
    public final LinearLayout deleteAccountSelectReasonLayout;

    @NonNull
    public final Button deleteAccountSelectReasonNext;

    /**
     * Declared as the Material TextInputEditText, so the view under this ID must be that class or
     * a subclass, or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final TextInputEditText deleteAccountSelectReasonOtherComments;

    @NonNull
    public final ProgressBar deleteAccountSelectReasonProgressbar;

    /**
     * Bound as a RadioGroup, the container whose child radio buttons allow one checked choice at a
     * time. DeleteReasonItemBinding's RadioButton root is a type that fits such a group.
     */
    @NonNull
    public final RadioGroup deleteAccountSelectReasonRadioGroup;

    @NonNull
    public final TextView deleteAccountSelectReasonSubtitle;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;

    private DeleteAccountReasonBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar, @NonNull CardView deleteAccountSelectReasonCard,
            @NonNull LinearLayout deleteAccountSelectReasonLayout,
            @NonNull Button deleteAccountSelectReasonNext,
            @NonNull TextInputEditText deleteAccountSelectReasonOtherComments,
            @NonNull ProgressBar deleteAccountSelectReasonProgressbar,
            @NonNull RadioGroup deleteAccountSelectReasonRadioGroup,
            @NonNull TextView deleteAccountSelectReasonSubtitle, @NonNull Toolbar toolbar,
            @NonNull CollapsingToolbarLayout toolbarLayout) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.deleteAccountSelectReasonCard = deleteAccountSelectReasonCard;
        this.deleteAccountSelectReasonLayout = deleteAccountSelectReasonLayout;
        this.deleteAccountSelectReasonNext = deleteAccountSelectReasonNext;
        this.deleteAccountSelectReasonOtherComments = deleteAccountSelectReasonOtherComments;
        this.deleteAccountSelectReasonProgressbar = deleteAccountSelectReasonProgressbar;
        this.deleteAccountSelectReasonRadioGroup = deleteAccountSelectReasonRadioGroup;
        this.deleteAccountSelectReasonSubtitle = deleteAccountSelectReasonSubtitle;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeleteAccountReasonBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given layout params by a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeleteAccountReasonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps the return value as the new root instead of parent. The
        // addView below then requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.delete_account_reason, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeleteAccountReasonBinding bind(@NonNull View rootView) {
        // Look up each required child; on a miss, id holds the ID of the missing view.
        int id;
        missingId: {
            // The lookups run in field order from app bar to toolbar layout. That order decides
            // which ID is reported when more than one is missing.
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.delete_account_select_reason_card;
            // CardView comes from androidx.cardview, so the view under this ID must be that class
            // for the cast on assignment to succeed.
            CardView deleteAccountSelectReasonCard = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountSelectReasonCard == null) {
                break missingId;
            }

            id = R.id.delete_account_select_reason_layout;
            LinearLayout deleteAccountSelectReasonLayout = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountSelectReasonLayout == null) {
                break missingId;
            }

            id = R.id.delete_account_select_reason_next;
            Button deleteAccountSelectReasonNext = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountSelectReasonNext == null) {
                break missingId;
            }

            id = R.id.delete_account_select_reason_other_comments;
            // As with every lookup here, a null result means the ID has no match under the root. A
            // match of the wrong class does not give null; it throws at the assignment.
            TextInputEditText deleteAccountSelectReasonOtherComments = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountSelectReasonOtherComments == null) {
                break missingId;
            }

            id = R.id.delete_account_select_reason_progressbar;
            ProgressBar deleteAccountSelectReasonProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountSelectReasonProgressbar == null) {
                break missingId;
            }

            id = R.id.delete_account_select_reason_radio_group;
            // The radio group is required like the rest; a layout without it cannot be bound at
            // all, even though its buttons are not bound individually.
            RadioGroup deleteAccountSelectReasonRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountSelectReasonRadioGroup == null) {
                break missingId;
            }

            id = R.id.delete_account_select_reason_subtitle;
            TextView deleteAccountSelectReasonSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountSelectReasonSubtitle == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            // All ten views were found when this line runs. Arguments go in constructor order, and
            // that matters because the toolbar and the collapsing toolbar layout sit next to each
            // other with different types.
            return new DeleteAccountReasonBinding((CoordinatorLayout) rootView, appBar,
                    deleteAccountSelectReasonCard, deleteAccountSelectReasonLayout,
                    deleteAccountSelectReasonNext, deleteAccountSelectReasonOtherComments,
                    deleteAccountSelectReasonProgressbar, deleteAccountSelectReasonRadioGroup,
                    deleteAccountSelectReasonSubtitle, toolbar, toolbarLayout);
        }
        // Only a break reaches this line, so id names the first failed lookup. For example, a
        // layout that lacks the radio group but has every earlier view reports
        // delete_account_select_reason_radio_group.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
