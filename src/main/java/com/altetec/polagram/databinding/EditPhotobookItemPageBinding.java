/*
 * Binds the edit_photobook_item_page layout, a frame root carrying seven children: a background
 * frame and its overlay image, content, items and titles frames, a delete button for the page and
 * an image view for deleting its layout. Both inflate methods end in bind, which resolves the
 * seven IDs in a fixed order and builds the binding only when every one is present. The delete
 * control here is the platform android.widget.ImageButton, not the app's own ImageButton type used
 * by the add-page and delete-photos bindings.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class EditPhotobookItemPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout editPhotobookItemPageBg;

  @NonNull
  public final ImageView editPhotobookItemPageBgOverlay;

  @NonNull
  public final FrameLayout editPhotobookItemPageContent;

  @NonNull
  public final ImageButton editPhotobookItemPageDelete;

  @NonNull
  public final FrameLayout editPhotobookItemPageItems;

  @NonNull
  public final ImageView editPhotobookItemPageLayoutDelete;

  @NonNull
  public final FrameLayout editPhotobookItemPageTitles;

  /**
   * Only bind calls this constructor, so every field it stores has already been checked non-null.
   */
  private EditPhotobookItemPageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout editPhotobookItemPageBg,
      @NonNull ImageView editPhotobookItemPageBgOverlay,
      @NonNull FrameLayout editPhotobookItemPageContent,
      @NonNull ImageButton editPhotobookItemPageDelete,
      @NonNull FrameLayout editPhotobookItemPageItems,
      @NonNull ImageView editPhotobookItemPageLayoutDelete,
      @NonNull FrameLayout editPhotobookItemPageTitles) {
    this.rootView = rootView;
    this.editPhotobookItemPageBg = editPhotobookItemPageBg;
    this.editPhotobookItemPageBgOverlay = editPhotobookItemPageBgOverlay;
    this.editPhotobookItemPageContent = editPhotobookItemPageContent;
    this.editPhotobookItemPageDelete = editPhotobookItemPageDelete;
    this.editPhotobookItemPageItems = editPhotobookItemPageItems;
    this.editPhotobookItemPageLayoutDelete = editPhotobookItemPageLayoutDelete;
    this.editPhotobookItemPageTitles = editPhotobookItemPageTitles;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPhotobookItemPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPhotobookItemPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_photobook_item_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPhotobookItemPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order of the fields: bg, bg overlay, content, delete, items, layout
      // delete, titles; changing this order changes which ID the exception reports when several
      // are missing.
      id = R.id.edit_photobook_item_page_bg;
      FrameLayout editPhotobookItemPageBg = rootView.findViewById(id);
      if (editPhotobookItemPageBg == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_page_bg_overlay;
      ImageView editPhotobookItemPageBgOverlay = rootView.findViewById(id);
      if (editPhotobookItemPageBgOverlay == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_page_content;
      FrameLayout editPhotobookItemPageContent = rootView.findViewById(id);
      if (editPhotobookItemPageContent == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_page_delete;
      // Declared as the platform ImageButton; if this ID belongs to a view of an unrelated class,
      // the assignment from findViewById throws ClassCastException.
      ImageButton editPhotobookItemPageDelete = rootView.findViewById(id);
      if (editPhotobookItemPageDelete == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_page_items;
      FrameLayout editPhotobookItemPageItems = rootView.findViewById(id);
      if (editPhotobookItemPageItems == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_page_layout_delete;
      ImageView editPhotobookItemPageLayoutDelete = rootView.findViewById(id);
      if (editPhotobookItemPageLayoutDelete == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_page_titles;
      FrameLayout editPhotobookItemPageTitles = rootView.findViewById(id);
      if (editPhotobookItemPageTitles == null) {
        break missingId;
      }

      // Arguments are positional and several share the FrameLayout type, so their order must match
      // the constructor's parameter list exactly; a swap between two frames would still compile.
      return new EditPhotobookItemPageBinding((FrameLayout) rootView, editPhotobookItemPageBg,
          editPhotobookItemPageBgOverlay, editPhotobookItemPageContent, editPhotobookItemPageDelete,
          editPhotobookItemPageItems, editPhotobookItemPageLayoutDelete,
          editPhotobookItemPageTitles);
    }
    // For example, if only the titles frame is missing, the six earlier lookups succeed and the
    // message names edit_photobook_item_page_titles.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
