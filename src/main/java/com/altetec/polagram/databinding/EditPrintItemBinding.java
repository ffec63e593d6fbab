/*
 * Binds the eleven child views of the edit_print_item layout, under a LinearLayout root, into
 * public final fields so callers need no repeated findViewById calls. inflate builds the tree from
 * R.layout.edit_print_item and passes its root to bind. bind can also be called directly on a view
 * inflated elsewhere. bind checks every ID in a fixed order and builds the binding only when all
 * are found; otherwise it throws with the first missing ID's resource name. The binding keeps
 * references only and registers no listeners.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;
import com.altetec.polagram.widget.ExtEditText;

public final class EditPrintItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout editPrintItemAdd;

  @NonNull
  public final ImageView editPrintItemColor;

  @NonNull
  public final FrameLayout editPrintItemContent;

  @NonNull
  public final LinearLayout editPrintItemControlsHolder;

  @NonNull
  public final TextView editPrintItemCount;

  @NonNull
  public final ImageView editPrintItemCrop;

  @NonNull
  public final ImageView editPrintItemEffect;

  @NonNull
  public final ImageView editPrintItemFont;

  @NonNull
  public final ExtEditText editPrintItemMessage;

  @NonNull
  public final ImageView editPrintItemPhoto;

  @NonNull
  public final FrameLayout editPrintItemRemove;

  private EditPrintItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout editPrintItemAdd, @NonNull ImageView editPrintItemColor,
      @NonNull FrameLayout editPrintItemContent,
      @NonNull LinearLayout editPrintItemControlsHolder, @NonNull TextView editPrintItemCount,
      @NonNull ImageView editPrintItemCrop, @NonNull ImageView editPrintItemEffect,
      @NonNull ImageView editPrintItemFont, @NonNull ExtEditText editPrintItemMessage,
      @NonNull ImageView editPrintItemPhoto, @NonNull FrameLayout editPrintItemRemove) {
    this.rootView = rootView;
    this.editPrintItemAdd = editPrintItemAdd;
    this.editPrintItemColor = editPrintItemColor;
    this.editPrintItemContent = editPrintItemContent;
    this.editPrintItemControlsHolder = editPrintItemControlsHolder;
    this.editPrintItemCount = editPrintItemCount;
    this.editPrintItemCrop = editPrintItemCrop;
    this.editPrintItemEffect = editPrintItemEffect;
    this.editPrintItemFont = editPrintItemFont;
    this.editPrintItemMessage = editPrintItemMessage;
    this.editPrintItemPhoto = editPrintItemPhoto;
    this.editPrintItemRemove = editPrintItemRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPrintItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a parent; the
    // caller sizes it when adding it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPrintItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is never attached by the inflater itself; attaching is done by the explicit
    // addView, and that call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.edit_print_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPrintItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup leaves the labeled block with id still set, while a full pass returns
    // from inside it, so the code after the block runs only on a miss. For example, if
    // edit_print_item_count is absent, the first four lookups succeed, id stays at
    // R.id.edit_print_item_count, and the later six IDs are never checked.
    missingId: {
      id = R.id.edit_print_item_add;
      FrameLayout editPrintItemAdd = rootView.findViewById(id);
      if (editPrintItemAdd == null) {
        break missingId;
      }

      id = R.id.edit_print_item_color;
      ImageView editPrintItemColor = rootView.findViewById(id);
      if (editPrintItemColor == null) {
        break missingId;
      }

      id = R.id.edit_print_item_content;
      FrameLayout editPrintItemContent = rootView.findViewById(id);
      if (editPrintItemContent == null) {
        break missingId;
      }

      id = R.id.edit_print_item_controls_holder;
      LinearLayout editPrintItemControlsHolder = rootView.findViewById(id);
      if (editPrintItemControlsHolder == null) {
        break missingId;
      }

      id = R.id.edit_print_item_count;
      TextView editPrintItemCount = rootView.findViewById(id);
      if (editPrintItemCount == null) {
        break missingId;
      }

      id = R.id.edit_print_item_crop;
      ImageView editPrintItemCrop = rootView.findViewById(id);
      if (editPrintItemCrop == null) {
        break missingId;
      }

      id = R.id.edit_print_item_effect;
      ImageView editPrintItemEffect = rootView.findViewById(id);
      if (editPrintItemEffect == null) {
        break missingId;
      }

      id = R.id.edit_print_item_font;
      ImageView editPrintItemFont = rootView.findViewById(id);
      if (editPrintItemFont == null) {
        break missingId;
      }

      id = R.id.edit_print_item_message;
      // findViewById is generic, so the ExtEditText type is checked only by the cast on
      // assignment. A view with this ID that is of an unrelated class throws ClassCastException
      // here instead of reaching the missing-view path.
      ExtEditText editPrintItemMessage = rootView.findViewById(id);
      if (editPrintItemMessage == null) {
        break missingId;
      }

      id = R.id.edit_print_item_photo;
      ImageView editPrintItemPhoto = rootView.findViewById(id);
      if (editPrintItemPhoto == null) {
        break missingId;
      }

      id = R.id.edit_print_item_remove;
      FrameLayout editPrintItemRemove = rootView.findViewById(id);
      if (editPrintItemRemove == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException even
      // though every child was found.
      return new EditPrintItemBinding((LinearLayout) rootView, editPrintItemAdd, editPrintItemColor,
          editPrintItemContent, editPrintItemControlsHolder, editPrintItemCount, editPrintItemCrop,
          editPrintItemEffect, editPrintItemFont, editPrintItemMessage, editPrintItemPhoto,
          editPrintItemRemove);
    }
    // The name has the package:type/entry form, for example
    // "com.altetec.polagram:id/edit_print_item_count".
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException here reports a layout that lacks a required view, not a null
    // argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
