/*
 * Binds the select_shipping_method_item_title layout, whose LinearLayout root contains a logo
 * image and texts for the title, the cost and a free label. It can be inflated on its own, and
 * SelectShippingMethodItemBinding.bind also calls bind here on the title view it finds, so this
 * class supplies that item's nested title section. bind resolves the four children by id, then
 * constructs the holder or throws with the resource name of the first missing one.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class SelectShippingMethodItemTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView selectShippingMethodItemCost;

  @NonNull
  public final TextView selectShippingMethodItemFree;

  @NonNull
  public final ImageView selectShippingMethodItemLogo;

  @NonNull
  public final TextView selectShippingMethodItemTitle;

  /**
   * Reached only from bind, once all four lookups have returned non-null views.
   */
  private SelectShippingMethodItemTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView selectShippingMethodItemCost, @NonNull TextView selectShippingMethodItemFree,
      @NonNull ImageView selectShippingMethodItemLogo,
      @NonNull TextView selectShippingMethodItemTitle) {
    this.rootView = rootView;
    this.selectShippingMethodItemCost = selectShippingMethodItemCost;
    this.selectShippingMethodItemFree = selectShippingMethodItemFree;
    this.selectShippingMethodItemLogo = selectShippingMethodItemLogo;
    this.selectShippingMethodItemTitle = selectShippingMethodItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectShippingMethodItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectShippingMethodItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view the title layout's own root;
    // addView attaches it afterwards when requested.
    View root = inflater.inflate(R.layout.select_shipping_method_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectShippingMethodItemTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run cost, free, logo, title; if both the logo and the title are missing, the
    // exception reports select_shipping_method_item_logo because it is checked first.
    missingId: {
      id = R.id.select_shipping_method_item_cost;
      TextView selectShippingMethodItemCost = ViewBindings.findChildViewById(rootView, id);
      if (selectShippingMethodItemCost == null) {
        break missingId;
      }

      id = R.id.select_shipping_method_item_free;
      TextView selectShippingMethodItemFree = ViewBindings.findChildViewById(rootView, id);
      if (selectShippingMethodItemFree == null) {
        break missingId;
      }

      id = R.id.select_shipping_method_item_logo;
      ImageView selectShippingMethodItemLogo = ViewBindings.findChildViewById(rootView, id);
      if (selectShippingMethodItemLogo == null) {
        break missingId;
      }

      id = R.id.select_shipping_method_item_title;
      TextView selectShippingMethodItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectShippingMethodItemTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, as the title layout's root is; when reached through
      // SelectShippingMethodItemBinding, it is the view found under
      // select_shipping_method_item_title_layout.
      return new SelectShippingMethodItemTitleBinding((LinearLayout) rootView,
          selectShippingMethodItemCost, selectShippingMethodItemFree, selectShippingMethodItemLogo,
          selectShippingMethodItemTitle);
    }
    // Resolves the failing int id to its resource name so the message names the missing view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
