/*
 * Gives typed access to the edit_postcard layout: an actions view with its content row, a content
 * frame, an overlay frame and a save button, under a root ConstraintLayout. Both inflate overloads
 * end in bind, which finds all five children by ID and builds the instance only when every lookup
 * succeeds. If one fails it throws, naming the first missing ID.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class EditPostcardBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind takes it by cast, not by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers get only the View API here and must cast to use anything more
   * specific.
   */
  @NonNull
  public final View editPostcardActions;

  @NonNull
  public final LinearLayout editPostcardActionsContent;

  @NonNull
  public final FrameLayout editPostcardContent;

  @NonNull
  public final FrameLayout editPostcardOverlay;

  @NonNull
  public final Button editPostcardSave;

  /**
   * Private, so instances come only from bind, which has null-checked all five views.
   */
  private EditPostcardBinding(@NonNull ConstraintLayout rootView, @NonNull View editPostcardActions,
      @NonNull LinearLayout editPostcardActionsContent, @NonNull FrameLayout editPostcardContent,
      @NonNull FrameLayout editPostcardOverlay, @NonNull Button editPostcardSave) {
    this.rootView = rootView;
    this.editPostcardActions = editPostcardActions;
    this.editPostcardActionsContent = editPostcardActionsContent;
    this.editPostcardContent = editPostcardContent;
    this.editPostcardOverlay = editPostcardOverlay;
    this.editPostcardSave = editPostcardSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPostcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPostcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that the returned view is this layout's root; parent only
    // provides layout parameters.
    View root = inflater.inflate(R.layout.edit_postcard, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in field order with id updated before each, so the first null leaves its ID
   * for the error. Example: if edit_postcard_content is missing, the two actions lookups pass and
   * the message names edit_postcard_content.
   */
  @NonNull
  public static EditPostcardBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.edit_postcard_actions;
      View editPostcardActions = ViewBindings.findChildViewById(rootView, id);
      if (editPostcardActions == null) {
        break missingId;
      }

      id = R.id.edit_postcard_actions_content;
      LinearLayout editPostcardActionsContent = ViewBindings.findChildViewById(rootView, id);
      if (editPostcardActionsContent == null) {
        break missingId;
      }

      id = R.id.edit_postcard_content;
      FrameLayout editPostcardContent = ViewBindings.findChildViewById(rootView, id);
      if (editPostcardContent == null) {
        break missingId;
      }

      id = R.id.edit_postcard_overlay;
      FrameLayout editPostcardOverlay = ViewBindings.findChildViewById(rootView, id);
      if (editPostcardOverlay == null) {
        break missingId;
      }

      id = R.id.edit_postcard_save;
      Button editPostcardSave = ViewBindings.findChildViewById(rootView, id);
      if (editPostcardSave == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after all five
      // lookups.
      return new EditPostcardBinding((ConstraintLayout) rootView, editPostcardActions,
          editPostcardActionsContent, editPostcardContent, editPostcardOverlay, editPostcardSave);
    }
    // Gives the exception the failing view's resource name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
