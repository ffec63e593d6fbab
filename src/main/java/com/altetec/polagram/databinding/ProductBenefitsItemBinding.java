/*
 * Wraps the product_benefits_item layout: a FrameLayout root, a CardView for the content, a
 * description TextView and an EmojiAppCompatTextView in the image slot. inflate produces the view
 * tree and passes it to bind. bind resolves the three children in order and builds the final-field
 * holder, or throws a NullPointerException naming the first id it could not find.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class ProductBenefitsItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView productBenefitsItemContent;

  @NonNull
  public final TextView productBenefitsItemDescription;

  /**
   * The view under this id must be an EmojiAppCompatTextView or a subclass. findViewById's generic
   * result is cast on assignment in bind and throws ClassCastException otherwise.
   */
  @NonNull
  public final EmojiAppCompatTextView productBenefitsItemImage;

  private ProductBenefitsItemBinding(@NonNull FrameLayout rootView,
      @NonNull CardView productBenefitsItemContent,
      @NonNull TextView productBenefitsItemDescription,
      @NonNull EmojiAppCompatTextView productBenefitsItemImage) {
    this.rootView = rootView;
    this.productBenefitsItemContent = productBenefitsItemContent;
    this.productBenefitsItemDescription = productBenefitsItemDescription;
    this.productBenefitsItemImage = productBenefitsItemImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductBenefitsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductBenefitsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call. The explicit addView below attaches the view
    // when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.product_benefits_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductBenefitsItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // id tracks the current lookup, and a break carries it to the error message; for example, a
    // missing description yields the product_benefits_item_description name.
    missingId: {
      id = R.id.product_benefits_item_content;
      CardView productBenefitsItemContent = rootView.findViewById(id);
      if (productBenefitsItemContent == null) {
        break missingId;
      }

      id = R.id.product_benefits_item_description;
      TextView productBenefitsItemDescription = rootView.findViewById(id);
      if (productBenefitsItemDescription == null) {
        break missingId;
      }

      id = R.id.product_benefits_item_image;
      EmojiAppCompatTextView productBenefitsItemImage = rootView.findViewById(id);
      if (productBenefitsItemImage == null) {
        break missingId;
      }

      // The root is cast only once all three children exist.
      return new ProductBenefitsItemBinding((FrameLayout) rootView, productBenefitsItemContent,
          productBenefitsItemDescription, productBenefitsItemImage);
    }
    // getResourceName yields the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
