/*
 * Common base for fragments. It offers optional Dagger injection on attach, a main-looper Handler
 * that routes messages to an overridable handleMessage, and validity checks to run before touching
 * UI. Its tag-based helpers add a fragment or dialog only when none with that tag exists, and
 * dismiss dialogs by tag. Most helpers use parentFragmentManager, so they need the fragment to be
 * attached.
 */
package com.dalsadex.fragment

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.dalsadex.activity.BaseActivity
import dagger.android.support.AndroidSupportInjection

abstract class BaseFragment constructor(open val isHasInjection: Boolean = false) : Fragment() {

    /**
     * When handleMessage returns false, the Handler falls through to its own default handling.
     */
    val handler = Handler(Looper.getMainLooper(), ::handleMessage)

    val isActivityValid: Boolean
        get() = activity?.run {
            // A BaseActivity decides its own validity. Any other activity is valid only if it is
            // not finishing, not changing configuration, and its fragment manager is not
            // destroyed. No activity at all gives false.
            if (this is BaseActivity) this.isActivityValid
            else !isFinishing && !isChangingConfigurations && !parentFragmentManager.isDestroyed
        } ?: false

    val isFragmentValid: Boolean
        get() = view != null && isActivityValid

    fun isShowingFragment(tag: String): Boolean {
        val fragment = parentFragmentManager.findFragmentByTag(tag)
        // A fragment that is being removed counts as not showing.
        return fragment != null && !fragment.isRemoving
    }

    override fun onAttach(context: Context) {
        if (isHasInjection) {
            // Injection runs before super.onAttach so injected members are set before the rest of
            // the lifecycle runs.
            AndroidSupportInjection.inject(this)
        }
        super.onAttach(context)
    }

    /**
     * Replace fragment if not exists
     * @param fragmentId - Fragment manager container id
     * @param tag - Tag of fragment should exists only once in fragment manager
     */
    inline fun replaceFragmentIfNotExist(fragmentManager: FragmentManager, fragmentId: Int, tag: String,
                                         crossinline action: FragmentTransaction.() -> Fragment) {
        if (fragmentManager.findFragmentByTag(tag) == null) {
            fragmentManager.beginTransaction().run {
                replace(fragmentId, action(this), tag)
                // commitAllowingStateLoss lets the replace happen after state is saved, but the
                // change may then be lost on restore.
                commitAllowingStateLoss()
            }
        }
    }


    /**
     * Show dialog if it's not exists
     */
    inline fun showDialogFragmentIfNotExist(tag: String, action: () -> DialogFragment) {
        if (parentFragmentManager.findFragmentByTag(tag) != null) {
            return
        }
        action().show(parentFragmentManager, tag)
    }

    /**
     * Close dialog fragment
     * @param tag - Dialog fragment tag
     */
    fun closeDialogFragment(tag: String) {
        val dialogFragment = parentFragmentManager.findFragmentByTag(tag)
        // A missing tag or a fragment that is not a DialogFragment makes this a no-op.
        if (dialogFragment is DialogFragment) {
            dialogFragment.dismiss()
        }
    }


    open fun handleMessage(msg: Message): Boolean {
        return false
    }
}
