/*
 * Binds the edit_photobook_item layout, a frame root wrapping one linear content container. The
 * inflate overloads inflate the layout and pass it to bind, which finds the container by ID under
 * the root and either returns a binding over both views or throws naming the missing ID.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class EditPhotobookItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout editPhotobookItemContent;

  private EditPhotobookItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout editPhotobookItemContent) {
    this.rootView = rootView;
    this.editPhotobookItemContent = editPhotobookItemContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPhotobookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPhotobookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_photobook_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPhotobookItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_photobook_item_content;
      // findViewById searches the root and all its descendants, so the container may sit at any
      // depth in the layout.
      LinearLayout editPhotobookItemContent = rootView.findViewById(id);
      if (editPhotobookItemContent == null) {
        break missingId;
      }

      // The root must be a FrameLayout; a different root type fails this cast with
      // ClassCastException.
      return new EditPhotobookItemBinding((FrameLayout) rootView, editPhotobookItemContent);
    }
    // With a single lookup, id can only be edit_photobook_item_content here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
