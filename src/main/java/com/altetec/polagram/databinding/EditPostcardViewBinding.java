/*
 * Wraps the view tree of the edit_postcard_view layout, whose root is a LinearLayout, and exposes
 * thirteen of its views as typed fields. Callers either inflate, which builds the tree and
 * optionally adds it to a parent, or pass an existing tree to bind. bind looks each view up by ID
 * in alphabetical field order and stops at the first one it cannot find. Two fields use the
 * project's own text view classes, so the views under those IDs must be of those classes or a
 * subclass.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altetec.polagram.R;
import com.altetec.polagram.widget.AddressLineFontTextView;
import com.altetec.polagram.widget.FontTextView;

public final class EditPostcardViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AddressLineFontTextView editPostcardAddress;

  @NonNull
  public final FrameLayout editPostcardContent;

  @NonNull
  public final ImageView editPostcardMarkEnd;

  @NonNull
  public final ImageView editPostcardMarkStart;

  @NonNull
  public final TextView editPostcardMessage;

  @NonNull
  public final FrameLayout editPostcardMessageArea;

  @NonNull
  public final LinearLayout editPostcardMessageContent;

  @NonNull
  public final FontTextView editPostcardMessagePlaceholder;

  @NonNull
  public final FrameLayout editPostcardMessagePlaceholderContent;

  @NonNull
  public final ImageView editPostcardPicture;

  @NonNull
  public final FrameLayout editPostcardPictureContent;

  @NonNull
  public final Button editPostcardSave;

  @NonNull
  public final TextView editPostcardTitle;

  /**
   * Private, so bind is the only way to build an instance, and it only gets here once all thirteen
   * lookups have returned non-null.
   */
  private EditPostcardViewBinding(@NonNull LinearLayout rootView,
      @NonNull AddressLineFontTextView editPostcardAddress,
      @NonNull FrameLayout editPostcardContent, @NonNull ImageView editPostcardMarkEnd,
      @NonNull ImageView editPostcardMarkStart, @NonNull TextView editPostcardMessage,
      @NonNull FrameLayout editPostcardMessageArea,
      @NonNull LinearLayout editPostcardMessageContent,
      @NonNull FontTextView editPostcardMessagePlaceholder,
      @NonNull FrameLayout editPostcardMessagePlaceholderContent,
      @NonNull ImageView editPostcardPicture, @NonNull FrameLayout editPostcardPictureContent,
      @NonNull Button editPostcardSave, @NonNull TextView editPostcardTitle) {
    this.rootView = rootView;
    this.editPostcardAddress = editPostcardAddress;
    this.editPostcardContent = editPostcardContent;
    this.editPostcardMarkEnd = editPostcardMarkEnd;
    this.editPostcardMarkStart = editPostcardMarkStart;
    this.editPostcardMessage = editPostcardMessage;
    this.editPostcardMessageArea = editPostcardMessageArea;
    this.editPostcardMessageContent = editPostcardMessageContent;
    this.editPostcardMessagePlaceholder = editPostcardMessagePlaceholder;
    this.editPostcardMessagePlaceholderContent = editPostcardMessagePlaceholderContent;
    this.editPostcardPicture = editPostcardPicture;
    this.editPostcardPictureContent = editPostcardPictureContent;
    this.editPostcardSave = editPostcardSave;
    this.editPostcardTitle = editPostcardTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPostcardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment; the returned root has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPostcardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root's layout params for
    // that parent while still returning the inflated root itself.
    View root = inflater.inflate(R.layout.edit_postcard_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPostcardViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is reassigned before every lookup, so on a break it holds exactly the ID that failed. The
    // order below decides which name is reported when several views are missing: if both message
    // and title were absent, message is named, since it is checked first.
    missingId: {
      id = R.id.edit_postcard_address;
      // findViewById searches rootView and all of its descendants, so these views may sit at any
      // depth in the layout.
      AddressLineFontTextView editPostcardAddress = rootView.findViewById(id);
      if (editPostcardAddress == null) {
        break missingId;
      }

      id = R.id.edit_postcard_content;
      FrameLayout editPostcardContent = rootView.findViewById(id);
      if (editPostcardContent == null) {
        break missingId;
      }

      id = R.id.edit_postcard_mark_end;
      ImageView editPostcardMarkEnd = rootView.findViewById(id);
      if (editPostcardMarkEnd == null) {
        break missingId;
      }

      id = R.id.edit_postcard_mark_start;
      ImageView editPostcardMarkStart = rootView.findViewById(id);
      if (editPostcardMarkStart == null) {
        break missingId;
      }

      id = R.id.edit_postcard_message;
      TextView editPostcardMessage = rootView.findViewById(id);
      if (editPostcardMessage == null) {
        break missingId;
      }

      id = R.id.edit_postcard_message_area;
      FrameLayout editPostcardMessageArea = rootView.findViewById(id);
      if (editPostcardMessageArea == null) {
        break missingId;
      }

      id = R.id.edit_postcard_message_content;
      LinearLayout editPostcardMessageContent = rootView.findViewById(id);
      if (editPostcardMessageContent == null) {
        break missingId;
      }

      id = R.id.edit_postcard_message_placeholder;
      FontTextView editPostcardMessagePlaceholder = rootView.findViewById(id);
      if (editPostcardMessagePlaceholder == null) {
        break missingId;
      }

      id = R.id.edit_postcard_message_placeholder_content;
      FrameLayout editPostcardMessagePlaceholderContent = rootView.findViewById(id);
      if (editPostcardMessagePlaceholderContent == null) {
        break missingId;
      }

      id = R.id.edit_postcard_picture;
      ImageView editPostcardPicture = rootView.findViewById(id);
      if (editPostcardPicture == null) {
        break missingId;
      }

      id = R.id.edit_postcard_picture_content;
      FrameLayout editPostcardPictureContent = rootView.findViewById(id);
      if (editPostcardPictureContent == null) {
        break missingId;
      }

      id = R.id.edit_postcard_save;
      Button editPostcardSave = rootView.findViewById(id);
      if (editPostcardSave == null) {
        break missingId;
      }

      id = R.id.edit_postcard_title;
      TextView editPostcardTitle = rootView.findViewById(id);
      if (editPostcardTitle == null) {
        break missingId;
      }

      // The root cast happens only after every lookup has passed. A tree whose root is not a
      // LinearLayout therefore still reports any missing ID first, and throws ClassCastException
      // only if nothing is missing.
      return new EditPostcardViewBinding((LinearLayout) rootView, editPostcardAddress,
          editPostcardContent, editPostcardMarkEnd, editPostcardMarkStart, editPostcardMessage,
          editPostcardMessageArea, editPostcardMessageContent, editPostcardMessagePlaceholder,
          editPostcardMessagePlaceholderContent, editPostcardPicture, editPostcardPictureContent,
          editPostcardSave, editPostcardTitle);
    }
    // getResourceName resolves the numeric ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carries the failure, so callers see the missing view's name rather
    // than a bare null dereference later on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
