/*
 * Gives typed access to the four views of the edit_photostrips_item_pic layout: a picture, an edit
 * image, an error image and an overlay frame, all inside a root FrameLayout. Both inflate
 * overloads end in bind. bind finds the four children by ID in a fixed order and builds the
 * instance only when all are present. Otherwise it throws, naming the first missing ID.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class EditPhotostripsItemPicBinding implements ViewBinding {
  /**
   * The wrapping FrameLayout returned by getRoot; bind takes it by cast, not by ID.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView editPhotostripsItemPic;

  @NonNull
  public final ImageView editPhotostripsItemPicEdit;

  @NonNull
  public final ImageView editPhotostripsItemPicError;

  @NonNull
  public final FrameLayout editPhotostripsItemPicOverlay;

  /**
   * Private; bind is the only caller, and it passes views only after all four null checks have
   * passed.
   */
  private EditPhotostripsItemPicBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView editPhotostripsItemPic, @NonNull ImageView editPhotostripsItemPicEdit,
      @NonNull ImageView editPhotostripsItemPicError,
      @NonNull FrameLayout editPhotostripsItemPicOverlay) {
    this.rootView = rootView;
    this.editPhotostripsItemPic = editPhotostripsItemPic;
    this.editPhotostripsItemPicEdit = editPhotostripsItemPicEdit;
    this.editPhotostripsItemPicError = editPhotostripsItemPicError;
    this.editPhotostripsItemPicOverlay = editPhotostripsItemPicOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPhotostripsItemPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPhotostripsItemPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that the returned view is this layout's root, which bind
    // needs; parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.edit_photostrips_item_pic, parent, false);
    // Needs a non-null parent when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step writes its ID into id before searching, so when a search returns null, the break
   * leaves that ID for the error message. Example: if only the error image is missing, the pic and
   * edit lookups pass and the message names edit_photostrips_item_pic_error.
   */
  @NonNull
  public static EditPhotostripsItemPicBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.edit_photostrips_item_pic;
      ImageView editPhotostripsItemPic = ViewBindings.findChildViewById(rootView, id);
      if (editPhotostripsItemPic == null) {
        break missingId;
      }

      id = R.id.edit_photostrips_item_pic_edit;
      ImageView editPhotostripsItemPicEdit = ViewBindings.findChildViewById(rootView, id);
      if (editPhotostripsItemPicEdit == null) {
        break missingId;
      }

      id = R.id.edit_photostrips_item_pic_error;
      ImageView editPhotostripsItemPicError = ViewBindings.findChildViewById(rootView, id);
      if (editPhotostripsItemPicError == null) {
        break missingId;
      }

      id = R.id.edit_photostrips_item_pic_overlay;
      FrameLayout editPhotostripsItemPicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (editPhotostripsItemPicOverlay == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, after all four
      // lookups have succeeded.
      return new EditPhotostripsItemPicBinding((FrameLayout) rootView, editPhotostripsItemPic,
          editPhotostripsItemPicEdit, editPhotostripsItemPicError, editPhotostripsItemPicOverlay);
    }
    // Converts id to a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
