/*
 * Binds a FrameLayout item that holds a description text and an image. Both inflate overloads
 * build R.layout.subscription_tech_item and hand the root to bind, which finds the description and
 * then the image by ID and throws naming whichever is missing first.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

/**
 * Wrapper class for the layout resource {@code R.layout.subscription_tech_item}. This class provides fields to
 * reference every view with an ID, as well as a root View.
 */
public final class SubscriptionTechItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView productTechItemDescription;

  @NonNull
  public final ImageView productTechItemImage;

  private SubscriptionTechItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView productTechItemDescription, @NonNull ImageView productTechItemImage) {
    this.rootView = rootView;
    this.productTechItemDescription = productTechItemDescription;
    this.productTechItemImage = productTechItemImage;
  }

  /**
   * Returns the FrameLayout cast in bind, which is the same view that was bound.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionTechItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionTechItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned root is the item's FrameLayout; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.subscription_tech_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionTechItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // If both views are missing, product_tech_item_description is reported because its check runs
    // first.
    missingId: {
      id = R.id.product_tech_item_description;
      TextView productTechItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (productTechItemDescription == null) {
        break missingId;
      }

      id = R.id.product_tech_item_image;
      ImageView productTechItemImage = ViewBindings.findChildViewById(rootView, id);
      if (productTechItemImage == null) {
        break missingId;
      }

      // Requires the item's root to be a FrameLayout, otherwise ClassCastException follows after
      // both lookups succeed.
      return new SubscriptionTechItemBinding((FrameLayout) rootView, productTechItemDescription,
          productTechItemImage);
    }
    // id still holds the ID whose lookup returned null, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
