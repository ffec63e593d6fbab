/*
 * Binds the edit_photostrips_item layout, a FrameLayout root holding three LinearLayouts and a
 * FontButton title. inflate creates the tree and hands the root to bind, which finds the four
 * children by id and passes them to the private constructor. An instance exists only when all four
 * are present; otherwise bind throws a NullPointerException naming the first missing id.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;
import com.altetec.polagram.widget.FontButton;

public final class EditPhotostripsItemBinding implements ViewBinding {
  /**
   * Returned by getRoot and searched by bind. It must be a FrameLayout for the cast at the end of
   * bind.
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
  public final FontButton editPhotostripsItemTitle;

  /**
   * Called only from bind with four views already checked for null.
   */
  private EditPhotostripsItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout editPhotostripsItem, @NonNull LinearLayout editPhotostripsItemContent,
      @NonNull LinearLayout editPhotostripsItemList, @NonNull FontButton editPhotostripsItemTitle) {
    this.rootView = rootView;
    this.editPhotostripsItem = editPhotostripsItem;
    this.editPhotostripsItemContent = editPhotostripsItemContent;
    this.editPhotostripsItemList = editPhotostripsItemList;
    this.editPhotostripsItemTitle = editPhotostripsItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPhotostripsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPhotostripsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so bind always gets the item's root. When requested,
    // attachment happens in addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_photostrips_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPhotostripsItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Each lookup sets id before searching. For example, if the content and list layouts are both
    // missing, the break happens at content, and its id is reported.
    missingId: {
      id = R.id.edit_photostrips_item;
      LinearLayout editPhotostripsItem = rootView.findViewById(id);
      if (editPhotostripsItem == null) {
        break missingId;
      }

      id = R.id.edit_photostrips_item_content;
      LinearLayout editPhotostripsItemContent = rootView.findViewById(id);
      if (editPhotostripsItemContent == null) {
        break missingId;
      }

      id = R.id.edit_photostrips_item_list;
      LinearLayout editPhotostripsItemList = rootView.findViewById(id);
      if (editPhotostripsItemList == null) {
        break missingId;
      }

      id = R.id.edit_photostrips_item_title;
      // The title must be the app's FontButton; a plain Button with this id throws a
      // ClassCastException at this assignment.
      FontButton editPhotostripsItemTitle = rootView.findViewById(id);
      if (editPhotostripsItemTitle == null) {
        break missingId;
      }

      // The root cast is reached only after all four children are found.
      return new EditPhotostripsItemBinding((FrameLayout) rootView, editPhotostripsItem,
          editPhotostripsItemContent, editPhotostripsItemList, editPhotostripsItemTitle);
    }
    // Converts the failing id into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
