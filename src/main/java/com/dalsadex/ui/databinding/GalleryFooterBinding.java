package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

/**
 * The type Gallery footer binding.
 */
public final class GalleryFooterBinding implements ViewBinding {
  /**
   * This binding is also nested in GalleryBinding as galleryNextContent, where it is built from
   * the view with id gallery_next_content.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The Gallery next button.
   */
  @NonNull
  public final Button galleryNext;

  private GalleryFooterBinding(@NonNull FrameLayout rootView, @NonNull Button galleryNext) {
    this.rootView = rootView;
    this.galleryNext = galleryNext;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate gallery footer binding.
   *
   * @param inflater the inflater
   * @return the gallery footer binding
   */
  @NonNull
  public static GalleryFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate gallery footer binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the gallery footer binding
   */
  @NonNull
  public static GalleryFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done below so that bind receives
    // the inflated root.
    View root = inflater.inflate(R.layout.gallery_footer, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind gallery footer binding.
   *
   * @param rootView the root view
   * @return the gallery footer binding
   */
  @NonNull
  public static GalleryFooterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // This is the only required child. When the footer sits inside the gallery layout, its
      // absence is also what makes GalleryBinding.bind fail.
      id = R.id.gallery_next;
      Button galleryNext = ViewBindings.findChildViewById(rootView, id);
      if (galleryNext == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new GalleryFooterBinding((FrameLayout) rootView, galleryNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
