/*
 * Binds the checkout_upload_item layout, which holds a FrameLayout holder and an ImageView icon
 * inside a FrameLayout root. inflate builds the view tree and bind resolves both children by id,
 * returning a binding only when both exist. The binding only keeps these references; it holds no
 * other state.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class CheckoutUploadItemBinding implements ViewBinding {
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
    // Uses no parent and no attaching, so the caller is left to add the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutUploadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkout_upload_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutUploadItemBinding bind(@NonNull View rootView) {
    int id;
    // The holder is looked up before the icon; if both are absent, only the holder's id is
    // reported, because the first miss breaks out of the block.
    missingId: {
      id = R.id.checkout_upload_item_holder;
      FrameLayout checkoutUploadItemHolder = rootView.findViewById(id);
      if (checkoutUploadItemHolder == null) {
        break missingId;
      }

      id = R.id.checkout_upload_item_icon;
      ImageView checkoutUploadItemIcon = rootView.findViewById(id);
      if (checkoutUploadItemIcon == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, after both lookups
      // have already succeeded.
      return new CheckoutUploadItemBinding((FrameLayout) rootView, checkoutUploadItemHolder,
          checkoutUploadItemIcon);
    }
    // Reached only through a break, when id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
