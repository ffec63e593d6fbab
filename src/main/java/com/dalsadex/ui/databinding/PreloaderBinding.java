/*
 * Binds the preloader layout, whose root is a FrameLayout with no looked-up children; bind passes
 * the same view as both rootView and preloader. Besides its own inflate overloads, it is built by
 * PhotoCropBinding.bind from the view found under photo_crop_progress.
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

public final class PreloaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout preloader;

  private PreloaderBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout preloader) {
    this.rootView = rootView;
    this.preloader = preloader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreloaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreloaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preloader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreloaderBinding bind(@NonNull View rootView) {
    // Runtime guard for a null view, since the annotation is not enforced. A root of another type
    // fails on the FrameLayout cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PreloaderBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
