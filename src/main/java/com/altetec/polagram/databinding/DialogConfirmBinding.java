/*
 * Wraps the dialog_confirm layout: a LinearLayout root with accept and decline Buttons and message
 * and title TextViews. Either inflate overload builds the tree and hands it to bind. bind finds
 * the four views in a fixed order and creates the binding only when all are present.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is done below, so attachToParent true
    // with a null parent throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Order is accept, decline, message, title; e.g. with the decline button absent, id stops at
    // dialog_confirm_decline and message and title are never looked up.
    missingId: {
      id = R.id.dialog_confirm_accept;
      Button dialogConfirmAccept = (Button) rootView.findViewById(id);
      if (dialogConfirmAccept == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_decline;
      Button dialogConfirmDecline = (Button) rootView.findViewById(id);
      if (dialogConfirmDecline == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_message;
      TextView dialogConfirmMessage = (TextView) rootView.findViewById(id);
      if (dialogConfirmMessage == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_title;
      TextView dialogConfirmTitle = (TextView) rootView.findViewById(id);
      if (dialogConfirmTitle == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout top view; another type throws ClassCastException.
      return new DialogConfirmBinding((LinearLayout) rootView, dialogConfirmAccept,
          dialogConfirmDecline, dialogConfirmMessage, dialogConfirmTitle);
    }
    // getResourceName maps the failing id back to its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
