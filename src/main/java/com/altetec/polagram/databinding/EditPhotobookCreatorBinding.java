/*
 * Wraps the edit_photobook_creator layout so callers get its coordinator root, the bottom action
 * bar, the bar's linear content area and the pages list as typed final fields. Both inflate
 * overloads end in bind, which can also take a tree that is already inflated. bind looks up each
 * required child by ID in a fixed order and either builds the binding or throws, so an instance
 * only exists with every field filled.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.altetec.polagram.R;

public final class EditPhotobookCreatorBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView editPhotobookActions;

  @NonNull
  public final LinearLayout editPhotobookActionsContent;

  @NonNull
  public final RecyclerView editPhotobookPages;

  private EditPhotobookCreatorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView editPhotobookActions,
      @NonNull LinearLayout editPhotobookActionsContent, @NonNull RecyclerView editPhotobookPages) {
    this.rootView = rootView;
    this.editPhotobookActions = editPhotobookActions;
    this.editPhotobookActionsContent = editPhotobookActionsContent;
    this.editPhotobookPages = editPhotobookPages;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPhotobookCreatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPhotobookCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout parameters, and attaching is left off so the view
    // is added at most once below; when attachToParent is true the parent must not be null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.edit_photobook_creator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPhotobookCreatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_photobook_actions;
      BottomNavigationView editPhotobookActions = rootView.findViewById(id);
      if (editPhotobookActions == null) {
        break missingId;
      }

      id = R.id.edit_photobook_actions_content;
      LinearLayout editPhotobookActionsContent = rootView.findViewById(id);
      if (editPhotobookActionsContent == null) {
        break missingId;
      }

      id = R.id.edit_photobook_pages;
      RecyclerView editPhotobookPages = rootView.findViewById(id);
      if (editPhotobookPages == null) {
        break missingId;
      }

      return new EditPhotobookCreatorBinding((CoordinatorLayout) rootView, editPhotobookActions,
          editPhotobookActionsContent, editPhotobookPages);
    }
    // id still holds the last ID tried, so the message names the first missing view in lookup
    // order; if the action bar is found but its content area is not, for example, it names
    // edit_photobook_actions_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
