/*
 * Binds the checkout_upload layout: a completion image, a MultiViewPager for the upload items, a
 * DonutProgress ring and a percent text, all under a FrameLayout root. inflate turns the layout
 * resource into views and hands the root to bind. bind resolves the four ids in a fixed order and
 * either returns a binding holding all of them or throws, naming the first id it could not find.
 * Callers then reach the views through the public final fields and the root through getRoot.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.altetec.polagram.R;
import com.pixplicity.multiviewpager.MultiViewPager;

public final class CheckoutUploadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView checkoutUploadCompleted;

  @NonNull
  public final MultiViewPager checkoutUploadItems;

  @NonNull
  public final DonutProgress checkoutUploadProgress;

  @NonNull
  public final TextView checkoutUploadProgressPercent;

  private CheckoutUploadBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView checkoutUploadCompleted, @NonNull MultiViewPager checkoutUploadItems,
      @NonNull DonutProgress checkoutUploadProgress,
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
    // Delegates with a null parent and no attaching, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to it afterwards, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.checkout_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutUploadBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order completed, items, progress, percent; the first miss exits the
    // block, so later ids are never searched and the exception reports only that first gap.
    missingId: {
      id = R.id.checkout_upload_completed;
      ImageView checkoutUploadCompleted = rootView.findViewById(id);
      if (checkoutUploadCompleted == null) {
        break missingId;
      }

      id = R.id.checkout_upload_items;
      MultiViewPager checkoutUploadItems = rootView.findViewById(id);
      if (checkoutUploadItems == null) {
        break missingId;
      }

      id = R.id.checkout_upload_progress;
      DonutProgress checkoutUploadProgress = rootView.findViewById(id);
      if (checkoutUploadProgress == null) {
        break missingId;
      }

      id = R.id.checkout_upload_progress_percent;
      TextView checkoutUploadProgressPercent = rootView.findViewById(id);
      if (checkoutUploadProgressPercent == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, matching the declared type of getRoot.
      return new CheckoutUploadBinding((FrameLayout) rootView, checkoutUploadCompleted,
          checkoutUploadItems, checkoutUploadProgress, checkoutUploadProgressPercent);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
