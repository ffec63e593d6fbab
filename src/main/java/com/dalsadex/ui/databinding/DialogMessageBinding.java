/*
 * Binds the dialog_message layout: a LinearLayout root with six child views found by id, namely a
 * title, message, image, tips text and accept and decline buttons. An instance comes either from
 * inflate, which inflates and then calls bind, or from bind directly on a tree that already
 * exists. bind stops at the first missing id and reports it by resource name.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class DialogMessageBinding implements ViewBinding {
  /**
   * The root itself is not looked up by id; bind takes the given view and casts it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final Button dialogMessageAccept;

  @NonNull
  public final Button dialogMessageDecline;

  @NonNull
  public final ImageView dialogMessageImage;

  @NonNull
  public final TextView dialogMessageTitle;

  @NonNull
  public final TextView dialogTips;

  /**
   * Private constructor; only bind creates instances, and only with non-null views.
   */
  private DialogMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogMessage,
      @NonNull Button dialogMessageAccept, @NonNull Button dialogMessageDecline,
      @NonNull ImageView dialogMessageImage, @NonNull TextView dialogMessageTitle,
      @NonNull TextView dialogTips) {
    this.rootView = rootView;
    this.dialogMessage = dialogMessage;
    this.dialogMessageAccept = dialogMessageAccept;
    this.dialogMessageDecline = dialogMessageDecline;
    this.dialogMessageImage = dialogMessageImage;
    this.dialogMessageTitle = dialogMessageTitle;
    this.dialogTips = dialogTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater never attaches; addView below does so once,
    // only on request.
    View root = inflater.inflate(R.layout.dialog_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block; id then names the view that was not found.
    int id;
    // Checks run in field order from dialog_message to dialog_tips; the first null stops the
    // block, so later views are not looked up at all.
    missingId: {
      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_message_accept;
      Button dialogMessageAccept = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageAccept == null) {
        break missingId;
      }

      id = R.id.dialog_message_decline;
      Button dialogMessageDecline = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageDecline == null) {
        break missingId;
      }

      id = R.id.dialog_message_image;
      ImageView dialogMessageImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageImage == null) {
        break missingId;
      }

      id = R.id.dialog_message_title;
      TextView dialogMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageTitle == null) {
        break missingId;
      }

      id = R.id.dialog_tips;
      TextView dialogTips = ViewBindings.findChildViewById(rootView, id);
      if (dialogTips == null) {
        break missingId;
      }

      // Success path: six non-null views plus the root cast to LinearLayout.
      return new DialogMessageBinding((LinearLayout) rootView, dialogMessage, dialogMessageAccept,
          dialogMessageDecline, dialogMessageImage, dialogMessageTitle, dialogTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failure throws rather than returning null, so callers of bind or inflate get either a
    // binding whose fields are all non-null or no binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
