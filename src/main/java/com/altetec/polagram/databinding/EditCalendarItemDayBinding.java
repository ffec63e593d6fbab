/*
 * Binds the edit_calendar_item_day layout, a FrameLayout root holding a day-number text, a
 * holiday-name text and a holiday image. The inflate methods create the layout and pass its root
 * to bind. bind requires all three views and throws a NullPointerException naming the first one it
 * does not find.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altetec.polagram.R;

/**
 * Generated class from view edit_calendar_item_day.xml.
 */
public final class EditCalendarItemDayBinding {
  /**
   * The view handed to bind; getRoot returns it so it can be placed in a container.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView editCalendarItemDayHolidayName;

  @NonNull
  public final ImageView editCalendarItemDayHolidayPic;

  @NonNull
  public final TextView editCalendarItemDayNumber;

  /**
   * Receives views already checked by bind; nothing here validates them again.
   */
  private EditCalendarItemDayBinding(@NonNull FrameLayout rootView,
      @NonNull TextView editCalendarItemDayHolidayName,
      @NonNull ImageView editCalendarItemDayHolidayPic,
      @NonNull TextView editCalendarItemDayNumber) {
    this.rootView = rootView;
    this.editCalendarItemDayHolidayName = editCalendarItemDayHolidayName;
    this.editCalendarItemDayHolidayPic = editCalendarItemDayHolidayPic;
    this.editCalendarItemDayNumber = editCalendarItemDayNumber;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditCalendarItemDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditCalendarItemDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. With attachToParent true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.edit_calendar_item_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditCalendarItemDayBinding bind(@NonNull View rootView) {
    int id;
    // Checks run holiday name, then holiday pic, then day number. id always holds the id last
    // searched, which the error path reads after a break.
    missingId: {
      id = R.id.edit_calendar_item_day_holiday_name;
      TextView editCalendarItemDayHolidayName = (TextView) rootView.findViewById(id);
      if (editCalendarItemDayHolidayName == null) {
        break missingId;
      }

      id = R.id.edit_calendar_item_day_holiday_pic;
      ImageView editCalendarItemDayHolidayPic = (ImageView) rootView.findViewById(id);
      if (editCalendarItemDayHolidayPic == null) {
        break missingId;
      }

      id = R.id.edit_calendar_item_day_number;
      TextView editCalendarItemDayNumber = (TextView) rootView.findViewById(id);
      if (editCalendarItemDayNumber == null) {
        break missingId;
      }

      // The root is cast only after the three lookups succeed, so a non-FrameLayout root with all
      // ids present fails here with ClassCastException.
      return new EditCalendarItemDayBinding((FrameLayout) rootView, editCalendarItemDayHolidayName,
          editCalendarItemDayHolidayPic, editCalendarItemDayNumber);
    }
    // Reached only through a break, so id names the view that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
