/*
 * Binds edit_calendar_creator, whose root is a DragViewLayout holding a BottomNavigationView, a
 * LinearLayout and a RecyclerView. Every instance comes from bind, whether reached through inflate
 * or called directly. bind returns only after all three children are found, so the fields can be
 * used without null checks.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dalsadex.ui.R;
import com.dalsadex.view.DragViewLayout;

public final class EditCalendarCreatorBinding implements ViewBinding {
  /**
   * Typed as DragViewLayout so that getRoot hands callers that type without a cast.
   */
  @NonNull
  private final DragViewLayout rootView;

  @NonNull
  public final BottomNavigationView editCalendarActions;

  @NonNull
  public final LinearLayout editCalendarActionsContent;

  @NonNull
  public final RecyclerView editCalendarPages;

  private EditCalendarCreatorBinding(@NonNull DragViewLayout rootView,
      @NonNull BottomNavigationView editCalendarActions,
      @NonNull LinearLayout editCalendarActionsContent, @NonNull RecyclerView editCalendarPages) {
    this.rootView = rootView;
    this.editCalendarActions = editCalendarActions;
    this.editCalendarActionsContent = editCalendarActionsContent;
    this.editCalendarPages = editCalendarPages;
  }

  @Override
  @NonNull
  public DragViewLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditCalendarCreatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditCalendarCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets the root take its layout params from
    // parent. The optional addView then attaches it.
    View root = inflater.inflate(R.layout.edit_calendar_creator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditCalendarCreatorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below sets id first and breaks out on null. The code after the block therefore
    // runs only for a missing view and knows which one it was.
    missingId: {
      id = R.id.edit_calendar_actions;
      BottomNavigationView editCalendarActions = ViewBindings.findChildViewById(rootView, id);
      if (editCalendarActions == null) {
        break missingId;
      }

      id = R.id.edit_calendar_actions_content;
      LinearLayout editCalendarActionsContent = ViewBindings.findChildViewById(rootView, id);
      if (editCalendarActionsContent == null) {
        break missingId;
      }

      id = R.id.edit_calendar_pages;
      RecyclerView editCalendarPages = ViewBindings.findChildViewById(rootView, id);
      if (editCalendarPages == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a DragViewLayout; otherwise
      // ClassCastException is thrown instead of the missing-view error.
      return new EditCalendarCreatorBinding((DragViewLayout) rootView, editCalendarActions,
          editCalendarActionsContent, editCalendarPages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
