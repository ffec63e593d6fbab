/*
 * Binds the home_main_warmzone_item layout, whose root is itself a RecyclerView with no child ids
 * to resolve. inflate inflates the layout and passes it to bind, which only checks for null and
 * casts, so the binding just gives typed access to the root.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalsadex.ui.R;

public final class HomeMainWarmzoneItemBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private HomeMainWarmzoneItemBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMainWarmzoneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMainWarmzoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_main_warmzone_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMainWarmzoneItemBinding bind(@NonNull View rootView) {
    // Unlike the other bindings, this one has no child lookup that could fail, so a null rootView
    // is checked explicitly and reported by parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HomeMainWarmzoneItemBinding((RecyclerView) rootView);
  }
}
