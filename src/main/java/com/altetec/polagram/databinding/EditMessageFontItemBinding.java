/*
 * Binds the edit_message_font_item layout, rooted at a FrameLayout, to the FontTextView with id
 * edit_message_font_item, throwing NullPointerException with that id's resource name when the tree
 * lacks it.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;
import com.altetec.polagram.widget.FontTextView;

public final class EditMessageFontItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed FontTextView, so bind succeeds only if the view with this id is a FontTextView or a
   * subclass; any other class fails with ClassCastException.
   */
  @NonNull
  public final FontTextView editMessageFontItem;

  private EditMessageFontItemBinding(@NonNull FrameLayout rootView,
      @NonNull FontTextView editMessageFontItem) {
    this.rootView = rootView;
    this.editMessageFontItem = editMessageFontItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditMessageFontItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditMessageFontItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_message_font_item, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditMessageFontItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      id = R.id.edit_message_font_item;
      FontTextView editMessageFontItem = rootView.findViewById(id);
      if (editMessageFontItem == null) {
        break missingId;
      }

      // Each call builds a new binding object around the given root, so two bind calls on the same
      // root give distinct bindings over the same views.
      return new EditMessageFontItemBinding((FrameLayout) rootView, editMessageFontItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
