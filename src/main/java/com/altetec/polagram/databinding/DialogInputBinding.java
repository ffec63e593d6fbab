/*
 * Inflates the dialog_input layout and keeps typed references to its six child views and its
 * LinearLayout root, so callers can reach them without repeated lookups. Both inflate overloads
 * end in bind. bind finds each view under the root by resource id, then either builds the holder
 * or throws, naming the first id it could not find. The fields are final, so a holder's references
 * never change after construction.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hbb20.CountryCodePicker;
import com.altetec.polagram.R;

public final class DialogInputBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final EditText dialogInput;

  @NonNull
  public final Button dialogInputCancel;

  @NonNull
  public final TextView dialogInputMessage;

  @NonNull
  public final Button dialogInputSave;

  @NonNull
  public final TextView dialogInputTitle;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked for
   * null.
   */
  private DialogInputBinding(@NonNull LinearLayout rootView,
      @NonNull CountryCodePicker countryCodePicker, @NonNull EditText dialogInput,
      @NonNull Button dialogInputCancel, @NonNull TextView dialogInputMessage,
      @NonNull Button dialogInputSave, @NonNull TextView dialogInputTitle) {
    this.rootView = rootView;
    this.countryCodePicker = countryCodePicker;
    this.dialogInput = dialogInput;
    this.dialogInputCancel = dialogInputCancel;
    this.dialogInputMessage = dialogInputMessage;
    this.dialogInputSave = dialogInputSave;
    this.dialogInputTitle = dialogInputTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root has no parent to attach to, and the caller adds it wherever it
    // is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, because with true LayoutInflater returns the
    // parent rather than the inflated root that bind needs. When attachToParent is true, parent
    // must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it holds the id that just failed.
    // Because the lookups run in this order, only the first missing view is reported.
    int id;
    missingId: {
      id = R.id.countryCodePicker;
      CountryCodePicker countryCodePicker = rootView.findViewById(id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.dialog_input;
      EditText dialogInput = rootView.findViewById(id);
      if (dialogInput == null) {
        break missingId;
      }

      id = R.id.dialog_input_cancel;
      Button dialogInputCancel = rootView.findViewById(id);
      if (dialogInputCancel == null) {
        break missingId;
      }

      id = R.id.dialog_input_message;
      TextView dialogInputMessage = rootView.findViewById(id);
      if (dialogInputMessage == null) {
        break missingId;
      }

      id = R.id.dialog_input_save;
      Button dialogInputSave = rootView.findViewById(id);
      if (dialogInputSave == null) {
        break missingId;
      }

      id = R.id.dialog_input_title;
      TextView dialogInputTitle = rootView.findViewById(id);
      if (dialogInputTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a LinearLayout.
      return new DialogInputBinding((LinearLayout) rootView, countryCodePicker, dialogInput,
          dialogInputCancel, dialogInputMessage, dialogInputSave, dialogInputTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if countryCodePicker and dialog_input are found but dialog_input_cancel is not, id
    // is still R.id.dialog_input_cancel and the message ends with that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
