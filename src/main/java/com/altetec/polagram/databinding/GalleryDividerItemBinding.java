/*
 * Wraps the gallery_divider_item layout, whose top-level view is a lone TextView with no children
 * to find, so bind only checks for null and casts.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class GalleryDividerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private GalleryDividerItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryDividerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryDividerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only lends layout params and inflate returns the new view
    // rather than the parent; attaching by hand below needs a non-null parent.
    View root = inflater.inflate(R.layout.gallery_divider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryDividerItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root view of any other type throws ClassCastException here.
    return new GalleryDividerItemBinding((TextView) rootView);
  }
}
