/*
 * Shows a dialog asking for one line of text, set up entirely from the arguments Bundle that
 * Builder fills. onCreateView reads those arguments for title, message, hint, input type, maximum
 * length, validators, button labels and initial value; the phone input type also wires in a
 * CountryCodePicker. Save runs the ValidateManager and, on success, sends an InputSaveEvent with
 * the event id, event arguments and value through sendDialogEvent. A successful save and a cancel
 * both hide the keyboard and dismiss the dialog. onCreateDialog opens the soft keyboard a moment
 * after the dialog appears.
 */
package com.altetec.polagram.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hbb20.CountryCodePicker;
import com.altetec.polagram.App;
import com.altetec.polagram.R;
import com.altetec.polagram.event.InputSaveEvent;
import com.altetec.polagram.util.ViewHelper;
import com.altetec.polagram.validation.AppTextValidateViewHolder;
import com.altetec.polagram.validation.ValidateManager;
import com.altetec.polagram.validation.holder.BaseValidateViewHolder;
import com.altetec.polagram.validation.validator.EmptyTextValidator;
import com.altetec.polagram.validation.validator.PatternValidator;

import java.util.regex.Pattern;

public class InputDialogFragment extends BaseEventDialogFragment implements View.OnClickListener {
    /**
     * Builder and onCreateView share these argument keys; the validation pattern and message keys
     * get an index appended to them.
     */
    protected static final String PARAM_MESSAGE = "message";
    protected static final String PARAM_TITLE = "title";
    protected static final String PARAM_INPUT_HINT = "inputHint";
    protected static final String PARAM_INPUT_TYPE = "inputType";
    protected static final String PARAM_INPUT_MAX_LENGTH = "inputMaxLength";
    protected static final String PARAM_INPUT_VALUE = "inputValue";
    protected static final String PARAM_INPUT_VALIDATION_LENGTH = "inputValidationLength";
    protected static final String PARAM_INPUT_VALIDATION_PATTERN = "inputValidationPattern";
    protected static final String PARAM_INPUT_VALIDATION_MESSAGE = "inputValidationMessage";
    protected static final String PARAM_BUTTON_SAVE = "buttonSave";
    protected static final String PARAM_BUTTON_CANCEL = "buttonCancel";

    /**
     * Runs on the main looper, so the delayed keyboard task touches the view on the UI thread.
     */
    protected Handler handler = new Handler(App.getInstance().getMainLooper());
    /**
     * It holds the validators added in onCreateView and is cleared in onDestroyView, so a
     * recreated view does not keep validators bound to the old EditText.
     */
    private ValidateManager validator = new ValidateManager();

    public InputDialogFragment() {
        int style = STYLE_NO_TITLE;
        int theme = 0;
        // The theme of 0 lets DialogFragment choose its default theme for the no-title style.
        setStyle(style, theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View v = inflater.inflate(R.layout.dialog_input, container, false);

        TextView title = (TextView)v.findViewById(R.id.dialog_input_title);
        title.setText(args.getString(PARAM_TITLE));
        // A missing or empty title hides the view so it takes no space; the message below is
        // handled the same way.
        title.setVisibility((title.getText().length() == 0)? View.GONE : View.VISIBLE);

        TextView message = (TextView)v.findViewById(R.id.dialog_input_message);
        message.setText(args.getString(PARAM_MESSAGE));
        message.setVisibility((message.getText().length() == 0)? View.GONE : View.VISIBLE);

        EditText editText = (EditText)v.findViewById(R.id.dialog_input);
        CountryCodePicker ccp = (CountryCodePicker) v.findViewById(R.id.countryCodePicker);
        editText.setHint(args.getString(PARAM_INPUT_HINT));
        // Without a given input type the EditText keeps the type from the layout and is not asked
        // for focus.
        if (args.containsKey(PARAM_INPUT_TYPE)) {
            int type = args.getInt(PARAM_INPUT_TYPE);
            editText.setInputType(type);
            editText.requestFocus();

            // This is an exact comparison: TYPE_CLASS_PHONE combined with any variation or flag
            // bits skips the phone setup.
            if (type == InputType.TYPE_CLASS_PHONE) {
                editText.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

                ccp.setVisibility(View.VISIBLE);
                // Connect the CountryCodePicker to the EditText:
                ccp.registerCarrierNumberEditText(editText);
                ccp.setPhoneNumberValidityChangeListener(isValidNumber -> {
                    // An invalid number is flagged only once something has been typed, so an empty
                    // field shows no error.
                    if (!editText.getText().toString().isEmpty() && !isValidNumber) {
                        editText.setError(getString(R.string.askphonenumber_invalid));
                    }
                });
            }
        }

        if (args.containsKey(PARAM_INPUT_MAX_LENGTH)) {
            int length = args.getInt(PARAM_INPUT_MAX_LENGTH);
            InputFilter[] inputFilters = new InputFilter[] { new InputFilter.LengthFilter(length) };
            // setFilters replaces the EditText's current filters with this single length filter.
            editText.setFilters(inputFilters);
        }

        // Validation is set up only when Builder stored a validator count.
        if (args.containsKey(PARAM_INPUT_VALIDATION_LENGTH)) {
            BaseValidateViewHolder<TextView, String> viewHolder = new AppTextValidateViewHolder(editText);

            // add to validator manager
            validator.add(viewHolder);

            // The count chooses the indexed keys: for a count of 2, inputValidationPattern0 with
            // inputValidationMessage0 and inputValidationPattern1 with inputValidationMessage1 are
            // read.
            int length = args.getInt(PARAM_INPUT_VALIDATION_LENGTH, 0);
            for (int i = 0; i < length; i++) {
                Pattern pattern = (Pattern)args.getSerializable(PARAM_INPUT_VALIDATION_PATTERN + i);
                String message1 = args.getString(PARAM_INPUT_VALIDATION_MESSAGE + i);

                // A null pattern stands for a non-empty check that uses the same message.
                if (pattern != null) {
                    viewHolder.addValidator(new PatternValidator(pattern).withMessage(message1));
                }
                else {
                    viewHolder.addValidator(new EmptyTextValidator().withMessage(message1));
                }
            }
        }

        Button saveButton = (Button)v.findViewById(R.id.dialog_input_save);
        saveButton.setText(args.getString(PARAM_BUTTON_SAVE));
        // A missing or empty label falls back to the default save text, and the cancel button does
        // the same below.
        if (saveButton.getText().length() == 0) {
            saveButton.setText(R.string.dialog_button_save);
        }
        saveButton.setOnClickListener(this);

        Button cancelButton = (Button)v.findViewById(R.id.dialog_input_cancel);
        cancelButton.setText(args.getString(PARAM_BUTTON_CANCEL));
        if (cancelButton.getText().length() == 0) {
            cancelButton.setText(R.string.dialog_button_cancel);
        }
        cancelButton.setOnClickListener(this);

        // The initial value is set only on first creation; after recreation the EditText keeps the
        // text it restored. The cursor is placed at the end of any non-empty value.
        if (savedInstanceState == null) {
            editText.setText(args.getString(PARAM_INPUT_VALUE));

            int length = editText.getText().length();
            if (length != 0) {
                editText.setSelection(length);
            }
        }

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // clear validator manager
        validator.clear();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        Window window = dialog.getWindow();
        // This asks for the soft keyboard to be shown when the dialog window takes focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.setOnShowListener(dialogInterface -> {
            Dialog d = (Dialog)dialogInterface;
            final View view = d.findViewById(R.id.dialog_input);

            // we need some delay to show keyboard
            handler.postDelayed(new OpenKeyboardTask(view), 50);
        });

        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener, so the views are looked up from the dialog on each
        // click.
        EditText editText = (EditText)getDialog().findViewById(R.id.dialog_input);
        CountryCodePicker ccp = (CountryCodePicker) getDialog().findViewById(R.id.countryCodePicker);
        switch (v.getId()) {
            case R.id.dialog_input_save:
                // A failed save returns early, which keeps the dialog and keyboard open so the
                // user can correct the input.
                if (!onSaveClick(editText, ccp)) return;
                break;
            case R.id.dialog_input_cancel:
                onCancelClick();
                break;
        }

        // Reached after a successful save or a cancel.
        ViewHelper.hideKeyboard(editText);
        dismiss();
    }

    /**
     * Returns false to keep the dialog open; subclasses may override this to change what is saved.
     */
    protected boolean onSaveClick(EditText editText, CountryCodePicker countryCodePicker) {
        if (!validator.validate(getContext())) {
            return false;
        }

        Bundle args = getArguments();
        String value = editText.getText().toString();
        // For the phone type the picker's full number with a leading plus is sent instead of the
        // raw text, so the formatting from PhoneNumberFormattingTextWatcher is not part of the
        // value.
        if (args.containsKey(PARAM_INPUT_TYPE) && args.getInt(PARAM_INPUT_TYPE) == InputType.TYPE_CLASS_PHONE) {
            value = countryCodePicker.getFullNumberWithPlus();
        }

        // If the builder never set them, Bundle defaults make the event id 0 and the event
        // arguments null.
        sendDialogEvent(new InputSaveEvent(getActivity(), args.getInt("eventId"), args.getBundle("eventArguments"), value));
        return true;
    }

    /**
     * An empty hook for subclasses, called before the keyboard is hidden and the dialog dismissed.
     */
    protected void onCancelClick() {}

    /**
     * Collects dialog settings into one Bundle; each setter returns the builder so calls can be
     * chained.
     */
    public static class Builder {
        private final Bundle arguments;

        public Builder() {
            arguments = new Bundle();
        }

        public Builder setEventId(int eventId) {
            // onSaveClick reads this key and "eventArguments" back with the same literals.
            arguments.putInt("eventId", eventId);
            return this;
        }

        public Builder setEventArguments(Bundle eventArguments) {
            arguments.putBundle("eventArguments", eventArguments);
            return this;
        }

        public Builder setTitle(String title) {
            arguments.putString(PARAM_TITLE, title);
            return this;
        }

        public Builder setMessage(String message) {
            arguments.putString(PARAM_MESSAGE, message);
            return this;
        }

        public Builder setSaveButton(String title) {
            arguments.putString(PARAM_BUTTON_SAVE, title);
            return this;
        }

        public Builder setCancelButton(String title) {
            arguments.putString(PARAM_BUTTON_CANCEL, title);
            return this;
        }

        public Builder setInputHint(String hint) {
            arguments.putString(PARAM_INPUT_HINT, hint);
            return this;
        }

        public Builder setInputMaxLength(int length) {
            // onCreateView turns this value into an InputFilter.LengthFilter.
            arguments.putInt(PARAM_INPUT_MAX_LENGTH, length);
            return this;
        }

        public Builder setInputType(int type) {
            arguments.putInt(PARAM_INPUT_TYPE, type);
            return this;
        }

        public Builder setInputValue(String value) {
            arguments.putString(PARAM_INPUT_VALUE, value);
            return this;
        }

        public Builder setInputValidator(Pattern pattern, String message) {
            // This stores one validator under index 0.
            return setInputValidators(new Pattern[] {pattern}, new String[] {message});
        }

        public Builder setInputValidators(Pattern[] patterns, String[] messages) {
            // messages must be at least as long as patterns, or indexing throws. A second call
            // overwrites the count, and entries at higher indexes from the earlier call stay in
            // the Bundle without being read.
            arguments.putInt(PARAM_INPUT_VALIDATION_LENGTH, patterns.length);
            for (int i = 0; i < patterns.length; i++) {
                arguments.putSerializable(PARAM_INPUT_VALIDATION_PATTERN + i, patterns[i]);
                arguments.putString(PARAM_INPUT_VALIDATION_MESSAGE + i, messages[i]);
            }
            return this;
        }

        public InputDialogFragment build() {
            // Each call makes a new fragment that uses this builder's Bundle as its arguments.
            InputDialogFragment fragment = new InputDialogFragment();
            fragment.setArguments(arguments);
            return fragment;
        }
    }

    /**
     * Posted by the show listener so the keyboard opens after a delay rather than right away.
     */
    private static class OpenKeyboardTask implements Runnable {
        private final View view;

        public OpenKeyboardTask(View view) {
            this.view = view;
        }

        @Override
        public void run() {
            ViewHelper.showKeyboard(view);
        }
    }
}
