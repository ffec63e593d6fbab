/*
 * Wraps a layout whose top view is itself a RecyclerView and exposes it both as the root and as
 * categoryList. No child lookup happens: bind only checks for null and casts.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.altetec.polagram.R;

public final class ProductCategoryBinding {
  private final RecyclerView rootView;

  public final RecyclerView categoryList;

  private ProductCategoryBinding(RecyclerView rootView, RecyclerView categoryList) {
    this.rootView = rootView;
    this.categoryList = categoryList;
  }

  public RecyclerView getRoot() {
    return rootView;
  }

  public static ProductCategoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProductCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProductCategoryBinding bind(View rootView) {
    // The explicit check gives a named NullPointerException. Without it, casting null would
    // succeed and a binding holding null would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // categoryList and rootView are the same object. The cast throws ClassCastException if the
    // root is any other view type.
    RecyclerView categoryList = (RecyclerView) rootView;

    return new ProductCategoryBinding((RecyclerView) rootView, categoryList);
  }
}
