/*
 * Binds the product_category_group_item layout, whose LinearLayout root holds a title TextView, a
 * nested RecyclerView list and a Button. inflate creates the views and passes the root to bind.
 * bind resolves the three IDs in order and either returns a fully populated binding or throws,
 * naming the first missing ID.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altetec.polagram.R;

public final class ProductCategoryGroupItemBinding {
  private final LinearLayout rootView;

  public final RecyclerView productCategoryGroupItemList;

  public final Button productCategoryGroupItemMore;

  public final TextView productCategoryGroupItemTitle;

  private ProductCategoryGroupItemBinding(LinearLayout rootView,
      RecyclerView productCategoryGroupItemList, Button productCategoryGroupItemMore,
      TextView productCategoryGroupItemTitle) {
    this.rootView = rootView;
    this.productCategoryGroupItemList = productCategoryGroupItemList;
    this.productCategoryGroupItemMore = productCategoryGroupItemMore;
    this.productCategoryGroupItemTitle = productCategoryGroupItemTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProductCategoryGroupItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent. parent is passed to inflate with attachToRoot
   * false so that LayoutParams match its type while the returned root stays the inflated view.
   */
  public static ProductCategoryGroupItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_category_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProductCategoryGroupItemBinding bind(View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run list, then more, then title. If both list and title are absent, only list is
    // reported, because the first break ends the block.
    missingId: {
      id = R.id.product_category_group_item_list;
      RecyclerView productCategoryGroupItemList = rootView.findViewById(id);
      if (productCategoryGroupItemList == null) {
        break missingId;
      }

      id = R.id.product_category_group_item_more;
      Button productCategoryGroupItemMore = rootView.findViewById(id);
      if (productCategoryGroupItemMore == null) {
        break missingId;
      }

      id = R.id.product_category_group_item_title;
      TextView productCategoryGroupItemTitle = rootView.findViewById(id);
      if (productCategoryGroupItemTitle == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three lookups succeed, so a wrong root type
      // surfaces as ClassCastException rather than as the missing-view message.
      return new ProductCategoryGroupItemBinding((LinearLayout) rootView,
          productCategoryGroupItemList, productCategoryGroupItemMore,
          productCategoryGroupItemTitle);
    }
    // id keeps the value from the failed lookup because each assignment precedes its findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
