/*
 * Binds the edit_calendar_item_header layout, a LinearLayout root with a FrameLayout cover holder
 * and a shuffle button. bind looks up both by id, holder first, and throws naming the first one
 * missing. Otherwise it returns a binding whose fields hold the two views for the caller.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altetec.polagram.R;

/**
 * Generated class from view edit_calendar_item_header.xml.
 */
public final class EditCalendarItemHeaderBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout editCalendarCoverHolder;

  @NonNull
  public final Button editCalendarShuffle;

  private EditCalendarItemHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout editCalendarCoverHolder, @NonNull Button editCalendarShuffle) {
    this.rootView = rootView;
    this.editCalendarCoverHolder = editCalendarCoverHolder;
    this.editCalendarShuffle = editCalendarShuffle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditCalendarItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditCalendarItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; parent only supplies layout params unless attachToParent is
    // true, and then it must be non-null.
    View root = inflater.inflate(R.layout.edit_calendar_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditCalendarItemHeaderBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id is the cover holder's id if that lookup failed, and the shuffle button's
    // id otherwise.
    missingId: {
      id = R.id.edit_calendar_cover_holder;
      FrameLayout editCalendarCoverHolder = (FrameLayout) rootView.findViewById(id);
      if (editCalendarCoverHolder == null) {
        break missingId;
      }

      id = R.id.edit_calendar_shuffle;
      Button editCalendarShuffle = (Button) rootView.findViewById(id);
      if (editCalendarShuffle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if bind was called on another
      // view type.
      return new EditCalendarItemHeaderBinding((LinearLayout) rootView, editCalendarCoverHolder,
          editCalendarShuffle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
