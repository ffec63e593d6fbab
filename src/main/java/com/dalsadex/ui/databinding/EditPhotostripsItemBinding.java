/*
 * Gives typed access to the seven views of one edit_photostrips_item layout: nested linear layouts
 * for the item, its content and its list, and a title area with a text view, a content frame and
 * an empty-state image. Both inflate overloads inflate the layout without attaching and then hand
 * the root to bind. bind finds each child by ID and builds the instance only after all seven
 * lookups succeed. If one fails it throws, naming that ID. The root must be a FrameLayout, which
 * is checked only by a cast after the lookups.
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

public final class EditPhotostripsItemBinding implements ViewBinding {
  /**
   * The FrameLayout that wraps the whole item, returned by getRoot; unlike the seven public
   * fields, it is not found by ID.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout editPhotostripsItem;

  @NonNull
  public final LinearLayout editPhotostripsItemContent;

  @NonNull
  public final LinearLayout editPhotostripsItemList;

  @NonNull
  public final TextView editPhotostripsItemTitle;

  @NonNull
  public final FrameLayout editPhotostripsItemTitleArea;

  @NonNull
  public final FrameLayout editPhotostripsItemTitleContent;

  @NonNull
  public final ImageView editPhotostripsItemTitleEmpty;

  /**
   * Private, so the only path to an instance is bind, which has already null-checked every
   * argument.
   */
  private EditPhotostripsItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout editPhotostripsItem,
      @NonNull LinearLayout editPhotostripsItemContent, @NonNull LinearLayout editPhotostripsItemList,
      @NonNull TextView editPhotostripsItemTitle, @NonNull FrameLayout editPhotostripsItemTitleArea,
      @NonNull FrameLayout editPhotostripsItemTitleContent,
      @NonNull ImageView editPhotostripsItemTitleEmpty) {
    this.rootView = rootView;
    this.editPhotostripsItem = editPhotostripsItem;
    this.editPhotostripsItemContent = editPhotostripsItemContent;
    this.editPhotostripsItemList = editPhotostripsItemList;
    this.editPhotostripsItemTitle = editPhotostripsItemTitle;
    this.editPhotostripsItemTitleArea = editPhotostripsItemTitleArea;
    this.editPhotostripsItemTitleContent = editPhotostripsItemTitleContent;
    this.editPhotostripsItemTitleEmpty = editPhotostripsItemTitleEmpty;
  }

  /**
   * Returns the wrapping frame, which the caller must place in a hierarchy itself unless inflate
   * attached it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's XML layout parameters are not applied
   * against any container.
   */
  @NonNull
  public static EditPhotostripsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPhotostripsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that inflate returns this layout's root, not the parent; parent
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.edit_photostrips_item, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The seven lookups run in field order, and id always holds the ID of the lookup in progress, so
   * the exception below reports the first one missing. Example: with edit_photostrips_item_list
   * absent, the first two succeed and the message names the list.
   */
  @NonNull
  public static EditPhotostripsItemBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.edit_photostrips_item;
      LinearLayout editPhotostripsItem = ViewBindings.findChildViewById(rootView, id);
      if (editPhotostripsItem == null) {
        break missingId;
      }

      id = R.id.edit_photostrips_item_content;
      LinearLayout editPhotostripsItemContent = ViewBindings.findChildViewById(rootView, id);
      if (editPhotostripsItemContent == null) {
        break missingId;
      }

      id = R.id.edit_photostrips_item_list;
      LinearLayout editPhotostripsItemList = ViewBindings.findChildViewById(rootView, id);
      if (editPhotostripsItemList == null) {
        break missingId;
      }

      id = R.id.edit_photostrips_item_title;
      TextView editPhotostripsItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (editPhotostripsItemTitle == null) {
        break missingId;
      }

      id = R.id.edit_photostrips_item_title_area;
      FrameLayout editPhotostripsItemTitleArea = ViewBindings.findChildViewById(rootView, id);
      if (editPhotostripsItemTitleArea == null) {
        break missingId;
      }

      id = R.id.edit_photostrips_item_title_content;
      FrameLayout editPhotostripsItemTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (editPhotostripsItemTitleContent == null) {
        break missingId;
      }

      id = R.id.edit_photostrips_item_title_empty;
      ImageView editPhotostripsItemTitleEmpty = ViewBindings.findChildViewById(rootView, id);
      if (editPhotostripsItemTitleEmpty == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all lookups, so a root of another type fails with
      // ClassCastException rather than the missing-view exception.
      return new EditPhotostripsItemBinding((FrameLayout) rootView, editPhotostripsItem,
          editPhotostripsItemContent, editPhotostripsItemList, editPhotostripsItemTitle,
          editPhotostripsItemTitleArea, editPhotostripsItemTitleContent, editPhotostripsItemTitleEmpty);
    }
    // Resolves id to its resource name so the error names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
