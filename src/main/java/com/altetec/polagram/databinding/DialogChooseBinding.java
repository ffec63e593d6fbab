/*
 * Wraps the dialog_choose layout, a LinearLayout root with an items LinearLayout and two TextViews
 * for message and title. inflate creates the tree and passes it to bind. bind verifies each view
 * in turn before constructing the binding.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class DialogChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the container itself is bound; views later added to it are not tracked by this binding.
   */
  @NonNull
  public final LinearLayout dialogChooseItems;

  @NonNull
  public final TextView dialogChooseMessage;

  @NonNull
  public final TextView dialogChooseTitle;

  private DialogChooseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogChooseItems, @NonNull TextView dialogChooseMessage,
      @NonNull TextView dialogChooseTitle) {
    this.rootView = rootView;
    this.dialogChooseItems = dialogChooseItems;
    this.dialogChooseMessage = dialogChooseMessage;
    this.dialogChooseTitle = dialogChooseTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate, so the parent only contributes layout params; attachToParent true with a
    // null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.dialog_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Checks items, then message, then title; the first missing one is named in the exception and
    // the later ones are never looked up.
    missingId: {
      id = R.id.dialog_choose_items;
      LinearLayout dialogChooseItems = (LinearLayout) rootView.findViewById(id);
      if (dialogChooseItems == null) {
        break missingId;
      }

      id = R.id.dialog_choose_message;
      TextView dialogChooseMessage = (TextView) rootView.findViewById(id);
      if (dialogChooseMessage == null) {
        break missingId;
      }

      id = R.id.dialog_choose_title;
      TextView dialogChooseTitle = (TextView) rootView.findViewById(id);
      if (dialogChooseTitle == null) {
        break missingId;
      }

      return new DialogChooseBinding((LinearLayout) rootView, dialogChooseItems, dialogChooseMessage,
          dialogChooseTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
