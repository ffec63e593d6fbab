package com.dalsadex.fragment

import android.content.DialogInterface
import android.os.Handler
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dalsadex.event.DialogCloseEvent
import com.dalsadex.event.EventBus

abstract class BaseEventDialogFragment : BaseDialogFragment() {

    /**
     * Current event is sent
     */
    private var isEventSent = false

    /**
     * Show dialog fragment with handler
     * @param handler - Handler to post show action
     * @param fragmentManager - Dialog fragment manager
     * @param tag - Dialog fragment tag
     * @param delayMillis - Delay of show action
     */
    @JvmOverloads
    fun show(handler: Handler, fragmentManager: FragmentManager, tag: String, delayMillis: Long = 0L) {
        // Runs later, so the manager may be destroyed or have saved state by then; in that case
        // the dialog is silently not shown. An existing dialog with the same tag is dismissed
        // first, so only one instance remains.
        handler.postDelayed({
            if (!fragmentManager.isDestroyed && !fragmentManager.isStateSaved) {
                val dialogFragment = fragmentManager.findFragmentByTag(tag)
                if (dialogFragment is DialogFragment) {
                    dialogFragment.dismissAllowingStateLoss()
                }
                show(fragmentManager, tag)
            }
        }, delayMillis)
    }

    /**
     * A cancel is followed by a dismiss, so the cancel event is sent first and the later dismiss
     * stays silent.
     */
    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        //If event is not sent then send dismiss event
        if (!isEventSent && activity?.isChangingConfigurations != true) {
            sendDialogCloseEvent(false)
        }
    }

    override fun onCancel(di: DialogInterface) {
        super.onCancel(di)
        //If event is not sent then send cancel event
        if (!isEventSent) {
            sendDialogCloseEvent(true)
        }
    }

    /**
     * Send dialog close event
     */
    fun sendDialogCloseEvent(isCanceled: Boolean) {
        val args = arguments
        val eventId = args?.getInt(PARAM_EVENT_ID, 0) ?: 0
        // Event id 0 means no listener expects a result, so nothing is posted.
        if (eventId != 0) {
            sendDialogEvent(DialogCloseEvent(requireActivity(), eventId, args?.getBundle(PARAM_EVENT_ARGUMENTS), isCanceled))
        }
    }

    /**
     * Send dialog event
     * @param dialogEvent - Value of dialog event
     */
    fun sendDialogEvent(dialogEvent: Any) {
        // Set before posting so close callbacks after an explicit event do not post a second,
        // close event.
        isEventSent = true
        EventBus.post(dialogEvent)
    }

    companion object {

        const val PARAM_EVENT_ID = "EventId"
        const val PARAM_EVENT_ARGUMENTS = "EventArguments"
    }
}
