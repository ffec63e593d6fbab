/*
 * Inflates or wraps the gallery zoom tutorial layout and exposes its root LinearLayout and its
 * close Button. Both inflate overloads end in bind, which resolves the button by id. A missing
 * button throws NullPointerException carrying its resource name, so a returned binding never holds
 * a null view.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class GalleryZoomTutorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button galleryZoomTutorialClose;

  private GalleryZoomTutorialBinding(@NonNull LinearLayout rootView,
      @NonNull Button galleryZoomTutorialClose) {
    this.rootView = rootView;
    this.galleryZoomTutorialClose = galleryZoomTutorialClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryZoomTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryZoomTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.gallery_zoom_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryZoomTutorialBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the break skips the constructor. id still holds
    // R.id.gallery_zoom_tutorial_close for the error message.
    missingId: {
      id = R.id.gallery_zoom_tutorial_close;
      Button galleryZoomTutorialClose = rootView.findViewById(id);
      if (galleryZoomTutorialClose == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new GalleryZoomTutorialBinding((LinearLayout) rootView, galleryZoomTutorialClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
