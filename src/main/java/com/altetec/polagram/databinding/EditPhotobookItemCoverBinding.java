/*
 * Binds the edit_photobook_item_cover layout: a linear root with three frame containers (content,
 * items, titles) and an image view for deleting the layout. The inflate overloads delegate to
 * bind, which looks the four children up by ID in the order content, items, delete image, titles
 * and stops at the first one absent. Only a fully resolved tree yields a binding; the fields are
 * final and set once in the private constructor, so they keep pointing at the same views for the
 * binding's life.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class EditPhotobookItemCoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout editPhotobookItemCoverContent;

  @NonNull
  public final FrameLayout editPhotobookItemCoverItems;

  @NonNull
  public final ImageView editPhotobookItemCoverLayoutDelete;

  @NonNull
  public final FrameLayout editPhotobookItemCoverTitles;

  private EditPhotobookItemCoverBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout editPhotobookItemCoverContent,
      @NonNull FrameLayout editPhotobookItemCoverItems,
      @NonNull ImageView editPhotobookItemCoverLayoutDelete,
      @NonNull FrameLayout editPhotobookItemCoverTitles) {
    this.rootView = rootView;
    this.editPhotobookItemCoverContent = editPhotobookItemCoverContent;
    this.editPhotobookItemCoverItems = editPhotobookItemCoverItems;
    this.editPhotobookItemCoverLayoutDelete = editPhotobookItemCoverLayoutDelete;
    this.editPhotobookItemCoverTitles = editPhotobookItemCoverTitles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPhotobookItemCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPhotobookItemCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_photobook_item_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPhotobookItemCoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_photobook_item_cover_content;
      FrameLayout editPhotobookItemCoverContent = rootView.findViewById(id);
      if (editPhotobookItemCoverContent == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_cover_items;
      FrameLayout editPhotobookItemCoverItems = rootView.findViewById(id);
      if (editPhotobookItemCoverItems == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_cover_layout_delete;
      // The delete control is fetched as an ImageView, not a button, so a view of an unrelated
      // class under this ID fails with ClassCastException rather than the missing-view error.
      ImageView editPhotobookItemCoverLayoutDelete = rootView.findViewById(id);
      if (editPhotobookItemCoverLayoutDelete == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_cover_titles;
      FrameLayout editPhotobookItemCoverTitles = rootView.findViewById(id);
      if (editPhotobookItemCoverTitles == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed.
      return new EditPhotobookItemCoverBinding((LinearLayout) rootView,
          editPhotobookItemCoverContent, editPhotobookItemCoverItems,
          editPhotobookItemCoverLayoutDelete, editPhotobookItemCoverTitles);
    }
    // id holds the ID of the first missing child in lookup order; with items and titles both
    // missing, for example, the message names edit_photobook_item_cover_items.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
