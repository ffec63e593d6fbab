/*
 * GalleryBinding gives typed access to the views of the gallery layout. Inflate builds the tree
 * from R.layout.gallery, adds it to the parent if asked, then hands the root to bind. Bind finds
 * each required child by id, wraps the footer subtree in its own GalleryFooterBinding, and reuses
 * the root as galleryRoot. The binding is only built once every lookup succeeds; otherwise a
 * NullPointerException names the id that was not found.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

/**
 * The type Gallery binding.
 */
public final class GalleryBinding implements ViewBinding {
  /**
   * getRoot returns this view, and it is the same object as galleryRoot, because bind passes the
   * cast root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Gallery container.
   */
  @NonNull
  public final FrameLayout galleryContainer;

  /**
   * The Gallery error content.
   */
  @NonNull
  public final FrameLayout galleryErrorContent;

  /**
   * The Gallery next content.
   */
  @NonNull
  public final GalleryFooterBinding galleryNextContent;

  /**
   * The Gallery root.
   */
  @NonNull
  public final LinearLayout galleryRoot;

  /**
   * The Gallery tab dropbox.
   */
  @NonNull
  public final FrameLayout galleryTabDropbox;

  /**
   * The Gallery tab facebook.
   */
  @NonNull
  public final FrameLayout galleryTabFacebook;

  /**
   * The Gallery tab google photo.
   */
  @NonNull
  public final FrameLayout galleryTabGooglePhoto;

  /**
   * The Gallery tab instagram.
   */
  @NonNull
  public final FrameLayout galleryTabInstagram;

  /**
   * The Gallery tab phone.
   */
  @NonNull
  public final FrameLayout galleryTabPhone;

  /**
   * The Gallery tabs.
   */
  @NonNull
  public final LinearLayout galleryTabs;

  /**
   * The Gallery content.
   */
  @NonNull
  public final FrameLayout galleryContent;

  /**
   * Only bind calls this constructor, so every field has already been checked to be non-null. Note
   * that galleryContent is second here, unlike in the field order, so arguments must be matched by
   * name.
   */
  private GalleryBinding(
      @NonNull LinearLayout rootView,
      @NonNull FrameLayout galleryContainer,
      @NonNull FrameLayout galleryContent,
      @NonNull FrameLayout galleryErrorContent,
      @NonNull GalleryFooterBinding galleryNextContent,
      @NonNull LinearLayout galleryRoot,
      @NonNull FrameLayout galleryTabDropbox,
      @NonNull FrameLayout galleryTabFacebook,
      @NonNull FrameLayout galleryTabGooglePhoto,
      @NonNull FrameLayout galleryTabInstagram,
      @NonNull FrameLayout galleryTabPhone,
      @NonNull LinearLayout galleryTabs) {
    this.rootView = rootView;
    this.galleryContainer = galleryContainer;
    this.galleryContent = galleryContent;
    this.galleryErrorContent = galleryErrorContent;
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
  public LinearLayout getRoot() {
    // Returns LinearLayout rather than View, so callers need no cast.
    return rootView;
  }

  /**
   * Inflate gallery binding.
   *
   * @param inflater the inflater
   * @return the gallery binding
   */
  @NonNull
  public static GalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate gallery binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the gallery binding
   */
  @NonNull
  public static GalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is only used here to build layout params for the root; the view is added
    // separately below, so inflate always receives false.
    View root = inflater.inflate(R.layout.gallery, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind gallery binding.
   *
   * @param rootView the root view
   * @return the gallery binding
   */
  @NonNull
  public static GalleryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break jumps past the return to the throw below, with id still holding the one that failed.
    missingId: {
      id = R.id.gallery_container;
      FrameLayout galleryContainer = ViewBindings.findChildViewById(rootView, id);
      if (galleryContainer == null) {
        break missingId;
      }

      id = R.id.gallery_content;
      FrameLayout galleryContent = ViewBindings.findChildViewById(rootView, id);
      if (galleryContent == null) {
        break missingId;
      }

      id = R.id.gallery_error_content;
      FrameLayout galleryErrorContent = ViewBindings.findChildViewById(rootView, id);
      if (galleryErrorContent == null) {
        break missingId;
      }

      id = R.id.gallery_next_content;
      View galleryNextContent = ViewBindings.findChildViewById(rootView, id);
      if (galleryNextContent == null) {
        break missingId;
      }
      // The footer's own bind checks gallery_next, so a missing button there throws from that
      // call, before the tab ids below are checked.
      GalleryFooterBinding binding_galleryNextContent = GalleryFooterBinding.bind(galleryNextContent);

      // The root is cast, not looked up, so a layout whose root is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout galleryRoot = (LinearLayout) rootView;

      id = R.id.gallery_tab_dropbox;
      FrameLayout galleryTabDropbox = ViewBindings.findChildViewById(rootView, id);
      if (galleryTabDropbox == null) {
        break missingId;
      }

      id = R.id.gallery_tab_facebook;
      FrameLayout galleryTabFacebook = ViewBindings.findChildViewById(rootView, id);
      if (galleryTabFacebook == null) {
        break missingId;
      }

      id = R.id.gallery_tab_google_photo;
      FrameLayout galleryTabGooglePhoto = ViewBindings.findChildViewById(rootView, id);
      if (galleryTabGooglePhoto == null) {
        break missingId;
      }

      id = R.id.gallery_tab_instagram;
      FrameLayout galleryTabInstagram = ViewBindings.findChildViewById(rootView, id);
      if (galleryTabInstagram == null) {
        break missingId;
      }

      id = R.id.gallery_tab_phone;
      FrameLayout galleryTabPhone = ViewBindings.findChildViewById(rootView, id);
      if (galleryTabPhone == null) {
        break missingId;
      }

      id = R.id.gallery_tabs;
      LinearLayout galleryTabs = ViewBindings.findChildViewById(rootView, id);
      if (galleryTabs == null) {
        break missingId;
      }

      return new GalleryBinding((LinearLayout) rootView, galleryContainer, galleryContent,
          galleryErrorContent, binding_galleryNextContent, galleryRoot, galleryTabDropbox,
          galleryTabFacebook, galleryTabGooglePhoto, galleryTabInstagram, galleryTabPhone,
          galleryTabs);
    }
    // getResourceName gives the full "package:type/entry" name, so a missing gallery_tabs shows up
    // as "Missing required view with ID: …:id/gallery_tabs".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
