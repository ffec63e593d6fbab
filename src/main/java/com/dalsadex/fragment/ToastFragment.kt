/*
 * Shows a toast-like message as a fragment added to a given container, styled from a theme's text
 * color and background, and removes it after a duration, on demand, or when a newer toast with the
 * same tag replaces it. The companion's show variants all funnel into the private show, which
 * packs theme, message, duration and tag into arguments that the instance reads back in
 * onCreateView and onResume. The instance tracks on-screen time across pause, resume and state
 * saving so that the timed hide only waits for the time still left. A click listener can be set
 * before or after the view exists and is re-applied once it does.
 */
package com.dalsadex.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.StyleRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalsadex.delayOnLifecycle
import com.dalsadex.ui.R
import kotlinx.coroutines.Job

class ToastFragment : Fragment() {
    private var clickListener: ((ToastFragment) -> Unit)? = null

    private var durationShown: Long = 0
    private var endTime: Long = 0
    private var startTime: Long = 0
    private var hideJob: Job? = null
    var tagId: Int = 0
        private set
    var tagArguments: Bundle? = null
        private set

    companion object {
        /**
         * Minimum gap in ms between two showUnique calls that actually show a toast.
         */
        private const val TOAST_SHOW_INTERVAL = 300
        /**
         * Any duration not above zero skips the timed hide in onResume, so a static toast stays
         * until hide is called.
         */
        private const val TOAST_STATIC_DURATION = -1 //must be negative value
        private const val TOAST_DEFAULT_DURATION = 2500 //duration in ms, 2.5sec
        private const val TOAST_DEFAULT_TAG = "toast"

        /**
         * Shared by every tag, so a recent unique toast under one tag also throttles showUnique
         * calls for other tags.
         */
        private var lastUniqueToastTime: Long = 0

        private const val LOG_TAG = "Toast"

        fun show(fragmentManager: FragmentManager, @IdRes containerViewId: Int, @StyleRes themeId: Int, message: String?): ToastFragment =
                show(fragmentManager, containerViewId, themeId, message, TOAST_DEFAULT_DURATION, TOAST_DEFAULT_TAG)

        fun show(fragmentManager: FragmentManager, @IdRes containerViewId: Int, @StyleRes themeId: Int, message: String, tag: String): ToastFragment =
                show(fragmentManager, containerViewId, themeId, message, TOAST_DEFAULT_DURATION, tag)
        
        /**
         * Returns null when a toast with this tag is already present and not being removed, or
         * when the last unique toast was shown under 300 ms ago. For example, with the last unique
         * toast at 1000 and now at 1200, 1000 + 300 > 1200, so the call is skipped and the
         * timestamp is left at 1000.
         */
        fun showUnique(fragmentManager: FragmentManager, @IdRes containerViewId: Int, @StyleRes themeId: Int, message: String, tag: String, duration: Int = TOAST_DEFAULT_DURATION): ToastFragment? {
            val oldToast = fragmentManager.findFragmentByTag(tag)

            if (oldToast != null && !oldToast.isRemoving) return null //some toast with this tag is already visible and is not being removed at the moment! We will use it!

            val now = System.currentTimeMillis()
            if (lastUniqueToastTime + TOAST_SHOW_INTERVAL > now) {
                return null //there was unique toast show call less then 300ms ago! We will skip this one!
            } else {
                lastUniqueToastTime = now
            }
            return show(fragmentManager, containerViewId, themeId, message, duration, tag)
        }

        fun showStatic(fragmentManager: FragmentManager, @IdRes containerViewId: Int, @StyleRes themeId: Int, message: String?, tag: String): ToastFragment =
                show(fragmentManager, containerViewId, themeId, message, TOAST_STATIC_DURATION, tag)

        /**
         * The new toast is added and any live old toast under the same tag is removed in one
         * transaction, so they fade in and out together. commitAllowingStateLoss lets this run
         * even after the activity state has been saved.
         */
        private fun show(fragmentManager: FragmentManager, @IdRes containerViewId: Int, @StyleRes themeId: Int, message: String?, duration: Int, tag: String): ToastFragment {
            val args = Bundle()
            args.putInt("themeId", themeId)
            args.putString("message", message)
            args.putInt("duration", duration)
            args.putString("tag", tag) //tag can be used to hide the toast later on

            val oldToast = fragmentManager.findFragmentByTag(tag) //in case that we have already some toast visible using this tag

            val toast = ToastFragment()
            toast.arguments = args

            val transaction = fragmentManager.beginTransaction()
                    .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                    .add(containerViewId, toast, tag)

            if (oldToast != null && !oldToast.isRemoving) { //old toast is still visible, so we should hide it first
                transaction.remove(oldToast)
            }
            transaction.commitAllowingStateLoss()

            return toast
        }

        @JvmOverloads
        fun hide(fragmentManager: FragmentManager?, tag: String? = TOAST_DEFAULT_TAG) {
            fragmentManager?.findFragmentByTag(tag)?.let { hide(it) }
        }

        /**
         * Only a ToastFragment that is not already being removed is touched. Failures such as a
         * fragment no longer attached to a manager are recorded to Crashlytics instead of being
         * thrown.
         */
        fun hide(fragment: Fragment) {
            if (!fragment.isRemoving && fragment is ToastFragment) {
                try {
                    val transaction = fragment.parentFragmentManager.beginTransaction()
                    transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                    transaction.remove(fragment)
                    transaction.commitAllowingStateLoss()
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Adds the last shown span (from the latest resume to the latest pause) because onResume
        // only folds that span in on the next resume. The restored instance starts with both
        // timestamps at zero, so nothing is counted twice.
        outState.putLong("durationShown", durationShown + endTime - startTime)
        outState.putInt("tagId", tagId)
        outState.putBundle("tagArguments", tagArguments)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            durationShown = savedInstanceState.getLong("durationShown")
            tagId = savedInstanceState.getInt("tagId")
            tagArguments = savedInstanceState.getBundle("tagArguments")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val toastView = inflater.inflate(R.layout.toast, container, false)

        val textView = toastView.findViewById<TextView>(R.id.toast_message)
        textView.text = requireArguments().getString("message")

        val attrs = intArrayOf(android.R.attr.textColor, android.R.attr.background)
        // Index 0 of the typed array is textColor and index 1 is background, following attrs.
        // White and black are used when the theme lacks them, and the array is recycled in finally
        // even if reading fails.
        val ta = inflater.context.obtainStyledAttributes(requireArguments().getInt("themeId"), attrs)

        try {
            textView.setTextColor(ta.getColor(0, Color.WHITE))
            toastView.setBackgroundColor(ta.getColor(1, Color.BLACK))
        } finally {
            ta.recycle()
        }
        return toastView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Re-applies a listener set while the view was still null, since setOnClickListener could
        // only store it then.
        setOnClickListener(clickListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is not saved in instance state, so a recreated toast has no click handling
        // until one is set again.
        clickListener = null
    }

    override fun onResume() {
        super.onResume()
        // add the time shown before the last pause
        durationShown += endTime - startTime
        startTime = System.currentTimeMillis()

        val duration = requireArguments().getInt("duration")
        if (duration > 0) {
            val tag = requireArguments().getString("tag")
            //if predefined duration time has already been showed, we will only wait minimum 0
            hideJob = requireView().delayOnLifecycle((duration - durationShown).coerceAtLeast(0)) {
                hide(getParentFragmentManager(), tag)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        endTime = System.currentTimeMillis()
        // The pending hide is dropped here and scheduled again with the remaining time on the next
        // resume.
        hideJob?.cancel()
    }

    /**
     * Stores caller data that survives recreation through onSaveInstanceState, and returns this
     * for chaining after show.
     */
    fun setTagArguments(tagId: Int, tagArguments: Bundle?): ToastFragment {
        this.tagId = tagId
        this.tagArguments = tagArguments
        return this
    }

    fun setOnClickListener(listener: ((ToastFragment) -> Unit)?): ToastFragment {
        clickListener = listener
        view?.let {
            val toastMessageTextView: TextView = it.findViewById(R.id.toast_message)
            // Resource 0 clears the end drawable, so the tap hint only appears while a listener is
            // set.
            val tapToHide: Int = if (listener != null) R.drawable.ic_toast_tap_hint else 0
            toastMessageTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, tapToHide, 0)

            it.findViewById<View>(R.id.toast_overlay).visibility = if (listener != null) View.VISIBLE else View.GONE
            // The whole root view receives clicks, and it is made clickable and focusable only
            // while a listener exists.
            it.setOnClickListener(if (listener != null) View.OnClickListener {
                listener(this)
            } else {
                null
            })
            it.isClickable = listener != null
            it.isFocusable = listener != null
        }
        return this
    }
}
