/*
 * Wraps a layout whose root is a single FrameLayout and exposes that root twice: once through
 * getRoot and once as the base field.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalsadex.ui.R;

public final class BaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout base;

  private BaseBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout base) {
    this.rootView = rootView;
    this.base = base;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does no child lookups here, so it cannot fail on a missing id; it fails only if the
    // root is null or is not a FrameLayout.
    return bind(root);
  }

  @NonNull
  public static BaseBinding bind(@NonNull View rootView) {
    // Unlike the other bindings, a null root is rejected explicitly, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // base and rootView are the same object, because the layout root itself is the bound view.
    FrameLayout base = (FrameLayout) rootView;

    return new BaseBinding((FrameLayout) rootView, base);
  }
}
