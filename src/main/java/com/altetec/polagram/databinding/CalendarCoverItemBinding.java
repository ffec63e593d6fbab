/*
 * Inflates or wraps the calendar_cover_item layout and exposes its single ImageView beside the
 * FrameLayout root. Both inflate overloads lead to bind, which builds the binding only when that
 * view is found.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class CalendarCoverItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView coverItemPic;

  private CalendarCoverItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView coverItemPic) {
    this.rootView = rootView;
    this.coverItemPic = coverItemPic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarCoverItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarCoverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_cover_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarCoverItemBinding bind(@NonNull View rootView) {
    // Looks up the required view; if missing, breaks out with its id.
    int id;
    missingId: {
      id = R.id.cover_item_pic;
      ImageView coverItemPic = rootView.findViewById(id);
      if (coverItemPic == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout with a different root type throws
      // ClassCastException here.
      return new CalendarCoverItemBinding((FrameLayout) rootView, coverItemPic);
    }
    // Only cover_item_pic can be missing, so the message always names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
