/*
 * Wraps the view tree of the edit_poster_ask_frame layout: two choice buttons, each with a label,
 * a hint, and apply and cancel buttons. Callers inflate the layout or bind an existing tree;
 * either way bind resolves all seven views by ID and builds the binding only if every one is
 * present. The first missing ID, in the order bind checks them, becomes the exception message.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altetec.polagram.R;
import com.altetec.polagram.widget.ImageButton;

public final class EditPosterAskFrameBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button editPosterAskFrameApply;

  /**
   * Typed as the ImageButton from the project's widget package, not the platform one, so the view
   * under this ID must be of that class. A platform ImageButton here fails the cast inside bind.
   */
  @NonNull
  public final ImageButton editPosterAskFrameBlack;

  @NonNull
  public final TextView editPosterAskFrameBlackLabel;

  @NonNull
  public final Button editPosterAskFrameCancel;

  @NonNull
  public final TextView editPosterAskFrameHint;

  /**
   * Same class rule as editPosterAskFrameBlack.
   */
  @NonNull
  public final ImageButton editPosterAskFrameNature;

  @NonNull
  public final TextView editPosterAskFrameNatureLabel;

  /**
   * Reached only from bind, once all seven views have been found.
   */
  private EditPosterAskFrameBinding(@NonNull LinearLayout rootView,
      @NonNull Button editPosterAskFrameApply, @NonNull ImageButton editPosterAskFrameBlack,
      @NonNull TextView editPosterAskFrameBlackLabel, @NonNull Button editPosterAskFrameCancel,
      @NonNull TextView editPosterAskFrameHint, @NonNull ImageButton editPosterAskFrameNature,
      @NonNull TextView editPosterAskFrameNatureLabel) {
    this.rootView = rootView;
    this.editPosterAskFrameApply = editPosterAskFrameApply;
    this.editPosterAskFrameBlack = editPosterAskFrameBlack;
    this.editPosterAskFrameBlackLabel = editPosterAskFrameBlackLabel;
    this.editPosterAskFrameCancel = editPosterAskFrameCancel;
    this.editPosterAskFrameHint = editPosterAskFrameHint;
    this.editPosterAskFrameNature = editPosterAskFrameNature;
    this.editPosterAskFrameNatureLabel = editPosterAskFrameNatureLabel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPosterAskFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add getRoot() to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPosterAskFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false even when a parent is given, so root is always the inflated
    // layout. The manual addView below performs the attachment instead.
    View root = inflater.inflate(R.layout.edit_poster_ask_frame, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPosterAskFrameBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // On a null lookup, control leaves the block with id naming that view. For example, if cancel
    // and hint were both missing, apply, black and black_label pass, cancel fails, and hint is
    // never looked up.
    missingId: {
      id = R.id.edit_poster_ask_frame_apply;
      Button editPosterAskFrameApply = rootView.findViewById(id);
      if (editPosterAskFrameApply == null) {
        break missingId;
      }

      id = R.id.edit_poster_ask_frame_black;
      // The generic return of findViewById is cast to the project's ImageButton on assignment. A
      // view of another class throws ClassCastException here rather than breaking out.
      ImageButton editPosterAskFrameBlack = rootView.findViewById(id);
      if (editPosterAskFrameBlack == null) {
        break missingId;
      }

      id = R.id.edit_poster_ask_frame_black_label;
      TextView editPosterAskFrameBlackLabel = rootView.findViewById(id);
      if (editPosterAskFrameBlackLabel == null) {
        break missingId;
      }

      id = R.id.edit_poster_ask_frame_cancel;
      Button editPosterAskFrameCancel = rootView.findViewById(id);
      if (editPosterAskFrameCancel == null) {
        break missingId;
      }

      id = R.id.edit_poster_ask_frame_hint;
      TextView editPosterAskFrameHint = rootView.findViewById(id);
      if (editPosterAskFrameHint == null) {
        break missingId;
      }

      id = R.id.edit_poster_ask_frame_nature;
      ImageButton editPosterAskFrameNature = rootView.findViewById(id);
      if (editPosterAskFrameNature == null) {
        break missingId;
      }

      id = R.id.edit_poster_ask_frame_nature_label;
      TextView editPosterAskFrameNatureLabel = rootView.findViewById(id);
      if (editPosterAskFrameNatureLabel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven lookups succeed.
      return new EditPosterAskFrameBinding((LinearLayout) rootView, editPosterAskFrameApply,
          editPosterAskFrameBlack, editPosterAskFrameBlackLabel, editPosterAskFrameCancel,
          editPosterAskFrameHint, editPosterAskFrameNature, editPosterAskFrameNatureLabel);
    }
    // getResourceName converts the ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
