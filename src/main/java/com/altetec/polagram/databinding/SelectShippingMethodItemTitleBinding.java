/*
 * Binds a LinearLayout-rooted header with a logo image and two text views, one for a title and one
 * for tracking. Both inflate overloads end in bind, which resolves logo, title and tracking in
 * that order. bind builds the holder only when all three are present. The first view not found
 * ends the search, and its resource name is put in the exception message.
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

public final class SelectShippingMethodItemTitleBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, unlike the FrameLayout-rooted SelectShippingMethodItemBinding, so
   * getRoot and the cast in bind use LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView selectShippingMethodItemLogo;

  @NonNull
  public final TextView selectShippingMethodItemTitle;

  @NonNull
  public final TextView selectShippingMethodItemTracking;

  private SelectShippingMethodItemTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView selectShippingMethodItemLogo,
      @NonNull TextView selectShippingMethodItemTitle,
      @NonNull TextView selectShippingMethodItemTracking) {
    this.rootView = rootView;
    this.selectShippingMethodItemLogo = selectShippingMethodItemLogo;
    this.selectShippingMethodItemTitle = selectShippingMethodItemTitle;
    this.selectShippingMethodItemTracking = selectShippingMethodItemTracking;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectShippingMethodItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectShippingMethodItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The addView below does the attaching, so true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.select_shipping_method_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectShippingMethodItemTitleBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing ID is reported.
    int id;
    missingId: {
      // id is updated before each lookup. If the title is found but the tracking view is not, the
      // break leaves id at the tracking ID.
      id = R.id.select_shipping_method_item_logo;
      ImageView selectShippingMethodItemLogo = rootView.findViewById(id);
      if (selectShippingMethodItemLogo == null) {
        break missingId;
      }

      id = R.id.select_shipping_method_item_title;
      TextView selectShippingMethodItemTitle = rootView.findViewById(id);
      if (selectShippingMethodItemTitle == null) {
        break missingId;
      }

      id = R.id.select_shipping_method_item_tracking;
      TextView selectShippingMethodItemTracking = rootView.findViewById(id);
      if (selectShippingMethodItemTracking == null) {
        break missingId;
      }

      return new SelectShippingMethodItemTitleBinding((LinearLayout) rootView,
          selectShippingMethodItemLogo, selectShippingMethodItemTitle, selectShippingMethodItemTracking);
    }
    // getResourceName gives the full name of the failing ID. It throws Resources.NotFoundException
    // if the ID is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
