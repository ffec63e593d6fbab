/*
 * Gives typed access to the edit_photostrips_overlay layout: a close button and a picture inside a
 * root LinearLayout. Both inflate overloads inflate without attaching and then call bind, which
 * finds the two children by ID. It builds the instance only when both are present, and otherwise
 * throws, naming the missing ID.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class EditPhotostripsOverlayBinding implements ViewBinding {
  /**
   * The LinearLayout at the top of the layout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button editPhotostripsOverlayClose;

  @NonNull
  public final ImageView editPhotostripsOverlayPic;

  /**
   * Private; only bind calls it, once the button and the image have passed their null checks.
   */
  private EditPhotostripsOverlayBinding(@NonNull LinearLayout rootView,
      @NonNull Button editPhotostripsOverlayClose, @NonNull ImageView editPhotostripsOverlayPic) {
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPhotostripsOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind gets this layout's root rather than the parent; the add is
    // done on the next lines instead.
    View root = inflater.inflate(R.layout.edit_photostrips_overlay, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The close button is checked first, so when both views are missing the error names
   * edit_photostrips_overlay_close.
   */
  @NonNull
  public static EditPhotostripsOverlayBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.edit_photostrips_overlay_close;
      Button editPhotostripsOverlayClose = ViewBindings.findChildViewById(rootView, id);
      if (editPhotostripsOverlayClose == null) {
        break missingId;
      }

      id = R.id.edit_photostrips_overlay_pic;
      ImageView editPhotostripsOverlayPic = ViewBindings.findChildViewById(rootView, id);
      if (editPhotostripsOverlayPic == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups
      // succeed.
      return new EditPhotostripsOverlayBinding((LinearLayout) rootView, editPhotostripsOverlayClose,
          editPhotostripsOverlayPic);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
