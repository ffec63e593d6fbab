/*
 * Binds the edit_canvas_mosaic layout, whose root must be a LinearLayout, to typed fields for two
 * Buttons and an inner LinearLayout. Either inflate overload creates the view tree and passes its
 * root to bind. bind looks the three views up in field order and stops at the first one missing,
 * so the NullPointerException names only that one.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class EditCanvasMosaicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button editCanvasHelp;

  @NonNull
  public final LinearLayout editCanvasItems;

  @NonNull
  public final Button editCanvasShuffle;

  /**
   * Takes the root and the three children that bind has already found; nothing here checks them
   * again.
   */
  private EditCanvasMosaicBinding(@NonNull LinearLayout rootView, @NonNull Button editCanvasHelp,
      @NonNull LinearLayout editCanvasItems, @NonNull Button editCanvasShuffle) {
    this.rootView = rootView;
    this.editCanvasHelp = editCanvasHelp;
    this.editCanvasItems = editCanvasItems;
    this.editCanvasShuffle = editCanvasShuffle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditCanvasMosaicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditCanvasMosaicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_canvas_mosaic, parent, false);
    // A null parent with attachToParent set to true throws NullPointerException here; the
    // one-argument inflate avoids this by passing null together with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditCanvasMosaicBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      id = R.id.edit_canvas_help;
      Button editCanvasHelp = rootView.findViewById(id);
      if (editCanvasHelp == null) {
        break missingId;
      }

      id = R.id.edit_canvas_items;
      LinearLayout editCanvasItems = rootView.findViewById(id);
      if (editCanvasItems == null) {
        break missingId;
      }

      id = R.id.edit_canvas_shuffle;
      Button editCanvasShuffle = rootView.findViewById(id);
      if (editCanvasShuffle == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeded, so a missing child is reported before a
      // root of the wrong type raises ClassCastException.
      return new EditCanvasMosaicBinding((LinearLayout) rootView, editCanvasHelp, editCanvasItems,
          editCanvasShuffle);
    }
    // id still holds the lookup that failed, and its resource name, like
    // com.altetec.polagram:id/edit_canvas_items, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
