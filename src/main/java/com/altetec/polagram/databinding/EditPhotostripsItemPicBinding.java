/*
 * Binds the edit_photostrips_item_pic layout: two ImageViews and an overlay FrameLayout under a
 * FrameLayout root. inflate creates the tree and passes its root to bind, which finds the three
 * children in order and builds the object. Construction fails with a NullPointerException naming
 * the first id that cannot be found, or with a ClassCastException if the root or a child has the
 * wrong class.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class EditPhotostripsItemPicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView editPhotostripsItemPic;

  @NonNull
  public final ImageView editPhotostripsItemPicEdit;

  @NonNull
  public final FrameLayout editPhotostripsItemPicOverlay;

  /**
   * Only bind calls this, after confirming each view is present.
   */
  private EditPhotostripsItemPicBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView editPhotostripsItemPic, @NonNull ImageView editPhotostripsItemPicEdit,
      @NonNull FrameLayout editPhotostripsItemPicOverlay) {
    this.rootView = rootView;
    this.editPhotostripsItemPic = editPhotostripsItemPic;
    this.editPhotostripsItemPicEdit = editPhotostripsItemPicEdit;
    this.editPhotostripsItemPicOverlay = editPhotostripsItemPicOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPhotostripsItemPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPhotostripsItemPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as this layout's root. addView
    // below attaches it only when asked, and throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.edit_photostrips_item_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPhotostripsItemPicBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // id is updated before each search, so a break reports the first missing view. If the pic is
    // missing, its id is reported even when the edit and overlay views are also absent.
    missingId: {
      id = R.id.edit_photostrips_item_pic;
      ImageView editPhotostripsItemPic = rootView.findViewById(id);
      if (editPhotostripsItemPic == null) {
        break missingId;
      }

      id = R.id.edit_photostrips_item_pic_edit;
      ImageView editPhotostripsItemPicEdit = rootView.findViewById(id);
      if (editPhotostripsItemPicEdit == null) {
        break missingId;
      }

      id = R.id.edit_photostrips_item_pic_overlay;
      FrameLayout editPhotostripsItemPicOverlay = rootView.findViewById(id);
      if (editPhotostripsItemPicOverlay == null) {
        break missingId;
      }

      // The FrameLayout cast on the root runs only after all three lookups pass.
      return new EditPhotostripsItemPicBinding((FrameLayout) rootView, editPhotostripsItemPic,
          editPhotostripsItemPicEdit, editPhotostripsItemPicOverlay);
    }
    // Resolves the failing id to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
