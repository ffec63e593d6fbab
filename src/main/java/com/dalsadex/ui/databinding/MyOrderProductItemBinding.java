/*
 * Wraps the my_order_product_item view tree and exposes its eight required children. These are the
 * name, description, details and quantity texts, a preview image with a progress bar, an edit
 * container and a reorder button. inflate builds the tree from the layout and always finishes in
 * bind. bind looks the children up by id in field declaration order and stops at the first one
 * missing with a NullPointerException naming it. Because every field is final and set once, a
 * bound instance never holds a null view.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

/**
 * Holds the views of the my_order_product_item layout, whose root is a LinearLayout.
 */
public final class MyOrderProductItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView myOrderProductItemDescription;

  @NonNull
  public final TextView myOrderProductItemDetails;

  /**
   * This field is typed as a LinearLayout container, not a button, matching the view under this
   * id.
   */
  @NonNull
  public final LinearLayout myOrderProductItemEdit;

  @NonNull
  public final TextView myOrderProductItemName;

  @NonNull
  public final ProgressBar myOrderProductItemPreloader;

  @NonNull
  public final ImageView myOrderProductItemPreview;

  @NonNull
  public final TextView myOrderProductItemQuantity;

  @NonNull
  public final Button myOrderProductItemReorder;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded.
   */
  private MyOrderProductItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView myOrderProductItemDescription, @NonNull TextView myOrderProductItemDetails,
      @NonNull LinearLayout myOrderProductItemEdit, @NonNull TextView myOrderProductItemName,
      @NonNull ProgressBar myOrderProductItemPreloader,
      @NonNull ImageView myOrderProductItemPreview, @NonNull TextView myOrderProductItemQuantity,
      @NonNull Button myOrderProductItemReorder) {
    this.rootView = rootView;
    this.myOrderProductItemDescription = myOrderProductItemDescription;
    this.myOrderProductItemDetails = myOrderProductItemDetails;
    this.myOrderProductItemEdit = myOrderProductItemEdit;
    this.myOrderProductItemName = myOrderProductItemName;
    this.myOrderProductItemPreloader = myOrderProductItemPreloader;
    this.myOrderProductItemPreview = myOrderProductItemPreview;
    this.myOrderProductItemQuantity = myOrderProductItemQuantity;
    this.myOrderProductItemReorder = myOrderProductItemReorder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyOrderProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyOrderProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so parent only supplies layout params. The root is added on the
    // next line only when attachToParent is true, and bind receives that root either way.
    View root = inflater.inflate(R.layout.my_order_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyOrderProductItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was not
    // found. For example, a layout lacking my_order_product_item_preloader stops after four views,
    // with id equal to R.id.my_order_product_item_preloader. Preview, quantity and reorder are
    // then never looked up.
    missingId: {
      id = R.id.my_order_product_item_description;
      TextView myOrderProductItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (myOrderProductItemDescription == null) {
        break missingId;
      }

      id = R.id.my_order_product_item_details;
      TextView myOrderProductItemDetails = ViewBindings.findChildViewById(rootView, id);
      if (myOrderProductItemDetails == null) {
        break missingId;
      }

      // findChildViewById is generic, so the result is taken as the declared LinearLayout; a view
      // of another type under this id fails with ClassCastException.
      id = R.id.my_order_product_item_edit;
      LinearLayout myOrderProductItemEdit = ViewBindings.findChildViewById(rootView, id);
      if (myOrderProductItemEdit == null) {
        break missingId;
      }

      id = R.id.my_order_product_item_name;
      TextView myOrderProductItemName = ViewBindings.findChildViewById(rootView, id);
      if (myOrderProductItemName == null) {
        break missingId;
      }

      id = R.id.my_order_product_item_preloader;
      ProgressBar myOrderProductItemPreloader = ViewBindings.findChildViewById(rootView, id);
      if (myOrderProductItemPreloader == null) {
        break missingId;
      }

      id = R.id.my_order_product_item_preview;
      ImageView myOrderProductItemPreview = ViewBindings.findChildViewById(rootView, id);
      if (myOrderProductItemPreview == null) {
        break missingId;
      }

      id = R.id.my_order_product_item_quantity;
      TextView myOrderProductItemQuantity = ViewBindings.findChildViewById(rootView, id);
      if (myOrderProductItemQuantity == null) {
        break missingId;
      }

      id = R.id.my_order_product_item_reorder;
      Button myOrderProductItemReorder = ViewBindings.findChildViewById(rootView, id);
      if (myOrderProductItemReorder == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, the layout's root type, so binding a tree with a
      // different root fails here.
      return new MyOrderProductItemBinding((LinearLayout) rootView, myOrderProductItemDescription,
          myOrderProductItemDetails, myOrderProductItemEdit, myOrderProductItemName,
          myOrderProductItemPreloader, myOrderProductItemPreview, myOrderProductItemQuantity,
          myOrderProductItemReorder);
    }
    // getResourceName gives the package:type/entry name of the failed id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
