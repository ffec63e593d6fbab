/*
 * View binding for the cart item edit bottom sheet layout, exposing its LinearLayout root and two
 * LinearLayout rows for deleting and duplicating the product item. Both inflate overloads inflate
 * the layout and hand the root to bind, which looks up each required child by ID and builds the
 * binding only if all of them are found.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class CartEditItemBottomSheetDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout cartEditDeleteProductItem;

  public final LinearLayout cartEditDuplicateProductItem;

  private CartEditItemBottomSheetDialogBinding(LinearLayout rootView,
      LinearLayout cartEditDeleteProductItem, LinearLayout cartEditDuplicateProductItem) {
    this.rootView = rootView;
    this.cartEditDeleteProductItem = cartEditDeleteProductItem;
    this.cartEditDuplicateProductItem = cartEditDuplicateProductItem;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CartEditItemBottomSheetDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CartEditItemBottomSheetDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root itself afterwards, so when
    // attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.cart_edit_item_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CartEditItemBottomSheetDialogBinding bind(View rootView) {
    int id;
    // The labeled block exits early on the first missing view, and id still holds that view's
    // resource ID, which is turned into a name for the exception message.
    missingId: {
      id = R.id.cart_edit_delete_product_item;
      LinearLayout cartEditDeleteProductItem = ViewBindings.findChildViewById(rootView, id);
      if (cartEditDeleteProductItem == null) {
        break missingId;
      }

      id = R.id.cart_edit_duplicate_product_item;
      LinearLayout cartEditDuplicateProductItem = ViewBindings.findChildViewById(rootView, id);
      if (cartEditDuplicateProductItem == null) {
        break missingId;
      }

      return new CartEditItemBottomSheetDialogBinding((LinearLayout) rootView,
          cartEditDeleteProductItem, cartEditDuplicateProductItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
