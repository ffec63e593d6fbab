/*
 * Wraps one cart_edit_accessory_item row: a LinearLayout root holding name, title and price texts,
 * a preview image, an add button, a detail link and a progress bar. Inflating through either
 * inflate overload ends in bind. bind finds all seven children by ID in a fixed order and builds
 * the binding only if each one is present; otherwise it throws an exception naming the first
 * missing ID. No field is null on a returned instance, and the root itself is reachable only
 * through getRoot.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dalsadex.ui.R;
import com.dalsadex.view.LinkButton;

public final class CartEditAccessoryItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike the other fields it is not found by ID; it is the view passed to
   * bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cartEditItemName;

  @NonNull
  public final ShapeableImageView cartEditItemPreview;

  @NonNull
  public final TextView cartEditItemPrice;

  @NonNull
  public final TextView cartEditItemTitle;

  @NonNull
  public final Button cartEditItemUpsellAdd;

  @NonNull
  public final LinkButton cartEditItemUpsellDetail;

  @NonNull
  public final ProgressBar cartEditItemUpsellProgress;

  private CartEditAccessoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cartEditItemName, @NonNull ShapeableImageView cartEditItemPreview,
      @NonNull TextView cartEditItemPrice, @NonNull TextView cartEditItemTitle,
      @NonNull Button cartEditItemUpsellAdd, @NonNull LinkButton cartEditItemUpsellDetail,
      @NonNull ProgressBar cartEditItemUpsellProgress) {
    this.rootView = rootView;
    this.cartEditItemName = cartEditItemName;
    this.cartEditItemPreview = cartEditItemPreview;
    this.cartEditItemPrice = cartEditItemPrice;
    this.cartEditItemTitle = cartEditItemTitle;
    this.cartEditItemUpsellAdd = cartEditItemUpsellAdd;
    this.cartEditItemUpsellDetail = cartEditItemUpsellDetail;
    this.cartEditItemUpsellProgress = cartEditItemUpsellProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartEditAccessoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartEditAccessoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the row's layout parameters
    // from parent while leaving the row detached. Whether it is added is decided by attachToParent
    // below.
    View root = inflater.inflate(R.layout.cart_edit_accessory_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartEditAccessoryItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search, so a break exits with the failing ID. With seven lookups, a
    // row that lacks only cart_edit_item_upsell_progress passes six checks and reports that last
    // ID.
    missingId: {
      id = R.id.cart_edit_item_name;
      TextView cartEditItemName = ViewBindings.findChildViewById(rootView, id);
      if (cartEditItemName == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_preview;
      ShapeableImageView cartEditItemPreview = ViewBindings.findChildViewById(rootView, id);
      if (cartEditItemPreview == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_price;
      TextView cartEditItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (cartEditItemPrice == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_title;
      TextView cartEditItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (cartEditItemTitle == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_upsell_add;
      Button cartEditItemUpsellAdd = ViewBindings.findChildViewById(rootView, id);
      if (cartEditItemUpsellAdd == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_upsell_detail;
      LinkButton cartEditItemUpsellDetail = ViewBindings.findChildViewById(rootView, id);
      if (cartEditItemUpsellDetail == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_upsell_progress;
      ProgressBar cartEditItemUpsellProgress = ViewBindings.findChildViewById(rootView, id);
      if (cartEditItemUpsellProgress == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing child is reported before a
      // root that is not a LinearLayout would raise a ClassCastException.
      return new CartEditAccessoryItemBinding((LinearLayout) rootView, cartEditItemName,
          cartEditItemPreview, cartEditItemPrice, cartEditItemTitle, cartEditItemUpsellAdd,
          cartEditItemUpsellDetail, cartEditItemUpsellProgress);
    }
    // getResourceName yields the full resource name of the failing id, which concat appends to the
    // fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
