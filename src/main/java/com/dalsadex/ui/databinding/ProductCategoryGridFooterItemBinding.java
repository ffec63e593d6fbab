/*
 * Binds the footer item of the category grid, a FrameLayout root with one show-all button found by
 * id in bind.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class ProductCategoryGridFooterItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button productCategoryItemShowAll;

  private ProductCategoryGridFooterItemBinding(@NonNull FrameLayout rootView,
      @NonNull Button productCategoryItemShowAll) {
    this.rootView = rootView;
    this.productCategoryItemShowAll = productCategoryItemShowAll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCategoryGridFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated with no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductCategoryGridFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_category_grid_footer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductCategoryGridFooterItemBinding bind(@NonNull View rootView) {
    int id;
    // The block has a single lookup, so a break here always reports
    // product_category_item_show_all.
    missingId: {
      id = R.id.product_category_item_show_all;
      Button productCategoryItemShowAll = ViewBindings.findChildViewById(rootView, id);
      if (productCategoryItemShowAll == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout.
      return new ProductCategoryGridFooterItemBinding((FrameLayout) rootView,
          productCategoryItemShowAll);
    }
    // getResourceName turns the numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
