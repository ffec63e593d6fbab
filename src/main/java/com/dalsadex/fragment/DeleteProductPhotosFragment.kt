/*
 * Builds a panel whose button asks a listener to clear all photos after the user confirms. The
 * three constructor ids set the button label and the confirmation dialog's title and message. The
 * clear button shows a ConfirmDialogFragment with event id 855. The answer returns over EventBus
 * as a DialogRetryEvent, and eventListener checks it against this fragment and 855 before calling
 * listener.onClearAllPhotos. The subscription lasts from onViewCreated to onDestroyView, so
 * confirmations are handled only while the view exists.
 */
package com.dalsadex.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.common.eventbus.Subscribe
import com.dalsadex.event.DialogRetryEvent
import com.dalsadex.event.EventBus
import com.dalsadex.performRejectHaptic
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.DeleteProductPhotosBinding
import com.dalsadex.view.BlockEventsTouchListener

/**
 * Panel that clears all photos from the current product after a confirmation dialog
 */
open class DeleteProductPhotosFragment(
    private val deleteButtonTextId: Int,
    private val confirmTitleTextId: Int,
    private val confirmMessageTextId: Int,
) : BaseFragment(), EditProductDrawerInterface {

    companion object {
        private const val CLEAR_PHOTOS_FRAGMENT_TAG = "ClearPhotos"
    }

    /**
     * With no listener set, a confirmed clear does nothing.
     */
    var listener: DeleteProductPhotosListener? = null
    /**
     * JvmName renames this setter to listenTo for the JVM, so it does not clash with the
     * setListener generated for the property.
     */
    @JvmName("listenTo")
    fun setListener(listener: DeleteProductPhotosListener?) { this.listener = listener }

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever there is no view.
     */
    var viewBinding: DeleteProductPhotosBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DeleteProductPhotosBinding.inflate(inflater, container, false)
        viewBinding = binding
        binding.root.setOnTouchListener(BlockEventsTouchListener())

        // Landscape uses the fixed sheet_width dimension, and any other orientation uses the full
        // display width. For example, a display 1080 pixels wide gives a minimum width of 1080.
        val width = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            resources.getDimensionPixelSize(R.dimen.sheet_width)
        } else {
            resources.displayMetrics.widthPixels
        }
        binding.root.minimumWidth = width

        binding.deleteProductPhotosClear.setText(deleteButtonTextId)
        binding.deleteProductPhotosBack.setOnClickListener(::onNavigateBackClick)
        binding.deleteProductPhotosClear.setOnClickListener(::onClearAllPhotosClick)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister in onDestroyView, so each re-created view registers the same
        // listener object again.
        EventBus.register(eventListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
        EventBus.unregister(eventListener)
    }

    private fun onNavigateBackClick(view: View) {
        parentFragmentManager.popBackStack()
    }

    private fun onClearAllPhotosClick(view: View) {
        view.performRejectHaptic()
        // This id must equal the 855 checked in eventListener, or the confirmation is never
        // recognised.
        ConfirmDialogFragment.Builder()
            .setEventId(855)
            .setTitle(getString(confirmTitleTextId))
            .setMessage(getString(confirmMessageTextId))
            .setAcceptButton(getString(R.string.dialog_button_yes))
            .setDeclineButton(getString(R.string.dialog_button_cancel))
            .build()
            .show(parentFragmentManager, CLEAR_PHOTOS_FRAGMENT_TAG)
    }

    private fun onConfirmClearAllPages() {
        listener?.onClearAllPhotos()
    }

    /**
     * Kept in a field so that register and unregister receive the same instance.
     */
    private val eventListener = object {
        @Subscribe
        fun onConfirmDialogEvent(event: DialogRetryEvent) {
            // Only events for which match returns true for this fragment and 855 trigger the
            // clear. Events from other dialogs are ignored.
            if (event.match(
                    this@DeleteProductPhotosFragment,
                    855
                )
            ) {
                onConfirmClearAllPages()
            }
        }
    }

    interface DeleteProductPhotosListener {
        fun onClearAllPhotos()
    }
}
