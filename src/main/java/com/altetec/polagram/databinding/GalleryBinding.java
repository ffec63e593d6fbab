/*
 * Binds the gallery layout to typed final fields: a FrameLayout root with a content area, a next
 * button and its container, and a LinearLayout of five FrameLayout tabs. The inflate overloads
 * inflate the layout detached, attach it to a parent on request, and call bind. bind checks each
 * required id in a fixed order and throws with the first missing one's resource name. Otherwise it
 * passes the views to the private constructor.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class GalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout galleryContent;

  @NonNull
  public final Button galleryNext;

  @NonNull
  public final FrameLayout galleryNextContent;

  /**
   * Same object as rootView: bind assigns both from the passed root, so getRoot and this field
   * always agree.
   */
  @NonNull
  public final FrameLayout galleryRoot;

  @NonNull
  public final FrameLayout galleryTabDropbox;

  @NonNull
  public final FrameLayout galleryTabFacebook;

  @NonNull
  public final FrameLayout galleryTabGooglePhoto;

  @NonNull
  public final FrameLayout galleryTabInstagram;

  @NonNull
  public final FrameLayout galleryTabPhone;

  @NonNull
  public final LinearLayout galleryTabs;

  private GalleryBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout galleryContent,
      @NonNull Button galleryNext, @NonNull FrameLayout galleryNextContent,
      @NonNull FrameLayout galleryRoot, @NonNull FrameLayout galleryTabDropbox,
      @NonNull FrameLayout galleryTabFacebook, @NonNull FrameLayout galleryTabGooglePhoto,
      @NonNull FrameLayout galleryTabInstagram, @NonNull FrameLayout galleryTabPhone,
      @NonNull LinearLayout galleryTabs) {
    this.rootView = rootView;
    this.galleryContent = galleryContent;
    this.galleryNext = galleryNext;
    this.galleryNextContent = galleryNextContent;
    this.galleryRoot = galleryRoot;
    this.galleryTabDropbox = galleryTabDropbox;
    this.galleryTabFacebook = galleryTabFacebook;
    this.galleryTabGooglePhoto = galleryTabGooglePhoto;
    this.galleryTabInstagram = galleryTabInstagram;
    this.galleryTabPhone = galleryTabPhone;
    this.galleryTabs = galleryTabs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent, so the root's layout attributes get no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the FrameLayout root itself, which bind casts; parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // Lookups go content, next, next content, then the root cast, then the five tabs and the tab
      // strip. A missing gallery_next stops the search here with id at gallery_next, before the
      // cast runs.
      id = R.id.gallery_content;
      FrameLayout galleryContent = rootView.findViewById(id);
      if (galleryContent == null) {
        break missingId;
      }

      id = R.id.gallery_next;
      Button galleryNext = rootView.findViewById(id);
      if (galleryNext == null) {
        break missingId;
      }

      id = R.id.gallery_next_content;
      FrameLayout galleryNextContent = rootView.findViewById(id);
      if (galleryNextContent == null) {
        break missingId;
      }

      // The root becomes galleryRoot partway through the sequence, so a root of another type
      // passes the first three lookups, then throws ClassCastException and never reaches the tab
      // checks.
      FrameLayout galleryRoot = (FrameLayout) rootView;

      id = R.id.gallery_tab_dropbox;
      FrameLayout galleryTabDropbox = rootView.findViewById(id);
      if (galleryTabDropbox == null) {
        break missingId;
      }

      id = R.id.gallery_tab_facebook;
      FrameLayout galleryTabFacebook = rootView.findViewById(id);
      if (galleryTabFacebook == null) {
        break missingId;
      }

      id = R.id.gallery_tab_google_photo;
      FrameLayout galleryTabGooglePhoto = rootView.findViewById(id);
      if (galleryTabGooglePhoto == null) {
        break missingId;
      }

      id = R.id.gallery_tab_instagram;
      FrameLayout galleryTabInstagram = rootView.findViewById(id);
      if (galleryTabInstagram == null) {
        break missingId;
      }

      id = R.id.gallery_tab_phone;
      FrameLayout galleryTabPhone = rootView.findViewById(id);
      if (galleryTabPhone == null) {
        break missingId;
      }

      id = R.id.gallery_tabs;
      LinearLayout galleryTabs = rootView.findViewById(id);
      if (galleryTabs == null) {
        break missingId;
      }

      // By this point the root is already known to be a FrameLayout, so this second cast cannot
      // fail.
      return new GalleryBinding((FrameLayout) rootView, galleryContent, galleryNext,
          galleryNextContent, galleryRoot, galleryTabDropbox, galleryTabFacebook,
          galleryTabGooglePhoto, galleryTabInstagram, galleryTabPhone, galleryTabs);
    }
    // id is the last value assigned before the break. The galleryRoot step sets no id, so the root
    // never appears in this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
