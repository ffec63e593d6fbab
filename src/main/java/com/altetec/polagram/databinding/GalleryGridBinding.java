/*
 * Holds the LinearLayout root of the gallery_grid layout and five required children in final
 * fields. inflate creates the view tree and passes it to bind, which looks the children up in a
 * fixed order and throws naming the first one it cannot find.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.afollestad.dragselectrecyclerview.DragSelectRecyclerView;
import com.altetec.polagram.R;

public final class GalleryGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout galleryErrorContent;

  @NonNull
  public final DragSelectRecyclerView galleryGrid;

  @NonNull
  public final FrameLayout galleryGridContent;

  @NonNull
  public final TextView galleryGridEmpty;

  @NonNull
  public final ProgressBar galleryGridPreloader;

  private GalleryGridBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout galleryErrorContent, @NonNull DragSelectRecyclerView galleryGrid,
      @NonNull FrameLayout galleryGridContent, @NonNull TextView galleryGridEmpty,
      @NonNull ProgressBar galleryGridPreloader) {
    this.rootView = rootView;
    this.galleryErrorContent = galleryErrorContent;
    this.galleryGrid = galleryGrid;
    this.galleryGridContent = galleryGridContent;
    this.galleryGridEmpty = galleryGridEmpty;
    this.galleryGridPreloader = galleryGridPreloader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; with attach false inflate returns the root,
    // which is added to the parent below only when asked, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.gallery_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryGridBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before every lookup, so a break leaves it holding the failed view's id and
    // the later lookups never run.
    missingId: {
      id = R.id.gallery_error_content;
      FrameLayout galleryErrorContent = rootView.findViewById(id);
      if (galleryErrorContent == null) {
        break missingId;
      }

      id = R.id.gallery_grid;
      // findViewById is generic, so the cast to DragSelectRecyclerView happens at this assignment;
      // a view with this id but another type throws ClassCastException instead of taking the
      // missing-view path.
      DragSelectRecyclerView galleryGrid = rootView.findViewById(id);
      if (galleryGrid == null) {
        break missingId;
      }

      id = R.id.gallery_grid_content;
      FrameLayout galleryGridContent = rootView.findViewById(id);
      if (galleryGridContent == null) {
        break missingId;
      }

      id = R.id.gallery_grid_empty;
      TextView galleryGridEmpty = rootView.findViewById(id);
      if (galleryGridEmpty == null) {
        break missingId;
      }

      id = R.id.gallery_grid_preloader;
      ProgressBar galleryGridPreloader = rootView.findViewById(id);
      if (galleryGridPreloader == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root is then cast to LinearLayout, which
      // throws ClassCastException for any other root type.
      return new GalleryGridBinding((LinearLayout) rootView, galleryErrorContent, galleryGrid,
          galleryGridContent, galleryGridEmpty, galleryGridPreloader);
    }
    // With no view for gallery_grid_empty, for instance, the message ends in
    // id/gallery_grid_empty, the entry part of getResourceName's package:type/entry result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
