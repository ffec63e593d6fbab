/*
 * Binds the edit_product_photo_cover_item layout, a FrameLayout root with content and overlay
 * FrameLayouts and an ImageView. inflate builds the tree from
 * R.layout.edit_product_photo_cover_item and hands the root to bind. bind resolves the three IDs
 * in order and throws NullPointerException naming the first one absent. It uses the same three IDs
 * as EditProductPhotoItemBinding, so the two classes differ only in which layout their inflate
 * methods load.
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

public final class EditProductPhotoCoverItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout editProductPhotoContent;

  @NonNull
  public final FrameLayout editProductPhotoOverlay;

  @NonNull
  public final ImageView editProductPhotoPic;

  private EditProductPhotoCoverItemBinding(@NonNull FrameLayout rootView,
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
  public static EditProductPhotoCoverItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a tree with no parent and no parent layout params; the caller attaches getRoot
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProductPhotoCoverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView does, only when asked, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.edit_product_photo_cover_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProductPhotoCoverItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A miss on content, overlay or pic exits this block with id holding that ID; a full pass
    // returns from inside.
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

      // The cast requires a FrameLayout root; a root of another type throws ClassCastException
      // after the lookups succeed.
      return new EditProductPhotoCoverItemBinding((FrameLayout) rootView, editProductPhotoContent,
          editProductPhotoOverlay, editProductPhotoPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
