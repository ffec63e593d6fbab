/*
 * Gives typed access to the gallery_header_item row: a name TextView, a subtitle TextView and a
 * select Button under a LinearLayout root. inflate builds the tree and defers to bind. bind checks
 * the three children in the order name, select, subtitle and throws with the name of the first one
 * that is absent.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class GalleryHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView galleryHeaderItemName;

  @NonNull
  public final Button galleryHeaderItemSelect;

  @NonNull
  public final TextView galleryHeaderItemSubtitle;

  /**
   * Private, so every instance passes through bind and holds three non-null children.
   */
  private GalleryHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView galleryHeaderItemName, @NonNull Button galleryHeaderItemSelect,
      @NonNull TextView galleryHeaderItemSubtitle) {
    this.rootView = rootView;
    this.galleryHeaderItemName = galleryHeaderItemName;
    this.galleryHeaderItemSelect = galleryHeaderItemSelect;
    this.galleryHeaderItemSubtitle = galleryHeaderItemSubtitle;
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
    // Inflating against parent without attaching gives the row layout params from that parent.
    // Attaching, when asked for, happens separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.gallery_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryHeaderItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the failure path reports the view being searched for when the
    // break happened.
    int id;
    missingId: {
      id = R.id.gallery_header_item_name;
      TextView galleryHeaderItemName = ViewBindings.findChildViewById(rootView, id);
      if (galleryHeaderItemName == null) {
        break missingId;
      }

      id = R.id.gallery_header_item_select;
      Button galleryHeaderItemSelect = ViewBindings.findChildViewById(rootView, id);
      if (galleryHeaderItemSelect == null) {
        break missingId;
      }

      id = R.id.gallery_header_item_subtitle;
      TextView galleryHeaderItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (galleryHeaderItemSubtitle == null) {
        break missingId;
      }

      // The root cast comes last. A root that is not a LinearLayout therefore fails only after all
      // three children have been found.
      return new GalleryHeaderItemBinding((LinearLayout) rootView, galleryHeaderItemName,
          galleryHeaderItemSelect, galleryHeaderItemSubtitle);
    }
    // The message carries the resource name rather than the raw integer ID, so the absent view can
    // be traced to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
