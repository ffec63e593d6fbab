/*
 * Gives typed access to the edit_postcard_image layout: a root FrameLayout holding an error image
 * and a main image. Both inflate overloads end in bind. bind exposes the root a second time as
 * editGridLayoutItem, then finds the two images by ID, and throws, naming the first missing ID, if
 * either is absent.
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

public final class EditPostcardImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final FrameLayout editGridLayoutItem;

  @NonNull
  public final ImageView editPostcardError;

  @NonNull
  public final ImageView editPostcardImage;

  /**
   * Private; bind is the only caller, and it passes both images only after their null checks.
   */
  private EditPostcardImageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout editGridLayoutItem, @NonNull ImageView editPostcardError,
      @NonNull ImageView editPostcardImage) {
    this.rootView = rootView;
    this.editGridLayoutItem = editGridLayoutItem;
    this.editPostcardError = editPostcardError;
    this.editPostcardImage = editPostcardImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPostcardImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPostcardImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind gets this layout's root, not the parent.
    View root = inflater.inflate(R.layout.edit_postcard_image, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPostcardImageBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the exception below.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a FrameLayout throws ClassCastException
      // before either image is searched for.
      FrameLayout editGridLayoutItem = (FrameLayout) rootView;

      // The error image is checked first, so when both images are missing the message names
      // edit_postcard_error.
      id = R.id.edit_postcard_error;
      ImageView editPostcardError = ViewBindings.findChildViewById(rootView, id);
      if (editPostcardError == null) {
        break missingId;
      }

      id = R.id.edit_postcard_image;
      ImageView editPostcardImage = ViewBindings.findChildViewById(rootView, id);
      if (editPostcardImage == null) {
        break missingId;
      }

      return new EditPostcardImageBinding((FrameLayout) rootView, editGridLayoutItem,
          editPostcardError, editPostcardImage);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
