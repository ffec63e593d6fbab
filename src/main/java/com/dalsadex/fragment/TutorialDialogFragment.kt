/*
 * Shows a tutorial dialog with an optional looping video from a raw resource, an optional title
 * and message, and a close button, all read from an arguments Bundle that the nested Builder
 * fills. Builder creates the fragment, attaches that Bundle and passes 300 or 0 to the base class
 * show. When a media id is present, onCreate measures the inflated content at most three quarters
 * of the screen width before any view exists, and stores the width left for the video.
 * onCreateView then sizes the VideoView from that width, onViewCreated sets the window layout, and
 * onResume starts playback.
 */
package com.dalsadex.fragment

import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.VideoView
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import com.dalsadex.getOptionalInt
import com.dalsadex.putOptionalInt
import com.dalsadex.setLayoutParams
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.DialogTutorialBinding
import kotlin.math.roundToInt

class TutorialDialogFragment : BaseEventDialogFragment() {
    class Builder {
        private val args = Bundle()

        fun setEventId(eventId: Int): Builder {
            args.putInt("EventId", eventId)
            return this
        }

        fun setEventArguments(bundle: Bundle?): Builder {
            args.putBundle("EventArguments", bundle)
            return this
        }

        fun setMedia(@RawRes mediaId: Int?): Builder {
            args.putOptionalInt(PARAM_MEDIA_ID, mediaId)
            return this
        }

        fun setTitle(@StringRes titleId: Int?): Builder {
            args.putOptionalInt(PARAM_TITLE_ID, titleId)
            return this
        }

        fun setMessage(@StringRes messageId: Int?): Builder {
            args.putOptionalInt(PARAM_MESSAGE_ID, messageId)
            return this
        }

        /**
         * If this is never called, onCreateView falls back to R.string.tuto_popup_button for the
         * close text.
         */
        fun setCloseButton(@StringRes buttonId: Int): Builder {
            args.putInt(PARAM_BUTTON_ID, buttonId)
            return this
        }

        fun buildAndShow(handler: Handler, fragmentManager: FragmentManager, tag: String, animate: Boolean = true) {
            val dialog = TutorialDialogFragment()
            dialog.arguments = args
            dialog.show(handler, fragmentManager, tag, if (animate) 300L else 0L)
        }
    }

    /**
     * Stays 0 for dialogs without media; onViewCreated uses a positive value to stretch the window
     * to full width.
     */
    private var popupWidth: Int = 0
    private var videoViewWidth: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_TITLE, 0)

        if (isMediaDialog()) {
            val metrics = resources.displayMetrics
            // For a screen 1080 px wide this gives 810.
            popupWidth = (POPUP_WIDTH_RATIO * metrics.widthPixels).toInt()

            val contentView = layoutInflater
                .inflate(R.layout.dialog_tutorial, null)
                .findViewById<View>(R.id.tutorial_player_content)

            // AT_MOST lets the content come out narrower than the popup width or the screen
            // height.
            contentView.measure(
                MeasureSpec.makeMeasureSpec(popupWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(metrics.heightPixels, MeasureSpec.AT_MOST)
            )

            // Inner width left for the video, e.g. measured 810 with 24 px padding on each side
            // gives 762.
            videoViewWidth = contentView.measuredWidth - contentView.paddingLeft - contentView.paddingRight
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogTutorialBinding.inflate(inflater, container, false)
        val args = requireArguments()

        val isMediaDialog = isMediaDialog()

        binding.tutorialPlayerContent.visibility = if (isMediaDialog) View.VISIBLE else View.GONE
        if (isMediaDialog) {
            // The key was found by isMediaDialog, so this reads the id stored by setMedia.
            val mediaId = args.getInt(PARAM_MEDIA_ID)
            // The android.resource scheme addresses a raw resource of this package by its numeric
            // id.
            val mediaUri = Uri.parse("android.resource://" + requireContext().packageName + "/" + mediaId)

            // Height follows from width: 762 × 0.5015674 ≈ 382.19, rounded to 382.
            binding.tutorialPlayer.setLayoutParams(videoViewWidth, (VIDEO_HEIGHT_RATIO * videoViewWidth).roundToInt())
            binding.tutorialPlayer.setVideoURI(mediaUri)
            // Looping can only be set on the MediaPlayer, which is available once the video is
            // prepared.
            binding.tutorialPlayer.setOnPreparedListener { it.isLooping = true }
        }

        val titleId = args.getOptionalInt(PARAM_TITLE_ID)
        if (titleId != null) {
            binding.tutorialTitle.setText(titleId)
        }
        // A missing title or message is hidden rather than left as an empty view.
        binding.tutorialTitle.visibility = if (titleId != null) View.VISIBLE else View.GONE

        val messageId = args.getOptionalInt(PARAM_MESSAGE_ID)
        if (messageId != null) {
            binding.tutorialMessage.setText(messageId)
        }
        binding.tutorialMessage.visibility = if (messageId != null) View.VISIBLE else View.GONE

        binding.tutorialClose.setText(args.getOptionalInt(PARAM_BUTTON_ID) ?: R.string.tuto_popup_button)
        binding.tutorialClose.setOnClickListener(this::onCloseClick)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The window can be null, so the layout steps are skipped without one.
        dialog?.window?.run {
            setWindowAnimations(R.style.App_Animation_Dialog_Tutorial)

            if (popupWidth > 0) {
                setLayout(MATCH_PARENT, WRAP_CONTENT)
            }

            // Runs after the full-width step, so in landscape the window wraps its content even
            // for media dialogs.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) setLayout(WRAP_CONTENT, WRAP_CONTENT)
        }
    }

    /**
     * Playback is restarted on every resume and looks the player up through the dialog; the
     * null-checked calls skip it when there is no dialog.
     */
    override fun onResume() {
        super.onResume()
        // wystartuj video

        dialog?.findViewById<VideoView>(R.id.tutorial_player)?.start()
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    /**
     * Only the presence of the media key counts, not its value.
     */
    private fun isMediaDialog(): Boolean {
        return requireArguments().containsKey(PARAM_MEDIA_ID)
    }

    companion object {
        private const val POPUP_WIDTH_RATIO = .75f

        /**
         * Height of the video as a fraction of its width.
         */
        private const val VIDEO_HEIGHT_RATIO = 0.5015674f

        private const val PARAM_MEDIA_ID = "MediaId"
        private const val PARAM_TITLE_ID = "TitleId"
        private const val PARAM_MESSAGE_ID = "MessageId"
        private const val PARAM_BUTTON_ID = "ButtonId"
    }
}
