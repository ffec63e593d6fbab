/*
 * Holds the LinearLayout root of the gallery_header_item layout with its TextView and Button
 * children in final fields; inflate builds the tree and bind looks the two children up, throwing
 * with the name of the first one absent.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class GalleryHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView galleryHeaderItemName;

  @NonNull
  public final Button galleryHeaderItemSelect;

  private GalleryHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView galleryHeaderItemName, @NonNull Button galleryHeaderItemSelect) {
    this.rootView = rootView;
    this.galleryHeaderItemName = galleryHeaderItemName;
    this.galleryHeaderItemSelect = galleryHeaderItemSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the root and the parent only lends layout params; adding
    // it below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.gallery_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryHeaderItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it naming the failed view; if the name
    // TextView is missing, the Button is never looked up.
    missingId: {
      id = R.id.gallery_header_item_name;
      TextView galleryHeaderItemName = rootView.findViewById(id);
      if (galleryHeaderItemName == null) {
        break missingId;
      }

      id = R.id.gallery_header_item_select;
      Button galleryHeaderItemSelect = rootView.findViewById(id);
      if (galleryHeaderItemSelect == null) {
        break missingId;
      }

      return new GalleryHeaderItemBinding((LinearLayout) rootView, galleryHeaderItemName,
          galleryHeaderItemSelect);
    }
    // getResourceName gives package:type/entry, so a missing select button yields a message ending
    // in id/gallery_header_item_select.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
