/*
 * Holds typed references to the views of the edit_photobook_item_title_a4_square layout. inflate
 * builds the view tree and hands its root to bind, which looks up six child views by id and passes
 * them, with the root, to the private constructor. bind is the only code that creates an instance,
 * so every field is set and non-null once an object exists. If a view is missing, construction
 * stops with a NullPointerException naming its id, and a root that is not a FrameLayout fails with
 * a ClassCastException.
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

public final class EditPhotobookItemTitleA4SquareBinding implements ViewBinding {
  /**
   * Root of the inflated tree: getRoot returns it, and bind searches it for every child below.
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
  public final View editPhotobookItemTitleDivider;

  @NonNull
  public final ImageView editPhotobookItemTitleEmpty;

  /**
   * Only bind calls this, and only after each lookup has returned a view, so no field is ever
   * null.
   */
  private EditPhotobookItemTitleA4SquareBinding(@NonNull FrameLayout rootView,
      @NonNull TextView editPhotobookItemTitle, @NonNull FrameLayout editPhotobookItemTitleArea,
      @NonNull FrameLayout editPhotobookItemTitleContent,
      @NonNull ImageButton editPhotobookItemTitleDelete, @NonNull View editPhotobookItemTitleDivider,
      @NonNull ImageView editPhotobookItemTitleEmpty) {
    this.rootView = rootView;
    this.editPhotobookItemTitle = editPhotobookItemTitle;
    this.editPhotobookItemTitleArea = editPhotobookItemTitleArea;
    this.editPhotobookItemTitleContent = editPhotobookItemTitleContent;
    this.editPhotobookItemTitleDelete = editPhotobookItemTitleDelete;
    this.editPhotobookItemTitleDivider = editPhotobookItemTitleDivider;
    this.editPhotobookItemTitleEmpty = editPhotobookItemTitleEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPhotobookItemTitleA4SquareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from and attaches
    // nothing, so the caller must add getRoot() to a view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPhotobookItemTitleA4SquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params for that container. Attaching is left
    // false here and done by addView below, because inflating with attach set to true would return
    // the parent instead of the layout's own root.
    View root = inflater.inflate(R.layout.edit_photobook_item_title_a4_square, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPhotobookItemTitleA4SquareBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // id always holds the last id tried, so after a break it names the first missing view in this
    // order. For example, if both the title and the divider are absent, the message names only the
    // title.
    missingId: {
      id = R.id.edit_photobook_item_title;
      // findViewById searches rootView and all its descendants. A view with this id but of another
      // class throws a ClassCastException at this assignment instead of taking the missing-view
      // path.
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

      id = R.id.edit_photobook_item_title_divider;
      View editPhotobookItemTitleDivider = rootView.findViewById(id);
      if (editPhotobookItemTitleDivider == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_title_empty;
      ImageView editPhotobookItemTitleEmpty = rootView.findViewById(id);
      if (editPhotobookItemTitleEmpty == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed, so a root of the wrong type is reported
      // only when no child is missing.
      return new EditPhotobookItemTitleA4SquareBinding((FrameLayout) rootView, editPhotobookItemTitle,
          editPhotobookItemTitleArea, editPhotobookItemTitleContent, editPhotobookItemTitleDelete,
          editPhotobookItemTitleDivider, editPhotobookItemTitleEmpty);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
