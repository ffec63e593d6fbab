/*
 * Inflates the dialog_message layout and binds its two text views and two buttons under a
 * LinearLayout root. Both inflate overloads delegate to bind. bind looks up each view by id in a
 * fixed order and stops at the first that is missing.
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

import com.altetec.polagram.R;

public final class DialogMessageBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final Button dialogMessageAccept;

  @NonNull
  public final Button dialogMessageDecline;

  @NonNull
  public final TextView dialogMessageTitle;

  private DialogMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogMessage,
      @NonNull Button dialogMessageAccept, @NonNull Button dialogMessageDecline,
      @NonNull TextView dialogMessageTitle) {
    this.rootView = rootView;
    this.dialogMessage = dialogMessage;
    this.dialogMessageAccept = dialogMessageAccept;
    this.dialogMessageDecline = dialogMessageDecline;
    this.dialogMessageTitle = dialogMessageTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the caller must place the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the layout's own root comes back for bind.
    // Attaching is done afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so a break out of the block leaves the failing id for
    // the error message.
    int id;
    missingId: {
      id = R.id.dialog_message;
      TextView dialogMessage = rootView.findViewById(id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_message_accept;
      Button dialogMessageAccept = rootView.findViewById(id);
      if (dialogMessageAccept == null) {
        break missingId;
      }

      id = R.id.dialog_message_decline;
      Button dialogMessageDecline = rootView.findViewById(id);
      if (dialogMessageDecline == null) {
        break missingId;
      }

      id = R.id.dialog_message_title;
      TextView dialogMessageTitle = rootView.findViewById(id);
      if (dialogMessageTitle == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; any other view type throws
      // ClassCastException here.
      return new DialogMessageBinding((LinearLayout) rootView, dialogMessage, dialogMessageAccept,
          dialogMessageDecline, dialogMessageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast instead of returning null, so no caller ever receives a holder with missing
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
