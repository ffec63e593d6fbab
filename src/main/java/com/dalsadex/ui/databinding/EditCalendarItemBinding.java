/*
 * Binds edit_calendar_item, a FrameLayout root containing two FrameLayouts and an ImageView
 * preview. Callers either inflate the layout through the two inflate overloads or pass an existing
 * root to bind. In both cases bind finds the three children in order and returns a binding only if
 * none is missing.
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

public final class EditCalendarItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout editCalendarItemContent;

  /**
   * A FrameLayout distinct from editCalendarItemContent, found by its own ID; both must exist for
   * bind to succeed.
   */
  @NonNull
  public final FrameLayout editCalendarItemImageContent;

  @NonNull
  public final ImageView editCalendarItemPreview;

  private EditCalendarItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout editCalendarItemContent,
      @NonNull FrameLayout editCalendarItemImageContent,
      @NonNull ImageView editCalendarItemPreview) {
    this.rootView = rootView;
    this.editCalendarItemContent = editCalendarItemContent;
    this.editCalendarItemImageContent = editCalendarItemImageContent;
    this.editCalendarItemPreview = editCalendarItemPreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditCalendarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditCalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_calendar_item, parent, false);
    // attachToParent true requires a non-null parent, which receives the root as its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditCalendarItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_calendar_item_content;
      FrameLayout editCalendarItemContent = ViewBindings.findChildViewById(rootView, id);
      if (editCalendarItemContent == null) {
        break missingId;
      }

      id = R.id.edit_calendar_item_image_content;
      FrameLayout editCalendarItemImageContent = ViewBindings.findChildViewById(rootView, id);
      if (editCalendarItemImageContent == null) {
        break missingId;
      }

      // Reached after both FrameLayouts are found. A missing preview sets id to
      // R.id.edit_calendar_item_preview for the message below.
      id = R.id.edit_calendar_item_preview;
      ImageView editCalendarItemPreview = ViewBindings.findChildViewById(rootView, id);
      if (editCalendarItemPreview == null) {
        break missingId;
      }

      return new EditCalendarItemBinding((FrameLayout) rootView, editCalendarItemContent,
          editCalendarItemImageContent, editCalendarItemPreview);
    }
    // The exception type is NullPointerException even though the cause is a layout mismatch.
    // Callers catching it see a message of the form "Missing required view with ID:
    // package:id/name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
