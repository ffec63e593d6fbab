/*
 * Holds typed references to the root FrameLayout and seven child views of the
 * edit_photobook_item_page_layout resource, so callers can reach them without repeated lookups.
 * Both inflate overloads inflate that resource and hand the result to bind, which finds every
 * child by ID and builds the instance through the private constructor. bind can also be called on
 * a view inflated elsewhere. If any required child is absent, no instance is made and bind throws
 * a NullPointerException naming the missing ID.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class EditPhotobookItemPageLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton editPhotobookItemPageDelete;

  @NonNull
  public final ImageView editPhotobookItemPageEmpty;

  @NonNull
  public final ImageView editPhotobookItemPageEmptyArea;

  @NonNull
  public final FrameLayout editPhotobookItemPageEmptyHolder;

  @NonNull
  public final ImageView editPhotobookItemPageError;

  @NonNull
  public final FrameLayout editPhotobookItemPageOverlay;

  @NonNull
  public final ImageView editPhotobookItemPagePreview;

  /**
   * Private, so every instance comes from bind after all seven lookups have returned non-null
   * views.
   */
  private EditPhotobookItemPageLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton editPhotobookItemPageDelete, @NonNull ImageView editPhotobookItemPageEmpty,
      @NonNull ImageView editPhotobookItemPageEmptyArea,
      @NonNull FrameLayout editPhotobookItemPageEmptyHolder,
      @NonNull ImageView editPhotobookItemPageError,
      @NonNull FrameLayout editPhotobookItemPageOverlay,
      @NonNull ImageView editPhotobookItemPagePreview) {
    this.rootView = rootView;
    this.editPhotobookItemPageDelete = editPhotobookItemPageDelete;
    this.editPhotobookItemPageEmpty = editPhotobookItemPageEmpty;
    this.editPhotobookItemPageEmptyArea = editPhotobookItemPageEmptyArea;
    this.editPhotobookItemPageEmptyHolder = editPhotobookItemPageEmptyHolder;
    this.editPhotobookItemPageError = editPhotobookItemPageError;
    this.editPhotobookItemPageOverlay = editPhotobookItemPageOverlay;
    this.editPhotobookItemPagePreview = editPhotobookItemPagePreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and the caller
   * must attach getRoot() itself.
   */
  @NonNull
  public static EditPhotobookItemPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPhotobookItemPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. The parent is passed only so the
    // inflater can build layout parameters for the root, and the addView below does the attaching,
    // so bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.edit_photobook_item_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPhotobookItemPageLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // Lookups run in alphabetical order of the field names, so the message reports the first gap
    // in that order; if both empty_area and preview are absent, it names empty_area.
    missingId: {
      id = R.id.edit_photobook_item_page_delete;
      ImageButton editPhotobookItemPageDelete = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemPageDelete == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_page_empty;
      ImageView editPhotobookItemPageEmpty = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemPageEmpty == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_page_empty_area;
      ImageView editPhotobookItemPageEmptyArea = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemPageEmptyArea == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_page_empty_holder;
      FrameLayout editPhotobookItemPageEmptyHolder = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemPageEmptyHolder == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_page_error;
      ImageView editPhotobookItemPageError = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemPageError == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_page_overlay;
      FrameLayout editPhotobookItemPageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemPageOverlay == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_page_preview;
      ImageView editPhotobookItemPagePreview = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemPagePreview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a FrameLayout.
      return new EditPhotobookItemPageLayoutBinding((FrameLayout) rootView,
          editPhotobookItemPageDelete, editPhotobookItemPageEmpty, editPhotobookItemPageEmptyArea,
          editPhotobookItemPageEmptyHolder, editPhotobookItemPageError, editPhotobookItemPageOverlay,
          editPhotobookItemPagePreview);
    }
    // Reached only through a break, when id still holds the value set just before the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
