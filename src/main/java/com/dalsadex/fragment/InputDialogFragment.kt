/*
 * Shows a dialog that asks for one text value, configured entirely through an argument Bundle that
 * the nested Builder fills. onCreateView reads those arguments to set up the title, message, hint,
 * input type, length limit, button labels and validation rules. onCreateDialog and onDialogShow
 * bring up the soft keyboard once the dialog is on screen. On save, the ValidateManager must pass
 * before the value is posted as an InputSaveEvent and the dialog is dismissed. The validator and
 * viewBinding are shared between view creation and the click handlers, and onDestroyView resets
 * both.
 */
package com.dalsadex.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.dalsadex.App
import com.dalsadex.event.InputSaveEvent
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.DialogInputBinding
import com.dalsadex.util.ViewHelper
import com.dalsadex.validation.ValidateManager
import com.dalsadex.validation.holder.TextInputValidateViewHolder
import com.dalsadex.validation.validator.EmptyTextValidator
import com.dalsadex.validation.validator.PatternValidator
import java.util.Objects
import java.util.regex.Pattern

class InputDialogFragment : BaseEventDialogFragment() {

    // -------------------- Constants -----------------------------

    companion object {
        /**
         * Argument keys. The two validation keys are used as prefixes, with the rule's index
         * appended, for example "InputValidationPattern0".
         */
        private const val PARAM_EVENT_ID = "EventId"
        private const val PARAM_EVENT_ARGUMENTS = "EventArguments"
        private const val PARAM_TITLE = "Title"
        private const val PARAM_MESSAGE = "Message"
        private const val PARAM_INPUT_VALUE = "InputValue"
        private const val PARAM_INPUT_HINT = "InputHint"
        private const val PARAM_INPUT_TYPE = "InputType"
        private const val PARAM_INPUT_MAX_LENGTH = "InputMaxLength"
        private const val PARAM_INPUT_VALIDATION_PATTERN = "InputValidationPattern"
        private const val PARAM_INPUT_VALIDATION_MESSAGE = "InputValidationMessage"
        /**
         * Holds the number of indexed pattern/message pairs, so onCreateView knows how many
         * suffixed keys to read back.
         */
        private const val PARAM_INPUT_VALIDATION_LENGTH = "InputValidationLength"
        private const val PARAM_BUTTON_SAVE = "ButtonSave"
        private const val PARAM_BUTTON_CANCEL = "ButtonCancel"
    }

    // -------------------- Builder -------------------------------

    class Builder {

        // -------------------- Variables -----------------------------

        private val args = Bundle()

        // -------------------- Interface -----------------------------

        fun setEventId(eventId: Int) = apply {
            // Read back unchanged into InputSaveEvent. If it is never set, getInt yields 0.
            args.putInt(PARAM_EVENT_ID, eventId)
        }

        fun setEventArguments(arguments: Bundle?) = apply {
            args.putBundle(PARAM_EVENT_ARGUMENTS, arguments)
        }

        fun setTitle(title: String?) = apply {
            args.putString(PARAM_TITLE, title)
        }

        fun setMessage(message: String?) = apply {
            args.putString(PARAM_MESSAGE, message)
        }

        fun setSaveButton(save: String?) = apply {
            args.putString(PARAM_BUTTON_SAVE, save)
        }

        fun setCancelButton(cancel: String?) = apply {
            args.putString(PARAM_BUTTON_CANCEL, cancel)
        }

        fun setInputHint(hint: String?) = apply {
            args.putString(PARAM_INPUT_HINT, hint)
        }

        /**
         * The presence of this key alone turns on the length filter in onCreateView, whatever
         * value is stored.
         */
        fun setInputMaxLength(maxLength: Int) = apply {
            args.putInt(PARAM_INPUT_MAX_LENGTH, maxLength)
        }

        /**
         * Setting any type also requests focus. TYPE_CLASS_PHONE additionally switches on phone
         * formatting, the country picker, and the full-number result on save.
         */
        fun setInputType(type: Int) = apply {
            args.putInt(PARAM_INPUT_TYPE, type)
        }

        fun setInputValue(value: String?) = apply {
            args.putString(PARAM_INPUT_VALUE, value)
        }

        /**
         * messages must be at least as long as patterns, or messages[index] throws. For patterns
         * [p, null] with messages ["a", "b"], the stored count is 2. Index 0 becomes a
         * PatternValidator with "a", and the null at index 1 becomes an EmptyTextValidator with
         * "b".
         */
        fun setInputValidators(patterns: Array<Pattern?>, messages: Array<String>) = apply {
            args.putInt(PARAM_INPUT_VALIDATION_LENGTH, patterns.size)
            patterns.forEachIndexed { index, pattern ->
                args.putSerializable("$PARAM_INPUT_VALIDATION_PATTERN$index", pattern)
                args.putString("$PARAM_INPUT_VALIDATION_MESSAGE$index", messages[index])
            }
        }

        /**
         * Each call makes a new fragment, but every one gets this same Bundle instance, so setters
         * called afterwards change fragments already built.
         */
        fun build() = InputDialogFragment().apply { arguments = args }

    }

    // -------------------- Variables -----------------------------

    private val handler = Handler(App.getInstance().mainLooper)

    /**
     * Collects the validating view holders that onSaveClick checks. It is cleared in onDestroyView
     * so a recreated view does not add a second holder for the same input.
     */
    private val validator = ValidateManager()

    /**
     * Non-null only between onCreateView and onDestroyView. Click handlers and the delayed
     * keyboard task check it before use.
     */
    private var viewBinding: DialogInputBinding? = null

    init {
        // The layout supplies its own title view, so the window title bar is removed.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
    }

    // -------------------- Dialog life cycle -----------------------------

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogInputBinding.inflate(inflater, container, false)
        viewBinding = binding
        val args = requireArguments()

        binding.dialogInputTitle.apply {
            text = args.getString(PARAM_TITLE)
            // A missing title leaves the text empty, so the view is hidden instead of taking
            // space.
            visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
        }

        binding.dialogInputMessage.apply {
            text = args.getString(PARAM_MESSAGE)
            visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
        }

        binding.dialogInputLayout.hint = args.getString(PARAM_INPUT_HINT)
        if (args.containsKey(PARAM_INPUT_TYPE)) {
            val inputType = args.getInt(PARAM_INPUT_TYPE)
            binding.dialogInput.inputType = inputType
            binding.dialogInput.requestFocus()
            if (inputType == InputType.TYPE_CLASS_PHONE) {
                binding.dialogInput.addTextChangedListener(PhoneNumberFormattingTextWatcher())
                binding.countryCodePicker.apply {
                    visibility = View.VISIBLE
                    // The picker reads the carrier number from the same field. onSaveClick later
                    // takes the combined number from the picker.
                    registerCarrierNumberEditText(binding.dialogInput)
                    // The error is set only for non-empty invalid input and cleared only when the
                    // number becomes valid. Clearing the field therefore leaves any earlier error
                    // in place.
                    setPhoneNumberValidityChangeListener { isValid ->
                        if (!binding.dialogInput.text.isNullOrEmpty() && !isValid) {
                            binding.dialogInputLayout.error = getString(R.string.askphonenumber_invalid)
                        } else if (isValid) {
                            binding.dialogInputLayout.error = null
                        }
                    }
                }
            }
        }
        if (args.containsKey(PARAM_INPUT_MAX_LENGTH)){
            // Replaces any filters the field already had with this single length limit.
            binding.dialogInput.filters = arrayOf(
                InputFilter.LengthFilter(args.getInt(PARAM_INPUT_MAX_LENGTH)))
        }
        if (args.containsKey(PARAM_INPUT_VALIDATION_LENGTH)) {
            // A single holder wraps the input layout. All configured rules are attached to it in
            // index order.
            val inputViewHolder = TextInputValidateViewHolder(
                Objects.requireNonNull(binding.dialogInputLayout)
            ).also {
                validator.add(it)
            }
            val count = args.getInt(PARAM_INPUT_VALIDATION_LENGTH, 0)
            (0 until count).forEach { i ->
                val pattern = args.getSerializable("$PARAM_INPUT_VALIDATION_PATTERN$i")
                // Throws if a message is missing for an index. The builder stores one for every
                // pattern.
                val message = args.getString("$PARAM_INPUT_VALIDATION_MESSAGE$i")!!
                // A null entry from the builder, or anything else read back, becomes an
                // empty-text check with the same message.
                if (pattern is Pattern) {
                    inputViewHolder.addValidator(PatternValidator(pattern).withMessage(message))
                }else{
                    inputViewHolder.addValidator(EmptyTextValidator().withMessage(message))
                }
            }
        }

        binding.dialogInputSave.apply {
            text = args.getString(PARAM_BUTTON_SAVE)
            // A missing or empty label falls back to the default confirm text. The cancel button
            // follows the same rule.
            if (text.isEmpty()){
                text = getString(R.string.dialog_button_confirm)
            }
            setOnClickListener(::onSaveClick)
        }

        binding.dialogInputCancel.apply {
            text = args.getString(PARAM_BUTTON_CANCEL)
            if (text.isEmpty()){
                text = getString(R.string.dialog_button_cancel)
            }
            setOnClickListener(::onCancelClick)
        }

        // The preset value is applied only on first creation. After a restore, the field keeps its
        // own restored text, so the user's edits are not overwritten.
        if (savedInstanceState == null) {
            binding.dialogInput.setText(args.getString(PARAM_INPUT_VALUE))
            // Places the cursor after any preset text. For "abc" the selection becomes 3.
            binding.dialogInput.text?.length?.let { length ->
                if (length != 0) binding.dialogInput.setSelection(length)
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops holders that reference the destroyed view. The next onCreateView registers fresh
        // ones.
        validator.clear()
        viewBinding = null
    }

    // -------------------- Show -----------------------------

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Asks the window to show the keyboard. onDialogShow repeats this on the field itself once
        // the dialog is visible.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog.setOnShowListener(::onDialogShow)
        return dialog
    }

    private fun onDialogShow(di: DialogInterface) {
        // Short delay so the keyboard is shown after the dialog is on screen
        handler.postDelayed({
            // If the view was destroyed within the 50 ms delay, viewBinding is null and nothing
            // happens.
            viewBinding?.dialogInput?.let(ViewHelper::showKeyboard)
        }, 50)
    }

    // -------------------- Onclick -----------------------------

    private fun onCancelClick(view: View) {
        viewBinding?.dialogInput?.let(ViewHelper::hideKeyboard)
        dismiss()
    }

    private fun onSaveClick(view: View) {
        // Ignores clicks that arrive after the view has been destroyed.
        val binding = viewBinding ?: return
        if (validator.validate(binding.root.context)){
            val args = requireArguments()
            // For phone input the result is the picker's full number with a leading plus, not the
            // formatted text in the field.
            val text: String = if (args.containsKey(PARAM_INPUT_TYPE)
                && args.getInt(PARAM_INPUT_TYPE) == InputType.TYPE_CLASS_PHONE) {
                binding.countryCodePicker.fullNumberWithPlus
            } else {
                binding.dialogInput.text.toString()
            }
            sendDialogEvent(
                InputSaveEvent(
                    Objects.requireNonNull(requireActivity()),
                    args.getInt(PARAM_EVENT_ID),
                    args.getBundle(PARAM_EVENT_ARGUMENTS),
                    text
                )
            )
            // Nothing is sent and the dialog stays open when validation fails. On success the
            // keyboard is hidden before dismissing.
            ViewHelper.hideKeyboard(binding.dialogInput)
            dismiss()
        }
    }

}
