/*
 * Binds edit_canvas, a ConstraintLayout root with a CardView, a FrameLayout and an ImageView.
 * inflate creates the tree without attaching it, adds it to parent only when asked and passes it
 * to bind. bind looks up each child by ID and either returns a complete binding or throws naming
 * the first missing ID.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class EditCanvasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The CardView with ID edit_canvas_content. Like the other fields, it is assigned only in the
   * private constructor and never changes.
   */
  @NonNull
  public final CardView editCanvasContent;

  @NonNull
  public final FrameLayout editCanvasItemsContent;

  @NonNull
  public final ImageView editCanvasLayoutDelete;

  private EditCanvasBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView editCanvasContent, @NonNull FrameLayout editCanvasItemsContent,
      @NonNull ImageView editCanvasLayoutDelete) {
    this.rootView = rootView;
    this.editCanvasContent = editCanvasContent;
    this.editCanvasItemsContent = editCanvasItemsContent;
    this.editCanvasLayoutDelete = editCanvasLayoutDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditCanvasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout attributes on the root are not resolved against any
    // parent until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditCanvasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_canvas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditCanvasBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order content, items content, delete. id always names the view whose
    // lookup is in progress, which the code after this block relies on.
    missingId: {
      id = R.id.edit_canvas_content;
      CardView editCanvasContent = ViewBindings.findChildViewById(rootView, id);
      if (editCanvasContent == null) {
        break missingId;
      }

      id = R.id.edit_canvas_items_content;
      FrameLayout editCanvasItemsContent = ViewBindings.findChildViewById(rootView, id);
      if (editCanvasItemsContent == null) {
        break missingId;
      }

      id = R.id.edit_canvas_layout_delete;
      ImageView editCanvasLayoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (editCanvasLayoutDelete == null) {
        break missingId;
      }

      return new EditCanvasBinding((ConstraintLayout) rootView, editCanvasContent,
          editCanvasItemsContent, editCanvasLayoutDelete);
    }
    // Reached only through a break above. For example, a layout lacking edit_canvas_layout_delete
    // yields a message ending in package:id/edit_canvas_layout_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
