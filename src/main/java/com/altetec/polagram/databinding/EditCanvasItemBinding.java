/*
 * Gives typed access to the views of the edit_canvas_item layout: inflate builds the layout and
 * hands its root to bind, which looks up the one required ImageView and wraps it with the root in
 * an instance, or throws NullPointerException naming the missing id.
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

public final class EditCanvasItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView editCanvasItem;

  /**
   * Private, so inside this class instances come only from bind, which has already checked that
   * both arguments are non-null.
   */
  private EditCanvasItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView editCanvasItem) {
    this.rootView = rootView;
    this.editCanvasItem = editCanvasItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditCanvasItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditCanvasItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater never attaches; a non-null parent still lets
    // it build layout params for the root.
    View root = inflater.inflate(R.layout.edit_canvas_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditCanvasItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      id = R.id.edit_canvas_item;
      ImageView editCanvasItem = rootView.findViewById(id);
      if (editCanvasItem == null) {
        break missingId;
      }

      return new EditCanvasItemBinding((FrameLayout) rootView, editCanvasItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
