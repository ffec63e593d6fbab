/*
 * Binds the edit_product_photo_item layout, a FrameLayout root with content and overlay
 * FrameLayouts and an ImageView. inflate builds the tree from R.layout.edit_product_photo_item and
 * passes the root to bind. bind resolves the three IDs in order and throws NullPointerException
 * with the first missing one's resource name. The IDs match those of
 * EditProductPhotoCoverItemBinding, so either class's bind accepts a root from either layout as
 * long as it is a FrameLayout.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class EditProductPhotoItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout editProductPhotoContent;

  @NonNull
  public final FrameLayout editProductPhotoOverlay;

  @NonNull
  public final ImageView editProductPhotoPic;

  private EditProductPhotoItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout editProductPhotoContent,
      @NonNull FrameLayout editProductPhotoOverlay, @NonNull ImageView editProductPhotoPic) {
    this.rootView = rootView;
    this.editProductPhotoContent = editProductPhotoContent;
    this.editProductPhotoOverlay = editProductPhotoOverlay;
    this.editProductPhotoPic = editProductPhotoPic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProductPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without parent layout params; the caller is responsible for placing
    // getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProductPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so attaching is done only by the addView below. That call requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.edit_product_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProductPhotoItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The first absent ID among content, overlay and pic ends the block, and it is that ID that
    // gets reported.
    missingId: {
      id = R.id.edit_product_photo_content;
      FrameLayout editProductPhotoContent = rootView.findViewById(id);
      if (editProductPhotoContent == null) {
        break missingId;
      }

      id = R.id.edit_product_photo_overlay;
      FrameLayout editProductPhotoOverlay = rootView.findViewById(id);
      if (editProductPhotoOverlay == null) {
        break missingId;
      }

      id = R.id.edit_product_photo_pic;
      ImageView editProductPhotoPic = rootView.findViewById(id);
      if (editProductPhotoPic == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, even with all three
      // children present.
      return new EditProductPhotoItemBinding((FrameLayout) rootView, editProductPhotoContent,
          editProductPhotoOverlay, editProductPhotoPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
