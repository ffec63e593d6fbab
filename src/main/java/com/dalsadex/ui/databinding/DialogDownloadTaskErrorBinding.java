/*
 * Binds dialog_download_task_error: a LinearLayout root with an error image, an error message text
 * view and accept and decline buttons. The inflate overloads create the view and hand it to bind,
 * which resolves the four ids in field order and throws a NullPointerException naming the first
 * one it cannot find. On success every field is non-null and final, so callers fill the message
 * and image through these references and react to the two buttons.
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

public final class DialogDownloadTaskErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogDownloadTaskAccept;

  @NonNull
  public final Button dialogDownloadTaskDecline;

  @NonNull
  public final TextView dialogDownloadTaskErrorMessage;

  @NonNull
  public final ImageView dialogDownloadTaskErrorPic;

  private DialogDownloadTaskErrorBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogDownloadTaskAccept, @NonNull Button dialogDownloadTaskDecline,
      @NonNull TextView dialogDownloadTaskErrorMessage,
      @NonNull ImageView dialogDownloadTaskErrorPic) {
    this.rootView = rootView;
    this.dialogDownloadTaskAccept = dialogDownloadTaskAccept;
    this.dialogDownloadTaskDecline = dialogDownloadTaskDecline;
    this.dialogDownloadTaskErrorMessage = dialogDownloadTaskErrorMessage;
    this.dialogDownloadTaskErrorPic = dialogDownloadTaskErrorPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadTaskErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that leaves the root detached; the caller places it, for example as a
    // dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadTaskErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params; attachToRoot false keeps
    // the returned view the layout's own root.
    View root = inflater.inflate(R.layout.dialog_download_task_error, parent, false);
    if (attachToParent) {
      // Attaches only on request; the parent must then be a real container, since it is used
      // directly here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadTaskErrorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The id is reassigned before each lookup, so with the accept and decline buttons present but
    // the message missing, id holds dialog_download_task_error_message at the break and the image
    // is never checked.
    missingId: {
      id = R.id.dialog_download_task_accept;
      Button dialogDownloadTaskAccept = ViewBindings.findChildViewById(rootView, id);
      if (dialogDownloadTaskAccept == null) {
        break missingId;
      }

      id = R.id.dialog_download_task_decline;
      Button dialogDownloadTaskDecline = ViewBindings.findChildViewById(rootView, id);
      if (dialogDownloadTaskDecline == null) {
        break missingId;
      }

      id = R.id.dialog_download_task_error_message;
      TextView dialogDownloadTaskErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogDownloadTaskErrorMessage == null) {
        break missingId;
      }

      id = R.id.dialog_download_task_error_pic;
      ImageView dialogDownloadTaskErrorPic = ViewBindings.findChildViewById(rootView, id);
      if (dialogDownloadTaskErrorPic == null) {
        break missingId;
      }

      // Reached only after all four lookups succeeded; the cast requires the layout's root to be a
      // LinearLayout.
      return new DialogDownloadTaskErrorBinding((LinearLayout) rootView,
          dialogDownloadTaskAccept, dialogDownloadTaskDecline, dialogDownloadTaskErrorMessage,
          dialogDownloadTaskErrorPic);
    }
    // Resolves the failing id to its resource name so the exception points at the view that was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
