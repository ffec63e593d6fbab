/*
 * Binds edit_calendar_global, a FrameLayout root holding a RecyclerView and a Button, both looked
 * up by ID in bind. inflate and bind share one path, so any binding, however it was made, has both
 * children non-null.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class EditCalendarGlobalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView editCalendarPages;

  @NonNull
  public final Button editCalendarSave;

  private EditCalendarGlobalBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView editCalendarPages, @NonNull Button editCalendarSave) {
    this.rootView = rootView;
    this.editCalendarPages = editCalendarPages;
    this.editCalendarSave = editCalendarSave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditCalendarGlobalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditCalendarGlobalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, because parent.addView is called
    // directly when it is true.
    View root = inflater.inflate(R.layout.edit_calendar_global, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditCalendarGlobalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_calendar_pages;
      RecyclerView editCalendarPages = ViewBindings.findChildViewById(rootView, id);
      if (editCalendarPages == null) {
        break missingId;
      }

      // Checked only after the pages list is found. If both views are missing, the message names
      // edit_calendar_pages, the first ID tried.
      id = R.id.edit_calendar_save;
      Button editCalendarSave = ViewBindings.findChildViewById(rootView, id);
      if (editCalendarSave == null) {
        break missingId;
      }

      return new EditCalendarGlobalBinding((FrameLayout) rootView, editCalendarPages,
          editCalendarSave);
    }
    // getResourceName turns the numeric id into a string such as package:id/edit_calendar_save,
    // and concat appends it to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
