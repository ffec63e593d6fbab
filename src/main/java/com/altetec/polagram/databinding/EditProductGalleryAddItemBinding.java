/*
 * Binds the edit_product_gallery_add_item layout, a FrameLayout root whose one required child is
 * an overlay FrameLayout. inflate builds the tree, adds it to parent only on request, and passes
 * it to bind. bind resolves the one ID and either returns the binding or throws
 * NullPointerException naming it.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class EditProductGalleryAddItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout editProductGalleryItemOverlay;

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
    // attachToRoot stays false so that the attach happens in one place, the addView below. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_product_gallery_add_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProductGalleryAddItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // edit_product_gallery_item_overlay is also the overlay ID in EditProductGalleryItemBinding.
      // This bind therefore accepts any FrameLayout root with a view of that ID, whichever layout
      // it came from.
      id = R.id.edit_product_gallery_item_overlay;
      FrameLayout editProductGalleryItemOverlay = rootView.findViewById(id);
      if (editProductGalleryItemOverlay == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here rather than the
      // missing-view exception.
      return new EditProductGalleryAddItemBinding((FrameLayout) rootView,
          editProductGalleryItemOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
