/*
 * Binds the views of a layout with a ConstraintLayout root: a page list, a scrollable actions
 * area, an auto-fill button, a message container and a progress bar. Both inflate overloads
 * inflate the layout and pass its root to bind. bind finds seven required views by id in a fixed
 * order and builds the instance from them. If any lookup fails, no instance is built and an
 * exception names the missing id.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class BaseEditCreatorTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any widget type that carries this id satisfies the lookup.
   */
  @NonNull
  public final View editCreatorActions;

  @NonNull
  public final LinearLayout editCreatorActionsContent;

  @NonNull
  public final ScrollView editCreatorActionsScrollview;

  @NonNull
  public final Button editCreatorAutoFill;

  @NonNull
  public final FrameLayout editCreatorMessage;

  @NonNull
  public final RecyclerView editCreatorPages;

  @NonNull
  public final ProgressBar editCreatorPreloader;

  private BaseEditCreatorTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull View editCreatorActions, @NonNull LinearLayout editCreatorActionsContent,
      @NonNull ScrollView editCreatorActionsScrollview, @NonNull Button editCreatorAutoFill,
      @NonNull FrameLayout editCreatorMessage, @NonNull RecyclerView editCreatorPages,
      @NonNull ProgressBar editCreatorPreloader) {
    this.rootView = rootView;
    this.editCreatorActions = editCreatorActions;
    this.editCreatorActionsContent = editCreatorActionsContent;
    this.editCreatorActionsScrollview = editCreatorActionsScrollview;
    this.editCreatorAutoFill = editCreatorAutoFill;
    this.editCreatorMessage = editCreatorMessage;
    this.editCreatorPages = editCreatorPages;
    this.editCreatorPreloader = editCreatorPreloader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseEditCreatorTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no layout params from a container until a caller adds it to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseEditCreatorTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the layout root rather than the parent, and
    // the parent still supplies layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.base_edit_creator_tab, parent, false);
    // When this flag is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseEditCreatorTabBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so a break leaves it set to the first view found
    // missing.
    int id;
    // The labeled block funnels every failed lookup to one exit below; only when all seven views
    // are found is the return inside the block reached.
    missingId: {
      id = R.id.edit_creator_actions;
      View editCreatorActions = ViewBindings.findChildViewById(rootView, id);
      if (editCreatorActions == null) {
        break missingId;
      }

      id = R.id.edit_creator_actions_content;
      LinearLayout editCreatorActionsContent = ViewBindings.findChildViewById(rootView, id);
      if (editCreatorActionsContent == null) {
        break missingId;
      }

      id = R.id.edit_creator_actions_scrollview;
      ScrollView editCreatorActionsScrollview = ViewBindings.findChildViewById(rootView, id);
      if (editCreatorActionsScrollview == null) {
        break missingId;
      }

      id = R.id.edit_creator_auto_fill;
      Button editCreatorAutoFill = ViewBindings.findChildViewById(rootView, id);
      if (editCreatorAutoFill == null) {
        break missingId;
      }

      id = R.id.edit_creator_message;
      FrameLayout editCreatorMessage = ViewBindings.findChildViewById(rootView, id);
      if (editCreatorMessage == null) {
        break missingId;
      }

      id = R.id.edit_creator_pages;
      RecyclerView editCreatorPages = ViewBindings.findChildViewById(rootView, id);
      if (editCreatorPages == null) {
        break missingId;
      }

      id = R.id.edit_creator_preloader;
      ProgressBar editCreatorPreloader = ViewBindings.findChildViewById(rootView, id);
      if (editCreatorPreloader == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a root of any other type fails this cast.
      return new BaseEditCreatorTabBinding((ConstraintLayout) rootView, editCreatorActions,
          editCreatorActionsContent, editCreatorActionsScrollview, editCreatorAutoFill,
          editCreatorMessage, editCreatorPages, editCreatorPreloader);
    }
    // Reached only through a break; the failing id becomes its full resource name in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
