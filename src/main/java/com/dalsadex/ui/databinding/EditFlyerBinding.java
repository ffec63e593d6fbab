/*
 * Gives typed field access to the views of the edit_flyer layout under a ConstraintLayout root.
 * Both inflate methods build the view tree and pass its root to bind. bind finds each required
 * child by ID and throws with the resource name of the first one absent. Otherwise it hands all of
 * them to the private constructor, and getRoot later returns the same root.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dalsadex.ui.R;

public final class EditFlyerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView editFlyerActions;

  @NonNull
  public final FrameLayout editFlyerContent;

  @NonNull
  public final TextView editFlyerMessage;

  @NonNull
  public final FrameLayout editFlyerMessageContent;

  @NonNull
  public final ImageView editFlyerMessageEmpty;

  @NonNull
  public final FrameLayout editFlyerOverlay;

  @NonNull
  public final FrameLayout editFlyerPreloader;

  /**
   * Not looked up by ID: bind casts the root view itself into this field, so it is the same object
   * as getRoot() and never takes part in the missing-view check.
   */
  @NonNull
  public final ConstraintLayout editFlyerRoot;

  @NonNull
  public final Button editFlyerSave;

  @NonNull
  public final TextView editFlyerTitle;

  @NonNull
  public final LinearLayout editFlyerToolbar;

  /**
   * Private, so every instance comes from bind after all required children have been found.
   */
  private EditFlyerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView editFlyerActions, @NonNull FrameLayout editFlyerContent,
      @NonNull TextView editFlyerMessage, @NonNull FrameLayout editFlyerMessageContent,
      @NonNull ImageView editFlyerMessageEmpty, @NonNull FrameLayout editFlyerOverlay,
      @NonNull FrameLayout editFlyerPreloader, @NonNull ConstraintLayout editFlyerRoot,
      @NonNull Button editFlyerSave, @NonNull TextView editFlyerTitle,
      @NonNull LinearLayout editFlyerToolbar) {
    this.rootView = rootView;
    this.editFlyerActions = editFlyerActions;
    this.editFlyerContent = editFlyerContent;
    this.editFlyerMessage = editFlyerMessage;
    this.editFlyerMessageContent = editFlyerMessageContent;
    this.editFlyerMessageEmpty = editFlyerMessageEmpty;
    this.editFlyerOverlay = editFlyerOverlay;
    this.editFlyerPreloader = editFlyerPreloader;
    this.editFlyerRoot = editFlyerRoot;
    this.editFlyerSave = editFlyerSave;
    this.editFlyerTitle = editFlyerTitle;
    this.editFlyerToolbar = editFlyerToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFlyerBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root has no parent to resolve its layout parameters against,
    // and the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditFlyerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false even when attaching, because inflate then returns the layout's own root
    // rather than the parent, and bind needs that root; the parent still supplies layout
    // parameters. When attachToParent is true the parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.edit_flyer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFlyerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID for the error message.
    int id;
    // id is set before each search, so after a break it holds the first missing ID in this order;
    // with both edit_flyer_message and edit_flyer_save absent, the message is the one reported.
    missingId: {
      id = R.id.edit_flyer_actions;
      // The result is cast to the declared type on assignment, so a view with this ID but another
      // class fails with ClassCastException instead of reaching the null check.
      BottomNavigationView editFlyerActions = ViewBindings.findChildViewById(rootView, id);
      if (editFlyerActions == null) {
        break missingId;
      }

      id = R.id.edit_flyer_content;
      FrameLayout editFlyerContent = ViewBindings.findChildViewById(rootView, id);
      if (editFlyerContent == null) {
        break missingId;
      }

      id = R.id.edit_flyer_message;
      TextView editFlyerMessage = ViewBindings.findChildViewById(rootView, id);
      if (editFlyerMessage == null) {
        break missingId;
      }

      id = R.id.edit_flyer_message_content;
      FrameLayout editFlyerMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (editFlyerMessageContent == null) {
        break missingId;
      }

      id = R.id.edit_flyer_message_empty;
      ImageView editFlyerMessageEmpty = ViewBindings.findChildViewById(rootView, id);
      if (editFlyerMessageEmpty == null) {
        break missingId;
      }

      id = R.id.edit_flyer_overlay;
      FrameLayout editFlyerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (editFlyerOverlay == null) {
        break missingId;
      }

      id = R.id.edit_flyer_preloader;
      FrameLayout editFlyerPreloader = ViewBindings.findChildViewById(rootView, id);
      if (editFlyerPreloader == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout editFlyerRoot = (ConstraintLayout) rootView;

      id = R.id.edit_flyer_save;
      Button editFlyerSave = ViewBindings.findChildViewById(rootView, id);
      if (editFlyerSave == null) {
        break missingId;
      }

      id = R.id.edit_flyer_title;
      TextView editFlyerTitle = ViewBindings.findChildViewById(rootView, id);
      if (editFlyerTitle == null) {
        break missingId;
      }

      id = R.id.edit_flyer_toolbar;
      LinearLayout editFlyerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editFlyerToolbar == null) {
        break missingId;
      }

      return new EditFlyerBinding((ConstraintLayout) rootView, editFlyerActions, editFlyerContent,
          editFlyerMessage, editFlyerMessageContent, editFlyerMessageEmpty, editFlyerOverlay,
          editFlyerPreloader, editFlyerRoot, editFlyerSave, editFlyerTitle, editFlyerToolbar);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
