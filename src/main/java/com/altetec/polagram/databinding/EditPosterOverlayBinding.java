/*
 * Wraps the view tree of the edit_poster_overlay layout, whose root is a ScrollView, and exposes a
 * close button and two text views. inflate builds the tree, optionally adds it to a parent, and
 * passes it to bind. bind looks up the three IDs in order and throws, naming the first one
 * missing.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altetec.polagram.R;

public final class EditPosterOverlayBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button editPosterOverlayClose;

  @NonNull
  public final TextView editPosterOverlayColor;

  @NonNull
  public final TextView editPosterOverlayOrientation;

  private EditPosterOverlayBinding(@NonNull ScrollView rootView,
      @NonNull Button editPosterOverlayClose, @NonNull TextView editPosterOverlayColor,
      @NonNull TextView editPosterOverlayOrientation) {
    this.rootView = rootView;
    this.editPosterOverlayClose = editPosterOverlayClose;
    this.editPosterOverlayColor = editPosterOverlayColor;
    this.editPosterOverlayOrientation = editPosterOverlayOrientation;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPosterOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the caller attaches the returned root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPosterOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the ScrollView itself, while a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.edit_poster_overlay, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPosterOverlayBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id keeps the last ID tried. For example, if color and orientation were both missing, close
    // passes, color fails, and orientation is never checked.
    missingId: {
      id = R.id.edit_poster_overlay_close;
      Button editPosterOverlayClose = rootView.findViewById(id);
      if (editPosterOverlayClose == null) {
        break missingId;
      }

      id = R.id.edit_poster_overlay_color;
      TextView editPosterOverlayColor = rootView.findViewById(id);
      if (editPosterOverlayColor == null) {
        break missingId;
      }

      id = R.id.edit_poster_overlay_orientation;
      TextView editPosterOverlayOrientation = rootView.findViewById(id);
      if (editPosterOverlayOrientation == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView, but only after all three
      // lookups succeed.
      return new EditPosterOverlayBinding((ScrollView) rootView, editPosterOverlayClose,
          editPosterOverlayColor, editPosterOverlayOrientation);
    }
    // getResourceName makes the failing ID readable in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
