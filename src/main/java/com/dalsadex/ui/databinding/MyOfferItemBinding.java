/*
 * Wraps the my_offer_item view tree and exposes the image and text children that every item needs.
 * Both inflate methods end in bind, which checks the image id first and then the text id. The
 * first id not found stops binding and raises a NullPointerException whose message carries that
 * id's resource name.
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

/**
 * Holds the views of the my_offer_item layout, whose root is a LinearLayout.
 */
public final class MyOfferItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView myOfferItemImage;

  @NonNull
  public final TextView myOfferItemText;

  private MyOfferItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView myOfferItemImage,
      @NonNull TextView myOfferItemText) {
    this.rootView = rootView;
    this.myOfferItemImage = myOfferItemImage;
    this.myOfferItemText = myOfferItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyOfferItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyOfferItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This returns the inflated layout root, not parent, so bind always receives the item's own
    // LinearLayout.
    View root = inflater.inflate(R.layout.my_offer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyOfferItemBinding bind(@NonNull View rootView) {
    int id;
    // break missingId leaves the block with id still set to the lookup that failed. For example,
    // id is R.id.my_offer_item_text when only the image was found.
    missingId: {
      id = R.id.my_offer_item_image;
      ImageView myOfferItemImage = ViewBindings.findChildViewById(rootView, id);
      if (myOfferItemImage == null) {
        break missingId;
      }

      id = R.id.my_offer_item_text;
      TextView myOfferItemText = ViewBindings.findChildViewById(rootView, id);
      if (myOfferItemText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the view passed to bind must be the layout's root.
      return new MyOfferItemBinding((LinearLayout) rootView, myOfferItemImage, myOfferItemText);
    }
    // getResourceName converts the id to its package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
