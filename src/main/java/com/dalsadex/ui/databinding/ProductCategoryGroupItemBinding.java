/*
 * Binds a category group row: a LinearLayout root with a LinkButton for showing all items, a
 * RecyclerView holding the group's items and a title TextView. bind finds the three views in that
 * order and builds the holder only if all are found; ProductCategoryBinding.bind also calls it for
 * its included collection layout.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;
import com.dalsadex.view.LinkButton;

public final class ProductCategoryGroupItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinkButton productCategoryAll;

  @NonNull
  public final RecyclerView productCategoryGroup;

  @NonNull
  public final TextView productCategoryTitle;

  private ProductCategoryGroupItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinkButton productCategoryAll, @NonNull RecyclerView productCategoryGroup,
      @NonNull TextView productCategoryTitle) {
    this.rootView = rootView;
    this.productCategoryAll = productCategoryAll;
    this.productCategoryGroup = productCategoryGroup;
    this.productCategoryTitle = productCategoryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCategoryGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductCategoryGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root matching layout params; it is attached only by the addView call
    // below.
    View root = inflater.inflate(R.layout.product_category_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductCategoryGroupItemBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves the block with id naming the missing view; because the link button is checked
    // first, its absence is reported even if the list or title is also missing.
    missingId: {
      id = R.id.product_category_all;
      LinkButton productCategoryAll = ViewBindings.findChildViewById(rootView, id);
      if (productCategoryAll == null) {
        break missingId;
      }

      id = R.id.product_category_group;
      RecyclerView productCategoryGroup = ViewBindings.findChildViewById(rootView, id);
      if (productCategoryGroup == null) {
        break missingId;
      }

      id = R.id.product_category_title;
      TextView productCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (productCategoryTitle == null) {
        break missingId;
      }

      // Built only after all three lookups succeed, so no field of the result is null.
      return new ProductCategoryGroupItemBinding((LinearLayout) rootView, productCategoryAll,
          productCategoryGroup, productCategoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
