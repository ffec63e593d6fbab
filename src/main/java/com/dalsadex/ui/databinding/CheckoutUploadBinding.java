/*
 * Binds the checkout upload layout: a FrameLayout root with a completion ImageView, a ViewPager2
 * of items, a circular progress indicator and a percentage TextView. Callers obtain a binding from
 * inflate, which inflates the layout and delegates to bind, or from bind on an existing root. bind
 * resolves the four views by id in order. It returns a fully populated binding or throws a
 * NullPointerException naming the first missing id. The binding holds only these references and
 * keeps no other state.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dalsadex.ui.R;

public final class CheckoutUploadBinding implements ViewBinding {
  /**
   * The root is the argument passed to bind, cast to FrameLayout. None of the four child fields
   * can be this same view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView checkoutUploadCompleted;

  @NonNull
  public final ViewPager2 checkoutUploadItems;

  @NonNull
  public final CircularProgressIndicator checkoutUploadProgress;

  @NonNull
  public final TextView checkoutUploadProgressPercent;

  private CheckoutUploadBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView checkoutUploadCompleted, @NonNull ViewPager2 checkoutUploadItems,
      @NonNull CircularProgressIndicator checkoutUploadProgress,
      @NonNull TextView checkoutUploadProgressPercent) {
    this.rootView = rootView;
    this.checkoutUploadCompleted = checkoutUploadCompleted;
    this.checkoutUploadItems = checkoutUploadItems;
    this.checkoutUploadProgress = checkoutUploadProgress;
    this.checkoutUploadProgressPercent = checkoutUploadProgressPercent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root is returned unattached, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params to the inflater. When attachToParent is true, parent must
    // be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.checkout_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutUploadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById looks inside the root's children, so these views may be nested at any
      // depth, but the root itself can never match.
      id = R.id.checkout_upload_completed;
      ImageView checkoutUploadCompleted = ViewBindings.findChildViewById(rootView, id);
      if (checkoutUploadCompleted == null) {
        break missingId;
      }

      id = R.id.checkout_upload_items;
      ViewPager2 checkoutUploadItems = ViewBindings.findChildViewById(rootView, id);
      if (checkoutUploadItems == null) {
        break missingId;
      }

      id = R.id.checkout_upload_progress;
      // The generic lookup result is checked against CircularProgressIndicator on assignment. A
      // view with this id but of another type throws ClassCastException instead of taking the
      // missing-view path.
      CircularProgressIndicator checkoutUploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (checkoutUploadProgress == null) {
        break missingId;
      }

      id = R.id.checkout_upload_progress_percent;
      TextView checkoutUploadProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (checkoutUploadProgressPercent == null) {
        break missingId;
      }

      // The root cast comes after all four lookups, so a missing child is reported before any type
      // problem with the root.
      return new CheckoutUploadBinding((FrameLayout) rootView, checkoutUploadCompleted,
          checkoutUploadItems, checkoutUploadProgress, checkoutUploadProgressPercent);
    }
    // If, for example, the items pager is absent, the message ends with
    // ":id/checkout_upload_items", and the progress views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
