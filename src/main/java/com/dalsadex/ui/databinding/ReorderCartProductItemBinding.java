/*
 * Holds typed references to the twelve child views of the reorder_cart_product_item layout, whose
 * root must be a LinearLayout. Callers either inflate the layout through one of the inflate
 * overloads, which both end in bind, or pass an already inflated view straight to bind. bind looks
 * up each required ID in turn and builds an instance only when all twelve are found; otherwise it
 * throws, naming the first ID that is absent. All references are final and set once in the private
 * constructor, so a binding always describes the one view tree it was built from.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dalsadex.ui.R;

public final class ReorderCartProductItemBinding implements ViewBinding {
  /**
   * Top-level LinearLayout of the bound tree, kept private and exposed through getRoot so the
   * ViewBinding contract returns the narrowed type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton cartEditItemAdd;

  @NonNull
  public final CheckBox cartEditItemCheckbox;

  @NonNull
  public final TextView cartEditItemCollectionMessage;

  @NonNull
  public final TextView cartEditItemCount;

  @NonNull
  public final LinearLayout cartEditItemCountContent;

  @NonNull
  public final TextView cartEditItemDescription;

  @NonNull
  public final TextView cartEditItemDetails;

  @NonNull
  public final LinearLayout cartEditItemEdit;

  @NonNull
  public final TextView cartEditItemOptions;

  @NonNull
  public final ShapeableImageView cartEditItemPreview;

  @NonNull
  public final ImageButton cartEditItemRemove;

  @NonNull
  public final TextView cartEditItemTitle;

  /**
   * Private so that instances come only from bind, which has already confirmed that every argument
   * is a non-null view found under rootView.
   */
  private ReorderCartProductItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton cartEditItemAdd, @NonNull CheckBox cartEditItemCheckbox,
      @NonNull TextView cartEditItemCollectionMessage, @NonNull TextView cartEditItemCount,
      @NonNull LinearLayout cartEditItemCountContent, @NonNull TextView cartEditItemDescription,
      @NonNull TextView cartEditItemDetails, @NonNull LinearLayout cartEditItemEdit,
      @NonNull TextView cartEditItemOptions, @NonNull ShapeableImageView cartEditItemPreview,
      @NonNull ImageButton cartEditItemRemove, @NonNull TextView cartEditItemTitle) {
    this.rootView = rootView;
    this.cartEditItemAdd = cartEditItemAdd;
    this.cartEditItemCheckbox = cartEditItemCheckbox;
    this.cartEditItemCollectionMessage = cartEditItemCollectionMessage;
    this.cartEditItemCount = cartEditItemCount;
    this.cartEditItemCountContent = cartEditItemCountContent;
    this.cartEditItemDescription = cartEditItemDescription;
    this.cartEditItemDetails = cartEditItemDetails;
    this.cartEditItemEdit = cartEditItemEdit;
    this.cartEditItemOptions = cartEditItemOptions;
    this.cartEditItemPreview = cartEditItemPreview;
    this.cartEditItemRemove = cartEditItemRemove;
    this.cartEditItemTitle = cartEditItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are not turned into LayoutParams;
   * use the three-argument form when the container is known.
   */
  @NonNull
  public static ReorderCartProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReorderCartProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to parent
    // without adding the view; addView below attaches it only when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.reorder_cart_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReorderCartProductItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it still holds the ID that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the constructor call, so
    // control reaching the code after the block always means a required view is absent.
    missingId: {
      id = R.id.cart_edit_item_add;
      // findChildViewById searches the views below rootView and returns null rather than throwing
      // when no view has the ID; the cast to ImageButton follows from the assigned type.
      ImageButton cartEditItemAdd = ViewBindings.findChildViewById(rootView, id);
      if (cartEditItemAdd == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_checkbox;
      CheckBox cartEditItemCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (cartEditItemCheckbox == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_collection_message;
      TextView cartEditItemCollectionMessage = ViewBindings.findChildViewById(rootView, id);
      if (cartEditItemCollectionMessage == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_count;
      TextView cartEditItemCount = ViewBindings.findChildViewById(rootView, id);
      if (cartEditItemCount == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_count_content;
      LinearLayout cartEditItemCountContent = ViewBindings.findChildViewById(rootView, id);
      if (cartEditItemCountContent == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_description;
      TextView cartEditItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (cartEditItemDescription == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_details;
      TextView cartEditItemDetails = ViewBindings.findChildViewById(rootView, id);
      if (cartEditItemDetails == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_edit;
      LinearLayout cartEditItemEdit = ViewBindings.findChildViewById(rootView, id);
      if (cartEditItemEdit == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_options;
      TextView cartEditItemOptions = ViewBindings.findChildViewById(rootView, id);
      if (cartEditItemOptions == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_preview;
      ShapeableImageView cartEditItemPreview = ViewBindings.findChildViewById(rootView, id);
      if (cartEditItemPreview == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_remove;
      ImageButton cartEditItemRemove = ViewBindings.findChildViewById(rootView, id);
      if (cartEditItemRemove == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_title;
      TextView cartEditItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (cartEditItemTitle == null) {
        break missingId;
      }

      // Casts the root itself, so a root that is not a LinearLayout fails with ClassCastException
      // even when all twelve children are present.
      return new ReorderCartProductItemBinding((LinearLayout) rootView, cartEditItemAdd,
          cartEditItemCheckbox, cartEditItemCollectionMessage, cartEditItemCount,
          cartEditItemCountContent, cartEditItemDescription, cartEditItemDetails, cartEditItemEdit,
          cartEditItemOptions, cartEditItemPreview, cartEditItemRemove, cartEditItemTitle);
    }
    // Converts the numeric ID into its resource name, for example one ending in
    // id/cart_edit_item_checkbox when only the checkbox lookup failed, so the message names the
    // layout entry instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // IDs are checked in alphabetical order and the search stops at the first gap, so only the
    // alphabetically first absent ID is reported even if several views are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
