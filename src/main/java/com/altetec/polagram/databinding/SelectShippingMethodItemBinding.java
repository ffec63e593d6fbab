/*
 * Binds a FrameLayout-rooted row with a LinearLayout content area and a date text. The inflate
 * overloads end in bind, which resolves the content area and then the date view. bind returns the
 * holder only when both exist; otherwise it throws with the resource name of the first one
 * missing.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class SelectShippingMethodItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout selectShippingMethodItemContent;

  @NonNull
  public final TextView selectShippingMethodItemDate;

  private SelectShippingMethodItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout selectShippingMethodItemContent,
      @NonNull TextView selectShippingMethodItemDate) {
    this.rootView = rootView;
    this.selectShippingMethodItemContent = selectShippingMethodItemContent;
    this.selectShippingMethodItemDate = selectShippingMethodItemDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectShippingMethodItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectShippingMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params are taken from parent, but attaching happens only through the addView below.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.select_shipping_method_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectShippingMethodItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing ID is reported.
    int id;
    missingId: {
      // A missing content area stops the search before the date lookup. The error then names the
      // content ID even if the date view is also absent.
      id = R.id.select_shipping_method_item_content;
      LinearLayout selectShippingMethodItemContent = rootView.findViewById(id);
      if (selectShippingMethodItemContent == null) {
        break missingId;
      }

      id = R.id.select_shipping_method_item_date;
      TextView selectShippingMethodItemDate = rootView.findViewById(id);
      if (selectShippingMethodItemDate == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException.
      return new SelectShippingMethodItemBinding((FrameLayout) rootView,
          selectShippingMethodItemContent, selectShippingMethodItemDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
