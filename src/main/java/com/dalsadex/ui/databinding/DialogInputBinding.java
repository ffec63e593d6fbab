/*
 * Holds typed references to the seven id-bearing views of the dialog_input layout, including a
 * CountryCodePicker and a Material TextInputLayout with its TextInputEditText, under a
 * LinearLayout root. inflate builds the tree and passes it to bind, which resolves each id beneath
 * the root in turn and throws on the first absent one. The public fields are final, so a binding
 * keeps pointing at the tree it was created from.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.dalsadex.ui.R;

public final class DialogInputBinding implements ViewBinding {
  /**
   * Returned by getRoot; must be a LinearLayout because bind casts the supplied root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final TextInputEditText dialogInput;

  @NonNull
  public final Button dialogInputCancel;

  @NonNull
  public final TextInputLayout dialogInputLayout;

  @NonNull
  public final TextView dialogInputMessage;

  @NonNull
  public final Button dialogInputSave;

  @NonNull
  public final TextView dialogInputTitle;

  /**
   * Private; bind is the only route to an instance, and it calls this only with every lookup
   * non-null.
   */
  private DialogInputBinding(@NonNull LinearLayout rootView,
      @NonNull CountryCodePicker countryCodePicker, @NonNull TextInputEditText dialogInput,
      @NonNull Button dialogInputCancel, @NonNull TextInputLayout dialogInputLayout,
      @NonNull TextView dialogInputMessage, @NonNull Button dialogInputSave,
      @NonNull TextView dialogInputTitle) {
    this.rootView = rootView;
    this.countryCodePicker = countryCodePicker;
    this.dialogInput = dialogInput;
    this.dialogInputCancel = dialogInputCancel;
    this.dialogInputLayout = dialogInputLayout;
    this.dialogInputMessage = dialogInputMessage;
    this.dialogInputSave = dialogInputSave;
    this.dialogInputTitle = dialogInputTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent, so the root is left detached and without container
   * layout params.
   */
  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, because the view is added by addView below;
    // with parent null the inflater has no container to take layout params from.
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block; id then names the view that was not found.
    int id;
    // countryCodePicker is checked first, so a layout lacking it and any later view reports
    // countryCodePicker in the exception.
    missingId: {
      id = R.id.countryCodePicker;
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.dialog_input;
      TextInputEditText dialogInput = ViewBindings.findChildViewById(rootView, id);
      if (dialogInput == null) {
        break missingId;
      }

      id = R.id.dialog_input_cancel;
      Button dialogInputCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputCancel == null) {
        break missingId;
      }

      id = R.id.dialog_input_layout;
      TextInputLayout dialogInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputLayout == null) {
        break missingId;
      }

      id = R.id.dialog_input_message;
      TextView dialogInputMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputMessage == null) {
        break missingId;
      }

      id = R.id.dialog_input_save;
      Button dialogInputSave = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputSave == null) {
        break missingId;
      }

      id = R.id.dialog_input_title;
      TextView dialogInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputTitle == null) {
        break missingId;
      }

      // All seven views were found; a root that is not a LinearLayout fails here with
      // ClassCastException instead of the missing-view exception.
      return new DialogInputBinding((LinearLayout) rootView, countryCodePicker, dialogInput,
          dialogInputCancel, dialogInputLayout, dialogInputMessage, dialogInputSave,
          dialogInputTitle);
    }
    // getResourceName converts the int id to its full resource name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
