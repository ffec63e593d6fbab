/*
 * Gives typed access to a layout whose FrameLayout root holds one required view. Both inflate
 * overloads end in bind, which finds that view by ID and either builds the holder or throws an
 * exception that names the missing ID.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class SelectLayoutItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View selectLayoutItem;

  private SelectLayoutItemBinding(@NonNull FrameLayout rootView, @NonNull View selectLayoutItem) {
    this.rootView = rootView;
    this.selectLayoutItem = selectLayoutItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. The addView
    // below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.select_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectLayoutItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing ID is reported.
    int id;
    missingId: {
      View selectLayoutItem = rootView.findViewById(R.id.select_layout_item);
      if (selectLayoutItem == null) {
        id = R.id.select_layout_item;
        break missingId;
      }
      // The root must itself be a FrameLayout, or this cast throws ClassCastException.
      return new SelectLayoutItemBinding((FrameLayout) rootView, selectLayoutItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
