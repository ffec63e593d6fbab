/*
 * Binds the edit_address form, a LinearLayout root, to seventeen typed fields. They are seven
 * TextInputEditText inputs, seven TextInputLayout views, two Spinners and one CountryCodePicker.
 * inflate creates the form and passes its root to bind. bind looks up all seventeen ids and
 * refuses to build the holder if any is missing. The text inputs and the TextInputLayout views are
 * held as separate fields, so callers can set text on one and hints or errors on the other
 * independently.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.dalsadex.ui.R;

public final class EditAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText editAddressAddress1;

  @NonNull
  public final TextInputLayout editAddressAddress1Layout;

  @NonNull
  public final TextInputEditText editAddressAddress2;

  @NonNull
  public final TextInputLayout editAddressAddress2Layout;

  @NonNull
  public final TextInputEditText editAddressCity;

  @NonNull
  public final TextInputLayout editAddressCityLayout;

  /**
   * A plain Spinner, so its choices come from whatever adapter a caller sets; this holder sets
   * none.
   */
  @NonNull
  public final Spinner editAddressCountry;

  @NonNull
  public final TextInputEditText editAddressFirstName;

  @NonNull
  public final TextInputLayout editAddressFirstNameLayout;

  @NonNull
  public final TextInputEditText editAddressLastName;

  @NonNull
  public final TextInputLayout editAddressLastNameLayout;

  @NonNull
  public final TextInputEditText editAddressPhone;

  /**
   * CountryCodePicker comes from the com.hbb20 library, so the layout must declare that exact
   * class under this id for the lookup's cast to succeed.
   */
  @NonNull
  public final CountryCodePicker editAddressPhoneCode;

  @NonNull
  public final TextInputLayout editAddressPhoneLayout;

  @NonNull
  public final TextInputEditText editAddressPostalCode;

  @NonNull
  public final TextInputLayout editAddressPostalCodeLayout;

  @NonNull
  public final Spinner editAddressState;

  /**
   * Private; bind is the only caller, passing views it has already checked for null, in the same
   * order as these parameters.
   */
  private EditAddressBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText editAddressAddress1,
      @NonNull TextInputLayout editAddressAddress1Layout,
      @NonNull TextInputEditText editAddressAddress2,
      @NonNull TextInputLayout editAddressAddress2Layout,
      @NonNull TextInputEditText editAddressCity, @NonNull TextInputLayout editAddressCityLayout,
      @NonNull Spinner editAddressCountry, @NonNull TextInputEditText editAddressFirstName,
      @NonNull TextInputLayout editAddressFirstNameLayout,
      @NonNull TextInputEditText editAddressLastName,
      @NonNull TextInputLayout editAddressLastNameLayout,
      @NonNull TextInputEditText editAddressPhone,
      @NonNull CountryCodePicker editAddressPhoneCode,
      @NonNull TextInputLayout editAddressPhoneLayout,
      @NonNull TextInputEditText editAddressPostalCode,
      @NonNull TextInputLayout editAddressPostalCodeLayout,
      @NonNull Spinner editAddressState) {
    // Fields are final, so the view references cannot be swapped after construction, though the
    // views themselves stay mutable.
    this.rootView = rootView;
    this.editAddressAddress1 = editAddressAddress1;
    this.editAddressAddress1Layout = editAddressAddress1Layout;
    this.editAddressAddress2 = editAddressAddress2;
    this.editAddressAddress2Layout = editAddressAddress2Layout;
    this.editAddressCity = editAddressCity;
    this.editAddressCityLayout = editAddressCityLayout;
    this.editAddressCountry = editAddressCountry;
    this.editAddressFirstName = editAddressFirstName;
    this.editAddressFirstNameLayout = editAddressFirstNameLayout;
    this.editAddressLastName = editAddressLastName;
    this.editAddressLastNameLayout = editAddressLastNameLayout;
    this.editAddressPhone = editAddressPhone;
    this.editAddressPhoneCode = editAddressPhoneCode;
    this.editAddressPhoneLayout = editAddressPhoneLayout;
    this.editAddressPostalCode = editAddressPostalCode;
    this.editAddressPostalCodeLayout = editAddressPostalCodeLayout;
    this.editAddressState = editAddressState;
  }

  /**
   * Returns the same LinearLayout given to bind, narrowing the View return type of ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means layout_ attributes on the form's root are not converted to layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached from parent; parent only supplies layout params, and addView attaches the
    // root when requested.
    View root = inflater.inflate(R.layout.edit_address, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Seventeen lookups share one exit: whichever check fails first breaks here with id set, so
    // later views are never searched.
    missingId: {
      id = R.id.edit_address_address1;
      TextInputEditText editAddressAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (editAddressAddress1 == null) {
        break missingId;
      }

      id = R.id.edit_address_address1_layout;
      TextInputLayout editAddressAddress1Layout = ViewBindings.findChildViewById(rootView, id);
      if (editAddressAddress1Layout == null) {
        break missingId;
      }

      id = R.id.edit_address_address2;
      TextInputEditText editAddressAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (editAddressAddress2 == null) {
        break missingId;
      }

      id = R.id.edit_address_address2_layout;
      TextInputLayout editAddressAddress2Layout = ViewBindings.findChildViewById(rootView, id);
      if (editAddressAddress2Layout == null) {
        break missingId;
      }

      id = R.id.edit_address_city;
      TextInputEditText editAddressCity = ViewBindings.findChildViewById(rootView, id);
      if (editAddressCity == null) {
        break missingId;
      }

      id = R.id.edit_address_city_layout;
      TextInputLayout editAddressCityLayout = ViewBindings.findChildViewById(rootView, id);
      if (editAddressCityLayout == null) {
        break missingId;
      }

      // Lookups follow field order, so a missing edit_address_country is reported ahead of a
      // missing edit_address_first_name when both are absent.
      id = R.id.edit_address_country;
      Spinner editAddressCountry = ViewBindings.findChildViewById(rootView, id);
      if (editAddressCountry == null) {
        break missingId;
      }

      id = R.id.edit_address_first_name;
      TextInputEditText editAddressFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editAddressFirstName == null) {
        break missingId;
      }

      id = R.id.edit_address_first_name_layout;
      TextInputLayout editAddressFirstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (editAddressFirstNameLayout == null) {
        break missingId;
      }

      id = R.id.edit_address_last_name;
      TextInputEditText editAddressLastName = ViewBindings.findChildViewById(rootView, id);
      if (editAddressLastName == null) {
        break missingId;
      }

      id = R.id.edit_address_last_name_layout;
      TextInputLayout editAddressLastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (editAddressLastNameLayout == null) {
        break missingId;
      }

      id = R.id.edit_address_phone;
      TextInputEditText editAddressPhone = ViewBindings.findChildViewById(rootView, id);
      if (editAddressPhone == null) {
        break missingId;
      }

      id = R.id.edit_address_phone_code;
      // If the view under this id is not a CountryCodePicker, the assignment throws
      // ClassCastException instead of reaching the null check.
      CountryCodePicker editAddressPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (editAddressPhoneCode == null) {
        break missingId;
      }

      id = R.id.edit_address_phone_layout;
      TextInputLayout editAddressPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (editAddressPhoneLayout == null) {
        break missingId;
      }

      id = R.id.edit_address_postal_code;
      TextInputEditText editAddressPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (editAddressPostalCode == null) {
        break missingId;
      }

      id = R.id.edit_address_postal_code_layout;
      TextInputLayout editAddressPostalCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (editAddressPostalCodeLayout == null) {
        break missingId;
      }

      id = R.id.edit_address_state;
      Spinner editAddressState = ViewBindings.findChildViewById(rootView, id);
      if (editAddressState == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; many arguments share a type,
      // so a swap would still compile and bind the wrong views.
      return new EditAddressBinding((LinearLayout) rootView, editAddressAddress1,
          editAddressAddress1Layout, editAddressAddress2, editAddressAddress2Layout,
          editAddressCity, editAddressCityLayout, editAddressCountry, editAddressFirstName,
          editAddressFirstNameLayout, editAddressLastName, editAddressLastNameLayout,
          editAddressPhone, editAddressPhoneCode, editAddressPhoneLayout, editAddressPostalCode,
          editAddressPostalCodeLayout, editAddressState);
    }
    // id holds whichever lookup broke out, so the message names exactly one missing view, for
    // example edit_address_state's resource name if only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
