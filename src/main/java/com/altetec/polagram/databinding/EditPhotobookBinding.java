/*
 * Binds the edit_photobook layout, rooted at a FrameLayout, to five children found by id plus the
 * root again as editPhotobookRoot. inflate creates the tree, optionally adds it to a parent, and
 * passes its root to bind. bind looks up the drag container, overlay and pager, casts the root,
 * then looks up the save Button and the TabLayout; the first id not found ends the search with a
 * NullPointerException naming it.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.altetec.polagram.R;
import com.altetec.polagram.widget.DragViewLayout;
import com.altetec.polagram.widget.DragViewPager;

public final class EditPhotobookBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DragViewLayout editPhotobookDragContainer;

  @NonNull
  public final FrameLayout editPhotobookOverlay;

  @NonNull
  public final DragViewPager editPhotobookPager;

  /**
   * Same object as rootView: bind fills it from the root by cast, not by findViewById.
   */
  @NonNull
  public final FrameLayout editPhotobookRoot;

  @NonNull
  public final Button editPhotobookSave;

  @NonNull
  public final TabLayout editPhotobookTabs;

  private EditPhotobookBinding(@NonNull FrameLayout rootView,
      @NonNull DragViewLayout editPhotobookDragContainer,
      @NonNull FrameLayout editPhotobookOverlay, @NonNull DragViewPager editPhotobookPager,
      @NonNull FrameLayout editPhotobookRoot, @NonNull Button editPhotobookSave,
      @NonNull TabLayout editPhotobookTabs) {
    this.rootView = rootView;
    this.editPhotobookDragContainer = editPhotobookDragContainer;
    this.editPhotobookOverlay = editPhotobookOverlay;
    this.editPhotobookPager = editPhotobookPager;
    this.editPhotobookRoot = editPhotobookRoot;
    this.editPhotobookSave = editPhotobookSave;
    this.editPhotobookTabs = editPhotobookTabs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPhotobookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPhotobookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout's own root rather than parent,
    // which is the view bind must search.
    View root = inflater.inflate(R.layout.edit_photobook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPhotobookBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      id = R.id.edit_photobook_drag_container;
      DragViewLayout editPhotobookDragContainer = rootView.findViewById(id);
      if (editPhotobookDragContainer == null) {
        break missingId;
      }

      id = R.id.edit_photobook_overlay;
      FrameLayout editPhotobookOverlay = rootView.findViewById(id);
      if (editPhotobookOverlay == null) {
        break missingId;
      }

      id = R.id.edit_photobook_pager;
      // If this view or either one before it is missing, the throw happens before the root cast
      // below, so a root of the wrong type goes unreported in that case.
      DragViewPager editPhotobookPager = rootView.findViewById(id);
      if (editPhotobookPager == null) {
        break missingId;
      }

      // When the first three lookups succeed, a root that is not a FrameLayout fails here with
      // ClassCastException before save and tabs are searched.
      FrameLayout editPhotobookRoot = (FrameLayout) rootView;

      id = R.id.edit_photobook_save;
      Button editPhotobookSave = rootView.findViewById(id);
      if (editPhotobookSave == null) {
        break missingId;
      }

      id = R.id.edit_photobook_tabs;
      TabLayout editPhotobookTabs = rootView.findViewById(id);
      if (editPhotobookTabs == null) {
        break missingId;
      }

      // The second cast of rootView cannot fail, because the same cast already succeeded above.
      return new EditPhotobookBinding((FrameLayout) rootView, editPhotobookDragContainer,
          editPhotobookOverlay, editPhotobookPager, editPhotobookRoot, editPhotobookSave,
          editPhotobookTabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
