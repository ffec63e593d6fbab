/*
 * Wraps dialog_choose_active_item, a layout whose root is itself a single Button, so the binding
 * holds no child fields and getRoot returns that button.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalsadex.ui.R;

public final class DialogChooseActiveItemBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private DialogChooseActiveItemBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseActiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseActiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens separately so the root, not the
    // parent, reaches bind.
    View root = inflater.inflate(R.layout.dialog_choose_active_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseActiveItemBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is on the root itself; a null root fails here
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's root to be a Button, otherwise a ClassCastException is
    // thrown.
    return new DialogChooseActiveItemBinding((Button) rootView);
  }
}
