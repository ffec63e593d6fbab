/*
 * Binds the edit_message layout, rooted at a FrameLayout, to four FrameLayouts, a TextView and an
 * ExtEditText. Both inflate overloads end in bind, which resolves the six ids one after another
 * and returns an instance holding them with the root. Should any id be absent from the tree, bind
 * stops at the first such id and throws NullPointerException with its resource name, and the views
 * after it are not looked up.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;
import com.altetec.polagram.widget.ExtEditText;

public final class EditMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout editMessageBorderBottom;

  @NonNull
  public final FrameLayout editMessageBorderLeft;

  @NonNull
  public final FrameLayout editMessageBorderRight;

  @NonNull
  public final FrameLayout editMessageBorderTop;

  @NonNull
  public final TextView editMessageLeft;

  @NonNull
  public final ExtEditText editMessageText;

  /**
   * The constructor does no checks of its own and relies on bind for the non-null fields.
   */
  private EditMessageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout editMessageBorderBottom, @NonNull FrameLayout editMessageBorderLeft,
      @NonNull FrameLayout editMessageBorderRight, @NonNull FrameLayout editMessageBorderTop,
      @NonNull TextView editMessageLeft, @NonNull ExtEditText editMessageText) {
    this.rootView = rootView;
    this.editMessageBorderBottom = editMessageBorderBottom;
    this.editMessageBorderLeft = editMessageBorderLeft;
    this.editMessageBorderRight = editMessageBorderRight;
    this.editMessageBorderTop = editMessageBorderTop;
    this.editMessageLeft = editMessageLeft;
    this.editMessageText = editMessageText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated layout's own root rather than
    // parent, so bind below receives the right view to search.
    View root = inflater.inflate(R.layout.edit_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditMessageBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Order matters for the error: with edit_message_border_left and edit_message_text both
    // absent, the break at border_left decides the message and edit_message_text is never
    // searched.
    missingId: {
      id = R.id.edit_message_border_bottom;
      FrameLayout editMessageBorderBottom = rootView.findViewById(id);
      if (editMessageBorderBottom == null) {
        break missingId;
      }

      id = R.id.edit_message_border_left;
      FrameLayout editMessageBorderLeft = rootView.findViewById(id);
      if (editMessageBorderLeft == null) {
        break missingId;
      }

      id = R.id.edit_message_border_right;
      FrameLayout editMessageBorderRight = rootView.findViewById(id);
      if (editMessageBorderRight == null) {
        break missingId;
      }

      id = R.id.edit_message_border_top;
      FrameLayout editMessageBorderTop = rootView.findViewById(id);
      if (editMessageBorderTop == null) {
        break missingId;
      }

      id = R.id.edit_message_left;
      TextView editMessageLeft = rootView.findViewById(id);
      if (editMessageLeft == null) {
        break missingId;
      }

      id = R.id.edit_message_text;
      // A view with this id whose class is neither ExtEditText nor a subclass fails with
      // ClassCastException at this assignment.
      ExtEditText editMessageText = rootView.findViewById(id);
      if (editMessageText == null) {
        break missingId;
      }

      // The root cast runs only after all six children are found, so a missing id is reported
      // before a wrongly typed root.
      return new EditMessageBinding((FrameLayout) rootView, editMessageBorderBottom,
          editMessageBorderLeft, editMessageBorderRight, editMessageBorderTop, editMessageLeft,
          editMessageText);
    }
    // Reached only after a break, so id names the first missing view, e.g.
    // com.altetec.polagram:id/edit_message_left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
