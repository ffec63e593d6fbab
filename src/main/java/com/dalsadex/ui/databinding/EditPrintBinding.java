/*
 * Wraps the views of the edit_print layout: an actions area, add and save buttons, a RecyclerView
 * of items, an overlay, the root itself, and an optional toolbar. inflate builds the layout and
 * passes its root to bind, which looks up each required id in order and throws a
 * NullPointerException naming the first one missing. The toolbar lookup sits outside that check,
 * so a binding can be returned with the toolbar field null while every other field is set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class EditPrintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View editPrintActions;

  @NonNull
  public final LinearLayout editPrintActionsContent;

  @NonNull
  public final Button editPrintAdd;

  @NonNull
  public final RecyclerView editPrintItems;

  @NonNull
  public final FrameLayout editPrintOverlay;

  /**
   * Same object as rootView, exposed publicly under its own name.
   */
  @NonNull
  public final ConstraintLayout editPrintRoot;

  @NonNull
  public final Button editPrintSave;

  /**
   * The one nullable field, so callers must check it before use.
   */
  @Nullable
  public final FrameLayout editPrintToolbar;

  private EditPrintBinding(@NonNull ConstraintLayout rootView, @NonNull View editPrintActions,
      @NonNull LinearLayout editPrintActionsContent, @NonNull Button editPrintAdd,
      @NonNull RecyclerView editPrintItems, @NonNull FrameLayout editPrintOverlay,
      @NonNull ConstraintLayout editPrintRoot, @NonNull Button editPrintSave,
      @Nullable FrameLayout editPrintToolbar) {
    this.rootView = rootView;
    this.editPrintActions = editPrintActions;
    this.editPrintActionsContent = editPrintActionsContent;
    this.editPrintAdd = editPrintAdd;
    this.editPrintItems = editPrintItems;
    this.editPrintOverlay = editPrintOverlay;
    this.editPrintRoot = editPrintRoot;
    this.editPrintSave = editPrintSave;
    this.editPrintToolbar = editPrintToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPrintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller adds the root to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.edit_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPrintBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each required lookup so that, on a break, it names the view that was
    // missing.
    missingId: {
      id = R.id.edit_print_actions;
      View editPrintActions = ViewBindings.findChildViewById(rootView, id);
      if (editPrintActions == null) {
        break missingId;
      }

      id = R.id.edit_print_actions_content;
      LinearLayout editPrintActionsContent = ViewBindings.findChildViewById(rootView, id);
      if (editPrintActionsContent == null) {
        break missingId;
      }

      id = R.id.edit_print_add;
      Button editPrintAdd = ViewBindings.findChildViewById(rootView, id);
      if (editPrintAdd == null) {
        break missingId;
      }

      id = R.id.edit_print_items;
      RecyclerView editPrintItems = ViewBindings.findChildViewById(rootView, id);
      if (editPrintItems == null) {
        break missingId;
      }

      id = R.id.edit_print_overlay;
      FrameLayout editPrintOverlay = ViewBindings.findChildViewById(rootView, id);
      if (editPrintOverlay == null) {
        break missingId;
      }

      // No lookup happens here, so id is left unchanged; the root is cast directly, and a root
      // that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout editPrintRoot = (ConstraintLayout) rootView;

      id = R.id.edit_print_save;
      Button editPrintSave = ViewBindings.findChildViewById(rootView, id);
      if (editPrintSave == null) {
        break missingId;
      }

      // The toolbar exists only in some layout variants, so it may be null.
      FrameLayout editPrintToolbar = ViewBindings.findChildViewById(rootView, R.id.edit_print_toolbar);

      return new EditPrintBinding((ConstraintLayout) rootView, editPrintActions,
          editPrintActionsContent, editPrintAdd, editPrintItems, editPrintOverlay, editPrintRoot,
          editPrintSave, editPrintToolbar);
    }
    // id holds the required id that failed and never the toolbar's, because the toolbar lookup
    // does not assign id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
