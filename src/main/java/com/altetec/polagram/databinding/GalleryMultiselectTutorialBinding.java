/*
 * Inflates or wraps the gallery multiselect tutorial layout and exposes its root LinearLayout and
 * its close Button as typed fields. Both inflate overloads end in bind, which looks the button up
 * by id. If the button is absent, bind fails at once with the resource name, so any instance it
 * returns holds non-null views.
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

public final class GalleryMultiselectTutorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button galleryMultiselectTutorialClose;

  private GalleryMultiselectTutorialBinding(@NonNull LinearLayout rootView,
      @NonNull Button galleryMultiselectTutorialClose) {
    this.rootView = rootView;
    this.galleryMultiselectTutorialClose = galleryMultiselectTutorialClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryMultiselectTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryMultiselectTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is true the root is added afterwards,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.gallery_multiselect_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryMultiselectTutorialBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one shared error path. id keeps the last
    // id tried, so the message names that view.
    missingId: {
      id = R.id.gallery_multiselect_tutorial_close;
      Button galleryMultiselectTutorialClose = rootView.findViewById(id);
      if (galleryMultiselectTutorialClose == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new GalleryMultiselectTutorialBinding((LinearLayout) rootView,
          galleryMultiselectTutorialClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
