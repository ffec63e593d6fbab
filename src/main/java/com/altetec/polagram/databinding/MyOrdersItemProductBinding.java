/*
 * Binds the my_orders_item_product layout's description text, name text and preview image under a
 * LinearLayout root. inflate inflates the layout and passes its root to bind. bind finds each view
 * by ID in order and returns the binding only if all three exist. If any is missing, it throws a
 * NullPointerException naming the first missing ID.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class MyOrdersItemProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView myOrdersItemProductDescription;

  @NonNull
  public final TextView myOrdersItemProductName;

  @NonNull
  public final ImageView myOrdersItemProductPreview;

  private MyOrdersItemProductBinding(@NonNull LinearLayout rootView,
      @NonNull TextView myOrdersItemProductDescription,
      @NonNull TextView myOrdersItemProductName,
      @NonNull ImageView myOrdersItemProductPreview) {
    this.rootView = rootView;
    this.myOrdersItemProductDescription = myOrdersItemProductDescription;
    this.myOrdersItemProductName = myOrdersItemProductName;
    this.myOrdersItemProductPreview = myOrdersItemProductPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyOrdersItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching yields a detached root without parent-supplied layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyOrdersItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so bind always receives the inflated root rather than the
    // parent the inflater would return when attaching.
    View root = inflater.inflate(R.layout.my_orders_item_product, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyOrdersItemProductBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id. If only the preview image is absent, id ends as
    // my_orders_item_product_preview when the block is left.
    missingId: {
      id = R.id.my_orders_item_product_description;
      TextView myOrdersItemProductDescription = rootView.findViewById(id);
      if (myOrdersItemProductDescription == null) {
        break missingId;
      }

      id = R.id.my_orders_item_product_name;
      TextView myOrdersItemProductName = rootView.findViewById(id);
      if (myOrdersItemProductName == null) {
        break missingId;
      }

      id = R.id.my_orders_item_product_preview;
      ImageView myOrdersItemProductPreview = rootView.findViewById(id);
      if (myOrdersItemProductPreview == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new MyOrdersItemProductBinding((LinearLayout) rootView, myOrdersItemProductDescription,
          myOrdersItemProductName, myOrdersItemProductPreview);
    }
    // The numeric ID is resolved to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
