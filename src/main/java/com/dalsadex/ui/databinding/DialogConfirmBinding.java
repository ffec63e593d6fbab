/*
 * Binds dialog_confirm: a LinearLayout root with title and message text views and accept and
 * decline buttons. Either inflate overload produces the view and passes it to bind, which checks
 * each id in field order and throws a NullPointerException naming the first one it cannot find.
 * When bind returns, every field is non-null.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class DialogConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogConfirmAccept;

  @NonNull
  public final Button dialogConfirmDecline;

  @NonNull
  public final TextView dialogConfirmMessage;

  @NonNull
  public final TextView dialogConfirmTitle;

  private DialogConfirmBinding(@NonNull LinearLayout rootView, @NonNull Button dialogConfirmAccept,
      @NonNull Button dialogConfirmDecline, @NonNull TextView dialogConfirmMessage,
      @NonNull TextView dialogConfirmTitle) {
    this.rootView = rootView;
    this.dialogConfirmAccept = dialogConfirmAccept;
    this.dialogConfirmDecline = dialogConfirmDecline;
    this.dialogConfirmMessage = dialogConfirmMessage;
    this.dialogConfirmTitle = dialogConfirmTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root keeps whatever layout params the inflater gives a parentless view and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below so that bind always receives the inflated
    // LinearLayout instead of the parent.
    View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Accept is checked first, so a layout missing both buttons reports dialog_confirm_accept and
    // never checks the rest.
    missingId: {
      id = R.id.dialog_confirm_accept;
      Button dialogConfirmAccept = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmAccept == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_decline;
      Button dialogConfirmDecline = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmDecline == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_message;
      TextView dialogConfirmMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmMessage == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_title;
      TextView dialogConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a different root throws
      // ClassCastException.
      return new DialogConfirmBinding((LinearLayout) rootView, dialogConfirmAccept,
          dialogConfirmDecline, dialogConfirmMessage, dialogConfirmTitle);
    }
    // Builds the message from the resource name of the id left in place by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
