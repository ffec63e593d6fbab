/*
 * Binds the edit_photobook_item_title layout, whose child IDs match those of the subtitle binding
 * plus a delete ImageButton, six children under a root FrameLayout in all. Either inflate overload
 * inflates the resource, optionally adds it to the parent, then calls bind, which resolves the
 * children and calls the private constructor. Fields are final and assigned once, so a held
 * instance keeps pointing at the same views. A layout lacking any of the six IDs makes bind throw
 * instead of returning.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class EditPhotobookItemTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView editPhotobookItemTitle;

  @NonNull
  public final ImageView editPhotobookItemTitleArea;

  @NonNull
  public final FrameLayout editPhotobookItemTitleContent;

  @NonNull
  public final ImageButton editPhotobookItemTitleDelete;

  @NonNull
  public final ImageView editPhotobookItemTitleEmpty;

  @NonNull
  public final FrameLayout editPhotobookItemTitleOverlay;

  /**
   * Takes views already checked for null by bind; nothing else constructs this class.
   */
  private EditPhotobookItemTitleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView editPhotobookItemTitle, @NonNull ImageView editPhotobookItemTitleArea,
      @NonNull FrameLayout editPhotobookItemTitleContent,
      @NonNull ImageButton editPhotobookItemTitleDelete,
      @NonNull ImageView editPhotobookItemTitleEmpty,
      @NonNull FrameLayout editPhotobookItemTitleOverlay) {
    this.rootView = rootView;
    this.editPhotobookItemTitle = editPhotobookItemTitle;
    this.editPhotobookItemTitleArea = editPhotobookItemTitleArea;
    this.editPhotobookItemTitleContent = editPhotobookItemTitleContent;
    this.editPhotobookItemTitleDelete = editPhotobookItemTitleDelete;
    this.editPhotobookItemTitleEmpty = editPhotobookItemTitleEmpty;
    this.editPhotobookItemTitleOverlay = editPhotobookItemTitleOverlay;
  }

  /**
   * Returns the FrameLayout type rather than View, so callers can use it as a FrameLayout without
   * a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPhotobookItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true a non-null parent is needed for the addView call; with false, the
   * parent only shapes the root's layout parameters.
   */
  @NonNull
  public static EditPhotobookItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_photobook_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPhotobookItemTitleBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // title_delete is checked fourth; if it and title_overlay are both absent, the message names
    // title_delete, since the first failed lookup ends the block.
    missingId: {
      id = R.id.edit_photobook_item_title;
      TextView editPhotobookItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemTitle == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_title_area;
      ImageView editPhotobookItemTitleArea = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemTitleArea == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_title_content;
      FrameLayout editPhotobookItemTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemTitleContent == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_title_delete;
      ImageButton editPhotobookItemTitleDelete = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemTitleDelete == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_title_empty;
      ImageView editPhotobookItemTitleEmpty = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemTitleEmpty == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_title_overlay;
      FrameLayout editPhotobookItemTitleOverlay = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemTitleOverlay == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast to FrameLayout fails with
      // ClassCastException for any other root type.
      return new EditPhotobookItemTitleBinding((FrameLayout) rootView, editPhotobookItemTitle,
          editPhotobookItemTitleArea, editPhotobookItemTitleContent, editPhotobookItemTitleDelete,
          editPhotobookItemTitleEmpty, editPhotobookItemTitleOverlay);
    }
    // id still holds the value assigned just before the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
