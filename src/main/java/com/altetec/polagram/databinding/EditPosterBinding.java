/*
 * Wraps the view tree of the edit_poster layout, which is rooted at a FrameLayout, and exposes
 * sixteen views as typed fields: buttons, toolbars, image views and containers. Both inflate
 * overloads feed the inflated tree into bind, which resolves fifteen of them by ID. The sixteenth,
 * editPosterRoot, is the root itself. bind checks the IDs in a fixed order, throws naming the
 * first missing one, and builds the binding only when all are found.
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

import com.altetec.polagram.R;

public final class EditPosterBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button editPosterColorConfirm;

  @NonNull
  public final LinearLayout editPosterColorList;

  @NonNull
  public final LinearLayout editPosterColorToolbar;

  @NonNull
  public final FrameLayout editPosterContent;

  @NonNull
  public final Button editPosterCrop;

  @NonNull
  public final LinearLayout editPosterEditToolbar;

  @NonNull
  public final Button editPosterEffects;

  @NonNull
  public final ImageView editPosterFrame;

  @NonNull
  public final Button editPosterHelp;

  @NonNull
  public final LinearLayout editPosterItems;

  @NonNull
  public final ImageView editPosterOverlay;

  @NonNull
  public final Button editPosterPickColor;

  @NonNull
  public final FrameLayout editPosterRoot;

  @NonNull
  public final Button editPosterRotate;

  @NonNull
  public final Button editPosterSave;

  @NonNull
  public final Button editPosterShuffle;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private EditPosterBinding(@NonNull FrameLayout rootView, @NonNull Button editPosterColorConfirm,
      @NonNull LinearLayout editPosterColorList, @NonNull LinearLayout editPosterColorToolbar,
      @NonNull FrameLayout editPosterContent, @NonNull Button editPosterCrop,
      @NonNull LinearLayout editPosterEditToolbar, @NonNull Button editPosterEffects,
      @NonNull ImageView editPosterFrame, @NonNull Button editPosterHelp,
      @NonNull LinearLayout editPosterItems, @NonNull ImageView editPosterOverlay,
      @NonNull Button editPosterPickColor, @NonNull FrameLayout editPosterRoot,
      @NonNull Button editPosterRotate, @NonNull Button editPosterSave,
      @NonNull Button editPosterShuffle) {
    this.rootView = rootView;
    this.editPosterColorConfirm = editPosterColorConfirm;
    this.editPosterColorList = editPosterColorList;
    this.editPosterColorToolbar = editPosterColorToolbar;
    this.editPosterContent = editPosterContent;
    this.editPosterCrop = editPosterCrop;
    this.editPosterEditToolbar = editPosterEditToolbar;
    this.editPosterEffects = editPosterEffects;
    this.editPosterFrame = editPosterFrame;
    this.editPosterHelp = editPosterHelp;
    this.editPosterItems = editPosterItems;
    this.editPosterOverlay = editPosterOverlay;
    this.editPosterPickColor = editPosterPickColor;
    this.editPosterRoot = editPosterRoot;
    this.editPosterRotate = editPosterRotate;
    this.editPosterSave = editPosterSave;
    this.editPosterShuffle = editPosterShuffle;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root is left unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it. attachToRoot stays false
    // so that root is the inflated FrameLayout and not the parent.
    View root = inflater.inflate(R.layout.edit_poster, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPosterBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id always holds the most recent ID tried, so a break reports that view. For example, if crop
    // and save were both missing, the checks pass through color_confirm to content, fail at crop,
    // and the message names crop.
    missingId: {
      id = R.id.edit_poster_color_confirm;
      // findViewById searches the root and all its descendants; a view of the wrong class under an
      // ID throws ClassCastException on assignment rather than breaking out.
      Button editPosterColorConfirm = rootView.findViewById(id);
      if (editPosterColorConfirm == null) {
        break missingId;
      }

      id = R.id.edit_poster_color_list;
      LinearLayout editPosterColorList = rootView.findViewById(id);
      if (editPosterColorList == null) {
        break missingId;
      }

      id = R.id.edit_poster_color_toolbar;
      LinearLayout editPosterColorToolbar = rootView.findViewById(id);
      if (editPosterColorToolbar == null) {
        break missingId;
      }

      id = R.id.edit_poster_content;
      FrameLayout editPosterContent = rootView.findViewById(id);
      if (editPosterContent == null) {
        break missingId;
      }

      id = R.id.edit_poster_crop;
      Button editPosterCrop = rootView.findViewById(id);
      if (editPosterCrop == null) {
        break missingId;
      }

      id = R.id.edit_poster_edit_toolbar;
      LinearLayout editPosterEditToolbar = rootView.findViewById(id);
      if (editPosterEditToolbar == null) {
        break missingId;
      }

      id = R.id.edit_poster_effects;
      Button editPosterEffects = rootView.findViewById(id);
      if (editPosterEffects == null) {
        break missingId;
      }

      id = R.id.edit_poster_frame;
      ImageView editPosterFrame = rootView.findViewById(id);
      if (editPosterFrame == null) {
        break missingId;
      }

      id = R.id.edit_poster_help;
      Button editPosterHelp = rootView.findViewById(id);
      if (editPosterHelp == null) {
        break missingId;
      }

      id = R.id.edit_poster_items;
      LinearLayout editPosterItems = rootView.findViewById(id);
      if (editPosterItems == null) {
        break missingId;
      }

      id = R.id.edit_poster_overlay;
      ImageView editPosterOverlay = rootView.findViewById(id);
      if (editPosterOverlay == null) {
        break missingId;
      }

      id = R.id.edit_poster_pick_color;
      Button editPosterPickColor = rootView.findViewById(id);
      if (editPosterPickColor == null) {
        break missingId;
      }

      // No lookup is made for the root, so it can never cause a break. A root that is not a
      // FrameLayout throws ClassCastException here, before rotate, save and shuffle are checked.
      FrameLayout editPosterRoot = (FrameLayout) rootView;

      // Checking resumes after the root cast, so these last three IDs are reported only if every
      // earlier lookup has passed.
      id = R.id.edit_poster_rotate;
      Button editPosterRotate = rootView.findViewById(id);
      if (editPosterRotate == null) {
        break missingId;
      }

      id = R.id.edit_poster_save;
      Button editPosterSave = rootView.findViewById(id);
      if (editPosterSave == null) {
        break missingId;
      }

      id = R.id.edit_poster_shuffle;
      Button editPosterShuffle = rootView.findViewById(id);
      if (editPosterShuffle == null) {
        break missingId;
      }

      // This cast repeats the one above and cannot fail once execution gets this far.
      return new EditPosterBinding((FrameLayout) rootView, editPosterColorConfirm,
          editPosterColorList, editPosterColorToolbar, editPosterContent, editPosterCrop,
          editPosterEditToolbar, editPosterEffects, editPosterFrame, editPosterHelp,
          editPosterItems, editPosterOverlay, editPosterPickColor, editPosterRoot, editPosterRotate,
          editPosterSave, editPosterShuffle);
    }
    // getResourceName turns the failing ID into its readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
