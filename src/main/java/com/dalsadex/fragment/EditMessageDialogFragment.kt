/*
 * Shows a full-screen dialog for editing an item's optional title and its message, with an
 * optional row of font choices, and reports the result through EditMessageListener. Callers fill a
 * Builder, whose setters only write keys into the arguments Bundle. onCreate works out the font
 * list and the selected font, and onCreateView reads the remaining keys to set hints, length
 * limits, filters and starting text. The selected font is held in textFont, survives recreation
 * through saved state and changes when a font in the row is tapped. Save passes the item id, both
 * texts and textFont to the listener, then dismisses the dialog.
 */
package com.dalsadex.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.os.BundleCompat
import com.dalsadex.data.api.local.ProductType
import com.dalsadex.data.domain.LocalFontsConfig
import com.dalsadex.service.LocalProductConfigService
import com.dalsadex.text.ExcludeEmojiFilter
import com.dalsadex.text.SimpleTextWatcher
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.DialogEditMessageBinding
import com.dalsadex.ui.databinding.EditMessageFontItemBinding
import com.dalsadex.util.ResourceHelper
import kotlin.math.floor
import kotlin.ranges.coerceAtLeast

class EditMessageDialogFragment : BaseDialogFragment() {

    /**
     * Each setter writes one key into the shared Bundle and returns the same Builder, so calls
     * chain; a key left unset falls back to the default read in onCreate or onCreateView.
     */
    class Builder {
        private val args = Bundle()

        fun setItemId(itemId: Long): Builder {
            args.putLong(ARGUMENT_ITEM_ID, itemId)
            return this
        }

        /**
         * Widens the Int and stores it under the same Long key.
         */
        fun setItemId(itemId: Int): Builder = setItemId(itemId.toLong())

        /**
         * The fonts offered are those of this product variant's fonts config.
         */
        fun setVariantSku(productType: ProductType?, variantSku: String?): Builder {
            args.putSerializable(ARGUMENT_PRODUCT_TYPE, productType)
            args.putString(ARGUMENT_VARIANT_SKU, variantSku)
            return this
        }

        fun setShowFontSelection(show: Boolean): Builder {
            args.putBoolean(ARGUMENT_SHOW_FONT_SELECTION, show)
            return this
        }

        /**
         * The listener, an EditMessageLayoutPreviewListener, then gives the length limits and the
         * warning shown as hint.
         */
        fun setUseMessageLayout(use: Boolean): Builder {
            args.putBoolean(ARGUMENT_USE_MESSAGE_LAYOUT, use)
            return this
        }

        fun setSelectionFonts(fonts: IntArray): Builder {
            args.putIntArray(ARGUMENT_SELECTION_FONTS, fonts)
            return this
        }

        fun setTextFont(@IdRes font: Int): Builder {
            args.putInt(ARGUMENT_TEXT_FONT, font)
            return this
        }

        fun setTitleEnabled(enabled: Boolean): Builder {
            args.putBoolean(ARGUMENT_TITLE_ENABLED, enabled)
            return this
        }

        /**
         * Setting a title also turns the title field on, so no separate setTitleEnabled call is
         * needed.
         */
        fun setTitle(text: String?): Builder {
            args.putString(ARGUMENT_TITLE, text)
            return setTitleEnabled(true)
        }

        fun setTitleHint(@StringRes hint: Int): Builder {
            args.putInt(ARGUMENT_TITLE_HINT, hint)
            return this
        }

        fun setTitleMaxLength(maxLength: Int): Builder {
            args.putInt(ARGUMENT_TITLE_MAX_LENGTH, maxLength)
            return this
        }

        fun setTitleMultiline(multiline: Boolean): Builder {
            args.putBoolean(ARGUMENT_TITLE_MULTILINE, multiline)
            return this
        }

        fun setMessage(text: String?): Builder {
            args.putString(ARGUMENT_MESSAGE, text)
            return this
        }

        fun setMessageHint(@StringRes hint: Int): Builder {
            args.putInt(ARGUMENT_MESSAGE_HINT, hint)
            return this
        }

        fun setMessageMaxLength(maxLength: Int): Builder {
            args.putInt(ARGUMENT_MESSAGE_MAX_LENGTH, maxLength)
            return this
        }

        fun setMessageMultiline(multiline: Boolean): Builder {
            args.putBoolean(ARGUMENT_MESSAGE_MULTILINE, multiline)
            return this
        }

        fun setHint(@StringRes hint: Int): Builder {
            args.putInt(ARGUMENT_HINT, hint)
            return this
        }

        fun setHint(hint: String): Builder {
            args.putString(ARGUMENT_HINT_TEXT, hint)
            return this
        }

        fun excludeEmoji(exclude: Boolean): Builder {
            args.putBoolean(ARGUMENT_EXCLUDE_EMOJI, exclude)
            return this
        }

        /**
         * Hands over the Bundle itself, so a setter called after build still changes that
         * fragment's arguments.
         */
        fun build(): EditMessageDialogFragment = EditMessageDialogFragment().apply {
            arguments = args
        }
    }

    /**
     * Font ids shown in the selection row, in the same order as the row's children; null means no
     * row is built.
     */
    private var fonts: IntArray? = null
    /**
     * Set only when a variant SKU was given; setFont looks typefaces up here, so without it no
     * typeface is ever changed.
     */
    private var fontsConfig: LocalFontsConfig? = null
    /**
     * Non-null only between onCreateView and onDestroyView; callbacks check it before touching
     * views.
     */
    private var viewBinding: DialogEditMessageBinding? = null

    @IdRes
    private var textFont: Int? = null

    private var listener: EditMessageListener? = null

    fun setListener(listener: EditMessageListener?) {
        this.listener = listener
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the user's current choice, so after recreation it wins over the font passed in
        // the arguments.
        textFont?.let {
            outState.putInt(STATE_SELECTED_FONT, it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_FRAME,
            R.style.App_Theme_Dialog_Fullscreen_Transparent
        )

        val arguments = requireArguments()
        val variantSku = arguments.getString(ARGUMENT_VARIANT_SKU)
        // Without a SKU no fonts config is loaded, and the only font row possible is an explicit
        // selection array.
        if (variantSku != null) {
            fontsConfig = LocalProductConfigService.getFontsConfig(
                BundleCompat.getSerializable(arguments, ARGUMENT_PRODUCT_TYPE, ProductType::class.java), variantSku)
        }
        // An explicit font array wins; otherwise the config's font ids are used, but only when
        // font selection was requested.
        fonts = arguments.getIntArray(ARGUMENT_SELECTION_FONTS)
            ?: fontsConfig?.takeIf { arguments.getBoolean(ARGUMENT_SHOW_FONT_SELECTION) }?.fonts?.map { it.id }?.toIntArray()
        // getInt yields 0 when the key is absent, so textFont is non-null from here on, which the
        // later !! reads depend on.
        textFont = arguments.getInt(ARGUMENT_TEXT_FONT)

        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_SELECTED_FONT)) {
            @IdRes
            val font = savedInstanceState.getInt(STATE_SELECTED_FONT)
            textFont = font
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Resize mode makes the dialog shrink when the soft keyboard opens instead of being
        // covered by it.
        dialog.window?.let {
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogEditMessageBinding.inflate(inflater, container, false)
        viewBinding = binding

        fonts?.let {
            // The screen width is split evenly between the fonts, e.g. 1080 px over 7 fonts gives
            // 154.28, floored to 154 px per item.
            val width = resources.displayMetrics.widthPixels / it.size.toFloat()
            val itemWidth = floor(width).toInt()
            it.forEach { font ->
                onCreateFontItemView(inflater, binding.editMessageFonts, itemWidth, font)
            }
        }

        val arguments = requireArguments()

        val isTitleEnabled = arguments.getBoolean(ARGUMENT_TITLE_ENABLED)
        // With no title field or no font row, header-height padding is added at the top instead.
        if (!isTitleEnabled || fonts == null) {
            val topPadding = resources.getDimensionPixelSize(R.dimen.header_height)
            binding.root.setPadding(0, topPadding, 0, 0)
        }
        binding.editMessageTitleContent.visibility = if (isTitleEnabled) View.VISIBLE else View.GONE

        // Limits the builder left unset come from the listener's message layout, when it has one.
        val layoutListener = (listener as? EditMessageLayoutPreviewListener)
            ?.takeIf { arguments.getBoolean(ARGUMENT_USE_MESSAGE_LAYOUT) }
        val layoutSpec = layoutListener?.getMessageLayoutPreviewSpec(textFont)
        if (layoutSpec != null) {
            // Limits are written back into the arguments, so the focus listener reads the same
            // values later; a font spec's maxLength is preferred over the spec's text limit.
            if (!arguments.containsKey(ARGUMENT_TITLE_MAX_LENGTH)) {
                (layoutSpec.titleFontSpec?.maxLength ?: layoutSpec.titleSpec?.textLimit)
                    ?.let { arguments.putInt(ARGUMENT_TITLE_MAX_LENGTH, it) }
            }
            if (!arguments.containsKey(ARGUMENT_MESSAGE_MAX_LENGTH)) {
                (layoutSpec.messageFontSpec?.maxLength ?: layoutSpec.messageSpec?.textLimit)
                    ?.let { arguments.putInt(ARGUMENT_MESSAGE_MAX_LENGTH, it) }
            }
        }

        // The title field defaults to single-line and the message field to multi-line; an unset
        // limit becomes NO_TEXT_LIMIT.
        binding.editMessageTitle.initLimitedInputView(
            arguments.getInt(ARGUMENT_TITLE_HINT, R.string.edit_product_add_title),
            arguments.getInt(ARGUMENT_TITLE_MAX_LENGTH, NO_TEXT_LIMIT),
            arguments.getBoolean(ARGUMENT_TITLE_MULTILINE, false)
        )

        binding.editMessage.initLimitedInputView(
            arguments.getInt(ARGUMENT_MESSAGE_HINT, R.string.edit_message_title),
            arguments.getInt(ARGUMENT_MESSAGE_MAX_LENGTH, NO_TEXT_LIMIT),
            arguments.getBoolean(ARGUMENT_MESSAGE_MULTILINE, true)
        )
        binding.editMessageHint.apply {
            // An explicit hint resource wins over the layout warning; 0 means no hint resource.
            // Hint text, when given, replaces either, and the view is hidden only when neither
            // exists.
            val hint = arguments.getInt(ARGUMENT_HINT, layoutListener?.getMessageLayoutWarningResourceId() ?: 0)
            val hintText = arguments.getString(ARGUMENT_HINT_TEXT)
            if (hintText != null) {
                text = hintText
            } else if (hint != 0) {
                setText(hint)
            }
            visibility = if (hint != 0 || hintText != null) View.VISIBLE else View.GONE
        }

        // Starting text is set only on first creation; after recreation the fields keep the text
        // the user had typed. The cursor is moved to the end of any preset text.
        if (savedInstanceState == null) {
            binding.editMessageTitle.apply {
                setText(arguments.getString(ARGUMENT_TITLE))
                if (text.isNotEmpty()) {
                    setSelection(text.length)
                }
            }

            binding.editMessage.apply {
                setText(arguments.getString(ARGUMENT_MESSAGE))
                if (text.isNotEmpty()) {
                    setSelection(text.length)
                }
            }
        }

        binding.editMessageSave.setOnClickListener { onSaveClick(it) }

        return binding.root
    }

    private fun onCreateFontItemView(
        inflater: LayoutInflater,
        layout: LinearLayout,
        itemWidth: Int,
        @IdRes font: Int
    ) {
        val itemBinding = EditMessageFontItemBinding.inflate(
            inflater, layout, false)
        itemBinding.editMessageFontItem.setFont(font)
        // The tag carries the font id that onFontClick reads back.
        itemBinding.root.tag = font
        itemBinding.root.setOnClickListener { onFontClick(it) }
        // Marks the item for the font selected on creation or restored from saved state.
        itemBinding.root.isSelected = textFont?.let { font == it } ?: false

        // Each item gets the computed fixed width and the row's full height.
        layout.addView(itemBinding.root, itemWidth, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.let {
            if (savedInstanceState == null) {
                // The keyboard opens only on first creation and targets the title when it is
                // shown, otherwise the message.
                val editText = if (requireArguments().getBoolean(ARGUMENT_TITLE_ENABLED)) {
                    it.editMessageTitle
                } else {
                    it.editMessage
                }
                val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                @Suppress("DEPRECATION")
                inputMethodManager.toggleSoftInputFromWindow(
                    editText.applicationWindowToken,
                    InputMethodManager.SHOW_FORCED,
                    0
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here makes later callbacks skip view work once the view is gone.
        viewBinding = null
    }

    private fun TextView.setFont(@IdRes font: Int) {
        // A font id missing from the config, or a missing config, leaves the current typeface
        // unchanged.
        fontsConfig?.fonts?.firstOrNull { it.id == font }
            ?.let { typeface = ResourceHelper.getFont(context, it.resourceName) }
    }

    private fun EditText.initLimitedInputView(@StringRes textHint: Int,
                                                  maxLength: Int,
                                                  multiline: Boolean) {
        setHint(textHint)
        val excludeEmoji = requireArguments().getBoolean(ARGUMENT_EXCLUDE_EMOJI, false)
        // Assigning filters replaces any filters the field had; with no limit, only the emoji
        // filter can be set, or none at all.
        if (maxLength != NO_TEXT_LIMIT) {
            filters = if (excludeEmoji) {
                arrayOf(InputFilter.LengthFilter(maxLength), ExcludeEmojiFilter())
            } else {
                arrayOf(InputFilter.LengthFilter(maxLength))
            }
            // The counter is updated only for limited fields; an unlimited field never triggers
            // this watcher.
            addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable) {
                    onInputTextLengthChanged(s.length, maxLength)
                }
            })
        } else if (excludeEmoji) {
            filters = arrayOf(ExcludeEmojiFilter())
        }

        // Applies the selected font at creation; later changes go through onFontClick.
        setFont(textFont!!)

        inputType = when {
            multiline -> InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
                    InputType.TYPE_TEXT_FLAG_MULTI_LINE or
                    InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS

            else -> {
                // Single-line mode limits the field to one line, so maxLines must be raised
                // afterwards. Together with horizontal scrolling off, long text wraps visually
                // while the input type has no multi-line flag.
                isSingleLine = true
                setHorizontallyScrolling(false)
                maxLines = Int.MAX_VALUE
                InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
                        InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            }
        }

        // Focusing a field switches the shared counter to that field's limit.
        setOnFocusChangeListener { v, hasFocus -> onInputViewFocusChanged(v, hasFocus) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.let {
            // Window animations are set once the dialog exists.
            it.window?.setWindowAnimations(R.style.App_Animation_Dialog_Fullscreen)
        }
    }

    private fun onInputViewFocusChanged(v: View, hasFocus: Boolean) {
        if (!hasFocus) return
        // Any field other than the title is treated as the message field.
        val maxLength = if (v.id == R.id.edit_message_title) {
            requireArguments().getInt(ARGUMENT_TITLE_MAX_LENGTH, NO_TEXT_LIMIT)
        } else {
            requireArguments().getInt(ARGUMENT_MESSAGE_MAX_LENGTH, NO_TEXT_LIMIT)

        }
        onInputTextLengthChanged((v as EditText).text.length, maxLength)
    }

    private fun onInputTextLengthChanged(length: Int, maxLength: Int) {
        viewBinding?.editMessageLength?.apply {
            // Shows limit minus length, clamped at zero, e.g. limit 30 with 12 characters gives
            // 18. With no limit the counter is cleared.
            text = if (maxLength != NO_TEXT_LIMIT) {
                getString(R.string.remaining_char, (maxLength - length).coerceAtLeast(0))
            } else {
                null
            }
        }
    }

    private fun onFontClick(view: View) {
        // The tag was set in onCreateFontItemView, so it always holds an Int font id.
        val font = view.tag as Int
        textFont = font

        viewBinding?.let {
            val childCount = it.editMessageFonts.childCount
            // Children were added in the order of fonts, so index i pairs with fonts[i]; only the
            // tapped font ends up selected.
            for (index in 0 until childCount) {
                val child = it.editMessageFonts.getChildAt(index)
                child.isSelected = font == fonts!![index]
            }

            it.editMessageTitle.setFont(font)
            it.editMessage.setFont(font)
        }
    }

    private fun onSaveClick(view: View) {
        viewBinding?.let {
            val editTextTitle = it.editMessageTitle
            val editTextMessage = it.editMessage

            // The item id defaults to 0 when the Builder never set one; with no listener, the
            // edits are simply dropped.
            listener?.onMessageChange(
                requireArguments().getLong(ARGUMENT_ITEM_ID, 0),
                "${editTextTitle.text}",
                "${editTextMessage.text}",
                textFont!!
            )

            // Dismisses only while the view exists, since the whole block is skipped when the
            // binding is null.
            dismiss()
        }
    }

    /**
     * Argument keys are shared by the Builder's writes and the fragment's reads;
     * STATE_SELECTED_FONT is used only in saved state.
     */
    companion object {
        private const val ARGUMENT_EXCLUDE_EMOJI = "excludeEmoji"
        private const val ARGUMENT_HINT = "Hint"
        private const val ARGUMENT_HINT_TEXT = "HintText"
        private const val ARGUMENT_ITEM_ID = "ItemId"

        private const val ARGUMENT_MESSAGE = "Message"
        private const val ARGUMENT_MESSAGE_HINT = "MessageHint"
        private const val ARGUMENT_MESSAGE_MAX_LENGTH = "MessageMaxLength"
        private const val ARGUMENT_MESSAGE_MULTILINE = "MessageMultiline"
        private const val ARGUMENT_PRODUCT_TYPE = "ProductType"
        private const val ARGUMENT_SELECTION_FONTS = "SelectionFonts"
        private const val ARGUMENT_SHOW_FONT_SELECTION = "ShowFontSelection"
        private const val ARGUMENT_TEXT_FONT = "TextFont"
        private const val ARGUMENT_TITLE = "Title"
        private const val ARGUMENT_TITLE_ENABLED = "TitleEnabled"
        private const val ARGUMENT_TITLE_HINT = "TitleHint"
        private const val ARGUMENT_TITLE_MAX_LENGTH = "TitleMaxLength"
        private const val ARGUMENT_TITLE_MULTILINE = "TitleMultiline"
        private const val ARGUMENT_USE_MESSAGE_LAYOUT = "UseMessageLayout"
        private const val ARGUMENT_VARIANT_SKU = "VariantSku"

        private const val STATE_SELECTED_FONT = "SelectedFont"

        /**
         * Sentinel passed as the default limit; it means no length filter, no counter and no
         * remaining-count text.
         */
        private const val NO_TEXT_LIMIT = -1
    }
}
