/*
 * Shows a modal choice dialog. Its title, message, optional preview and buttons are all carried in
 * the arguments Bundle that Builder fills. onCreateView rebuilds the buttons from three parallel
 * arrays and tags each button with its position. A click turns that position back into the
 * caller's id, sends a DialogChooseEvent and then dismisses the dialog. Because all the state
 * lives in the arguments, the dialog can be rebuilt from the same Bundle when it is re-created.
 */
package com.dalsadex.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.RawRes
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.dalsadex.event.DialogChooseEvent
import com.dalsadex.getOptionalInt
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.DialogChooseBinding

open class ChooseDialogFragment : BaseEventDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removes the window title bar, because the layout has its own title view; theme 0 keeps
        // the default dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
        val bundle = requireArguments()
        // The dialog stays cancelable unless the builder called setCancelable(false).
        isCancelable = bundle.getBoolean(PARAM_CANCELABLE, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DialogChooseBinding.inflate(inflater)

        val bundle = requireArguments()
        val previewImage = bundle.getOptionalInt(PARAM_PREVIEW_IMAGE)
        val previewVideo = bundle.getOptionalInt(PARAM_PREVIEW_VIDEO)
        // A zero resource id counts as absent, so the preview stays hidden unless a real image or
        // animation id was given.
        val isPreviewVisible = (previewImage != null && previewImage != 0) || (previewVideo != null && previewVideo != 0)
        binding.dialogChoosePreview.visibility = if(isPreviewVisible) View.VISIBLE else View.GONE
        if(isPreviewVisible) {
            when {
                // The animation is checked first, but the builder removes one preview key whenever
                // it sets the other, so normally only one branch can match.
                previewVideo != null && previewVideo != 0 -> {
                    Glide.with(this)
                        .asGif()
                        .load(previewVideo)
                        .into(binding.dialogChoosePreview)
                }
                previewImage != null && previewImage != 0 -> {
                    Glide.with(this)
                        .load(previewImage)
                        .into(binding.dialogChoosePreview)
                }
            }
        }
        // A missing string leaves the TextView empty, and the next statement then hides it so no
        // blank gap remains.
        binding.dialogChooseTitle.text = bundle.getString(PARAM_TITLE)
        binding.dialogChooseTitle.visibility =
            if(binding.dialogChooseTitle.text.isNotEmpty()) View.VISIBLE else View.GONE
        binding.dialogChooseMessage.text = bundle.getString(PARAM_MESSAGE)
        binding.dialogChooseMessage.visibility =
            if(binding.dialogChooseMessage.text.isNotEmpty()) View.VISIBLE else View.GONE

        // addButton always writes both arrays together, so this requires at least one button to
        // have been added.
        val titles = bundle.getStringArray(PARAM_BUTTON_TITLES)!!
        val styles = bundle.getBooleanArray(PARAM_BUTTON_STYLES)!!
        val count = titles.size
        // Each button keeps its index as tag to resolve the click
        (0 until count).forEach {
            // styles[it] pairs with titles[it], and the flag only chooses the layout; for example,
            // addActiveButton leads to dialog_choose_active_item.
            val isActive = styles[it]
            val layout = if(isActive) R.layout.dialog_choose_active_item else R.layout.dialog_choose_item
            // Inflated with attachToRoot false so the container's layout params apply, while
            // addView does the actual attaching.
            val item = inflater.inflate(layout, binding.dialogChooseItems, false) as Button
            item.text = titles[it]
            item.tag = it
            item.setOnClickListener(::onItemClick)
            binding.dialogChooseItems.addView(item)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = requireArguments()
        // Only animated previews get the tutorial window animation and the resized window; image
        // previews keep the default dialog window.
        if(args.containsKey(PARAM_PREVIEW_VIDEO)) {
            // Without a dialog window there is nothing to adjust.
            val window = dialog?.window ?: return
            window.setWindowAnimations(R.style.App_Animation_Dialog_Tutorial)
            // In landscape the window wraps in both dimensions; in portrait it fills the width and
            // wraps the height.
            if(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            else {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    /**
     * Reads back the index stored in the tag, lets the open handler react, and then closes the
     * dialog, so overrides do not need to dismiss it.
     */
    private fun onItemClick(view: View) {
        onItemClick(view.tag as Int)
        dismiss()
    }

    /**
     * Subclasses can override this to handle the index directly; the default sends the event id
     * and the extra Bundle that were set on the Builder.
     */
    open fun onItemClick(index: Int) {
        val args = requireArguments()
        val eventId = args.getInt("EventId")
        val eventArgs = args.getBundle("EventArguments")

        // Maps the position to the id given to addButton, where addButton(title) stores 0. For
        // example, addButton("Cancel") followed by addActiveButton(R.id.ok, "OK") stores ids [0,
        // ok], so tapping the second button sends index 1 and ok.
        val originalId = args.getIntArray(PARAM_BUTTON_IDS)?.getOrNull(index) ?: 0
        sendDialogEvent(DialogChooseEvent(requireActivity(), eventId, eventArgs, index, originalId))
    }


    class Builder {
        internal val args = Bundle()

        fun setEventId(eventId: Int): Builder {
            args.putInt("EventId", eventId)
            return this
        }

        fun setEventArguments(eventArgs: Bundle?): Builder {
            args.putBundle("EventArguments", eventArgs)
            return this
        }

        fun setTitle(title: String?): Builder {
            args.putString(PARAM_TITLE, title)
            return this
        }

        fun setMessage(message: String): Builder {
            args.putString(PARAM_MESSAGE, message)
            return this
        }

        /**
         * The image and animation previews exclude each other: setting one removes the other's
         * key, so the last call wins.
         */
        fun setPreviewImage(@DrawableRes previewImage: Int): Builder {
            args.putInt(PARAM_PREVIEW_IMAGE, previewImage)
            args.remove(PARAM_PREVIEW_VIDEO)
            return this
        }

        fun setPreviewAnimation(@RawRes previewVideo: Int): Builder {
            args.putInt(PARAM_PREVIEW_VIDEO, previewVideo)
            args.remove(PARAM_PREVIEW_IMAGE)
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            args.putBoolean(PARAM_CANCELABLE, cancelable)
            return this
        }

        fun addActiveButton(@IdRes id: Int, title: String): Builder {
            return addButton(id, title, true)
        }

        fun addButton(title: String, active: Boolean = false): Builder {
            return addButton(0, title, active)
        }

        fun addButton(@IdRes id: Int, title: String, active: Boolean = false): Builder {
            // Each call copies the three arrays with one element appended and stores them back,
            // which keeps them equal in length and in button order.
            val buttonIds = args.getIntArray(PARAM_BUTTON_IDS) ?: IntArray(0)
            val buttonTitles = args.getStringArray(PARAM_BUTTON_TITLES) ?: emptyArray()
            val buttonStyles = args.getBooleanArray(PARAM_BUTTON_STYLES) ?: BooleanArray(0)

            val updatedButtonIds = buttonIds.plus(id)
            val updatedButtonTitles = buttonTitles.plus(title)
            val updatedButtonStyles = buttonStyles.plus(active)
            args.putIntArray(PARAM_BUTTON_IDS, updatedButtonIds)
            args.putStringArray(PARAM_BUTTON_TITLES, updatedButtonTitles)
            args.putBooleanArray(PARAM_BUTTON_STYLES, updatedButtonStyles)

            return this
        }

        fun build(): ChooseDialogFragment {
            // The Builder's Bundle becomes the arguments that onCreate, onCreateView and
            // onItemClick later read.
            return ChooseDialogFragment().apply {
                arguments = args
            }
        }
    }

    companion object {
        /**
         * These keys are shared by Builder and the fragment; the event id and event arguments use
         * inline literal keys instead.
         */
        const val PARAM_TITLE = "Title"
        const val PARAM_MESSAGE = "Message"
        const val PARAM_BUTTON_TITLES = "ButtonTitles"
        const val PARAM_BUTTON_STYLES = "ButtonStyles"
        const val PARAM_CANCELABLE = "IsCancellable"
        const val PARAM_BUTTON_IDS = "ButtonIds"
        const val PARAM_PREVIEW_IMAGE = "PreviewImage"
        const val PARAM_PREVIEW_VIDEO = "PreviewVideo"
    }

}
