/*
 * Wraps the view tree of the edit_poster_item layout: a FrameLayout root exposed as
 * editPosterItem, plus one ImageView found by ID inside it. The two inflate overloads and bind
 * share the same path, and bind throws with the image view's resource name if that view is
 * missing.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altetec.polagram.R;

public final class EditPosterItemBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not looked up. bind assigns the root itself, so it and getRoot() are the same object.
   */
  @NonNull
  public final FrameLayout editPosterItem;

  @NonNull
  public final ImageView editPosterItemPic;

  private EditPosterItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout editPosterItem,
      @NonNull ImageView editPosterItemPic) {
    this.rootView = rootView;
    this.editPosterItem = editPosterItem;
    this.editPosterItemPic = editPosterItemPic;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPosterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPosterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_poster_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPosterItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the required view if it is missing.
    int id;
    missingId: {
      // Throws ClassCastException before the ID check if the root is not a FrameLayout.
      FrameLayout editPosterItem = (FrameLayout) rootView;

      id = R.id.edit_poster_item_pic;
      // The only lookup, so a break here always reports edit_poster_item_pic.
      ImageView editPosterItemPic = rootView.findViewById(id);
      if (editPosterItemPic == null) {
        break missingId;
      }

      return new EditPosterItemBinding((FrameLayout) rootView, editPosterItem, editPosterItemPic);
    }
    // getResourceName resolves the ID to its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
