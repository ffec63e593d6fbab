/*
 * Binds the edit_framed_print_item layout, whose root is itself a FrameLayout, and its one
 * ImageView child; bind throws NullPointerException naming edit_framed_print_item_pic when that
 * child is absent.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class EditFramedPrintItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView, since bind takes it from the root by cast rather than by
   * lookup.
   */
  @NonNull
  public final FrameLayout editFramedPrintItem;

  @NonNull
  public final ImageView editFramedPrintItemPic;

  private EditFramedPrintItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout editFramedPrintItem, @NonNull ImageView editFramedPrintItemPic) {
    this.rootView = rootView;
    this.editFramedPrintItem = editFramedPrintItem;
    this.editFramedPrintItemPic = editFramedPrintItemPic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFramedPrintItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditFramedPrintItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from the parent,
    // while attaching happens, if at all, through addView below.
    View root = inflater.inflate(R.layout.edit_framed_print_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFramedPrintItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      // This cast comes first, so a root that is not a FrameLayout raises ClassCastException
      // before the child lookup runs, and the later cast on the same object cannot fail.
      FrameLayout editFramedPrintItem = (FrameLayout) rootView;
      id = R.id.edit_framed_print_item_pic;
      ImageView editFramedPrintItemPic = rootView.findViewById(id);
      if (editFramedPrintItemPic == null) {
        break missingId;
      }

      return new EditFramedPrintItemBinding((FrameLayout) rootView, editFramedPrintItem,
          editFramedPrintItemPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
