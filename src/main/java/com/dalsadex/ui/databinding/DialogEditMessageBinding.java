/*
 * Wraps an inflated dialog_edit_message layout, holding typed references to its seven child views
 * with ids plus the root FrameLayout. The inflate methods build the view tree with a
 * LayoutInflater and hand it to bind, which looks up each id under the root in a fixed order and
 * fails on the first one absent. The references are final after construction, so callers read the
 * public fields directly instead of calling findViewById again.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class DialogEditMessageBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the passed view to FrameLayout, so a root of any other type
   * fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText editMessage;

  @NonNull
  public final LinearLayout editMessageFonts;

  @NonNull
  public final TextView editMessageHint;

  @NonNull
  public final TextView editMessageLength;

  @NonNull
  public final Button editMessageSave;

  @NonNull
  public final EditText editMessageTitle;

  @NonNull
  public final LinearLayout editMessageTitleContent;

  /**
   * Private so that instances come only from bind, after every view has been found non-null.
   */
  private DialogEditMessageBinding(@NonNull FrameLayout rootView, @NonNull EditText editMessage,
      @NonNull LinearLayout editMessageFonts, @NonNull TextView editMessageHint,
      @NonNull TextView editMessageLength, @NonNull Button editMessageSave,
      @NonNull EditText editMessageTitle, @NonNull LinearLayout editMessageTitleContent) {
    this.rootView = rootView;
    this.editMessage = editMessage;
    this.editMessageFonts = editMessageFonts;
    this.editMessageHint = editMessageHint;
    this.editMessageLength = editMessageLength;
    this.editMessageSave = editMessageSave;
    this.editMessageTitle = editMessageTitle;
    this.editMessageTitleContent = editMessageTitleContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params; attachToRoot stays false
    // and attaching is done by addView below, so the tree is added exactly once when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_edit_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditMessageBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block; id then names the view that was not found.
    int id;
    // Lookup order decides what is reported: if both edit_message_hint and edit_message_save are
    // absent, the block breaks at the hint and the exception names that id.
    missingId: {
      id = R.id.edit_message;
      EditText editMessage = ViewBindings.findChildViewById(rootView, id);
      if (editMessage == null) {
        break missingId;
      }

      id = R.id.edit_message_fonts;
      LinearLayout editMessageFonts = ViewBindings.findChildViewById(rootView, id);
      if (editMessageFonts == null) {
        break missingId;
      }

      id = R.id.edit_message_hint;
      TextView editMessageHint = ViewBindings.findChildViewById(rootView, id);
      if (editMessageHint == null) {
        break missingId;
      }

      id = R.id.edit_message_length;
      TextView editMessageLength = ViewBindings.findChildViewById(rootView, id);
      if (editMessageLength == null) {
        break missingId;
      }

      id = R.id.edit_message_save;
      Button editMessageSave = ViewBindings.findChildViewById(rootView, id);
      if (editMessageSave == null) {
        break missingId;
      }

      id = R.id.edit_message_title;
      EditText editMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (editMessageTitle == null) {
        break missingId;
      }

      id = R.id.edit_message_title_content;
      LinearLayout editMessageTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (editMessageTitleContent == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires the root passed in to be
      // a FrameLayout.
      return new DialogEditMessageBinding((FrameLayout) rootView, editMessage, editMessageFonts,
          editMessageHint, editMessageLength, editMessageSave, editMessageTitle,
          editMessageTitleContent);
    }
    // Turns the numeric id into its resource name, so the message reads as package:type/entry
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
