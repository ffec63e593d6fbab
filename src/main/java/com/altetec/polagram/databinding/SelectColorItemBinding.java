/*
 * Wraps the select_color_item layout, a FrameLayout holding two plain View children, pic and
 * state. Both inflate overloads end in bind, which finds pic, then state, and throws with the
 * first missing id's resource name.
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

public final class SelectColorItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as plain View, so the lookup accepts any view type at this id; the same holds for the
   * state view below.
   */
  @NonNull
  public final View selectColorItemPic;

  @NonNull
  public final View selectColorItemState;

  private SelectColorItemBinding(@NonNull FrameLayout rootView, @NonNull View selectColorItemPic,
      @NonNull View selectColorItemState) {
    this.rootView = rootView;
    this.selectColorItemPic = selectColorItemPic;
    this.selectColorItemState = selectColorItemState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params; addView on it runs only when attachToParent is true and
   * needs a non-null parent.
   */
  @NonNull
  public static SelectColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_color_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectColorItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.select_color_item_pic;
      View selectColorItemPic = rootView.findViewById(id);
      if (selectColorItemPic == null) {
        break missingId;
      }

      id = R.id.select_color_item_state;
      View selectColorItemState = rootView.findViewById(id);
      if (selectColorItemState == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, throwing ClassCastException for any other root type.
      return new SelectColorItemBinding((FrameLayout) rootView, selectColorItemPic,
          selectColorItemState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
