/*
 * Shows a dialog without a title that reports a failed download for one GalleryPicture. It
 * displays the message text and a preview of the picture. createDialog stores both in the argument
 * bundle, and onCreateView reads them back and loads the preview with Glide through ImageService.
 * Both buttons dismiss the dialog. Only accept first posts a DownloadTaskRetryEvent carrying the
 * host activity and the picture on EventBus, and the retry itself is left to its subscribers.
 */
package com.dalsadex.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dalsadex.data.domain.GalleryPicture
import com.dalsadex.event.DownloadTaskRetryEvent
import com.dalsadex.event.EventBus
import com.dalsadex.service.ImageService
import com.dalsadex.ui.R
import com.dalsadex.util.Logger

class DownloadTaskErrorDialogFragment: BaseDialogFragment(), View.OnClickListener {

    init {
        // Theme 0 keeps the default theme for the no-title style.
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val args = arguments

        val rootView = inflater.inflate(R.layout.dialog_download_task_error, container, false)

        val messageTextView = rootView.findViewById<TextView>(R.id.dialog_download_task_error_message)
        // The arguments must be set, as createDialog does. A missing bundle, or a missing picture
        // below, throws a NullPointerException.
        messageTextView.text = args!!.getString(MESSAGE_KEY)

        val picture = args.getParcelable<GalleryPicture>(PICTURE_KEY)
        Logger.debug("DownloadTaskErrorDialogFragment", picture.toString())
        val previewUri = picture!!.previewUri
        val imageView = rootView.findViewById<ImageView>(R.id.dialog_download_task_error_pic)
        ImageService.displayImageWithGlide(previewUri, imageView, false)

        rootView.findViewById<View>(R.id.dialog_download_task_decline).setOnClickListener(this)
        rootView.findViewById<View>(R.id.dialog_download_task_accept).setOnClickListener(this)

        return rootView
    }

    override fun onClick(view: View) {
        // The decline button, and any other view wired here, goes straight to dismiss without
        // posting.
        if (view.id == R.id.dialog_download_task_accept) {
            // The picture is read again from the arguments instead of being kept from
            // onCreateView.
            val picture = requireArguments().getParcelable<GalleryPicture>(PICTURE_KEY)
            EventBus.post(DownloadTaskRetryEvent(requireActivity(), picture!!))
        }
        dismiss()
    }

    companion object {
        private const val MESSAGE_KEY = "message"
        private const val PICTURE_KEY = "picture"

        /**
         * A null message gives an empty message text. The picture is required because both readers
         * unwrap it with !!.
         */
        fun createDialog(message: String?, picture: GalleryPicture): DownloadTaskErrorDialogFragment {
            val args = Bundle()
            args.putString(MESSAGE_KEY, message)
            args.putParcelable(PICTURE_KEY, picture)
            val dialogFragment = DownloadTaskErrorDialogFragment()
            dialogFragment.arguments = args
            return dialogFragment
        }
    }
}
