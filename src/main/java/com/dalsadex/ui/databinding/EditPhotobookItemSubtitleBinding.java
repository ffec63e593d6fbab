/*
 * Binds the edit_photobook_item_subtitle layout: a root FrameLayout with a TextView, two
 * ImageViews and two FrameLayouts below it. The inflate overloads inflate the resource and
 * delegate to bind, which looks up each child by ID and passes them all to the private
 * constructor, so every public field is set and non-null once an instance exists. A missing child
 * makes bind throw a NullPointerException with that view's resource name instead of returning.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class EditPhotobookItemSubtitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView editPhotobookItemTitle;

  @NonNull
  public final ImageView editPhotobookItemTitleArea;

  @NonNull
  public final FrameLayout editPhotobookItemTitleContent;

  @NonNull
  public final ImageView editPhotobookItemTitleEmpty;

  @NonNull
  public final FrameLayout editPhotobookItemTitleOverlay;

  private EditPhotobookItemSubtitleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView editPhotobookItemTitle, @NonNull ImageView editPhotobookItemTitleArea,
      @NonNull FrameLayout editPhotobookItemTitleContent,
      @NonNull ImageView editPhotobookItemTitleEmpty,
      @NonNull FrameLayout editPhotobookItemTitleOverlay) {
    this.rootView = rootView;
    this.editPhotobookItemTitle = editPhotobookItemTitle;
    this.editPhotobookItemTitleArea = editPhotobookItemTitleArea;
    this.editPhotobookItemTitleContent = editPhotobookItemTitleContent;
    this.editPhotobookItemTitleEmpty = editPhotobookItemTitleEmpty;
    this.editPhotobookItemTitleOverlay = editPhotobookItemTitleOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false); the returned root is detached and has no layout
   * parameters taken from a parent.
   */
  @NonNull
  public static EditPhotobookItemSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPhotobookItemSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attaching is left to the
    // addView call so that bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.edit_photobook_item_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPhotobookItemSubtitleBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // Checked in field-name order, title through title_overlay, so with both title_content and
    // title_overlay absent the exception names title_content.
    missingId: {
      id = R.id.edit_photobook_item_title;
      TextView editPhotobookItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemTitle == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_title_area;
      ImageView editPhotobookItemTitleArea = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemTitleArea == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_title_content;
      FrameLayout editPhotobookItemTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemTitleContent == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_title_empty;
      ImageView editPhotobookItemTitleEmpty = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemTitleEmpty == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_title_overlay;
      FrameLayout editPhotobookItemTitleOverlay = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemTitleOverlay == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout, since the root field and
      // getRoot are typed as one.
      return new EditPhotobookItemSubtitleBinding((FrameLayout) rootView, editPhotobookItemTitle,
          editPhotobookItemTitleArea, editPhotobookItemTitleContent, editPhotobookItemTitleEmpty,
          editPhotobookItemTitleOverlay);
    }
    // getResourceName turns the integer ID left by the failed lookup into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
