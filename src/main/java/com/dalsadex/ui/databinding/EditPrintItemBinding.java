/*
 * Wraps the nine child views of the edit_print_item layout. The LinearLayout root holds add and
 * remove buttons, a count label, an error image, an editable message, and a photo with its
 * container and a photo shape view. inflate builds the layout and hands its root to bind, which
 * looks up all nine ids in a fixed order. bind returns only when every one is found; otherwise it
 * throws a NullPointerException naming the first absent id. The add and remove controls are
 * ImageButtons and the message is an EditText, so callers get these widget types without casting.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class EditPrintItemBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to LinearLayout; the other fields all sit beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton editPrintItemAdd;

  @NonNull
  public final FrameLayout editPrintItemContent;

  @NonNull
  public final TextView editPrintItemCount;

  @NonNull
  public final ImageView editPrintItemError;

  @NonNull
  public final EditText editPrintItemMessage;

  @NonNull
  public final ImageView editPrintItemPhoto;

  @NonNull
  public final FrameLayout editPrintItemPhotoContent;

  @NonNull
  public final ImageView editPrintItemPhotoShape;

  @NonNull
  public final ImageButton editPrintItemRemove;

  /**
   * Private constructor that only stores its arguments; bind calls it after all lookups pass.
   */
  private EditPrintItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton editPrintItemAdd, @NonNull FrameLayout editPrintItemContent,
      @NonNull TextView editPrintItemCount, @NonNull ImageView editPrintItemError,
      @NonNull EditText editPrintItemMessage, @NonNull ImageView editPrintItemPhoto,
      @NonNull FrameLayout editPrintItemPhotoContent, @NonNull ImageView editPrintItemPhotoShape,
      @NonNull ImageButton editPrintItemRemove) {
    this.rootView = rootView;
    this.editPrintItemAdd = editPrintItemAdd;
    this.editPrintItemContent = editPrintItemContent;
    this.editPrintItemCount = editPrintItemCount;
    this.editPrintItemError = editPrintItemError;
    this.editPrintItemMessage = editPrintItemMessage;
    this.editPrintItemPhoto = editPrintItemPhoto;
    this.editPrintItemPhotoContent = editPrintItemPhotoContent;
    this.editPrintItemPhotoShape = editPrintItemPhotoShape;
    this.editPrintItemRemove = editPrintItemRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPrintItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPrintItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params, and attaching happens in the next step;
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.edit_print_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPrintItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup is preceded by setting id, so a break leaves id on the missing view; with
    // edit_print_item_photo absent, id ends as that value and the photo content, shape and remove
    // lookups never run.
    missingId: {
      id = R.id.edit_print_item_add;
      ImageButton editPrintItemAdd = ViewBindings.findChildViewById(rootView, id);
      if (editPrintItemAdd == null) {
        break missingId;
      }

      id = R.id.edit_print_item_content;
      FrameLayout editPrintItemContent = ViewBindings.findChildViewById(rootView, id);
      if (editPrintItemContent == null) {
        break missingId;
      }

      id = R.id.edit_print_item_count;
      TextView editPrintItemCount = ViewBindings.findChildViewById(rootView, id);
      if (editPrintItemCount == null) {
        break missingId;
      }

      id = R.id.edit_print_item_error;
      ImageView editPrintItemError = ViewBindings.findChildViewById(rootView, id);
      if (editPrintItemError == null) {
        break missingId;
      }

      id = R.id.edit_print_item_message;
      EditText editPrintItemMessage = ViewBindings.findChildViewById(rootView, id);
      if (editPrintItemMessage == null) {
        break missingId;
      }

      id = R.id.edit_print_item_photo;
      ImageView editPrintItemPhoto = ViewBindings.findChildViewById(rootView, id);
      if (editPrintItemPhoto == null) {
        break missingId;
      }

      id = R.id.edit_print_item_photo_content;
      FrameLayout editPrintItemPhotoContent = ViewBindings.findChildViewById(rootView, id);
      if (editPrintItemPhotoContent == null) {
        break missingId;
      }

      id = R.id.edit_print_item_photo_shape;
      ImageView editPrintItemPhotoShape = ViewBindings.findChildViewById(rootView, id);
      if (editPrintItemPhotoShape == null) {
        break missingId;
      }

      id = R.id.edit_print_item_remove;
      ImageButton editPrintItemRemove = ViewBindings.findChildViewById(rootView, id);
      if (editPrintItemRemove == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; a root that is not a LinearLayout
      // throws ClassCastException at the cast.
      return new EditPrintItemBinding((LinearLayout) rootView, editPrintItemAdd,
          editPrintItemContent, editPrintItemCount, editPrintItemError, editPrintItemMessage,
          editPrintItemPhoto, editPrintItemPhotoContent, editPrintItemPhotoShape,
          editPrintItemRemove);
    }
    // Converts the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
