/*
 * Wraps the dialog_choose_item layout, a FrameLayout holding one Button, and resolves that Button
 * once in bind after either inflate overload creates the tree.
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

import com.altetec.polagram.R;

public final class DialogChooseItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button dialogChooseItem;

  private DialogChooseItemBinding(@NonNull FrameLayout rootView,
      @NonNull Button dialogChooseItem) {
    this.rootView = rootView;
    this.dialogChooseItem = dialogChooseItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by hand only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_choose_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // With a single lookup, a failure here always reports dialog_choose_item.
    missingId: {
      id = R.id.dialog_choose_item;
      Button dialogChooseItem = (Button) rootView.findViewById(id);
      if (dialogChooseItem == null) {
        break missingId;
      }

      // Casting the root requires the layout to start with a FrameLayout.
      return new DialogChooseItemBinding((FrameLayout) rootView, dialogChooseItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
