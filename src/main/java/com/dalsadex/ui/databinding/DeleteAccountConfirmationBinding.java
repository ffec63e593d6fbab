/*
 * Binds the delete_account_confirmation screen: a CoordinatorLayout root with an app bar, a
 * collapsing toolbar layout, a toolbar, a button, a progress bar and two text views. Each inflate
 * overload creates the tree and hands the root to bind. bind finds the seven children one by one
 * and stops at the first ID it cannot find, throwing a NullPointerException with that resource's
 * name. Only when all seven are found does the private constructor store them in final fields. The
 * binding therefore never holds a null view.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dalsadex.ui.R;

public final class DeleteAccountConfirmationBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind fills it by casting the view it receives, so that view must be a
     * CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * The same app_bar, toolbar and toolbar_layout IDs are also bound by
     * DeleteAccountReasonBinding. Each lookup searches only under its own root, so the two layouts
     * do not see each other's views.
     */
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final Button deleteAccountCheckValidationButton;

    @NonNull
    public final ProgressBar deleteAccountCheckValidationProgressBar;

    @NonNull
    public final TextView deleteAccountCheckValidationSubtitle;

    @NonNull
    public final TextView deleteAccountCheckValidationText;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;

    private DeleteAccountConfirmationBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar, @NonNull Button deleteAccountCheckValidationButton,
            @NonNull ProgressBar deleteAccountCheckValidationProgressBar,
            @NonNull TextView deleteAccountCheckValidationSubtitle,
            @NonNull TextView deleteAccountCheckValidationText, @NonNull Toolbar toolbar,
            @NonNull CollapsingToolbarLayout toolbarLayout) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.deleteAccountCheckValidationButton = deleteAccountCheckValidationButton;
        this.deleteAccountCheckValidationProgressBar = deleteAccountCheckValidationProgressBar;
        this.deleteAccountCheckValidationSubtitle = deleteAccountCheckValidationSubtitle;
        this.deleteAccountCheckValidationText = deleteAccountCheckValidationText;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeleteAccountConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a container and without attaching; the caller decides where getRoot()
        // goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeleteAccountConfirmationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent here only supplies layout params; false keeps the return value as the new
        // root. The manual addView below requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.delete_account_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeleteAccountConfirmationBinding bind(@NonNull View rootView) {
        // Look up each required child; on a miss, id holds the ID of the missing view.
        int id;
        missingId: {
            // Lookups follow this order: app bar, button, progress bar, subtitle, text, toolbar,
            // toolbar layout. If several are missing, only the first in this order is reported.
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.delete_account_check_validation_button;
            Button deleteAccountCheckValidationButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountCheckValidationButton == null) {
                break missingId;
            }

            id = R.id.delete_account_check_validation_progress_bar;
            ProgressBar deleteAccountCheckValidationProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountCheckValidationProgressBar == null) {
                break missingId;
            }

            id = R.id.delete_account_check_validation_subtitle;
            TextView deleteAccountCheckValidationSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountCheckValidationSubtitle == null) {
                break missingId;
            }

            id = R.id.delete_account_check_validation_text;
            TextView deleteAccountCheckValidationText = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountCheckValidationText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // The lookup returns a generic type, so assigning it to this Toolbar casts the result.
            // A view of another class under this ID throws ClassCastException instead of returning
            // null.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            // All seven children are non-null at this point. Constructor arguments must keep the
            // declared parameter order, because several have the same type: the subtitle and the
            // text are both TextViews.
            return new DeleteAccountConfirmationBinding((CoordinatorLayout) rootView, appBar,
                    deleteAccountCheckValidationButton, deleteAccountCheckValidationProgressBar,
                    deleteAccountCheckValidationSubtitle, deleteAccountCheckValidationText, toolbar,
                    toolbarLayout);
        }
        // id holds the ID of the lookup that broke out. For example, if the app bar and button
        // exist but the progress bar does not, the message names
        // delete_account_check_validation_progress_bar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
