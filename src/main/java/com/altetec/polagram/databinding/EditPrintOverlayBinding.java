/*
 * Binds the edit_print_overlay layout: a FrameLayout root with a close Button, a LinearLayout
 * controls holder and two ImageViews. Either inflate overload builds the tree from
 * R.layout.edit_print_overlay and routes it through bind, which is where the IDs are resolved and
 * the object is built. bind checks close, controls holder, crop and photo in that order and throws
 * on the first one absent. Reordering these steps therefore changes which ID a broken layout
 * reports.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class EditPrintOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button editPrintOverlayClose;

  @NonNull
  public final LinearLayout editPrintOverlayControlsHolder;

  @NonNull
  public final ImageView editPrintOverlayCrop;

  @NonNull
  public final ImageView editPrintOverlayPhoto;

  private EditPrintOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull Button editPrintOverlayClose,
      @NonNull LinearLayout editPrintOverlayControlsHolder,
      @NonNull ImageView editPrintOverlayCrop, @NonNull ImageView editPrintOverlayPhoto) {
    this.rootView = rootView;
    this.editPrintOverlayClose = editPrintOverlayClose;
    this.editPrintOverlayControlsHolder = editPrintOverlayControlsHolder;
    this.editPrintOverlayCrop = editPrintOverlayCrop;
    this.editPrintOverlayPhoto = editPrintOverlayPhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPrintOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller must add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPrintOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params, with attachToRoot false. The addView call
    // attaches instead, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.edit_print_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPrintOverlayBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still holding that lookup's ID. Only a
    // full pass returns the binding.
    missingId: {
      id = R.id.edit_print_overlay_close;
      Button editPrintOverlayClose = rootView.findViewById(id);
      if (editPrintOverlayClose == null) {
        break missingId;
      }

      id = R.id.edit_print_overlay_controls_holder;
      LinearLayout editPrintOverlayControlsHolder = rootView.findViewById(id);
      if (editPrintOverlayControlsHolder == null) {
        break missingId;
      }

      id = R.id.edit_print_overlay_crop;
      ImageView editPrintOverlayCrop = rootView.findViewById(id);
      if (editPrintOverlayCrop == null) {
        break missingId;
      }

      id = R.id.edit_print_overlay_photo;
      ImageView editPrintOverlayPhoto = rootView.findViewById(id);
      if (editPrintOverlayPhoto == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; a root of another type throws ClassCastException
      // after all four lookups succeed.
      return new EditPrintOverlayBinding((FrameLayout) rootView, editPrintOverlayClose,
          editPrintOverlayControlsHolder, editPrintOverlayCrop, editPrintOverlayPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
