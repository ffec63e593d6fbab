/*
 * Binds the edit_grid_layout layout, whose root is a DragViewLayout, to typed fields for its
 * actions area, content container, save button and toolbar. inflate builds the tree and passes the
 * root to bind. bind finds each child by ID and throws naming the first one missing. It also
 * stores the root itself as editGridLayoutRoot alongside the private rootView.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;
import com.dalsadex.view.DragViewLayout;

public final class EditGridLayoutBinding implements ViewBinding {
  @NonNull
  private final DragViewLayout rootView;

  /**
   * Declared as plain View, so no class check is made for it beyond the lookup.
   */
  @NonNull
  public final View editGridLayoutActions;

  @NonNull
  public final LinearLayout editGridLayoutActionsContent;

  @NonNull
  public final FrameLayout editGridLayoutContent;

  /**
   * Same object as rootView and getRoot(); bind casts it rather than looking it up.
   */
  @NonNull
  public final DragViewLayout editGridLayoutRoot;

  @NonNull
  public final Button editGridLayoutSave;

  @NonNull
  public final FrameLayout editGridLayoutToolbar;

  /**
   * Private; bind is the only path that creates a binding.
   */
  private EditGridLayoutBinding(@NonNull DragViewLayout rootView,
      @NonNull View editGridLayoutActions, @NonNull LinearLayout editGridLayoutActionsContent,
      @NonNull FrameLayout editGridLayoutContent, @NonNull DragViewLayout editGridLayoutRoot,
      @NonNull Button editGridLayoutSave, @NonNull FrameLayout editGridLayoutToolbar) {
    this.rootView = rootView;
    this.editGridLayoutActions = editGridLayoutActions;
    this.editGridLayoutActionsContent = editGridLayoutActionsContent;
    this.editGridLayoutContent = editGridLayoutContent;
    this.editGridLayoutRoot = editGridLayoutRoot;
    this.editGridLayoutSave = editGridLayoutSave;
    this.editGridLayoutToolbar = editGridLayoutToolbar;
  }

  @Override
  @NonNull
  public DragViewLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditGridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attach: the caller places getRoot() and the root's layout attributes have no
    // parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditGridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the DragViewLayout root that bind
    // expects; a true attachToParent with null parent fails at addView.
    View root = inflater.inflate(R.layout.edit_grid_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditGridLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.edit_grid_layout_actions;
      View editGridLayoutActions = ViewBindings.findChildViewById(rootView, id);
      if (editGridLayoutActions == null) {
        break missingId;
      }

      id = R.id.edit_grid_layout_actions_content;
      LinearLayout editGridLayoutActionsContent = ViewBindings.findChildViewById(rootView, id);
      if (editGridLayoutActionsContent == null) {
        break missingId;
      }

      id = R.id.edit_grid_layout_content;
      FrameLayout editGridLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (editGridLayoutContent == null) {
        break missingId;
      }

      // Cast before the save and toolbar lookups, so a root that is not a DragViewLayout throws
      // ClassCastException even when later children are present.
      DragViewLayout editGridLayoutRoot = (DragViewLayout) rootView;

      id = R.id.edit_grid_layout_save;
      Button editGridLayoutSave = ViewBindings.findChildViewById(rootView, id);
      if (editGridLayoutSave == null) {
        break missingId;
      }

      id = R.id.edit_grid_layout_toolbar;
      FrameLayout editGridLayoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editGridLayoutToolbar == null) {
        break missingId;
      }

      return new EditGridLayoutBinding((DragViewLayout) rootView, editGridLayoutActions,
          editGridLayoutActionsContent, editGridLayoutContent, editGridLayoutRoot, editGridLayoutSave,
          editGridLayoutToolbar);
    }
    // id is the last ID assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
