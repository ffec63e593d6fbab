/*
 * Binds the three required children of the edit_framed_print layout, two ImageViews and a
 * FrameLayout, to typed fields under a ConstraintLayout root. inflate builds the tree and defers
 * to bind, which either returns a complete binding or throws naming the first missing ID.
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

public final class EditFramedPrintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView editFramedPrintBorder;

  @NonNull
  public final FrameLayout editFramedPrintContent;

  @NonNull
  public final ImageView editFramedPrintLayoutDelete;

  /**
   * Private; instances come only from bind, after each child has been found.
   */
  private EditFramedPrintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView editFramedPrintBorder, @NonNull FrameLayout editFramedPrintContent,
      @NonNull ImageView editFramedPrintLayoutDelete) {
    this.rootView = rootView;
    this.editFramedPrintBorder = editFramedPrintBorder;
    this.editFramedPrintContent = editFramedPrintContent;
    this.editFramedPrintLayoutDelete = editFramedPrintLayoutDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFramedPrintBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the caller must attach getRoot() and the root's layout attributes have no
    // parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditFramedPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation so that inflate returns this layout's root, which
    // bind requires; true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.edit_framed_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFramedPrintBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID for the error message.
    int id;
    // Lookups run border, content, then delete, so that order decides which ID the exception names
    // when several are absent.
    missingId: {
      id = R.id.edit_framed_print_border;
      ImageView editFramedPrintBorder = ViewBindings.findChildViewById(rootView, id);
      if (editFramedPrintBorder == null) {
        break missingId;
      }

      id = R.id.edit_framed_print_content;
      FrameLayout editFramedPrintContent = ViewBindings.findChildViewById(rootView, id);
      if (editFramedPrintContent == null) {
        break missingId;
      }

      id = R.id.edit_framed_print_layout_delete;
      ImageView editFramedPrintLayoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (editFramedPrintLayoutDelete == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new EditFramedPrintBinding((ConstraintLayout) rootView, editFramedPrintBorder,
          editFramedPrintContent, editFramedPrintLayoutDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
