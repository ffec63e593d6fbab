/*
 * Binds the single upload item layout: a FrameLayout root holding a holder FrameLayout and an icon
 * ImageView. inflate inflates the layout and calls bind. bind resolves the holder and then the
 * icon, and throws an exception naming the first id it cannot find.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class CheckoutUploadItemBinding implements ViewBinding {
  /**
   * This is the bind argument cast to FrameLayout. It is always a different view from
   * checkoutUploadItemHolder, which is searched for only among the root's descendants.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout checkoutUploadItemHolder;

  @NonNull
  public final ImageView checkoutUploadItemIcon;

  private CheckoutUploadItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout checkoutUploadItemHolder, @NonNull ImageView checkoutUploadItemIcon) {
    this.rootView = rootView;
    this.checkoutUploadItemHolder = checkoutUploadItemHolder;
    this.checkoutUploadItemIcon = checkoutUploadItemIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutUploadItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is unattached, and the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutUploadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. It must be non-null whenever attachToParent is true,
    // since addView is invoked on it.
    View root = inflater.inflate(R.layout.checkout_upload_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutUploadItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The holder is checked before the icon, so when both are missing the message names
      // checkout_upload_item_holder.
      id = R.id.checkout_upload_item_holder;
      FrameLayout checkoutUploadItemHolder = ViewBindings.findChildViewById(rootView, id);
      if (checkoutUploadItemHolder == null) {
        break missingId;
      }

      id = R.id.checkout_upload_item_icon;
      ImageView checkoutUploadItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkoutUploadItemIcon == null) {
        break missingId;
      }

      // The root is cast only after both lookups have succeeded.
      return new CheckoutUploadItemBinding((FrameLayout) rootView, checkoutUploadItemHolder,
          checkoutUploadItemIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
