/*
 * Wraps dialog_choose_item, a layout whose root is a single Button, so the binding exposes only
 * that root and has no child fields.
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

public final class DialogChooseItemBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private DialogChooseItemBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached button the caller must add to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the button itself; the parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.dialog_choose_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseItemBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message rootView, since there are no child lookups to
    // catch it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's root to be a Button, otherwise it throws ClassCastException.
    return new DialogChooseItemBinding((Button) rootView);
  }
}
