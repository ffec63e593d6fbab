/*
 * Binds the dialog_photo_details layout: a LinearLayout root with ten views found by id, mostly
 * TextViews for file, dimensions, date and time, device, camera and location, plus a map ImageView
 * and a FrameLayout container, a title and an accept button. inflate creates the tree and passes
 * it to bind, which resolves the ids in order and throws naming the first one missing. Some ids,
 * dialog_message_title and dialog_message_accept, are also used by dialog_message; each resolves
 * within this layout's own tree because lookups start from the given root.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class DialogPhotoDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogCamera;

  @NonNull
  public final TextView dialogDateTime;

  @NonNull
  public final TextView dialogDevice;

  @NonNull
  public final TextView dialogFile;

  @NonNull
  public final TextView dialogImageDimensions;

  @NonNull
  public final TextView dialogLocation;

  /**
   * The map image and its container are both required; a layout with the container but no image
   * fails at dialog_map_image.
   */
  @NonNull
  public final ImageView dialogMapImage;

  @NonNull
  public final FrameLayout dialogMapImageContainer;

  @NonNull
  public final Button dialogMessageAccept;

  @NonNull
  public final TextView dialogMessageTitle;

  /**
   * Private; only bind calls it, with ten non-null children.
   */
  private DialogPhotoDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogCamera,
      @NonNull TextView dialogDateTime, @NonNull TextView dialogDevice, @NonNull TextView dialogFile,
      @NonNull TextView dialogImageDimensions, @NonNull TextView dialogLocation,
      @NonNull ImageView dialogMapImage, @NonNull FrameLayout dialogMapImageContainer,
      @NonNull Button dialogMessageAccept, @NonNull TextView dialogMessageTitle) {
    this.rootView = rootView;
    this.dialogCamera = dialogCamera;
    this.dialogDateTime = dialogDateTime;
    this.dialogDevice = dialogDevice;
    this.dialogFile = dialogFile;
    this.dialogImageDimensions = dialogImageDimensions;
    this.dialogLocation = dialogLocation;
    this.dialogMapImage = dialogMapImage;
    this.dialogMapImageContainer = dialogMapImageContainer;
    this.dialogMessageAccept = dialogMessageAccept;
    this.dialogMessageTitle = dialogMessageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhotoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root itself rather than the parent;
    // addView below attaches it when asked.
    View root = inflater.inflate(R.layout.dialog_photo_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoDetailsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block; id then names the view that was not found.
    int id;
    // Lookups follow the field order, camera first and title last; if dialog_device and
    // dialog_location are both missing, the exception names dialog_device.
    missingId: {
      id = R.id.dialog_camera;
      TextView dialogCamera = ViewBindings.findChildViewById(rootView, id);
      if (dialogCamera == null) {
        break missingId;
      }

      id = R.id.dialog_date_time;
      TextView dialogDateTime = ViewBindings.findChildViewById(rootView, id);
      if (dialogDateTime == null) {
        break missingId;
      }

      id = R.id.dialog_device;
      TextView dialogDevice = ViewBindings.findChildViewById(rootView, id);
      if (dialogDevice == null) {
        break missingId;
      }

      id = R.id.dialog_file;
      TextView dialogFile = ViewBindings.findChildViewById(rootView, id);
      if (dialogFile == null) {
        break missingId;
      }

      id = R.id.dialog_image_dimensions;
      TextView dialogImageDimensions = ViewBindings.findChildViewById(rootView, id);
      if (dialogImageDimensions == null) {
        break missingId;
      }

      id = R.id.dialog_location;
      TextView dialogLocation = ViewBindings.findChildViewById(rootView, id);
      if (dialogLocation == null) {
        break missingId;
      }

      id = R.id.dialog_map_image;
      ImageView dialogMapImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMapImage == null) {
        break missingId;
      }

      id = R.id.dialog_map_image_container;
      FrameLayout dialogMapImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogMapImageContainer == null) {
        break missingId;
      }

      // Shares its id name with the accept button of dialog_message; the search is limited to this
      // root, so the two layouts do not interfere.
      id = R.id.dialog_message_accept;
      Button dialogMessageAccept = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageAccept == null) {
        break missingId;
      }

      id = R.id.dialog_message_title;
      TextView dialogMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageTitle == null) {
        break missingId;
      }

      // Only here, after all ten checks, is an instance created; the root cast fails if the
      // layout's top view is not a LinearLayout.
      return new DialogPhotoDetailsBinding((LinearLayout) rootView, dialogCamera, dialogDateTime,
          dialogDevice, dialogFile, dialogImageDimensions, dialogLocation, dialogMapImage,
          dialogMapImageContainer, dialogMessageAccept, dialogMessageTitle);
    }
    // The message appends the resource name of the id left in id, so a missing camera view reports
    // the dialog_camera name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
