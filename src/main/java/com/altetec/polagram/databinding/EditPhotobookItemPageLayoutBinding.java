/*
 * Binds the edit_photobook_item_page_layout layout, a frame root with a platform delete
 * ImageButton, an empty-state image, an overlay frame and a preview image. The inflate overloads
 * hand the inflated tree to bind, which finds the four children by ID in that order and throws on
 * the first missing one. Its delete button shares the ID edit_photobook_item_page_delete with the
 * page binding, so each binding must be bound against its own inflated root, because findViewById
 * returns the first match it meets under the given view.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class EditPhotobookItemPageLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton editPhotobookItemPageDelete;

  @NonNull
  public final ImageView editPhotobookItemPageEmpty;

  @NonNull
  public final FrameLayout editPhotobookItemPageOverlay;

  @NonNull
  public final ImageView editPhotobookItemPagePreview;

  private EditPhotobookItemPageLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton editPhotobookItemPageDelete,
      @NonNull ImageView editPhotobookItemPageEmpty,
      @NonNull FrameLayout editPhotobookItemPageOverlay,
      @NonNull ImageView editPhotobookItemPagePreview) {
    this.rootView = rootView;
    this.editPhotobookItemPageDelete = editPhotobookItemPageDelete;
    this.editPhotobookItemPageEmpty = editPhotobookItemPageEmpty;
    this.editPhotobookItemPageOverlay = editPhotobookItemPageOverlay;
    this.editPhotobookItemPagePreview = editPhotobookItemPagePreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPhotobookItemPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPhotobookItemPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_photobook_item_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPhotobookItemPageLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_photobook_item_page_delete;
      ImageButton editPhotobookItemPageDelete = rootView.findViewById(id);
      if (editPhotobookItemPageDelete == null) {
        break missingId;
      }

      // The empty image and the preview image are both ImageView and differ only by ID, so IDs
      // swapped in the layout still bind without error.
      id = R.id.edit_photobook_item_page_empty;
      ImageView editPhotobookItemPageEmpty = rootView.findViewById(id);
      if (editPhotobookItemPageEmpty == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_page_overlay;
      FrameLayout editPhotobookItemPageOverlay = rootView.findViewById(id);
      if (editPhotobookItemPageOverlay == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_page_preview;
      ImageView editPhotobookItemPagePreview = rootView.findViewById(id);
      if (editPhotobookItemPagePreview == null) {
        break missingId;
      }

      // The root is cast to FrameLayout after the lookups; a different root type raises
      // ClassCastException rather than the missing-view error.
      return new EditPhotobookItemPageLayoutBinding((FrameLayout) rootView,
          editPhotobookItemPageDelete, editPhotobookItemPageEmpty, editPhotobookItemPageOverlay,
          editPhotobookItemPagePreview);
    }
    // When the overlay and preview are both absent, id is edit_photobook_item_page_overlay, since
    // the overlay is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
