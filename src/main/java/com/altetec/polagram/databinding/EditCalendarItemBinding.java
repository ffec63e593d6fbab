/*
 * Binds the edit_calendar_item layout: a FrameLayout root over eight required descendants, namely
 * three FrameLayouts, two ImageViews, a TableLayout and two TextViews. bind looks them up one
 * after another in the root's subtree and builds the binding only if all eight are found. The
 * first null stops the search and becomes a NullPointerException carrying that view's resource
 * name. Both inflate overloads end in bind, so a layout that lacks any of these ids fails at
 * inflation and never yields a binding with a null field.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altetec.polagram.R;

/**
 * Generated class from view edit_calendar_item.xml.
 */
public final class EditCalendarItemBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to FrameLayout, and not one of the
   * eight looked-up children.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout editCalendarItemContent;

  @NonNull
  public final ImageView editCalendarItemDecor;

  @NonNull
  public final ImageView editCalendarItemImage;

  @NonNull
  public final FrameLayout editCalendarItemImageContent;

  @NonNull
  public final TableLayout editCalendarItemMonthDays;

  @NonNull
  public final TextView editCalendarItemMonthIndex;

  @NonNull
  public final TextView editCalendarItemMonthName;

  @NonNull
  public final FrameLayout editCalendarItemOverlay;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private EditCalendarItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout editCalendarItemContent, @NonNull ImageView editCalendarItemDecor,
      @NonNull ImageView editCalendarItemImage,
      @NonNull FrameLayout editCalendarItemImageContent,
      @NonNull TableLayout editCalendarItemMonthDays,
      @NonNull TextView editCalendarItemMonthIndex, @NonNull TextView editCalendarItemMonthName,
      @NonNull FrameLayout editCalendarItemOverlay) {
    this.rootView = rootView;
    this.editCalendarItemContent = editCalendarItemContent;
    this.editCalendarItemDecor = editCalendarItemDecor;
    this.editCalendarItemImage = editCalendarItemImage;
    this.editCalendarItemImageContent = editCalendarItemImageContent;
    this.editCalendarItemMonthDays = editCalendarItemMonthDays;
    this.editCalendarItemMonthIndex = editCalendarItemMonthIndex;
    this.editCalendarItemMonthName = editCalendarItemMonthName;
    this.editCalendarItemOverlay = editCalendarItemOverlay;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditCalendarItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach; the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditCalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from the parent without attaching it. Attachment happens only in the branch below, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_calendar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditCalendarItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: content, decor, image, image content, month days, month index,
    // month name, overlay. When several views are absent, only the earliest in that order is
    // reported.
    missingId: {
      id = R.id.edit_calendar_item_content;
      FrameLayout editCalendarItemContent = (FrameLayout) rootView.findViewById(id);
      if (editCalendarItemContent == null) {
        break missingId;
      }

      id = R.id.edit_calendar_item_decor;
      ImageView editCalendarItemDecor = (ImageView) rootView.findViewById(id);
      if (editCalendarItemDecor == null) {
        break missingId;
      }

      id = R.id.edit_calendar_item_image;
      ImageView editCalendarItemImage = (ImageView) rootView.findViewById(id);
      if (editCalendarItemImage == null) {
        break missingId;
      }

      id = R.id.edit_calendar_item_image_content;
      FrameLayout editCalendarItemImageContent = (FrameLayout) rootView.findViewById(id);
      if (editCalendarItemImageContent == null) {
        break missingId;
      }

      id = R.id.edit_calendar_item_month_days;
      // The cast is not checked against the layout: a view with this id but another class gives a
      // ClassCastException, not the missing-view error.
      TableLayout editCalendarItemMonthDays = (TableLayout) rootView.findViewById(id);
      if (editCalendarItemMonthDays == null) {
        break missingId;
      }

      id = R.id.edit_calendar_item_month_index;
      TextView editCalendarItemMonthIndex = (TextView) rootView.findViewById(id);
      if (editCalendarItemMonthIndex == null) {
        break missingId;
      }

      id = R.id.edit_calendar_item_month_name;
      TextView editCalendarItemMonthName = (TextView) rootView.findViewById(id);
      if (editCalendarItemMonthName == null) {
        break missingId;
      }

      id = R.id.edit_calendar_item_overlay;
      FrameLayout editCalendarItemOverlay = (FrameLayout) rootView.findViewById(id);
      if (editCalendarItemOverlay == null) {
        break missingId;
      }

      // Reached only when all eight checks passed; the root cast to FrameLayout is the last step
      // that can fail.
      return new EditCalendarItemBinding((FrameLayout) rootView, editCalendarItemContent,
          editCalendarItemDecor, editCalendarItemImage, editCalendarItemImageContent,
          editCalendarItemMonthDays, editCalendarItemMonthIndex, editCalendarItemMonthName,
          editCalendarItemOverlay);
    }
    // Runs only after a break, with id still holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
