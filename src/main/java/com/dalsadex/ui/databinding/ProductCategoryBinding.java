/*
 * Binds the product category screen, whose root must be a FrameLayout. bind finds a collection
 * group, a RecyclerView list, a subscription container, subscription details and a preloader;
 * three of these are included layouts handed to their own binding classes, so the result nests
 * ProductCategoryGroupItemBinding, MySubscriptionDetailsBinding and PreloaderBinding. The first
 * missing id aborts binding with a NullPointerException that names it.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class ProductCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProductCategoryGroupItemBinding categoryCollection;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final LinearLayout categoryMySubscription;

  @NonNull
  public final MySubscriptionDetailsBinding categoryMySubscriptionDetails;

  /**
   * Unlike ProductBinding, where product_preloader is a PreloaderView, here the same id is an
   * included layout exposed through PreloaderBinding.
   */
  @NonNull
  public final PreloaderBinding productPreloader;

  private ProductCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull ProductCategoryGroupItemBinding categoryCollection,
      @NonNull RecyclerView categoryList, @NonNull LinearLayout categoryMySubscription,
      @NonNull MySubscriptionDetailsBinding categoryMySubscriptionDetails,
      @NonNull PreloaderBinding productPreloader) {
    this.rootView = rootView;
    this.categoryCollection = categoryCollection;
    this.categoryList = categoryList;
    this.categoryMySubscription = categoryMySubscription;
    this.categoryMySubscriptionDetails = categoryMySubscriptionDetails;
    this.productPreloader = productPreloader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; addView attaches the root afterwards when
    // asked.
    View root = inflater.inflate(R.layout.product_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductCategoryBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a break leaves this block it still holds the id
    // that failed.
    missingId: {
      id = R.id.category_collection;
      View categoryCollection = ViewBindings.findChildViewById(rootView, id);
      if (categoryCollection == null) {
        break missingId;
      }
      // ProductCategoryGroupItemBinding.bind itself throws NullPointerException if
      // product_category_all, product_category_group or product_category_title is missing, so a
      // broken collection item fails here before the later lookups run.
      ProductCategoryGroupItemBinding binding_categoryCollection = ProductCategoryGroupItemBinding.bind(categoryCollection);

      id = R.id.category_list;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.category_my_subscription;
      LinearLayout categoryMySubscription = ViewBindings.findChildViewById(rootView, id);
      if (categoryMySubscription == null) {
        break missingId;
      }

      id = R.id.category_my_subscription_details;
      View categoryMySubscriptionDetails = ViewBindings.findChildViewById(rootView, id);
      if (categoryMySubscriptionDetails == null) {
        break missingId;
      }
      // Inner views of the details layout are bound by MySubscriptionDetailsBinding.bind.
      MySubscriptionDetailsBinding binding_categoryMySubscriptionDetails = MySubscriptionDetailsBinding.bind(categoryMySubscriptionDetails);

      id = R.id.product_preloader;
      View productPreloader = ViewBindings.findChildViewById(rootView, id);
      if (productPreloader == null) {
        break missingId;
      }
      PreloaderBinding binding_productPreloader = PreloaderBinding.bind(productPreloader);

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new ProductCategoryBinding((FrameLayout) rootView, binding_categoryCollection,
          categoryList, categoryMySubscription, binding_categoryMySubscriptionDetails,
          binding_productPreloader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
