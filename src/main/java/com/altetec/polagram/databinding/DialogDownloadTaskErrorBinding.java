/*
 * Wraps the dialog_download_task_error layout, a LinearLayout root holding accept and decline
 * Buttons, an error message TextView and an error ImageView. inflate builds the view tree and bind
 * resolves the four views in order. The binding is returned only when every view is found.
 * Otherwise a NullPointerException names the first absent resource.
 */
package com.altetec.polagram.databinding;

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

import com.altetec.polagram.R;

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
    // No parent means no layout params from a container and no attachment; the caller must place
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadTaskErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled after inflation, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_download_task_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadTaskErrorBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Any break skips the return and lands on the error path with id still set to the lookup that
    // failed.
    missingId: {
      id = R.id.dialog_download_task_accept;
      Button dialogDownloadTaskAccept = (Button) rootView.findViewById(id);
      if (dialogDownloadTaskAccept == null) {
        break missingId;
      }

      id = R.id.dialog_download_task_decline;
      Button dialogDownloadTaskDecline = (Button) rootView.findViewById(id);
      if (dialogDownloadTaskDecline == null) {
        break missingId;
      }

      id = R.id.dialog_download_task_error_message;
      TextView dialogDownloadTaskErrorMessage = (TextView) rootView.findViewById(id);
      if (dialogDownloadTaskErrorMessage == null) {
        break missingId;
      }

      id = R.id.dialog_download_task_error_pic;
      // A view with this id that is not an ImageView makes the cast throw ClassCastException
      // rather than reach the missing-view path.
      ImageView dialogDownloadTaskErrorPic = (ImageView) rootView.findViewById(id);
      if (dialogDownloadTaskErrorPic == null) {
        break missingId;
      }

      // All four views were found; the root cast needs a LinearLayout.
      return new DialogDownloadTaskErrorBinding((LinearLayout) rootView, dialogDownloadTaskAccept,
          dialogDownloadTaskDecline, dialogDownloadTaskErrorMessage, dialogDownloadTaskErrorPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
