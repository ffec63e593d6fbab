/*
 * Wraps the month_chip_item layout, whose root view is itself a Material Chip with no child
 * lookups, so the binding holds only that chip. inflate feeds bind, which rejects null and casts.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.dalsadex.ui.R;

public final class MonthChipItemBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private MonthChipItemBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthChipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthChipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.month_chip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthChipItemBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would dereference rootView, so this check gives a null
    // root its own NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Chip throws ClassCastException.
    return new MonthChipItemBinding((Chip) rootView);
  }
}
