/*
 * Wraps the views of the organize_calendar_photo_item layout so callers reach them through typed
 * fields instead of repeated lookups. Either inflate overload produces a view tree and hands it to
 * bind. bind resolves the three child views by id, casts the root to LinearLayout and builds the
 * holder. A missing child ends in a NullPointerException naming that id. Fields are final and set
 * once in the private constructor, so a binding stays tied to the tree it was created from.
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

public final class OrganizeCalendarPhotoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout organizePhotoItemContainer;

  @NonNull
  public final ImageView organizePhotoItemPic;

  @NonNull
  public final TextView organizePhotoItemTitle;

  private OrganizeCalendarPhotoItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout organizePhotoItemContainer, @NonNull ImageView organizePhotoItemPic,
      @NonNull TextView organizePhotoItemTitle) {
    this.rootView = rootView;
    this.organizePhotoItemContainer = organizePhotoItemContainer;
    this.organizePhotoItemPic = organizePhotoItemPic;
    this.organizePhotoItemTitle = organizePhotoItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrganizeCalendarPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the view stays detached and its root layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrganizeCalendarPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is left to the
    // explicit addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.organize_calendar_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrganizeCalendarPhotoItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The lookups run container, pic, title, so when several views are absent the earliest one in
    // that order is reported.
    missingId: {
      id = R.id.organize_photo_item_container;
      FrameLayout organizePhotoItemContainer = rootView.findViewById(id);
      if (organizePhotoItemContainer == null) {
        break missingId;
      }

      id = R.id.organize_photo_item_pic;
      ImageView organizePhotoItemPic = rootView.findViewById(id);
      if (organizePhotoItemPic == null) {
        break missingId;
      }

      id = R.id.organize_photo_item_title;
      TextView organizePhotoItemTitle = rootView.findViewById(id);
      if (organizePhotoItemTitle == null) {
        break missingId;
      }

      // The cast runs only after all three children are found. A root that is not a LinearLayout
      // throws ClassCastException instead of the missing-view error.
      return new OrganizeCalendarPhotoItemBinding((LinearLayout) rootView,
          organizePhotoItemContainer, organizePhotoItemPic, organizePhotoItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
