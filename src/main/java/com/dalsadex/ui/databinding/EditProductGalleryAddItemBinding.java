/*
 * Wraps the edit_product_gallery_add_item layout, a FrameLayout root with one required FrameLayout
 * child, the overlay. inflate builds the layout, and bind checks that the overlay exists before
 * returning a binding.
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

public final class EditProductGalleryAddItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout editProductGalleryItemOverlay;

  /**
   * Private, so bind creates the only instances, after the overlay lookup succeeds.
   */
  private EditProductGalleryAddItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout editProductGalleryItemOverlay) {
    this.rootView = rootView;
    this.editProductGalleryItemOverlay = editProductGalleryItemOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProductGalleryAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProductGalleryAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; the root is added below when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_product_gallery_add_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProductGalleryAddItemBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here always means the overlay id was not found, and the
    // exception names that id.
    missingId: {
      id = R.id.edit_product_gallery_item_overlay;
      FrameLayout editProductGalleryItemOverlay = ViewBindings.findChildViewById(rootView, id);
      if (editProductGalleryItemOverlay == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException at this cast.
      return new EditProductGalleryAddItemBinding((FrameLayout) rootView,
          editProductGalleryItemOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
