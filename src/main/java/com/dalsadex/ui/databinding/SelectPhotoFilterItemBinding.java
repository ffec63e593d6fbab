/*
 * Binds the select_photo_filter_item layout, a LinearLayout row holding a name text, a preview
 * image and a selection image. inflate builds the row and passes it to bind. bind looks up the
 * three children in order and throws NullPointerException naming the first one it cannot find.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class SelectPhotoFilterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView filterName;

  @NonNull
  public final ImageView filterPreviewImage;

  @NonNull
  public final ImageView filterSelected;

  /**
   * Only bind calls this, after it has confirmed that all three child views exist.
   */
  private SelectPhotoFilterItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView filterName, @NonNull ImageView filterPreviewImage,
      @NonNull ImageView filterSelected) {
    this.rootView = rootView;
    this.filterName = filterName;
    this.filterPreviewImage = filterPreviewImage;
    this.filterSelected = filterSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectPhotoFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPhotoFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_photo_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPhotoFilterItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run name, preview, then selected. Because id is set before each one, the message
    // reports filter_preview_image when that view is absent, even though filter_name was found.
    missingId: {
      id = R.id.filter_name;
      TextView filterName = ViewBindings.findChildViewById(rootView, id);
      if (filterName == null) {
        break missingId;
      }

      id = R.id.filter_preview_image;
      ImageView filterPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (filterPreviewImage == null) {
        break missingId;
      }

      id = R.id.filter_selected;
      ImageView filterSelected = ViewBindings.findChildViewById(rootView, id);
      if (filterSelected == null) {
        break missingId;
      }

      return new SelectPhotoFilterItemBinding((LinearLayout) rootView, filterName,
          filterPreviewImage, filterSelected);
    }
    // getResourceName turns the int id into its package:type/name string, so the message shows a
    // readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
