/*
 * Wraps the gallery phone layout, whose root FrameLayout is itself the content container. The
 * binding therefore exposes the same view twice, as getRoot() and as galleryPhoneContent. inflate
 * adds the root to parent only when asked, then hands it to bind.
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

public final class GalleryPhoneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout galleryPhoneContent;

  private GalleryPhoneBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout galleryPhoneContent) {
    this.rootView = rootView;
    this.galleryPhoneContent = galleryPhoneContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gallery_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryPhoneBinding bind(@NonNull View rootView) {
    // With no child to look up, the only check is for a null root, which throws
    // NullPointerException naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The content is the root itself. A root that is not a FrameLayout fails here with
    // ClassCastException.
    FrameLayout galleryPhoneContent = (FrameLayout) rootView;

    return new GalleryPhoneBinding((FrameLayout) rootView, galleryPhoneContent);
  }
}
