/*
 * Shows a shipping address form and fills it either from an address passed in the arguments or,
 * when none is given, from the stored user names and the user's country. The country spinner
 * drives the state spinner: choosing a country reloads the shared state adapter and hides the
 * state field when that country has no states. Every field is registered with one ValidateManager,
 * which isShippingInputValid runs. saveShippingAddress reads the form back into the address,
 * stores it and replaces the argument. The positions of the two spinners survive recreation
 * through the saved-instance bundle.
 */
package com.altetec.polagram.fragment;

import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.InputType;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hbb20.CountryCodePicker;
import com.altetec.polagram.App;
import com.altetec.polagram.R;
import com.altetec.polagram.adapter.CountryAdapter;
import com.altetec.polagram.adapter.CountryStateAdapter;
import com.altetec.polagram.adapter.NothingSelectedSpinnerAdapter;
import com.altetec.polagram.adapter.NothingSelectedViewProvider;
import com.altetec.polagram.domain.Country;
import com.altetec.polagram.domain.CountryConfig;
import com.altetec.polagram.domain.CountryState;
import com.altetec.polagram.domain.ShippingAddress;
import com.altetec.polagram.service.CountryConfigService;
import com.altetec.polagram.service.PropertiesService;
import com.altetec.polagram.service.StorageService;
import com.altetec.polagram.util.AnalyticsEventHelper;
import com.altetec.polagram.util.ViewHelper;
import com.altetec.polagram.validation.AppTextValidateViewHolder;
import com.altetec.polagram.validation.FocusViewValidateListener;
import com.altetec.polagram.validation.PostalCodeValidator;
import com.altetec.polagram.validation.ValidateManager;
import com.altetec.polagram.validation.holder.SpinnerValidateViewHolder;
import com.altetec.polagram.validation.validator.EmptyTextValidator;
import com.altetec.polagram.validation.validator.LimitLenTextValidator;
import com.altetec.polagram.validation.validator.NotEmptyValidatorList;
import com.altetec.polagram.validation.validator.PatternValidator;
import com.altetec.polagram.validation.validator.SpinnerNotSelectionValidator;

import java.text.MessageFormat;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Also supplies the placeholder views for both spinners, acting as the NothingSelectedViewProvider
 * of their wrapping adapters.
 */
public class EditAddressFragment extends BaseFragment implements NothingSelectedViewProvider {

    /**
     * These ids tell getNothingSelectedView which wrapped adapter is asking for a placeholder: 1
     * is the country spinner and 2 is the state spinner.
     */
    private static final int ID_ADAPTER_COUNTRY = 1;
    private static final int ID_ADAPTER_STATE = 2;

    /**
     * The address being edited, or null when a new one is being added. splitAddressLine and
     * saveShippingAddress both modify this object, and saveShippingAddress creates it when it is
     * null.
     */
    private ShippingAddress address;

    /**
     * Used only to choose the analytics event: with prefill set, a passed address still counts as
     * adding a new one.
     */
    private boolean prefill;

    /**
     * Created once for each fragment instance; onCreateView adds a validator to it for each field.
     */
    private ValidateManager validator;

    /**
     * Shared by the state spinner, the country selection listener and the fill and restore logic.
     * It is created in onCreateView, so it is null before the view exists.
     */
    private CountryStateAdapter countryStateAdapter;

    public EditAddressFragment() {
        this.validator = new ValidateManager(new FocusViewValidateListener(3));
    }

    /**
     * Packs the address and the prefill flag into the arguments that onCreate reads back. The
     * address may be null, which opens an empty form that starts from the user's profile.
     */
    public static EditAddressFragment createInstance(ShippingAddress address, boolean prefill) {

        Bundle args = new Bundle();
        args.putParcelable("address", address);
        args.putBoolean("prefill", prefill);

        EditAddressFragment fragment = new EditAddressFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // save views
        Spinner countryView = getView().findViewById(R.id.edit_address_country);
        // -1 is AdapterView.INVALID_POSITION. When a key is not written, onCreateView falls back
        // to position 0. These are positions of the wrapped spinner, so they are restored directly
        // with setSelection.
        if (countryView.getSelectedItemPosition() != -1) {
            outState.putInt("countryIndex", countryView.getSelectedItemPosition());
        }
        Spinner stateView = getView().findViewById(R.id.edit_address_state);
        if (stateView.getSelectedItemPosition() != -1) {
            outState.putInt("stateIndex", stateView.getSelectedItemPosition());
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.address = getArguments().getParcelable("address");
        this.prefill = getArguments().getBoolean("prefill");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.edit_address, container, false);

        // Countries
        List<CountryConfig> countryConfigs = CountryConfigService.getConfigs(true);
        CountryAdapter adapter = new CountryAdapter(inflater, countryConfigs);
        Spinner countryView = view.findViewById(R.id.edit_address_country);
        countryView.setFocusable(true);
        countryView.setFocusableInTouchMode(true);
        // Wrapping the country adapter shows a placeholder while nothing is chosen; its view comes
        // from getNothingSelectedView under ID_ADAPTER_COUNTRY.
        countryView.setAdapter(new NothingSelectedSpinnerAdapter(ID_ADAPTER_COUNTRY, this, adapter));
        // When the spinner gains focus, for example by moving on from a text field, the keyboard
        // is hidden and the spinner is then opened with a delayed click. Losing focus does
        // nothing.
        countryView.setOnFocusChangeListener((v, hasFocus) -> {

            if (!hasFocus) {
                return;
            }

            ViewHelper.hideKeyboard(getActivity());

            // The click runs after the platform's medium animation duration. ViewClickTask looks
            // the view up again by id and skips the click if the fragment's view is gone by then.
            handler.postDelayed(new ViewClickTask(EditAddressFragment.this, v.getId()), getResources().getInteger(android.R.integer.config_mediumAnimTime));
        });
        countryView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                Country selectedCountry = (Country) parent.getItemAtPosition(position);

                // refresh states
                countryStateAdapter.setCountryCode(selectedCountry != null ? selectedCountry.getAlpha3Code() : null);
                getView().findViewById(R.id.edit_address_state)
                         .setVisibility(countryStateAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // States
        Spinner stateView = view.findViewById(R.id.edit_address_state);
        stateView.setFocusable(true);
        stateView.setFocusableInTouchMode(true);
        // The state adapter is stored in the field inline, so the country listener and the fill
        // code can switch its country later.
        stateView.setAdapter(new NothingSelectedSpinnerAdapter(ID_ADAPTER_STATE, this, (countryStateAdapter = new CountryStateAdapter(inflater))));
        stateView.setOnFocusChangeListener((v, hasFocus) -> {

            if (!hasFocus) {
                return;
            }

            ViewHelper.hideKeyboard(getActivity());

            handler.postDelayed(new ViewClickTask(EditAddressFragment.this, v.getId()), getResources().getInteger(android.R.integer.config_mediumAnimTime));
        });

        EditText firstNameView = view.findViewById(R.id.edit_address_first_name);
        validator.add(new AppTextValidateViewHolder(firstNameView))
                 .addValidator(new EmptyTextValidator()
                         .withMessage(R.string.edit_address_first_name_empty));

        EditText lastNameView = view.findViewById(R.id.edit_address_last_name);
        validator.add(new AppTextValidateViewHolder(lastNameView))
                 .addValidator(new EmptyTextValidator()
                         .withMessage(R.string.edit_address_last_name_empty));

        EditText address1View = view.findViewById(R.id.edit_address_address1);

        validator.add(new AppTextValidateViewHolder(address1View))
                 .addValidator(new EmptyTextValidator()
                         .withMessage(R.string.edit_address_address1_empty))
                 .addValidator(new PatternValidator(Pattern.compile(".+?@.+?\\..+")) {

                     @Override
                     public boolean validate(String value) {
                         return !super.validate(value);
                     }
                 }.withMessage(R.string.edit_address_address_email_validation));

        EditText postalCodeView = view.findViewById(R.id.edit_address_postal_code);
        validator.add(new AppTextValidateViewHolder(postalCodeView))
                 .addValidator(new EmptyTextValidator()
                         .withMessage(R.string.edit_address_postal_code_empty))
                 .addValidator(new PostalCodeValidator(R.string.edit_address_postal_code_invalid) {

                     @Override
                     protected String getCountry() {
                         Country selectedCountry = (Country) countryView.getSelectedItem();
                         return selectedCountry != null ? selectedCountry.getAlpha2Code() : null;
                     }
                 });

        EditText cityView = view.findViewById(R.id.edit_address_city);
        validator.add(new AppTextValidateViewHolder(cityView))
                 .addValidator(new EmptyTextValidator()
                         .withMessage(R.string.edit_address_city_empty));

        validator.add(new SpinnerValidateViewHolder(countryView))
                 .addValidator(new SpinnerNotSelectionValidator(0));

        validator.add(new SpinnerValidateViewHolder(stateView))
                 .addValidator(new SpinnerNotSelectionValidator(0));

        // Phone
        EditText phoneView = view.findViewById(R.id.edit_address_phone);
        phoneView.setInputType(InputType.TYPE_CLASS_PHONE);
        // The watcher formats the number as it is typed, and the picker uses this field as the
        // local part of the full number.
        phoneView.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        CountryCodePicker countryCode = view.findViewById(R.id.edit_address_phone_code);
        countryCode.registerCarrierNumberEditText(phoneView);
        validator.add(new AppTextValidateViewHolder(phoneView)
                 .addValidator(new NotEmptyValidatorList()
                         .withValidators(
                                 new PatternValidator(Patterns.PHONE)
                                         .withMessage(R.string.askphonenumber_invalid),
                                 new LimitLenTextValidator().withMinLen(6, R.string.askphonenumber_invalid))));
        // The picker reports validity as the number changes. An error is shown only for a number
        // that is non-empty and invalid, so an empty phone field is never flagged here.
        countryCode.setPhoneNumberValidityChangeListener(
                isValidNumber -> {
                    if (!phoneView.getText()
                                  .toString()
                                  .isEmpty() && !isValidNumber) {
                        phoneView.setError(getString(R.string.askphonenumber_invalid));
                    }
                });

        // Fields are filled only on first creation; after recreation, only the spinners are
        // restored, from the positions saved in onSaveInstanceState.
        if (savedInstanceState == null) {

            if (address != null) {

                firstNameView.setText(address.getFirstName());
                lastNameView.setText(address.getLastName());

                String address1Line = address.getAddress1();
                EditText address2View = view.findViewById(R.id.edit_address_address2);

                int maxLen = getResources().getInteger(R.integer.address_max_characters);

                // An overlong first line is split inside the address object before the views are
                // filled, so both text fields show the split values and any stored second line is
                // replaced.
                if (address1Line.length() > maxLen) {
                    splitAddressLine(address1Line, maxLen);
                }
                address1View.setText(address.getAddress1());
                address2View.setText(address.getAddress2());

                postalCodeView.setText(address.getPostalCode());
                cityView.setText(address.getCity());

                // Only a non-empty stored phone number is handed to the country code picker.
                if (address.getPhone() != null && !address.getPhone()
                                                          .isEmpty()) {
                    countryCode.setFullNumber(address.getPhone());
                }

                //-- find spinner country
                for (int i = 0; i < adapter.getCount(); i++) {

                    String code;

                    // A two-letter stored country is compared with alpha-2 codes and any other
                    // length with alpha-3 codes, ignoring case; for example, "de" matches the
                    // entry whose alpha-2 code is DE.
                    if (this.address.getCountry()
                                    .length() == 2) {
                        code = adapter.getItem(i)
                                      .getAlpha2Code();
                    } else {
                        code = adapter.getItem(i)
                                      .getAlpha3Code();
                    }

                    if (code.equalsIgnoreCase(this.address.getCountry())) {

                        // getSpinnerItemPosition turns the CountryAdapter index into the position
                        // in the wrapped spinner. The state adapter is set here directly, so its
                        // states can be searched just below.
                        countryView.setSelection(NothingSelectedSpinnerAdapter.getSpinnerItemPosition(i));
                        countryStateAdapter.setCountryCode(adapter.getItem(i).getAlpha3Code());

                        // Show state
                        stateView.setVisibility(countryStateAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);

                        //-- select existed state
                        if (address.getState() != null) {

                            // The stored state code is matched ignoring case; when nothing
                            // matches, no state is selected.
                            for (int j = 0; j < countryStateAdapter.getCount(); j++) {

                                if (countryStateAdapter.getItem(j).code.equalsIgnoreCase(address.getState())) {
                                    stateView.setSelection(NothingSelectedSpinnerAdapter.getSpinnerItemPosition(j));
                                    break;
                                }
                            }
                        }
                        break;
                    }
                }

            } else {

                // Without an address, the names come from the stored profile and the country from
                // App.getUserCountry, matched by alpha-2 code. The state spinner stays hidden
                // unless the matched country has states.
                firstNameView.setText(PropertiesService.getInstance(this).getFirstName());
                lastNameView.setText(PropertiesService.getInstance(this).getLastName());

                stateView.setVisibility(View.GONE);

                String countryCode2 = App.getUserCountry();

                if (countryCode2 != null) {

                    for (int i = 0; i < adapter.getCount(); i++) {

                        Country country2 = adapter.getItem(i);

                        if (country2.getAlpha2Code().equalsIgnoreCase(countryCode2)) {

                            countryView.setSelection(NothingSelectedSpinnerAdapter.getSpinnerItemPosition(i));
                            countryStateAdapter.setCountryCode(country2.getAlpha3Code());

                            // Show state
                            stateView.setVisibility(countryStateAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
                            break;
                        }
                    }
                }
            }
        } else {

            // restore view state
            countryView.setSelection(savedInstanceState.getInt("countryIndex", 0), false);
            Country country = (Country) countryView.getSelectedItem();
            // When the restored position gives no country, position 0 is tried instead. If that
            // also gives none, the state adapter keeps its current country.
            if (country == null) {
                countryView.setSelection(0, false);
                country = (Country) countryView.getItemAtPosition(0);
            }
            if (country != null) {
                countryStateAdapter.setCountryCode(country.getAlpha3Code());
            }

            stateView.setVisibility(countryStateAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
            // stateIndex defaults to 0 when onSaveInstanceState did not write it.
            stateView.setSelection(savedInstanceState.getInt("stateIndex", 0), false);
        }

        // save analytics event at start
        if (savedInstanceState == null) {

            if (address != null && !prefill) {
                AnalyticsEventHelper.onEditAddressScreenOpened(getContext());

            } else {
                AnalyticsEventHelper.onAddAddressScreenOpened(getContext());
            }
        }

        return view;
    }

    // Splits a too long first address line into address1 and address2, preferring a break at a space
    private void splitAddressLine(String addressLine, int maxLen) {

        // Walks the spaces to find prevPos, the last space before index maxLen. For example, "12
        // Long Street" with maxLen 10 has spaces at 2 and 7, so prevPos is 7; the 6 characters
        // after it fit, which gives "12 Long" and "Street".
        int breakPos = addressLine.indexOf(' ');
        int prevPos = -1;

        while (breakPos != -1 && breakPos < maxLen) {
            prevPos = breakPos;
            breakPos = addressLine.indexOf(' ', breakPos + 1);
        }
        if (prevPos != -1) {

            // If the text after that space would still be longer than maxLen, the break becomes a
            // hard cut at maxLen. Either way, the second part is trimmed and then cut to maxLen
            // characters.
            if (addressLine.length() - prevPos - 1 > maxLen) {
                breakPos = maxLen;
            } else {
                breakPos = prevPos;
            }

            address.setAddress1(addressLine.substring(0, breakPos)
                                           .trim());
            String address2 = addressLine.substring(breakPos)
                                         .trim();
            if (address2.length() > maxLen) {
                address2 = address2.substring(0, maxLen);
            }
            address.setAddress2(address2);

        } else if (addressLine.length() > maxLen) {
            address.setAddress1(addressLine.substring(0, maxLen));
            address.setAddress2(addressLine.substring(maxLen));
        } else {
            // A line within maxLen is kept as it is; onCreateView calls this only for longer
            // lines.
            address.setAddress1(addressLine);
        }
    }

    /**
     * Inflates the placeholder shown while a spinner has no selection and picks its text from the
     * wrapper's id; any other id leaves the inflated text as it is.
     */
    @Override
    public View getNothingSelectedView(NothingSelectedSpinnerAdapter adapter, ViewGroup parent) {

        TextView view = (TextView) LayoutInflater.from(getContext())
                                                 .inflate(R.layout.edit_address_selection, parent, false);
        switch (adapter.getId()) {

            case ID_ADAPTER_COUNTRY:
                view.setText(R.string.edit_address_country);
                break;

            case ID_ADAPTER_STATE:
                view.setText(R.string.edit_address_state);
                break;
        }
        return view;
    }

    @Override
    public View getNothingSelectedDropdownView(NothingSelectedSpinnerAdapter adapter, ViewGroup parent) {
        return null;
    }

    /**
     * Checks the first address line apart from the validators: after trimming, it must be longer
     * than 3 characters and contain at least one digit. So "Main" fails and "12 Elm" passes.
     */
    public boolean isShippingAddressLineValid() {

        EditText address1View = getView().findViewById(R.id.edit_address_address1);
        String address1 = address1View.getText()
                                      .toString()
                                      .trim();

        return address1.length() > 3 && address1.matches(".*\\d.*");
    }

    public boolean isShippingInputValid() {
        // Runs every validator registered in onCreateView against the current field values.
        return validator.validate(getContext());
    }

    public void showConfirmAddressDialog(int id) {

        View view = getView();

        EditText firstNameView = view.findViewById(R.id.edit_address_first_name);
        EditText lastNameView = view.findViewById(R.id.edit_address_last_name);
        EditText address1View = view.findViewById(R.id.edit_address_address1);
        EditText address2View = view.findViewById(R.id.edit_address_address2);
        EditText cityView = view.findViewById(R.id.edit_address_city);
        EditText postalCodeView = view.findViewById(R.id.edit_address_postal_code);
        Spinner countryView = view.findViewById(R.id.edit_address_country);

        new ConfirmDialogFragment.Builder().setEventId(id)
                                           .setMessage(MessageFormat.format("{0}\n\n{1} {2}\n{3} {4}\n{5}\n{6}\n{7}",
                                                   getString(R.string.confirm_address),
                                                   firstNameView.getText()
                                                                .toString()
                                                                .trim(),
                                                   lastNameView.getText()
                                                               .toString()
                                                               .trim(),
                                                   address1View.getText()
                                                                .toString()
                                                                .trim(),
                                                   address2View.getText()
                                                               .toString()
                                                               .trim(),
                                                   cityView.getText()
                                                           .toString()
                                                           .trim(),
                                                   postalCodeView.getText()
                                                                 .toString()
                                                                 .trim(),
                                                   ((Country) countryView.getSelectedItem()).getName()))
                                           .setAcceptButton(getString(R.string.dialog_button_yes))
                                           .setDeclineButton(getString(R.string.dialog_button_cancel))
                                           .build()
                                           .show(getFragmentManager(), "confirmAddress");
    }

    /**
     * Copies the trimmed field values into the address and creates one when none was passed. It
     * then stores the address through StorageService, puts it back into the arguments and returns
     * it. A country must be selected, and it is always saved as an alpha-2 code, even when the
     * stored country used alpha-3.
     */
    public ShippingAddress saveShippingAddress(boolean markSelected) {

        View view = getView();

        EditText firstNameView = view.findViewById(R.id.edit_address_first_name);
        EditText lastNameView = view.findViewById(R.id.edit_address_last_name);
        EditText address1View = view.findViewById(R.id.edit_address_address1);
        EditText address2View = view.findViewById(R.id.edit_address_address2);
        EditText postalCodeView = view.findViewById(R.id.edit_address_postal_code);
        EditText cityView = view.findViewById(R.id.edit_address_city);
        Spinner countryView = view.findViewById(R.id.edit_address_country);
        Spinner stateView = view.findViewById(R.id.edit_address_state);
        EditText phoneView = view.findViewById(R.id.edit_address_phone);
        CountryCodePicker countryCode = view.findViewById(R.id.edit_address_phone_code);

        if (this.address == null) {
            this.address = new ShippingAddress();
        }

        address.setFirstName(firstNameView.getText()
                                          .toString()
                                          .trim());
        address.setLastName(lastNameView.getText()
                                        .toString()
                                        .trim());
        address.setAddress1(address1View.getText()
                                        .toString()
                                        .trim());
        address.setAddress2(address2View.getText()
                                        .toString()
                                        .trim());
        address.setPostalCode(postalCodeView.getText()
                                            .toString()
                                            .trim());
        address.setCity(cityView.getText()
                                .toString()
                                .trim());
        address.setCountry(((Country) countryView.getSelectedItem()).getAlpha2Code());
        // The state code is read only when the state spinner has items; otherwise the state is
        // saved as null.
        address.setState(stateView.getCount() > 0 ? ((CountryState) stateView.getSelectedItem()).code : null);
        // A non-empty phone is saved as the picker's full number with a leading plus; an empty
        // field is saved as an empty string.
        if (!phoneView.getText()
                      .toString()
                      .isEmpty()) {

            String fullNumberWithPlus = countryCode.getFullNumberWithPlus();
            address.setPhone(fullNumberWithPlus);
        } else {
            address.setPhone(phoneView.getText()
                                      .toString());
        }
        // selectedAt is set to the current time in milliseconds only when the caller asks for it.
        if (markSelected) {
            address.setSelectedAt(System.currentTimeMillis());
        }

        // save
        StorageService.getInstance()
                      .save(address);

        // update arguments
        getArguments().putParcelable("address", address);

        //save analytics event
        AnalyticsEventHelper.onDeliveryAddressSaved(((Country) countryView.getSelectedItem()).getAlpha2Code());

        return address;
    }

    /**
     * Performs a deferred click on the view with the given id inside the fragment's current view;
     * it does nothing when that view was destroyed before the task runs.
     */
    private static class ViewClickTask implements Runnable {

        private final Fragment fragment;

        private final int id;

        public ViewClickTask(Fragment fragment, int id) {
            this.fragment = fragment;
            this.id = id;
        }

        @Override
        public void run() {
            View parentView = fragment.getView();
            if (parentView != null) {
                parentView.findViewById(id)
                          .performClick();
            }
        }
    }
}
