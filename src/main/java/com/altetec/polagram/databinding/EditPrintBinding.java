/*
 * Holds the views of the edit_print layout in one object: a FrameLayout root, a ListView, an
 * overlay FrameLayout and a Button. Both inflate overloads build the tree from R.layout.edit_print
 * and pass its root to bind. bind looks up each child by ID and either returns a binding holding
 * all three or throws with the first ID it could not find. Callers reach the root through getRoot
 * and the children through the public final fields.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class EditPrintBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView editPrintItems;

  @NonNull
  public final FrameLayout editPrintOverlay;

  @NonNull
  public final Button editPrintSave;

  private EditPrintBinding(@NonNull FrameLayout rootView, @NonNull ListView editPrintItems,
      @NonNull FrameLayout editPrintOverlay, @NonNull Button editPrintSave) {
    this.rootView = rootView;
    this.editPrintItems = editPrintItems;
    this.editPrintOverlay = editPrintOverlay;
    this.editPrintSave = editPrintSave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater uses parent only to build layout
    // params for the root, and the addView below does the attach. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.edit_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPrintBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.edit_print_items;
      ListView editPrintItems = rootView.findViewById(id);
      if (editPrintItems == null) {
        break missingId;
      }

      id = R.id.edit_print_overlay;
      FrameLayout editPrintOverlay = rootView.findViewById(id);
      if (editPrintOverlay == null) {
        break missingId;
      }

      id = R.id.edit_print_save;
      Button editPrintSave = rootView.findViewById(id);
      if (editPrintSave == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException, and only after all three lookups succeed.
      return new EditPrintBinding((FrameLayout) rootView, editPrintItems, editPrintOverlay,
          editPrintSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
