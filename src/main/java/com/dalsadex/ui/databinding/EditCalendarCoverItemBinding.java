/*
 * Binds edit_calendar_cover_item, a LinearLayout root with two FrameLayout containers, two
 * ImageViews and a Button, exposed as public final fields. Both inflate overloads end in bind,
 * which resolves the five children by ID one after another. The binding is built only when all
 * five are present; the first missing one aborts with an exception naming its resource. Nothing is
 * cached between calls, so each bind repeats the lookups.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class EditCalendarCoverItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and the four below are set once in the constructor. They are non-null for any
   * instance, because bind checks each before construction.
   */
  @NonNull
  public final FrameLayout editCalendarCoverContent;

  @NonNull
  public final FrameLayout editCalendarCoverItems;

  @NonNull
  public final ImageView editCalendarCoverLayoutDelete;

  @NonNull
  public final ImageView editCalendarCoverPreview;

  @NonNull
  public final Button editCalendarCoverShuffle;

  private EditCalendarCoverItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout editCalendarCoverContent, @NonNull FrameLayout editCalendarCoverItems,
      @NonNull ImageView editCalendarCoverLayoutDelete, @NonNull ImageView editCalendarCoverPreview,
      @NonNull Button editCalendarCoverShuffle) {
    this.rootView = rootView;
    this.editCalendarCoverContent = editCalendarCoverContent;
    this.editCalendarCoverItems = editCalendarCoverItems;
    this.editCalendarCoverLayoutDelete = editCalendarCoverLayoutDelete;
    this.editCalendarCoverPreview = editCalendarCoverPreview;
    this.editCalendarCoverShuffle = editCalendarCoverShuffle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditCalendarCoverItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditCalendarCoverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when attaching is wanted. inflate then
    // returns the layout's own root rather than parent, and that root is what bind receives.
    View root = inflater.inflate(R.layout.edit_calendar_cover_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditCalendarCoverItemBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order content, items, delete, preview, shuffle. id is reassigned
    // before each one, so after a break it identifies exactly the view whose lookup returned null.
    missingId: {
      id = R.id.edit_calendar_cover_content;
      FrameLayout editCalendarCoverContent = ViewBindings.findChildViewById(rootView, id);
      if (editCalendarCoverContent == null) {
        break missingId;
      }

      id = R.id.edit_calendar_cover_items;
      FrameLayout editCalendarCoverItems = ViewBindings.findChildViewById(rootView, id);
      if (editCalendarCoverItems == null) {
        break missingId;
      }

      id = R.id.edit_calendar_cover_layout_delete;
      ImageView editCalendarCoverLayoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (editCalendarCoverLayoutDelete == null) {
        break missingId;
      }

      id = R.id.edit_calendar_cover_preview;
      ImageView editCalendarCoverPreview = ViewBindings.findChildViewById(rootView, id);
      if (editCalendarCoverPreview == null) {
        break missingId;
      }

      id = R.id.edit_calendar_cover_shuffle;
      Button editCalendarCoverShuffle = ViewBindings.findChildViewById(rootView, id);
      if (editCalendarCoverShuffle == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new EditCalendarCoverItemBinding((LinearLayout) rootView, editCalendarCoverContent,
          editCalendarCoverItems, editCalendarCoverLayoutDelete, editCalendarCoverPreview,
          editCalendarCoverShuffle);
    }
    // For example, if only edit_calendar_cover_preview is absent, the first three lookups succeed
    // and id ends at R.id.edit_calendar_cover_preview. The message then reads "Missing required
    // view with ID: " followed by package:id/edit_calendar_cover_preview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
