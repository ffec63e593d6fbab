/*
 * Binds the edit_photobook_global layout, whose coordinator root is exposed twice: as the root and
 * as the organize coordinator field, both the same object. The inflate overloads inflate the
 * layout and delegate to bind, which takes the coordinator from the root itself and looks up only
 * the organize list and a spacer view by ID. A binding is returned only when both lookups succeed;
 * otherwise a NullPointerException names the missing ID.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class EditPhotobookGlobalBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout editPhotobookPagesOrganizeCoordinator;

  @NonNull
  public final RecyclerView editPhotobookPagesOrganizeList;

  @NonNull
  public final View editPhotobookPagesOrganizeSpace;

  private EditPhotobookGlobalBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout editPhotobookPagesOrganizeCoordinator,
      @NonNull RecyclerView editPhotobookPagesOrganizeList,
      @NonNull View editPhotobookPagesOrganizeSpace) {
    this.rootView = rootView;
    this.editPhotobookPagesOrganizeCoordinator = editPhotobookPagesOrganizeCoordinator;
    this.editPhotobookPagesOrganizeList = editPhotobookPagesOrganizeList;
    this.editPhotobookPagesOrganizeSpace = editPhotobookPagesOrganizeSpace;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPhotobookGlobalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPhotobookGlobalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_photobook_global, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPhotobookGlobalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is the coordinator
      CoordinatorLayout editPhotobookPagesOrganizeCoordinator = (CoordinatorLayout) rootView;

      // Only two children are looked up; the coordinator cast above runs before them, so a root of
      // another type throws ClassCastException instead of the missing-view error.
      id = R.id.edit_photobook_pages_organize_list;
      RecyclerView editPhotobookPagesOrganizeList = rootView.findViewById(id);
      if (editPhotobookPagesOrganizeList == null) {
        break missingId;
      }

      id = R.id.edit_photobook_pages_organize_space;
      // The spacer is fetched as a plain View, so a view of any type under that ID satisfies the
      // lookup.
      View editPhotobookPagesOrganizeSpace = rootView.findViewById(id);
      if (editPhotobookPagesOrganizeSpace == null) {
        break missingId;
      }

      return new EditPhotobookGlobalBinding((CoordinatorLayout) rootView,
          editPhotobookPagesOrganizeCoordinator, editPhotobookPagesOrganizeList,
          editPhotobookPagesOrganizeSpace);
    }
    // If the list is missing the spacer is never looked up, so the message names the list's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
