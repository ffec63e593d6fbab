/*
 * Wraps the view tree of the edit_polaroid_overlay layout and exposes six of its views as typed
 * fields, so callers skip repeated lookups. Both inflate overloads build the tree and then hand it
 * to bind, which finds each view by ID in a fixed order and throws, naming the first ID it cannot
 * find. The binding only holds references to views inside that tree, and none of its fields is
 * ever reassigned after construction.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altetec.polagram.R;

public final class EditPolaroidOverlayBinding {
  /**
   * The same object that was passed to bind, cast to FrameLayout, and reached only through
   * getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button editPolaroidOverlayClose;

  @NonNull
  public final LinearLayout editPolaroidOverlayContent;

  @NonNull
  public final LinearLayout editPolaroidOverlayControlsHolder;

  @NonNull
  public final ImageView editPolaroidOverlayCrop;

  /**
   * Declared as plain View, so bind accepts any widget class under this ID.
   */
  @NonNull
  public final View editPolaroidOverlayMessage;

  @NonNull
  public final ImageView editPolaroidOverlayPhoto;

  /**
   * Called only from bind, after every argument has been found and checked for null.
   */
  private EditPolaroidOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull Button editPolaroidOverlayClose, @NonNull LinearLayout editPolaroidOverlayContent,
      @NonNull LinearLayout editPolaroidOverlayControlsHolder,
      @NonNull ImageView editPolaroidOverlayCrop, @NonNull View editPolaroidOverlayMessage,
      @NonNull ImageView editPolaroidOverlayPhoto) {
    this.rootView = rootView;
    this.editPolaroidOverlayClose = editPolaroidOverlayClose;
    this.editPolaroidOverlayContent = editPolaroidOverlayContent;
    this.editPolaroidOverlayControlsHolder = editPolaroidOverlayControlsHolder;
    this.editPolaroidOverlayCrop = editPolaroidOverlayCrop;
    this.editPolaroidOverlayMessage = editPolaroidOverlayMessage;
    this.editPolaroidOverlayPhoto = editPolaroidOverlayPhoto;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPolaroidOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPolaroidOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params. Attachment stays
    // false and is done by hand below, so root is the inflated layout itself and not the parent.
    View root = inflater.inflate(R.layout.edit_polaroid_overlay, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPolaroidOverlayBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each failed lookup breaks out with id still holding the ID just tried. For example, if
    // content and crop were both missing, close passes, content fails, and the message names
    // content because crop is never checked.
    missingId: {
      id = R.id.edit_polaroid_overlay_close;
      Button editPolaroidOverlayClose = rootView.findViewById(id);
      if (editPolaroidOverlayClose == null) {
        break missingId;
      }

      id = R.id.edit_polaroid_overlay_content;
      LinearLayout editPolaroidOverlayContent = rootView.findViewById(id);
      if (editPolaroidOverlayContent == null) {
        break missingId;
      }

      id = R.id.edit_polaroid_overlay_controls_holder;
      LinearLayout editPolaroidOverlayControlsHolder = rootView.findViewById(id);
      if (editPolaroidOverlayControlsHolder == null) {
        break missingId;
      }

      id = R.id.edit_polaroid_overlay_crop;
      ImageView editPolaroidOverlayCrop = rootView.findViewById(id);
      if (editPolaroidOverlayCrop == null) {
        break missingId;
      }

      id = R.id.edit_polaroid_overlay_message;
      View editPolaroidOverlayMessage = rootView.findViewById(id);
      if (editPolaroidOverlayMessage == null) {
        break missingId;
      }

      id = R.id.edit_polaroid_overlay_photo;
      ImageView editPolaroidOverlayPhoto = rootView.findViewById(id);
      if (editPolaroidOverlayPhoto == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout. That check happens
      // only after all six lookups succeed.
      return new EditPolaroidOverlayBinding((FrameLayout) rootView, editPolaroidOverlayClose,
          editPolaroidOverlayContent, editPolaroidOverlayControlsHolder, editPolaroidOverlayCrop,
          editPolaroidOverlayMessage, editPolaroidOverlayPhoto);
    }
    // getResourceName turns the numeric ID into its readable package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
