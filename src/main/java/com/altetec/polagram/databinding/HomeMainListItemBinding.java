/*
 * Wraps the home main list item layout, whose root is itself a RecyclerView. The binding exposes
 * that view both as getRoot() and as homeMainListItemRecyclerView. inflate adds the root to parent
 * only when attachToParent is true, then calls bind.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class HomeMainListItemBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView homeMainListItemRecyclerView;

  private HomeMainListItemBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView homeMainListItemRecyclerView) {
    this.rootView = rootView;
    this.homeMainListItemRecyclerView = homeMainListItemRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMainListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMainListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_main_list_item, parent, false);
    // Inflation never attaches directly. With attachToParent true, a non-null parent is required.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMainListItemBinding bind(@NonNull View rootView) {
    // Only a null root is rejected, with a NullPointerException naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The nested list is the root itself. A root of any other type throws ClassCastException.
    RecyclerView homeMainListItemRecyclerView = (RecyclerView) rootView;

    return new HomeMainListItemBinding((RecyclerView) rootView, homeMainListItemRecyclerView);
  }
}
