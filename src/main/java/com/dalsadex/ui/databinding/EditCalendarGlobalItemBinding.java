/*
 * Binds edit_calendar_global_item, a LinearLayout root with a FrameLayout container, an ImageView
 * and a TextView title. The one-argument inflate delegates with no parent, and the three-argument
 * form inflates detached and optionally attaches. Both end in bind, which checks all three
 * children and throws naming the first one absent.
 */
package com.dalsadex.ui.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class EditCalendarGlobalItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from R.id.edit_calendar_item_content. The lookup searches only this binding's own root, so
   * the same ID name in another layout does not interfere.
   */
  @NonNull
  public final FrameLayout editCalendarItemContent;

  @NonNull
  public final ImageView editCalendarItemImage;

  @NonNull
  public final TextView editCalendarItemTitle;

  private EditCalendarGlobalItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout editCalendarItemContent, @NonNull ImageView editCalendarItemImage,
      @NonNull TextView editCalendarItemTitle) {
    this.rootView = rootView;
    this.editCalendarItemContent = editCalendarItemContent;
    this.editCalendarItemImage = editCalendarItemImage;
    this.editCalendarItemTitle = editCalendarItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditCalendarGlobalItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the view is created with no parent and left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditCalendarGlobalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_calendar_global_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditCalendarGlobalItemBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check skips the return. Falling out of this block therefore means a lookup
    // failed, and id is the ID it was looking for.
    missingId: {
      id = R.id.edit_calendar_item_content;
      FrameLayout editCalendarItemContent = ViewBindings.findChildViewById(rootView, id);
      if (editCalendarItemContent == null) {
        break missingId;
      }

      id = R.id.edit_calendar_item_image;
      ImageView editCalendarItemImage = ViewBindings.findChildViewById(rootView, id);
      if (editCalendarItemImage == null) {
        break missingId;
      }

      id = R.id.edit_calendar_item_title;
      TextView editCalendarItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (editCalendarItemTitle == null) {
        break missingId;
      }

      // For example, if content and image are found but the title is not, id is
      // R.id.edit_calendar_item_title and no binding is created.
      return new EditCalendarGlobalItemBinding((LinearLayout) rootView, editCalendarItemContent,
          editCalendarItemImage, editCalendarItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
