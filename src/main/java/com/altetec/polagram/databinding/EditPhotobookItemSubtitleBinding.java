/*
 * Binds the edit_photobook_item_subtitle layout: a frame root holding a title text view, an area
 * frame, a content frame and an empty-state image. Both inflate overloads inflate the layout and
 * pass it to bind, which looks up the four children by ID in that order and returns a binding only
 * once all of them are found. Every field is final and assigned once, so a binding keeps referring
 * to the views it was bound to.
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
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class EditPhotobookItemSubtitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView editPhotobookItemTitle;

  @NonNull
  public final FrameLayout editPhotobookItemTitleArea;

  @NonNull
  public final FrameLayout editPhotobookItemTitleContent;

  @NonNull
  public final ImageView editPhotobookItemTitleEmpty;

  private EditPhotobookItemSubtitleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView editPhotobookItemTitle, @NonNull FrameLayout editPhotobookItemTitleArea,
      @NonNull FrameLayout editPhotobookItemTitleContent,
      @NonNull ImageView editPhotobookItemTitleEmpty) {
    this.rootView = rootView;
    this.editPhotobookItemTitle = editPhotobookItemTitle;
    this.editPhotobookItemTitleArea = editPhotobookItemTitleArea;
    this.editPhotobookItemTitleContent = editPhotobookItemTitleContent;
    this.editPhotobookItemTitleEmpty = editPhotobookItemTitleEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPhotobookItemSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPhotobookItemSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_photobook_item_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPhotobookItemSubtitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The text view is fetched as TextView, so any subclass of it under this ID, such as an
      // EditText, also satisfies the lookup.
      id = R.id.edit_photobook_item_title;
      TextView editPhotobookItemTitle = rootView.findViewById(id);
      if (editPhotobookItemTitle == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_title_area;
      FrameLayout editPhotobookItemTitleArea = rootView.findViewById(id);
      if (editPhotobookItemTitleArea == null) {
        break missingId;
      }

      // Area and content are both FrameLayout, so only their IDs tell them apart.
      id = R.id.edit_photobook_item_title_content;
      FrameLayout editPhotobookItemTitleContent = rootView.findViewById(id);
      if (editPhotobookItemTitleContent == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_title_empty;
      ImageView editPhotobookItemTitleEmpty = rootView.findViewById(id);
      if (editPhotobookItemTitleEmpty == null) {
        break missingId;
      }

      // The root must be a FrameLayout; the cast runs after all four lookups have passed.
      return new EditPhotobookItemSubtitleBinding((FrameLayout) rootView, editPhotobookItemTitle,
          editPhotobookItemTitleArea, editPhotobookItemTitleContent, editPhotobookItemTitleEmpty);
    }
    // If the title text view itself is missing, no further lookup runs and the message names
    // edit_photobook_item_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
