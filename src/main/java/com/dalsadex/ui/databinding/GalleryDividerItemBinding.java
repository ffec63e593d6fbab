package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalsadex.ui.R;

/**
 * The type Gallery divider item binding.
 */
public final class GalleryDividerItemBinding implements ViewBinding {
  /**
   * The whole item is a single TextView, so there are no child views to look up.
   */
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

  /**
   * Inflate gallery divider item binding.
   *
   * @param inflater the inflater
   * @return the gallery divider item binding
   */
  @NonNull
  public static GalleryDividerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate gallery divider item binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the gallery divider item binding
   */
  @NonNull
  public static GalleryDividerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done below, so bind always receives the
    // TextView root.
    View root = inflater.inflate(R.layout.gallery_divider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind gallery divider item binding.
   *
   * @param rootView the root view
   * @return the gallery divider item binding
   */
  @NonNull
  public static GalleryDividerItemBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this guard is what stops a binding from holding a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null view that is not a TextView throws ClassCastException here.
    return new GalleryDividerItemBinding((TextView) rootView);
  }
}
