/*
 * Inflates or wraps the calendar_cover layout and exposes four of its descendants, an ImageView, a
 * TextView, a FrameLayout and a LinearLayout, as non-null fields beside the FrameLayout root. Both
 * inflate overloads end in bind, which looks each view up and constructs the binding only when all
 * four are present.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class CalendarCoverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView calendarCoverBg;

  @NonNull
  public final TextView calendarCoverYear;

  @NonNull
  public final FrameLayout coverContent;

  @NonNull
  public final LinearLayout coverItems;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private CalendarCoverBinding(@NonNull FrameLayout rootView, @NonNull ImageView calendarCoverBg,
      @NonNull TextView calendarCoverYear, @NonNull FrameLayout coverContent,
      @NonNull LinearLayout coverItems) {
    this.rootView = rootView;
    this.calendarCoverBg = calendarCoverBg;
    this.calendarCoverYear = calendarCoverYear;
    this.coverContent = coverContent;
    this.coverItems = coverItems;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that parent
    // without adding it; the addView below does the attaching.
    View root = inflater.inflate(R.layout.calendar_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarCoverBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.calendar_cover_bg;
      ImageView calendarCoverBg = rootView.findViewById(id);
      if (calendarCoverBg == null) {
        break missingId;
      }

      id = R.id.calendar_cover_year;
      TextView calendarCoverYear = rootView.findViewById(id);
      if (calendarCoverYear == null) {
        break missingId;
      }

      id = R.id.cover_content;
      FrameLayout coverContent = rootView.findViewById(id);
      if (coverContent == null) {
        break missingId;
      }

      id = R.id.cover_items;
      LinearLayout coverItems = rootView.findViewById(id);
      if (coverItems == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException even though all
      // four children were found.
      return new CalendarCoverBinding((FrameLayout) rootView, calendarCoverBg, calendarCoverYear,
          coverContent, coverItems);
    }
    // id still holds the id of the lookup that failed. For example, if only cover_items is
    // missing, getResourceName turns its int id into its full resource name, and the message ends
    // with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
