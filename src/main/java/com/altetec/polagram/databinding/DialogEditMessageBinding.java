/*
 * Wraps the dialog_edit_message layout, a FrameLayout root holding two FontEditText fields, two
 * LinearLayouts, two TextViews and a Button. Either inflate overload creates the tree and passes
 * it to bind. bind resolves all seven views by id in a fixed order and builds the binding only
 * once each is found. The fields are final references into that tree, so they stay tied to the one
 * inflation they came from.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;
import com.altetec.polagram.widget.FontEditText;

public final class DialogEditMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as FontEditText, so the view with this id must be that class or a subclass, else bind
   * throws ClassCastException.
   */
  @NonNull
  public final FontEditText editMessage;

  @NonNull
  public final LinearLayout editMessageFonts;

  @NonNull
  public final TextView editMessageHint;

  @NonNull
  public final TextView editMessageLength;

  @NonNull
  public final Button editMessageSave;

  /**
   * Also a FontEditText, held to the same cast rule as editMessage.
   */
  @NonNull
  public final FontEditText editMessageTitle;

  @NonNull
  public final LinearLayout editMessageTitleContent;

  private DialogEditMessageBinding(@NonNull FrameLayout rootView,
      @NonNull FontEditText editMessage, @NonNull LinearLayout editMessageFonts,
      @NonNull TextView editMessageHint, @NonNull TextView editMessageLength,
      @NonNull Button editMessageSave, @NonNull FontEditText editMessageTitle,
      @NonNull LinearLayout editMessageTitleContent) {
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
    // Detached inflate; attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_edit_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditMessageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Seven checks run in order; e.g. if edit_message_save and edit_message_title are both
    // missing, the save lookup fails first and only its name is reported.
    missingId: {
      id = R.id.edit_message;
      FontEditText editMessage = (FontEditText) rootView.findViewById(id);
      if (editMessage == null) {
        break missingId;
      }

      id = R.id.edit_message_fonts;
      LinearLayout editMessageFonts = (LinearLayout) rootView.findViewById(id);
      if (editMessageFonts == null) {
        break missingId;
      }

      id = R.id.edit_message_hint;
      TextView editMessageHint = (TextView) rootView.findViewById(id);
      if (editMessageHint == null) {
        break missingId;
      }

      id = R.id.edit_message_length;
      TextView editMessageLength = (TextView) rootView.findViewById(id);
      if (editMessageLength == null) {
        break missingId;
      }

      id = R.id.edit_message_save;
      Button editMessageSave = (Button) rootView.findViewById(id);
      if (editMessageSave == null) {
        break missingId;
      }

      id = R.id.edit_message_title;
      FontEditText editMessageTitle = (FontEditText) rootView.findViewById(id);
      if (editMessageTitle == null) {
        break missingId;
      }

      id = R.id.edit_message_title_content;
      LinearLayout editMessageTitleContent = (LinearLayout) rootView.findViewById(id);
      if (editMessageTitleContent == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root must be a FrameLayout for the cast.
      return new DialogEditMessageBinding((FrameLayout) rootView, editMessage, editMessageFonts,
          editMessageHint, editMessageLength, editMessageSave, editMessageTitle,
          editMessageTitleContent);
    }
    // getResourceName rebuilds the readable name of the failed id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
