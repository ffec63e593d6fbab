/*
 * Binds the edit_framed_print layout, rooted at a LinearLayout, to six typed fields: two
 * ImageViews, a FrameLayout and three Buttons. inflate creates the tree without letting the
 * inflater attach it, adds it to the parent when asked, then defers to bind. bind resolves each id
 * in turn and returns an instance only when all six views exist; otherwise it throws
 * NullPointerException with the resource name of the first one missing.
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

public final class EditFramedPrintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView editFramedPrintBg;

  @NonNull
  public final FrameLayout editFramedPrintContent;

  @NonNull
  public final Button editFramedPrintCrop;

  @NonNull
  public final Button editFramedPrintEffects;

  @NonNull
  public final ImageView editFramedPrintOverlay;

  @NonNull
  public final Button editFramedPrintShuffle;

  /**
   * Stores references only; the six children belong to the tree under rootView because bind found
   * each of them by searching from that root.
   */
  private EditFramedPrintBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView editFramedPrintBg, @NonNull FrameLayout editFramedPrintContent,
      @NonNull Button editFramedPrintCrop, @NonNull Button editFramedPrintEffects,
      @NonNull ImageView editFramedPrintOverlay, @NonNull Button editFramedPrintShuffle) {
    this.rootView = rootView;
    this.editFramedPrintBg = editFramedPrintBg;
    this.editFramedPrintContent = editFramedPrintContent;
    this.editFramedPrintCrop = editFramedPrintCrop;
    this.editFramedPrintEffects = editFramedPrintEffects;
    this.editFramedPrintOverlay = editFramedPrintOverlay;
    this.editFramedPrintShuffle = editFramedPrintShuffle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the new root without a parent, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static EditFramedPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditFramedPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_framed_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFramedPrintBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // The labeled block lets each failed lookup jump past the return to the shared throw below;
    // labels and local variables live in separate namespaces, so the String missingId does not
    // clash with the label.
    missingId: {
      id = R.id.edit_framed_print_bg;
      ImageView editFramedPrintBg = rootView.findViewById(id);
      if (editFramedPrintBg == null) {
        break missingId;
      }

      id = R.id.edit_framed_print_content;
      FrameLayout editFramedPrintContent = rootView.findViewById(id);
      if (editFramedPrintContent == null) {
        break missingId;
      }

      id = R.id.edit_framed_print_crop;
      // findViewById infers its return type from the variable, so a view with this id that is not
      // a Button fails with ClassCastException rather than returning null.
      Button editFramedPrintCrop = rootView.findViewById(id);
      if (editFramedPrintCrop == null) {
        break missingId;
      }

      id = R.id.edit_framed_print_effects;
      Button editFramedPrintEffects = rootView.findViewById(id);
      if (editFramedPrintEffects == null) {
        break missingId;
      }

      id = R.id.edit_framed_print_overlay;
      ImageView editFramedPrintOverlay = rootView.findViewById(id);
      if (editFramedPrintOverlay == null) {
        break missingId;
      }

      id = R.id.edit_framed_print_shuffle;
      Button editFramedPrintShuffle = rootView.findViewById(id);
      if (editFramedPrintShuffle == null) {
        break missingId;
      }

      return new EditFramedPrintBinding((LinearLayout) rootView, editFramedPrintBg,
          editFramedPrintContent, editFramedPrintCrop, editFramedPrintEffects, editFramedPrintOverlay,
          editFramedPrintShuffle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
