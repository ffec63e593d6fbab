/*
 * Binds the edit_photostrips_overlay layout, a LinearLayout root holding a close Button and an
 * ImageView. inflate creates the tree and hands the root to bind, which finds both children and
 * passes them to the private constructor. If either child is missing, bind throws a
 * NullPointerException naming that id, and a root that is not a LinearLayout fails with a
 * ClassCastException.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class EditPhotostripsOverlayBinding implements ViewBinding {
  /**
   * Root returned by getRoot and searched by bind; the layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button editPhotostripsOverlayClose;

  @NonNull
  public final ImageView editPhotostripsOverlayPic;

  /**
   * Reached only from bind after both lookups return views.
   */
  private EditPhotostripsOverlayBinding(@NonNull LinearLayout rootView,
      @NonNull Button editPhotostripsOverlayClose,
      @NonNull ImageView editPhotostripsOverlayPic) {
    this.rootView = rootView;
    this.editPhotostripsOverlayClose = editPhotostripsOverlayClose;
    this.editPhotostripsOverlayPic = editPhotostripsOverlayPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPhotostripsOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPhotostripsOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached during inflation so bind gets the layout's root. A true attachToParent with a
    // null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.edit_photostrips_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPhotostripsOverlayBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // The close button is checked first, so if both views are missing, the message names the close
    // button's id.
    missingId: {
      id = R.id.edit_photostrips_overlay_close;
      Button editPhotostripsOverlayClose = rootView.findViewById(id);
      if (editPhotostripsOverlayClose == null) {
        break missingId;
      }

      id = R.id.edit_photostrips_overlay_pic;
      ImageView editPhotostripsOverlayPic = rootView.findViewById(id);
      if (editPhotostripsOverlayPic == null) {
        break missingId;
      }

      return new EditPhotostripsOverlayBinding((LinearLayout) rootView, editPhotostripsOverlayClose,
          editPhotostripsOverlayPic);
    }
    // Turns the id left by the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
