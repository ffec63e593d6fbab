/*
 * Wraps the inflated gallery_phone layout and holds typed references to its FrameLayout
 * containers, so callers avoid repeated findViewById lookups. Either inflate overload creates the
 * view tree and hands it to bind. bind resolves each required child by ID and fails fast with a
 * NullPointerException naming the first one absent. The root FrameLayout is exposed twice, through
 * getRoot and through galleryPhoneContent, so both refer to one object.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class GalleryPhoneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout galleryPhoneAlbums;

  /**
   * Same object as rootView, because bind casts the root itself here rather than searching for a
   * child.
   */
  @NonNull
  public final FrameLayout galleryPhoneContent;

  @NonNull
  public final FrameLayout galleryPhoneMonthsAlbums;

  @NonNull
  public final FrameLayout galleryPhoneMonthsAlbumsMiddle;

  @NonNull
  public final FrameLayout galleryPhoneSmartAlbums;

  private GalleryPhoneBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout galleryPhoneAlbums, @NonNull FrameLayout galleryPhoneContent,
      @NonNull FrameLayout galleryPhoneMonthsAlbums,
      @NonNull FrameLayout galleryPhoneMonthsAlbumsMiddle,
      @NonNull FrameLayout galleryPhoneSmartAlbums) {
    this.rootView = rootView;
    this.galleryPhoneAlbums = galleryPhoneAlbums;
    this.galleryPhoneContent = galleryPhoneContent;
    this.galleryPhoneMonthsAlbums = galleryPhoneMonthsAlbums;
    this.galleryPhoneMonthsAlbumsMiddle = galleryPhoneMonthsAlbumsMiddle;
    this.galleryPhoneSmartAlbums = galleryPhoneSmartAlbums;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent, if any, only supplies layout params, and
    // attaching is done by hand below. With attachToParent true and parent null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.gallery_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryPhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the ID that failed;
      // the error path below turns it into a resource name.
      id = R.id.gallery_phone_albums;
      FrameLayout galleryPhoneAlbums = ViewBindings.findChildViewById(rootView, id);
      if (galleryPhoneAlbums == null) {
        break missingId;
      }

      FrameLayout galleryPhoneContent = (FrameLayout) rootView;

      id = R.id.gallery_phone_months_albums;
      FrameLayout galleryPhoneMonthsAlbums = ViewBindings.findChildViewById(rootView, id);
      if (galleryPhoneMonthsAlbums == null) {
        break missingId;
      }

      id = R.id.gallery_phone_months_albums_middle;
      FrameLayout galleryPhoneMonthsAlbumsMiddle = ViewBindings.findChildViewById(rootView, id);
      if (galleryPhoneMonthsAlbumsMiddle == null) {
        break missingId;
      }

      id = R.id.gallery_phone_smart_albums;
      FrameLayout galleryPhoneSmartAlbums = ViewBindings.findChildViewById(rootView, id);
      if (galleryPhoneSmartAlbums == null) {
        break missingId;
      }

      return new GalleryPhoneBinding((FrameLayout) rootView, galleryPhoneAlbums,
          galleryPhoneContent, galleryPhoneMonthsAlbums, galleryPhoneMonthsAlbumsMiddle,
          galleryPhoneSmartAlbums);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
