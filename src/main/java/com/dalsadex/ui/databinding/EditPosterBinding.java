/*
 * Wraps the six views of the edit_poster layout in typed fields: a ConstraintLayout root and the
 * border, border content, glass, content, frame content and delete views beneath it. inflate
 * builds the layout and passes its root to bind. bind looks up each id in turn and either returns
 * a binding with all fields set or throws a NullPointerException naming the first id it did not
 * find.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class EditPosterBinding implements ViewBinding {
  /**
   * Root of the tree bind was given, cast to ConstraintLayout; all other fields are views found
   * under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView editPosterBorder;

  @NonNull
  public final FrameLayout editPosterBorderContent;

  @NonNull
  public final ImageView editPosterBorderGlass;

  @NonNull
  public final FrameLayout editPosterContent;

  @NonNull
  public final FrameLayout editPosterFrameContent;

  @NonNull
  public final ImageView editPosterLayoutDelete;

  /**
   * Private, so instances exist only through bind once every lookup has succeeded.
   */
  private EditPosterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView editPosterBorder,
      @NonNull FrameLayout editPosterBorderContent, @NonNull ImageView editPosterBorderGlass,
      @NonNull FrameLayout editPosterContent, @NonNull FrameLayout editPosterFrameContent,
      @NonNull ImageView editPosterLayoutDelete) {
    this.rootView = rootView;
    this.editPosterBorder = editPosterBorder;
    this.editPosterBorderContent = editPosterBorderContent;
    this.editPosterBorderGlass = editPosterBorderGlass;
    this.editPosterContent = editPosterContent;
    this.editPosterFrameContent = editPosterFrameContent;
    this.editPosterLayoutDelete = editPosterLayoutDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, leaving the caller to place the root in a view
    // tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent only supplies layout params here. The root
    // is added below when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPosterBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id just before its lookup, so breaking out leaves id at the missing view; if
    // edit_poster_border_glass is absent, the three lookups after it are skipped and the message
    // names that id.
    missingId: {
      id = R.id.edit_poster_border;
      ImageView editPosterBorder = ViewBindings.findChildViewById(rootView, id);
      if (editPosterBorder == null) {
        break missingId;
      }

      id = R.id.edit_poster_border_content;
      FrameLayout editPosterBorderContent = ViewBindings.findChildViewById(rootView, id);
      if (editPosterBorderContent == null) {
        break missingId;
      }

      id = R.id.edit_poster_border_glass;
      ImageView editPosterBorderGlass = ViewBindings.findChildViewById(rootView, id);
      if (editPosterBorderGlass == null) {
        break missingId;
      }

      id = R.id.edit_poster_content;
      FrameLayout editPosterContent = ViewBindings.findChildViewById(rootView, id);
      if (editPosterContent == null) {
        break missingId;
      }

      id = R.id.edit_poster_frame_content;
      FrameLayout editPosterFrameContent = ViewBindings.findChildViewById(rootView, id);
      if (editPosterFrameContent == null) {
        break missingId;
      }

      id = R.id.edit_poster_layout_delete;
      ImageView editPosterLayoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (editPosterLayoutDelete == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new EditPosterBinding((ConstraintLayout) rootView, editPosterBorder,
          editPosterBorderContent, editPosterBorderGlass, editPosterContent, editPosterFrameContent,
          editPosterLayoutDelete);
    }
    // Resource name of the id that failed, used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
