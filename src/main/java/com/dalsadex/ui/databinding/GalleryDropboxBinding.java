package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

/**
 * The type Gallery dropbox binding.
 */
public final class GalleryDropboxBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so the layout's top view must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The Gallery dropbox content.
   */
  @NonNull
  public final FrameLayout galleryDropboxContent;

  /**
   * The Gallery dropbox login.
   */
  @NonNull
  public final Button galleryDropboxLogin;

  /**
   * The Gallery dropbox unauthorized.
   */
  @NonNull
  public final LinearLayout galleryDropboxUnauthorized;

  private GalleryDropboxBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout galleryDropboxContent, @NonNull Button galleryDropboxLogin,
      @NonNull LinearLayout galleryDropboxUnauthorized) {
    this.rootView = rootView;
    this.galleryDropboxContent = galleryDropboxContent;
    this.galleryDropboxLogin = galleryDropboxLogin;
    this.galleryDropboxUnauthorized = galleryDropboxUnauthorized;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate gallery dropbox binding.
   *
   * @param inflater the inflater
   * @return the gallery dropbox binding
   */
  @NonNull
  public static GalleryDropboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate gallery dropbox binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the gallery dropbox binding
   */
  @NonNull
  public static GalleryDropboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done below so that bind receives
    // the inflated root.
    View root = inflater.inflate(R.layout.gallery_dropbox, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind gallery dropbox binding.
   *
   * @param rootView the root view
   * @return the gallery dropbox binding
   */
  @NonNull
  public static GalleryDropboxBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Children are checked in the order content, login, unauthorized. If several are absent, only
    // the earliest one is named.
    missingId: {
      id = R.id.gallery_dropbox_content;
      FrameLayout galleryDropboxContent = ViewBindings.findChildViewById(rootView, id);
      if (galleryDropboxContent == null) {
        break missingId;
      }

      id = R.id.gallery_dropbox_login;
      Button galleryDropboxLogin = ViewBindings.findChildViewById(rootView, id);
      if (galleryDropboxLogin == null) {
        break missingId;
      }

      id = R.id.gallery_dropbox_unauthorized;
      LinearLayout galleryDropboxUnauthorized = ViewBindings.findChildViewById(rootView, id);
      if (galleryDropboxUnauthorized == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a wrong root type shows up as
      // ClassCastException rather than as a missing id.
      return new GalleryDropboxBinding((FrameLayout) rootView, galleryDropboxContent,
          galleryDropboxLogin, galleryDropboxUnauthorized);
    }
    // The message carries the full resource name of the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
