/*
 * Binds the configure_mondial_relay_recipient layout: first-name, last-name and phone EditTexts, a
 * CountryCodePicker for the phone prefix, a next button, and an included address section under a
 * ConstraintLayout root. The address section is not kept as a view; bind wraps it in its own
 * CheckoutPaymentAddressBinding, so its inner views are reached through that nested binding. bind
 * checks the ids in order and returns a binding only when all six resolve. Callers use inflate, or
 * bind on an existing root.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hbb20.CountryCodePicker;
import com.altetec.polagram.R;

public final class ConfigureMondialRelayRecipientBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding for the included address layout, not the included view itself.
   */
  @NonNull
  public final CheckoutPaymentAddressBinding configureMondialRelayAddressView;

  @NonNull
  public final EditText configureMondialRelayFirstName;

  @NonNull
  public final EditText configureMondialRelayLastName;

  @NonNull
  public final Button configureMondialRelayNext;

  @NonNull
  public final EditText configureMondialRelayPhone;

  @NonNull
  public final CountryCodePicker configureMondialRelayPhoneCode;

  private ConfigureMondialRelayRecipientBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckoutPaymentAddressBinding configureMondialRelayAddressView,
      @NonNull EditText configureMondialRelayFirstName,
      @NonNull EditText configureMondialRelayLastName, @NonNull Button configureMondialRelayNext,
      @NonNull EditText configureMondialRelayPhone,
      @NonNull CountryCodePicker configureMondialRelayPhoneCode) {
    this.rootView = rootView;
    this.configureMondialRelayAddressView = configureMondialRelayAddressView;
    this.configureMondialRelayFirstName = configureMondialRelayFirstName;
    this.configureMondialRelayLastName = configureMondialRelayLastName;
    this.configureMondialRelayNext = configureMondialRelayNext;
    this.configureMondialRelayPhone = configureMondialRelayPhone;
    this.configureMondialRelayPhoneCode = configureMondialRelayPhoneCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigureMondialRelayRecipientBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigureMondialRelayRecipientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build layout params; it is attached below only when
    // attachToParent is true, and then it must not be null.
    View root = inflater.inflate(R.layout.configure_mondial_relay_recipient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigureMondialRelayRecipientBinding bind(@NonNull View rootView) {
    int id;
    // The included address view is checked first; the other five lookups run only after it is
    // found and its nested binding is built.
    missingId: {
      id = R.id.configure_mondial_relay_address_view;
      View configureMondialRelayAddressView = rootView.findViewById(id);
      if (configureMondialRelayAddressView == null) {
        break missingId;
      }
      // Builds the nested binding from the included view; any exception thrown by that bind
      // propagates out of this method before the name, phone or button ids are checked.
      CheckoutPaymentAddressBinding binding_configureMondialRelayAddressView = CheckoutPaymentAddressBinding.bind(configureMondialRelayAddressView);

      id = R.id.configure_mondial_relay_first_name;
      EditText configureMondialRelayFirstName = rootView.findViewById(id);
      if (configureMondialRelayFirstName == null) {
        break missingId;
      }

      id = R.id.configure_mondial_relay_last_name;
      EditText configureMondialRelayLastName = rootView.findViewById(id);
      if (configureMondialRelayLastName == null) {
        break missingId;
      }

      id = R.id.configure_mondial_relay_next;
      Button configureMondialRelayNext = rootView.findViewById(id);
      if (configureMondialRelayNext == null) {
        break missingId;
      }

      id = R.id.configure_mondial_relay_phone;
      EditText configureMondialRelayPhone = rootView.findViewById(id);
      if (configureMondialRelayPhone == null) {
        break missingId;
      }

      // The phone-code picker comes last, so it is reported only when every earlier view is
      // present.
      id = R.id.configure_mondial_relay_phone_code;
      CountryCodePicker configureMondialRelayPhoneCode = rootView.findViewById(id);
      if (configureMondialRelayPhoneCode == null) {
        break missingId;
      }

      // Passes the nested address binding where a view would otherwise go, matching the
      // constructor's parameter order.
      return new ConfigureMondialRelayRecipientBinding((ConstraintLayout) rootView,
          binding_configureMondialRelayAddressView, configureMondialRelayFirstName,
          configureMondialRelayLastName, configureMondialRelayNext, configureMondialRelayPhone,
          configureMondialRelayPhoneCode);
    }
    // id holds the first id that was not found, and its resource name becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
