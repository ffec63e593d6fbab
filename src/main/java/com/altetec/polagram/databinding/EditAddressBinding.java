/*
 * Inflates the edit_address layout and binds ten input views under a LinearLayout root: seven text
 * input fields, two spinners and a country code picker. inflate gives the new root to bind. bind
 * resolves the ids in a fixed order and throws at the first one missing, so a returned holder has
 * every field set. The fields are final, so the references stay fixed for the holder's life.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;
import com.altetec.polagram.R;

public final class EditAddressBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText editAddressAddress1;

  @NonNull
  public final TextInputEditText editAddressAddress2;

  @NonNull
  public final TextInputEditText editAddressCity;

  /**
   * A Spinner here, not a text field, so its value comes from the spinner's selection rather than
   * typed text.
   */
  @NonNull
  public final Spinner editAddressCountry;

  @NonNull
  public final TextInputEditText editAddressFirstName;

  @NonNull
  public final TextInputEditText editAddressLastName;

  @NonNull
  public final TextInputEditText editAddressPhone;

  /**
   * Bound separately from editAddressPhone; the picker and the phone field are two views that both
   * must exist.
   */
  @NonNull
  public final CountryCodePicker editAddressPhoneCode;

  @NonNull
  public final TextInputEditText editAddressPostalCode;

  /**
   * The second spinner in this layout, looked up last in bind.
   */
  @NonNull
  public final Spinner editAddressState;

  /**
   * Private; reached only through bind with ten views already checked for null.
   */
  private EditAddressBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText editAddressAddress1,
      @NonNull TextInputEditText editAddressAddress2, @NonNull TextInputEditText editAddressCity,
      @NonNull Spinner editAddressCountry, @NonNull TextInputEditText editAddressFirstName,
      @NonNull TextInputEditText editAddressLastName, @NonNull TextInputEditText editAddressPhone,
      @NonNull CountryCodePicker editAddressPhoneCode,
      @NonNull TextInputEditText editAddressPostalCode, @NonNull Spinner editAddressState) {
    this.rootView = rootView;
    this.editAddressAddress1 = editAddressAddress1;
    this.editAddressAddress2 = editAddressAddress2;
    this.editAddressCity = editAddressCity;
    this.editAddressCountry = editAddressCountry;
    this.editAddressFirstName = editAddressFirstName;
    this.editAddressLastName = editAddressLastName;
    this.editAddressPhone = editAddressPhone;
    this.editAddressPhoneCode = editAddressPhoneCode;
    this.editAddressPostalCode = editAddressPostalCode;
    this.editAddressState = editAddressState;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so LayoutInflater returns the LinearLayout root that bind expects. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.edit_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditAddressBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so breaking out of the block leaves the failing id
    // for the message.
    int id;
    missingId: {
      id = R.id.edit_address_address1;
      TextInputEditText editAddressAddress1 = rootView.findViewById(id);
      if (editAddressAddress1 == null) {
        break missingId;
      }

      id = R.id.edit_address_address2;
      TextInputEditText editAddressAddress2 = rootView.findViewById(id);
      if (editAddressAddress2 == null) {
        break missingId;
      }

      id = R.id.edit_address_city;
      TextInputEditText editAddressCity = rootView.findViewById(id);
      if (editAddressCity == null) {
        break missingId;
      }

      id = R.id.edit_address_country;
      // The spinners are found by type through the assignment; if the id names a view of another
      // type, the implicit cast here fails.
      Spinner editAddressCountry = rootView.findViewById(id);
      if (editAddressCountry == null) {
        break missingId;
      }

      id = R.id.edit_address_first_name;
      TextInputEditText editAddressFirstName = rootView.findViewById(id);
      if (editAddressFirstName == null) {
        break missingId;
      }

      id = R.id.edit_address_last_name;
      TextInputEditText editAddressLastName = rootView.findViewById(id);
      if (editAddressLastName == null) {
        break missingId;
      }

      id = R.id.edit_address_phone;
      TextInputEditText editAddressPhone = rootView.findViewById(id);
      if (editAddressPhone == null) {
        break missingId;
      }

      id = R.id.edit_address_phone_code;
      CountryCodePicker editAddressPhoneCode = rootView.findViewById(id);
      if (editAddressPhoneCode == null) {
        break missingId;
      }

      id = R.id.edit_address_postal_code;
      TextInputEditText editAddressPostalCode = rootView.findViewById(id);
      if (editAddressPostalCode == null) {
        break missingId;
      }

      id = R.id.edit_address_state;
      Spinner editAddressState = rootView.findViewById(id);
      if (editAddressState == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new EditAddressBinding((LinearLayout) rootView, editAddressAddress1,
          editAddressAddress2, editAddressCity, editAddressCountry, editAddressFirstName,
          editAddressLastName, editAddressPhone, editAddressPhoneCode, editAddressPostalCode,
          editAddressState);
    }
    // Turns the int id into a readable name such as
    // com.altetec.polagram:id/edit_address_state for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only edit_address_postal_code is missing, every earlier lookup succeeds, id is
    // R.id.edit_address_postal_code, and edit_address_state is never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
