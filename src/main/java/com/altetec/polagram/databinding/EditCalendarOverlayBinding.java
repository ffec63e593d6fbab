/*
 * Binds the edit_calendar_overlay layout, a ScrollView root containing a close button and an
 * image. inflate passes the new root to bind, which needs both views. If one is absent, bind
 * throws a NullPointerException with that view's resource name, checking close before pic.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altetec.polagram.R;

/**
 * Generated class from view edit_calendar_overlay.xml.
 */
public final class EditCalendarOverlayBinding {
  /**
   * The ScrollView itself, not a child of it; returned by getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button editCalendarOverlayClose;

  @NonNull
  public final ImageView editCalendarOverlayPic;

  private EditCalendarOverlayBinding(@NonNull ScrollView rootView,
      @NonNull Button editCalendarOverlayClose, @NonNull ImageView editCalendarOverlayPic) {
    this.rootView = rootView;
    this.editCalendarOverlayClose = editCalendarOverlayClose;
    this.editCalendarOverlayPic = editCalendarOverlayPic;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditCalendarOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditCalendarOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind receives the ScrollView itself. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.edit_calendar_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditCalendarOverlayBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id pointing at the view that was not found.
    missingId: {
      id = R.id.edit_calendar_overlay_close;
      Button editCalendarOverlayClose = (Button) rootView.findViewById(id);
      if (editCalendarOverlayClose == null) {
        break missingId;
      }

      id = R.id.edit_calendar_overlay_pic;
      ImageView editCalendarOverlayPic = (ImageView) rootView.findViewById(id);
      if (editCalendarOverlayPic == null) {
        break missingId;
      }

      // Cast to ScrollView; a root of another type fails here with ClassCastException, even after
      // both lookups have succeeded.
      return new EditCalendarOverlayBinding((ScrollView) rootView, editCalendarOverlayClose,
          editCalendarOverlayPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
