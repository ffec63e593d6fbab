/*
 * Exposes the photobook item layout as typed fields: a LinearLayoutCompat root holding an image
 * button and a content FrameLayout. Callers either use an inflate overload, which hands the fresh
 * root to bind, or call bind on a tree they already have. bind returns a fully populated instance
 * or throws, so no partly bound object is ever produced.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class EditPhotobookItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageButton editPhotobookItemAddMore;

  @NonNull
  public final FrameLayout editPhotobookItemContent;

  private EditPhotobookItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageButton editPhotobookItemAddMore,
      @NonNull FrameLayout editPhotobookItemContent) {
    this.rootView = rootView;
    this.editPhotobookItemAddMore = editPhotobookItemAddMore;
    this.editPhotobookItemContent = editPhotobookItemContent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPhotobookItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and never attaches, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPhotobookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately through addView so that bind runs on the root in both cases. A
    // true attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.edit_photobook_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPhotobookItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The add-more button is checked before the content frame. If both are absent, the error
      // names edit_photobook_item_add_more and the content lookup is never reached.
      id = R.id.edit_photobook_item_add_more;
      ImageButton editPhotobookItemAddMore = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemAddMore == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_content;
      FrameLayout editPhotobookItemContent = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemContent == null) {
        break missingId;
      }

      return new EditPhotobookItemBinding((LinearLayoutCompat) rootView, editPhotobookItemAddMore,
          editPhotobookItemContent);
    }
    // getResourceName turns the integer id into a readable package:type/entry string, so the
    // exception shows the view's name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
