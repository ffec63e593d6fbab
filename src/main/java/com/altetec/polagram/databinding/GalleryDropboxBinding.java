/*
 * Holds the FrameLayout root of the gallery_dropbox layout and the three child views it must
 * contain, in final fields. inflate creates the view tree and passes it to bind, which looks the
 * children up in a fixed order and either builds the holder or throws naming the first child it
 * could not find.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class GalleryDropboxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout galleryDropboxContent;

  @NonNull
  public final Button galleryDropboxLogin;

  @NonNull
  public final RelativeLayout galleryDropboxUnauthorized;

  private GalleryDropboxBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout galleryDropboxContent, @NonNull Button galleryDropboxLogin,
      @NonNull RelativeLayout galleryDropboxUnauthorized) {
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

  @NonNull
  public static GalleryDropboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryDropboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root the parent's layout params while inflate
    // still returns the root itself; the root is added to the parent afterwards only if asked, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.gallery_dropbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryDropboxBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Since id is reassigned just before each lookup, a break leaves it holding the id that
    // failed, and the lookups after it never run.
    missingId: {
      id = R.id.gallery_dropbox_content;
      FrameLayout galleryDropboxContent = rootView.findViewById(id);
      if (galleryDropboxContent == null) {
        break missingId;
      }

      id = R.id.gallery_dropbox_login;
      Button galleryDropboxLogin = rootView.findViewById(id);
      if (galleryDropboxLogin == null) {
        break missingId;
      }

      id = R.id.gallery_dropbox_unauthorized;
      RelativeLayout galleryDropboxUnauthorized = rootView.findViewById(id);
      if (galleryDropboxUnauthorized == null) {
        break missingId;
      }

      return new GalleryDropboxBinding((FrameLayout) rootView, galleryDropboxContent,
          galleryDropboxLogin, galleryDropboxUnauthorized);
    }
    // getResourceName returns the package:type/entry form, so a missing login button gives a
    // message ending in id/gallery_dropbox_login.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
