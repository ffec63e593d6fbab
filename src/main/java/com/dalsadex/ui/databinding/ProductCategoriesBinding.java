/*
 * Binds the product categories layout: after inflation, bind looks up a FrameLayout, an included
 * content card and a navigation view by id and wraps the card in its own binding class. Any
 * missing view stops construction with a NullPointerException naming its id, so a built binding
 * always holds all three.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class ProductCategoriesBinding implements ViewBinding {
  /**
   * Kept as a plain View with no cast, unlike the other bindings here, so any root view type is
   * accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout productCategories;

  @NonNull
  public final CustomTextContentCardBinding productCategoriesContentCard;

  @NonNull
  public final View productCategoriesNavigation;

  private ProductCategoriesBinding(@NonNull View rootView,
      @NonNull FrameLayout productCategories,
      @NonNull CustomTextContentCardBinding productCategoriesContentCard,
      @NonNull View productCategoriesNavigation) {
    this.rootView = rootView;
    this.productCategories = productCategories;
    this.productCategoriesContentCard = productCategoriesContentCard;
    this.productCategoriesNavigation = productCategoriesNavigation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even when attachToParent is false; attaching happens
    // afterwards through addView.
    View root = inflater.inflate(R.layout.product_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductCategoriesBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves the block with id set to the view that was not found; the lookups run in the
    // order below, so the first absent one is the one reported.
    missingId: {
      id = R.id.product_categories;
      FrameLayout productCategories = ViewBindings.findChildViewById(rootView, id);
      if (productCategories == null) {
        break missingId;
      }

      id = R.id.product_categories_content_card;
      View productCategoriesContentCard = ViewBindings.findChildViewById(rootView, id);
      if (productCategoriesContentCard == null) {
        break missingId;
      }
      // Views inside the card are resolved by CustomTextContentCardBinding.bind rather than here.
      CustomTextContentCardBinding binding_productCategoriesContentCard = CustomTextContentCardBinding.bind(productCategoriesContentCard);

      id = R.id.product_categories_navigation;
      View productCategoriesNavigation = ViewBindings.findChildViewById(rootView, id);
      if (productCategoriesNavigation == null) {
        break missingId;
      }

      return new ProductCategoriesBinding(rootView, productCategories,
          binding_productCategoriesContentCard, productCategoriesNavigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
