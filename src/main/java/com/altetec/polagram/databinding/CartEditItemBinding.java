/*
 * Wraps the cart_edit_item layout, a FrameLayout root for one cart row, as typed view references:
 * preview image, type, size, options, price and count texts, add, remove, edit and trash controls,
 * and a nested preloader binding. Both inflate overloads inflate the layout and pass the root to
 * bind, which finds each child by id in a fixed order and stops at the first absent one. The
 * preloader is exposed as its own binding object rather than a raw view, so its inner views are
 * reached through that object.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.altetec.polagram.R;

public final class CartEditItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button cartEditItemAdd;

  @NonNull
  public final TextView cartEditItemCount;

  @NonNull
  public final FrameLayout cartEditItemEdit;

  @NonNull
  public final Button cartEditItemEditButton;

  @NonNull
  public final TextView cartEditItemOptions;

  /**
   * Holds the binding produced by PreloaderBinding.bind for the included preloader view, not the
   * view itself.
   */
  @NonNull
  public final PreloaderBinding cartEditItemPreloader;

  @NonNull
  public final ShapeableImageView cartEditItemPreview;

  @NonNull
  public final TextView cartEditItemPrice;

  @NonNull
  public final Button cartEditItemRemove;

  @NonNull
  public final TextView cartEditItemSize;

  @NonNull
  public final ImageButton cartEditItemTrash;

  @NonNull
  public final TextView cartEditItemType;

  private CartEditItemBinding(@NonNull FrameLayout rootView, @NonNull Button cartEditItemAdd,
      @NonNull TextView cartEditItemCount, @NonNull FrameLayout cartEditItemEdit,
      @NonNull Button cartEditItemEditButton, @NonNull TextView cartEditItemOptions,
      @NonNull PreloaderBinding cartEditItemPreloader,
      @NonNull ShapeableImageView cartEditItemPreview, @NonNull TextView cartEditItemPrice,
      @NonNull Button cartEditItemRemove, @NonNull TextView cartEditItemSize,
      @NonNull ImageButton cartEditItemTrash, @NonNull TextView cartEditItemType) {
    this.rootView = rootView;
    this.cartEditItemAdd = cartEditItemAdd;
    this.cartEditItemCount = cartEditItemCount;
    this.cartEditItemEdit = cartEditItemEdit;
    this.cartEditItemEditButton = cartEditItemEditButton;
    this.cartEditItemOptions = cartEditItemOptions;
    this.cartEditItemPreloader = cartEditItemPreloader;
    this.cartEditItemPreview = cartEditItemPreview;
    this.cartEditItemPrice = cartEditItemPrice;
    this.cartEditItemRemove = cartEditItemRemove;
    this.cartEditItemSize = cartEditItemSize;
    this.cartEditItemTrash = cartEditItemTrash;
    this.cartEditItemType = cartEditItemType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params are not derived from any container, and the
    // view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added with addView instead,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cart_edit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartEditItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its resource id in id before searching, so when a break leaves this
    // labeled block the exception below reports exactly the first view that was not found; for
    // example, if cart_edit_item_price is absent, the add, count, edit, edit-button, options,
    // preloader and preview lookups have all succeeded and the message ends with the
    // cart_edit_item_price resource name.
    missingId: {
      id = R.id.cart_edit_item_add;
      Button cartEditItemAdd = rootView.findViewById(id);
      if (cartEditItemAdd == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_count;
      TextView cartEditItemCount = rootView.findViewById(id);
      if (cartEditItemCount == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_edit;
      FrameLayout cartEditItemEdit = rootView.findViewById(id);
      if (cartEditItemEdit == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_edit_button;
      Button cartEditItemEditButton = rootView.findViewById(id);
      if (cartEditItemEditButton == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_options;
      TextView cartEditItemOptions = rootView.findViewById(id);
      if (cartEditItemOptions == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_preloader;
      // Found as a plain View because it is wrapped in its own binding on the next step; if it is
      // absent, the break reports this id like any other.
      View cartEditItemPreloader = rootView.findViewById(id);
      if (cartEditItemPreloader == null) {
        break missingId;
      }
      // PreloaderBinding.bind runs before the remaining lookups, so if it throws, no later absent
      // view in this layout gets reported.
      PreloaderBinding binding_cartEditItemPreloader = PreloaderBinding.bind(cartEditItemPreloader);

      id = R.id.cart_edit_item_preview;
      ShapeableImageView cartEditItemPreview = rootView.findViewById(id);
      if (cartEditItemPreview == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_price;
      TextView cartEditItemPrice = rootView.findViewById(id);
      if (cartEditItemPrice == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_remove;
      Button cartEditItemRemove = rootView.findViewById(id);
      if (cartEditItemRemove == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_size;
      TextView cartEditItemSize = rootView.findViewById(id);
      if (cartEditItemSize == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_trash;
      ImageButton cartEditItemTrash = rootView.findViewById(id);
      if (cartEditItemTrash == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_type;
      TextView cartEditItemType = rootView.findViewById(id);
      if (cartEditItemType == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or this cast throws ClassCastException.
      return new CartEditItemBinding((FrameLayout) rootView, cartEditItemAdd, cartEditItemCount,
          cartEditItemEdit, cartEditItemEditButton, cartEditItemOptions,
          binding_cartEditItemPreloader, cartEditItemPreview, cartEditItemPrice, cartEditItemRemove,
          cartEditItemSize, cartEditItemTrash, cartEditItemType);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
