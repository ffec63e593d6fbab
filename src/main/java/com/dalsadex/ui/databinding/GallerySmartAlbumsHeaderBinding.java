/*
 * Binds the gallery_smart_albums_header layout, a ConstraintLayout with a title, an image button
 * and a LinkButton from the app's own view package. inflate creates the tree and calls bind. bind
 * resolves the three children in order. It either returns a binding holding all of them or throws
 * a NullPointerException naming the first ID not found.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;
import com.dalsadex.view.LinkButton;

public final class GallerySmartAlbumsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * LinkButton is a project widget class; the view at this ID must be a LinkButton or a subclass,
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final LinkButton galleryAlbumsHeaderAll;

  @NonNull
  public final AppCompatImageButton galleryAlbumsHeaderDetails;

  @NonNull
  public final TextView galleryAlbumsHeaderTitle;

  private GallerySmartAlbumsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinkButton galleryAlbumsHeaderAll,
      @NonNull AppCompatImageButton galleryAlbumsHeaderDetails,
      @NonNull TextView galleryAlbumsHeaderTitle) {
    this.rootView = rootView;
    this.galleryAlbumsHeaderAll = galleryAlbumsHeaderAll;
    this.galleryAlbumsHeaderDetails = galleryAlbumsHeaderDetails;
    this.galleryAlbumsHeaderTitle = galleryAlbumsHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GallerySmartAlbumsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and does not attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GallerySmartAlbumsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gallery_smart_albums_header, parent, false);
    if (attachToParent) {
      // Runs only after inflation with attachToRoot false, so the view is added exactly once; a
      // null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GallerySmartAlbumsHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step records the ID first, then searches, so a break leaves id on the failing entry
      // for the message below.
      id = R.id.gallery_albums_header_all;
      LinkButton galleryAlbumsHeaderAll = ViewBindings.findChildViewById(rootView, id);
      if (galleryAlbumsHeaderAll == null) {
        break missingId;
      }

      id = R.id.gallery_albums_header_details;
      AppCompatImageButton galleryAlbumsHeaderDetails = ViewBindings.findChildViewById(rootView, id);
      if (galleryAlbumsHeaderDetails == null) {
        break missingId;
      }

      id = R.id.gallery_albums_header_title;
      TextView galleryAlbumsHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (galleryAlbumsHeaderTitle == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout.
      return new GallerySmartAlbumsHeaderBinding((ConstraintLayout) rootView,
          galleryAlbumsHeaderAll, galleryAlbumsHeaderDetails, galleryAlbumsHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
