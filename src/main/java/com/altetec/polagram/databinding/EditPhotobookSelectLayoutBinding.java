/*
 * Holds typed references to the edit_photobook_select_layout views: a back button, a ViewPager and
 * a ProgressBar under a LinearLayout root. inflate creates the tree and passes the root to bind,
 * which finds the three children in order and calls the private constructor. Construction fails
 * with a NullPointerException naming the first missing id. The back button is the app's own
 * ImageButton widget, not the platform one, so the view with that id must be of that class.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.altetec.polagram.R;
import com.altetec.polagram.widget.ImageButton;

public final class EditPhotobookSelectLayoutBinding implements ViewBinding {
  /**
   * Root returned by getRoot. The cast in bind requires the layout's root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton editPhotobookSelectLayoutBack;

  @NonNull
  public final ViewPager editPhotobookSelectLayoutList;

  @NonNull
  public final ProgressBar editPhotobookSelectLayoutProgressbar;

  /**
   * Only bind calls this, with views it has already checked for null.
   */
  private EditPhotobookSelectLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton editPhotobookSelectLayoutBack,
      @NonNull ViewPager editPhotobookSelectLayoutList,
      @NonNull ProgressBar editPhotobookSelectLayoutProgressbar) {
    this.rootView = rootView;
    this.editPhotobookSelectLayoutBack = editPhotobookSelectLayoutBack;
    this.editPhotobookSelectLayoutList = editPhotobookSelectLayoutList;
    this.editPhotobookSelectLayoutProgressbar = editPhotobookSelectLayoutProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPhotobookSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment; the caller places getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPhotobookSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so bind receives it rather than the parent. When asked, it is
    // attached below by addView, and a null parent there throws a NullPointerException.
    View root = inflater.inflate(R.layout.edit_photobook_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPhotobookSelectLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // id tracks the current lookup. If both the pager and the progress bar are missing, the break
    // happens at the pager, so only its id is reported.
    missingId: {
      id = R.id.edit_photobook_select_layout_back;
      // A view with this id that is a platform ImageButton rather than the app's widget throws a
      // ClassCastException on this assignment.
      ImageButton editPhotobookSelectLayoutBack = rootView.findViewById(id);
      if (editPhotobookSelectLayoutBack == null) {
        break missingId;
      }

      id = R.id.edit_photobook_select_layout_list;
      ViewPager editPhotobookSelectLayoutList = rootView.findViewById(id);
      if (editPhotobookSelectLayoutList == null) {
        break missingId;
      }

      id = R.id.edit_photobook_select_layout_progressbar;
      ProgressBar editPhotobookSelectLayoutProgressbar = rootView.findViewById(id);
      if (editPhotobookSelectLayoutProgressbar == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all three lookups succeed.
      return new EditPhotobookSelectLayoutBinding((LinearLayout) rootView,
          editPhotobookSelectLayoutBack, editPhotobookSelectLayoutList,
          editPhotobookSelectLayoutProgressbar);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
