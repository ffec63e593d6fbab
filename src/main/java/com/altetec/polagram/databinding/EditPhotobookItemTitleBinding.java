/*
 * Binds the edit_photobook_item_title layout to typed fields. inflate creates the tree and
 * forwards its root to bind, which finds five children by id and gives them to the private
 * constructor. It has the same five children as the A4 square variant above, but no divider
 * lookup. Instances exist only after every lookup succeeds; otherwise bind throws a
 * NullPointerException naming the first id it could not find.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class EditPhotobookItemTitleBinding implements ViewBinding {
  /**
   * Root returned by getRoot and searched by bind. The layout's root must be a FrameLayout for the
   * cast in bind to pass.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView editPhotobookItemTitle;

  @NonNull
  public final FrameLayout editPhotobookItemTitleArea;

  @NonNull
  public final FrameLayout editPhotobookItemTitleContent;

  @NonNull
  public final ImageButton editPhotobookItemTitleDelete;

  @NonNull
  public final ImageView editPhotobookItemTitleEmpty;

  /**
   * Reached only from bind with non-null views, so each public field can be used without a null
   * check.
   */
  private EditPhotobookItemTitleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView editPhotobookItemTitle, @NonNull FrameLayout editPhotobookItemTitleArea,
      @NonNull FrameLayout editPhotobookItemTitleContent,
      @NonNull ImageButton editPhotobookItemTitleDelete, @NonNull ImageView editPhotobookItemTitleEmpty) {
    this.rootView = rootView;
    this.editPhotobookItemTitle = editPhotobookItemTitle;
    this.editPhotobookItemTitleArea = editPhotobookItemTitleArea;
    this.editPhotobookItemTitleContent = editPhotobookItemTitleContent;
    this.editPhotobookItemTitleDelete = editPhotobookItemTitleDelete;
    this.editPhotobookItemTitleEmpty = editPhotobookItemTitleEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPhotobookItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent layout params; the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPhotobookItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the return value as the layout's own root. When attachToParent is set,
    // the root is added below with the layout params already built from parent.
    View root = inflater.inflate(R.layout.edit_photobook_item_title, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPhotobookItemTitleBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Each lookup first stores its id and breaks on null, so id names the failing view. If only
    // the delete button is missing, the title, area and content lookups pass and the message names
    // the delete button's id.
    missingId: {
      id = R.id.edit_photobook_item_title;
      // The search covers rootView itself and every descendant. A match of the wrong class throws
      // a ClassCastException here, not the missing-view error.
      TextView editPhotobookItemTitle = rootView.findViewById(id);
      if (editPhotobookItemTitle == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_title_area;
      FrameLayout editPhotobookItemTitleArea = rootView.findViewById(id);
      if (editPhotobookItemTitleArea == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_title_content;
      FrameLayout editPhotobookItemTitleContent = rootView.findViewById(id);
      if (editPhotobookItemTitleContent == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_title_delete;
      ImageButton editPhotobookItemTitleDelete = rootView.findViewById(id);
      if (editPhotobookItemTitleDelete == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_title_empty;
      ImageView editPhotobookItemTitleEmpty = rootView.findViewById(id);
      if (editPhotobookItemTitleEmpty == null) {
        break missingId;
      }

      // The FrameLayout cast runs only once all five children are found.
      return new EditPhotobookItemTitleBinding((FrameLayout) rootView, editPhotobookItemTitle,
          editPhotobookItemTitleArea, editPhotobookItemTitleContent, editPhotobookItemTitleDelete,
          editPhotobookItemTitleEmpty);
    }
    // Converts the id left by the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
