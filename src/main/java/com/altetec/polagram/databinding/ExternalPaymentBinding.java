/*
 * Holds typed references to the external_payment layout: a CoordinatorLayout root, a ProgressBar
 * and a WebView. The inflate overloads inflate that layout and pass its root to bind. bind looks
 * up the two child views by id and throws at the first one not found before it builds the binding.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class ExternalPaymentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Refers to the same object as rootView, since bind assigns both from the view it is given.
   */
  @NonNull
  public final CoordinatorLayout externalPaymentProviderContainer;

  @NonNull
  public final ProgressBar externalPaymentProviderContainerProgressbar;

  @NonNull
  public final WebView externalPaymentProviderContainerWebview;

  private ExternalPaymentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout externalPaymentProviderContainer,
      @NonNull ProgressBar externalPaymentProviderContainerProgressbar,
      @NonNull WebView externalPaymentProviderContainerWebview) {
    this.rootView = rootView;
    this.externalPaymentProviderContainer = externalPaymentProviderContainer;
    this.externalPaymentProviderContainerProgressbar = externalPaymentProviderContainerProgressbar;
    this.externalPaymentProviderContainerWebview = externalPaymentProviderContainerWebview;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExternalPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is left detached and its layout attributes get no
    // LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExternalPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root, which bind needs; parent is
    // passed only so the inflater can create LayoutParams for that root.
    View root = inflater.inflate(R.layout.external_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExternalPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // The container is the root itself, not a looked-up child. This cast runs before any lookup,
      // so a root of another type throws ClassCastException even when both children exist.
      CoordinatorLayout externalPaymentProviderContainer = (CoordinatorLayout) rootView;

      id = R.id.external_payment_provider_container_progressbar;
      ProgressBar externalPaymentProviderContainerProgressbar = rootView.findViewById(id);
      if (externalPaymentProviderContainerProgressbar == null) {
        break missingId;
      }

      id = R.id.external_payment_provider_container_webview;
      WebView externalPaymentProviderContainerWebview = rootView.findViewById(id);
      if (externalPaymentProviderContainerWebview == null) {
        break missingId;
      }

      return new ExternalPaymentBinding((CoordinatorLayout) rootView,
          externalPaymentProviderContainer, externalPaymentProviderContainerProgressbar,
          externalPaymentProviderContainerWebview);
    }
    // id holds whichever of the two lookups failed. The progress bar is checked first, so if both
    // views are absent the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
