/*
 * Holds the FrameLayout root of the gallery_google_photo_all_albums layout, its scroll view, two
 * LinearLayouts and two TextViews in final fields, with the root stored a second time under
 * another name. inflate builds the tree and passes it to bind, which finds each child with
 * ViewBindings.findChildViewById in a fixed order and throws naming the first one absent.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class GalleryGooglePhotoAllAlbumsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScrollView allAlbumsScrollview;

  /**
   * Always the same object as rootView, filled in bind by casting the root rather than by a
   * lookup.
   */
  @NonNull
  public final FrameLayout galleryGooglePhotoContent;

  @NonNull
  public final LinearLayout myAlbums;

  @NonNull
  public final TextView seeAllMyAlbums;

  @NonNull
  public final TextView seeAllSharedAlbums;

  @NonNull
  public final LinearLayout sharedAlbums;

  private GalleryGooglePhotoAllAlbumsBinding(@NonNull FrameLayout rootView,
      @NonNull ScrollView allAlbumsScrollview,
      @NonNull FrameLayout galleryGooglePhotoContent, @NonNull LinearLayout myAlbums,
      @NonNull TextView seeAllMyAlbums, @NonNull TextView seeAllSharedAlbums,
      @NonNull LinearLayout sharedAlbums) {
    this.rootView = rootView;
    this.allAlbumsScrollview = allAlbumsScrollview;
    this.galleryGooglePhotoContent = galleryGooglePhotoContent;
    this.myAlbums = myAlbums;
    this.seeAllMyAlbums = seeAllMyAlbums;
    this.seeAllSharedAlbums = seeAllSharedAlbums;
    this.sharedAlbums = sharedAlbums;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryGooglePhotoAllAlbumsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryGooglePhotoAllAlbumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the root while the parent only lends layout params; the
    // manual add below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.gallery_google_photo_all_albums, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryGooglePhotoAllAlbumsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it naming the view that failed and skips
    // those after it.
    missingId: {
      id = R.id.all_albums_scrollview;
      // findChildViewById searches within the root's children, not the root itself, and returns
      // null when nothing matches, which sends control to the error path.
      ScrollView allAlbumsScrollview = ViewBindings.findChildViewById(rootView, id);
      if (allAlbumsScrollview == null) {
        break missingId;
      }

      // Taken from the root with no id, so it cannot fail the missing-view check; a
      // non-FrameLayout root throws ClassCastException here.
      FrameLayout galleryGooglePhotoContent = (FrameLayout) rootView;

      id = R.id.my_albums;
      LinearLayout myAlbums = ViewBindings.findChildViewById(rootView, id);
      if (myAlbums == null) {
        break missingId;
      }

      id = R.id.see_all_my_albums;
      TextView seeAllMyAlbums = ViewBindings.findChildViewById(rootView, id);
      if (seeAllMyAlbums == null) {
        break missingId;
      }

      id = R.id.see_all_shared_albums;
      TextView seeAllSharedAlbums = ViewBindings.findChildViewById(rootView, id);
      if (seeAllSharedAlbums == null) {
        break missingId;
      }

      id = R.id.shared_albums;
      LinearLayout sharedAlbums = ViewBindings.findChildViewById(rootView, id);
      if (sharedAlbums == null) {
        break missingId;
      }

      return new GalleryGooglePhotoAllAlbumsBinding((FrameLayout) rootView, allAlbumsScrollview,
          galleryGooglePhotoContent, myAlbums, seeAllMyAlbums, seeAllSharedAlbums, sharedAlbums);
    }
    // A missing shared_albums layout, say, gives a message ending in id/shared_albums, the entry
    // part of getResourceName's package:type/entry result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
