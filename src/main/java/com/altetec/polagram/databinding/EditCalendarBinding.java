/*
 * Wraps the edit_calendar layout, whose FrameLayout root holds two buttons and a ListView.
 * Inflation passes the root to bind, which finds arrange, list and save by id and throws on the
 * first one that is absent. The root itself is stored twice, as rootView and as editCalendarRoot.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altetec.polagram.R;

/**
 * Generated class from view edit_calendar.xml.
 */
public final class EditCalendarBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button editCalendarArrange;

  @NonNull
  public final ListView editCalendarList;

  /**
   * Same object as rootView; bind takes it from the root and never looks it up by id.
   */
  @NonNull
  public final FrameLayout editCalendarRoot;

  @NonNull
  public final Button editCalendarSave;

  private EditCalendarBinding(@NonNull FrameLayout rootView,
      @NonNull Button editCalendarArrange, @NonNull ListView editCalendarList,
      @NonNull FrameLayout editCalendarRoot, @NonNull Button editCalendarSave) {
    this.rootView = rootView;
    this.editCalendarArrange = editCalendarArrange;
    this.editCalendarList = editCalendarList;
    this.editCalendarRoot = editCalendarRoot;
    this.editCalendarSave = editCalendarSave;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the method receives the layout root itself. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.edit_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditCalendarBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id whose search came back
    // null.
    missingId: {
      id = R.id.edit_calendar_arrange;
      Button editCalendarArrange = (Button) rootView.findViewById(id);
      if (editCalendarArrange == null) {
        break missingId;
      }

      id = R.id.edit_calendar_list;
      ListView editCalendarList = (ListView) rootView.findViewById(id);
      if (editCalendarList == null) {
        break missingId;
      }

      // There is no search and no null check here: the root is cast directly. A root that is not a
      // FrameLayout therefore fails with ClassCastException before save is looked up.
      FrameLayout editCalendarRoot = (FrameLayout) rootView;

      id = R.id.edit_calendar_save;
      Button editCalendarSave = (Button) rootView.findViewById(id);
      if (editCalendarSave == null) {
        break missingId;
      }

      return new EditCalendarBinding((FrameLayout) rootView, editCalendarArrange, editCalendarList,
          editCalendarRoot, editCalendarSave);
    }
    // If only the save button is absent, id still holds its id here, and the message ends with
    // that button's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
