/*
 * Shows the photobook editor's screen for emptying the book and clears all pages once the user
 * confirms. Tapping clear opens a confirmation dialog. The dialog's result comes back over the
 * event bus as a DialogRetryEvent. Only events that match this fragment and id 855 reach
 * onConfirmClearAllPages. That method empties the host activity's pages, refreshes its views,
 * returns to the previous screen and logs an analytics event. The listener is registered in
 * onViewCreated and unregistered in onDestroyView, so a confirmation is only acted on while this
 * fragment's view exists.
 */
package com.altetec.polagram.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.common.eventbus.Subscribe
import com.altetec.polagram.R
import com.altetec.polagram.activity.EditPhotobookActivity
import com.altetec.polagram.event.DialogRetryEvent
import com.altetec.polagram.event.EventBus
import com.altetec.polagram.util.AnalyticsEventHelper
import com.altetec.polagram.widget.BlockEventsTouchListener

class EditPhotobookDeletePhotosFragment: BaseFragment() {

    @Suppress("UnstableApiUsage")
    private val eventListener = object {
        @Subscribe
        fun onConfirmDialogEvent(event: DialogRetryEvent) {
            if (!event.match(this@EditPhotobookDeletePhotosFragment, CLEAR_PAGES_DIALOG_EVENT_ID)) return
            onConfirmClearAllPages()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.edit_photobook_delete_photos, container, false).apply {
            setOnTouchListener(BlockEventsTouchListener())
            findViewById<View>(R.id.edit_photobook_delete_photos_back).setOnClickListener(::onNavigateBackClick)
            findViewById<View>(R.id.edit_photobook_delete_photos_clear).setOnClickListener(::onClearAllPagesClick)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.register(eventListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.unregister(eventListener)
    }

    private fun onNavigateBackClick(v: View) {
        parentFragmentManager.popBackStack()
    }
    private fun onClearAllPagesClick(v: View) {
        // The dialog carries the same event id that the listener checks, so changing one without
        // the other stops confirmations from clearing pages.
        ConfirmDialogFragment.Builder()
            .setEventId(CLEAR_PAGES_DIALOG_EVENT_ID)
            .setTitle(getString(R.string.title_empty_book))
            .setMessage(getString(R.string.description_empty_book))
            .setAcceptButton(getString(R.string.dialog_button_yes))
            .setDeclineButton(getString(R.string.dialog_button_cancel))
            .build()
            .show(parentFragmentManager, CLEAR_PAGES_FRAGMENT_TAG)
    }
    private fun onConfirmClearAllPages() {
        // This is a hard cast, so the fragment must be hosted by EditPhotobookActivity. Any other
        // host throws a ClassCastException here.
        val editActivity = activity as EditPhotobookActivity
        with(editActivity) {
            photobookEditInfo.clearPages()
            // The pages are cleared before the notification so that the refreshed views read the
            // emptied edit info.
            notifyUpdateItemsView()
        }
        // The back stack is popped only after clearing, which closes this screen once its action
        // is complete.
        parentFragmentManager.popBackStack()
        AnalyticsEventHelper.onClearBookPages()
    }

    companion object {
        private const val CLEAR_PAGES_FRAGMENT_TAG = "ClearPages"
        private const val CLEAR_PAGES_DIALOG_EVENT_ID = 855
    }
}
