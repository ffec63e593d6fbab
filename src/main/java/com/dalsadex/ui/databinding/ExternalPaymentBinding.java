/*
 * Wraps the inflated external_payment layout so callers reach its progress bar and web view
 * container through typed final fields instead of repeated lookups. Both inflate overloads inflate
 * the layout and hand the root to bind, which checks that each required child exists, casts the
 * root and builds the instance. Calling bind directly works on a root inflated elsewhere. The
 * views are found once, so the binding reflects the view tree as it stood at bind time.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class ExternalPaymentBinding implements ViewBinding {
    /**
     * Exposed only through getRoot(), which the ViewBinding interface requires.
     */
    @NonNull private final CoordinatorLayout rootView;

    /**
     * The same object as rootView, because the layout's root itself is this container, so bind
     * makes no child lookup for it.
     */
    @NonNull public final CoordinatorLayout externalPaymentProviderContainer;

    @NonNull public final ProgressBar externalPaymentProviderContainerProgressbar;

    @NonNull public final FrameLayout externalPaymentProviderContainerWebviewContainer;

    private ExternalPaymentBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull CoordinatorLayout externalPaymentProviderContainer,
            @NonNull ProgressBar externalPaymentProviderContainerProgressbar,
            @NonNull FrameLayout externalPaymentProviderContainerWebviewContainer) {
        this.rootView = rootView;
        this.externalPaymentProviderContainer = externalPaymentProviderContainer;
        this.externalPaymentProviderContainerProgressbar = externalPaymentProviderContainerProgressbar;
        this.externalPaymentProviderContainerWebviewContainer = externalPaymentProviderContainerWebviewContainer;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root gets no layout parameters from a parent and stays
     * unattached until the caller adds getRoot() somewhere.
     */
    @NonNull
    public static ExternalPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExternalPaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout parameters.
        // Attaching is left to the next step, so attachToParent true needs a non-null parent, or
        // addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.external_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExternalPaymentBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block and is reported by its ID.
        int id;
        missingId: {
            // The cast throws ClassCastException if rootView is not a CoordinatorLayout, before
            // any child is looked up.
            CoordinatorLayout externalPaymentProviderContainer = (CoordinatorLayout) rootView;

            id = R.id.external_payment_provider_container_progressbar;
            ProgressBar externalPaymentProviderContainerProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (externalPaymentProviderContainerProgressbar == null) {
                break missingId;
            }

            id = R.id.external_payment_provider_container_webview_container;
            FrameLayout externalPaymentProviderContainerWebviewContainer = ViewBindings.findChildViewById(rootView, id);
            if (externalPaymentProviderContainerWebviewContainer == null) {
                break missingId;
            }

            return new ExternalPaymentBinding((CoordinatorLayout) rootView, externalPaymentProviderContainer,
                    externalPaymentProviderContainerProgressbar, externalPaymentProviderContainerWebviewContainer);
        }
        // id still holds the last ID tried, so the message names the first missing view. For
        // example, an absent progress bar yields a name of the form
        // package:id/external_payment_provider_container_progressbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
