/*
 * Binds the my_orders_empty layout: a LinearLayout root with a close button and a toolbar. inflate
 * inflates the layout and passes its root to bind. bind finds both views beneath the root with
 * ViewBindings.findChildViewById and throws a NullPointerException naming the first missing ID.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class MyOrdersEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button myOrdersEmptyClose;

  @NonNull
  public final Toolbar toolbar;

  private MyOrdersEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull Button myOrdersEmptyClose, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.myOrdersEmptyClose = myOrdersEmptyClose;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyOrdersEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyOrdersEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the inflated root here because it never attaches; the parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.my_orders_empty, parent, false);
    // parent must be non-null when attaching, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyOrdersEmptyBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID of the latest lookup. If the toolbar is absent, id is toolbar when the block
    // breaks.
    missingId: {
      id = R.id.my_orders_empty_close;
      Button myOrdersEmptyClose = ViewBindings.findChildViewById(rootView, id);
      if (myOrdersEmptyClose == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new MyOrdersEmptyBinding((LinearLayout) rootView, myOrdersEmptyClose, toolbar);
    }
    // The missing ID is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
