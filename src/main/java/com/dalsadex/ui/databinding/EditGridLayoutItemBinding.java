/*
 * Binds one edit_grid_layout_item view to typed fields: a FrameLayout root holding a delete
 * button, empty-state images and holder, an error image, an overlay and a picture. inflate creates
 * the tree and hands its root to bind. bind searches each child by ID in a fixed order and throws
 * with the first absent ID's resource name. When all are found it builds the binding through the
 * private constructor, storing the root twice, as rootView and as editGridLayoutItem.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class EditGridLayoutItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton editGridLayoutDelete;

  @NonNull
  public final ImageView editGridLayoutEmpty;

  @NonNull
  public final ImageView editGridLayoutEmptyArea;

  @NonNull
  public final FrameLayout editGridLayoutEmptyHolder;

  @NonNull
  public final ImageView editGridLayoutError;

  /**
   * The root itself, cast in bind rather than found by ID, so it is never the ID named in a
   * missing-view error.
   */
  @NonNull
  public final FrameLayout editGridLayoutItem;

  @NonNull
  public final FrameLayout editGridLayoutOverlay;

  @NonNull
  public final ImageView editGridLayoutPic;

  /**
   * Private; only bind creates instances, after every child lookup has succeeded.
   */
  private EditGridLayoutItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton editGridLayoutDelete, @NonNull ImageView editGridLayoutEmpty,
      @NonNull ImageView editGridLayoutEmptyArea,
      @NonNull FrameLayout editGridLayoutEmptyHolder, @NonNull ImageView editGridLayoutError,
      @NonNull FrameLayout editGridLayoutItem, @NonNull FrameLayout editGridLayoutOverlay,
      @NonNull ImageView editGridLayoutPic) {
    this.rootView = rootView;
    this.editGridLayoutDelete = editGridLayoutDelete;
    this.editGridLayoutEmpty = editGridLayoutEmpty;
    this.editGridLayoutEmptyArea = editGridLayoutEmptyArea;
    this.editGridLayoutEmptyHolder = editGridLayoutEmptyHolder;
    this.editGridLayoutError = editGridLayoutError;
    this.editGridLayoutItem = editGridLayoutItem;
    this.editGridLayoutOverlay = editGridLayoutOverlay;
    this.editGridLayoutPic = editGridLayoutPic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditGridLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller must add getRoot() to a container, and root layout
    // attributes have no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditGridLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the inflater returns the item's root for bind; parent, if
    // given, still supplies layout parameters, and a true attachToParent with null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.edit_grid_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditGridLayoutItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.edit_grid_layout_delete;
      // A view with this ID that is not an ImageButton throws ClassCastException on assignment
      // instead of reaching the null check.
      ImageButton editGridLayoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (editGridLayoutDelete == null) {
        break missingId;
      }

      id = R.id.edit_grid_layout_empty;
      ImageView editGridLayoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (editGridLayoutEmpty == null) {
        break missingId;
      }

      id = R.id.edit_grid_layout_empty_area;
      ImageView editGridLayoutEmptyArea = ViewBindings.findChildViewById(rootView, id);
      if (editGridLayoutEmptyArea == null) {
        break missingId;
      }

      id = R.id.edit_grid_layout_empty_holder;
      FrameLayout editGridLayoutEmptyHolder = ViewBindings.findChildViewById(rootView, id);
      if (editGridLayoutEmptyHolder == null) {
        break missingId;
      }

      id = R.id.edit_grid_layout_error;
      ImageView editGridLayoutError = ViewBindings.findChildViewById(rootView, id);
      if (editGridLayoutError == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a FrameLayout, before the overlay and
      // pic lookups run.
      FrameLayout editGridLayoutItem = (FrameLayout) rootView;

      id = R.id.edit_grid_layout_overlay;
      FrameLayout editGridLayoutOverlay = ViewBindings.findChildViewById(rootView, id);
      if (editGridLayoutOverlay == null) {
        break missingId;
      }

      id = R.id.edit_grid_layout_pic;
      ImageView editGridLayoutPic = ViewBindings.findChildViewById(rootView, id);
      if (editGridLayoutPic == null) {
        break missingId;
      }

      return new EditGridLayoutItemBinding((FrameLayout) rootView, editGridLayoutDelete,
          editGridLayoutEmpty, editGridLayoutEmptyArea, editGridLayoutEmptyHolder, editGridLayoutError,
          editGridLayoutItem, editGridLayoutOverlay, editGridLayoutPic);
    }
    // Reached only after a break; if the overlay and pic are both absent, id holds the overlay's
    // ID because the pic lookup never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
