/*
 * Binds the checkout layout: a FrameLayout that doubles as the content container, plus a
 * ProgressBar found inside it by id. inflate builds and optionally attaches the layout. bind then
 * casts the root and looks up checkout_preloader, throwing a NullPointerException with that id's
 * resource name if it is missing.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class CheckoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as the root: bind assigns the cast root here rather than looking up a
   * child, so views added to it are added to getRoot().
   */
  @NonNull
  public final FrameLayout checkoutContent;

  @NonNull
  public final ProgressBar checkoutPreloader;

  private CheckoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout checkoutContent,
      @NonNull ProgressBar checkoutPreloader) {
    this.rootView = rootView;
    this.checkoutContent = checkoutContent;
    this.checkoutPreloader = checkoutPreloader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // There is no lookup and no break here. The cast runs before the only id is set, so a root
      // that is not a FrameLayout fails with a ClassCastException, not the missing-view error.
      FrameLayout checkoutContent = (FrameLayout) rootView;
      id = R.id.checkout_preloader;
      ProgressBar checkoutPreloader = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPreloader == null) {
        break missingId;
      }

      return new CheckoutBinding((FrameLayout) rootView, checkoutContent, checkoutPreloader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
