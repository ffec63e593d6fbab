/*
 * Gives typed references to the views of the configure_mondial_relay_recipient layout: first-name,
 * last-name and phone text fields, their TextInputLayout wrappers, a CountryCodePicker, a button
 * and a nested address section. The inflate overloads create the view tree and pass its root to
 * bind. bind looks up each required child by ID in a fixed order and returns a binding only when
 * all are present. The address child is wrapped right away in a CheckoutPaymentAddressBinding. If
 * any lookup fails, bind throws a NullPointerException naming the missing ID.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.dalsadex.ui.R;

public final class ConfigureMondialRelayRecipientBinding implements ViewBinding {
    /**
     * Nested binding for the included address section, built by CheckoutPaymentAddressBinding.bind
     * from the child found under configure_mondial_relay_address_view.
     */
    public final CheckoutPaymentAddressBinding configureMondialRelayAddressView;
    public final TextInputEditText configureMondialRelayFirstName;
    public final TextInputLayout configureMondialRelayFirstNameLayout;
    public final TextInputEditText configureMondialRelayLastName;
    public final TextInputLayout configureMondialRelayLastNameLayout;
    public final Button configureMondialRelayNext;
    public final TextInputEditText configureMondialRelayPhone;
    /**
     * Country calling-code selector from the com.hbb20 library; it is bound separately from the
     * phone text field it sits beside.
     */
    public final CountryCodePicker configureMondialRelayPhoneCode;
    public final TextInputLayout configureMondialRelayPhoneLayout;
    /**
     * Private root; bind casts the inflated view to ConstraintLayout, so the layout's top element
     * must be of that type.
     */
    private final ConstraintLayout rootView;

    /**
     * Private, so only bind creates instances, and only after every child lookup has returned
     * non-null.
     */
    private ConfigureMondialRelayRecipientBinding(ConstraintLayout constraintLayout, CheckoutPaymentAddressBinding checkoutPaymentAddressBinding, TextInputEditText textInputEditText, TextInputLayout textInputLayout, TextInputEditText textInputEditText2, TextInputLayout textInputLayout2, Button button, TextInputEditText textInputEditText3, CountryCodePicker countryCodePicker, TextInputLayout textInputLayout3) {
        this.rootView = constraintLayout;
        this.configureMondialRelayAddressView = checkoutPaymentAddressBinding;
        this.configureMondialRelayFirstName = textInputEditText;
        this.configureMondialRelayFirstNameLayout = textInputLayout;
        this.configureMondialRelayLastName = textInputEditText2;
        this.configureMondialRelayLastNameLayout = textInputLayout2;
        this.configureMondialRelayNext = button;
        this.configureMondialRelayPhone = textInputEditText3;
        this.configureMondialRelayPhoneCode = countryCodePicker;
        this.configureMondialRelayPhoneLayout = textInputLayout3;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent or attachment, so the root has no layout parameters from a
     * container.
     */
    public static ConfigureMondialRelayRecipientBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ConfigureMondialRelayRecipientBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passes false for attach so the returned view is the layout root rather than the parent;
        // attaching is done below so bind still receives that root.
        View inflate = layoutInflater.inflate(R.layout.configure_mondial_relay_recipient, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null when attachToParent is true, or this call fails.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ConfigureMondialRelayRecipientBinding bind(View view) {
        int id = R.id.configure_mondial_relay_address_view;
        View findChildViewById = ViewBindings.findChildViewById(view, id);
        if (findChildViewById != null) {
            // The nested address binding is built as soon as its view is found, before the
            // remaining lookups; if a later view is missing, this binding is simply dropped when
            // the exception is thrown, and any failure inside the nested bind is thrown before the
            // lookups below run.
            CheckoutPaymentAddressBinding bind = CheckoutPaymentAddressBinding.bind(findChildViewById);
            // Each lookup first stores its ID in id, so the final exception reports the first view
            // that was not found; a missing phone_code, say, leaves id at
            // configure_mondial_relay_phone_code.
            id = R.id.configure_mondial_relay_first_name;
            TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, id);
            if (textInputEditText != null) {
                id = R.id.configure_mondial_relay_first_name_layout;
                TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                if (textInputLayout != null) {
                    id = R.id.configure_mondial_relay_last_name;
                    TextInputEditText textInputEditText2 = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                    if (textInputEditText2 != null) {
                        id = R.id.configure_mondial_relay_last_name_layout;
                        TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                        if (textInputLayout2 != null) {
                            id = R.id.configure_mondial_relay_next;
                            Button button = (Button) ViewBindings.findChildViewById(view, id);
                            if (button != null) {
                                id = R.id.configure_mondial_relay_phone;
                                TextInputEditText textInputEditText3 = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                                if (textInputEditText3 != null) {
                                    id = R.id.configure_mondial_relay_phone_code;
                                    CountryCodePicker countryCodePicker = (CountryCodePicker) ViewBindings.findChildViewById(view, id);
                                    if (countryCodePicker != null) {
                                        id = R.id.configure_mondial_relay_phone_layout;
                                        TextInputLayout textInputLayout3 = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                                        if (textInputLayout3 != null) {
                                            // The root cast happens here, after all lookups, so a
                                            // root of the wrong type raises ClassCastException
                                            // instead of the missing-view error.
                                            return new ConfigureMondialRelayRecipientBinding((ConstraintLayout) view, bind, textInputEditText, textInputLayout, textInputEditText2, textInputLayout2, button, textInputEditText3, countryCodePicker, textInputLayout3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs only after a null lookup; getResourceName converts the failing int ID into its
        // readable resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
