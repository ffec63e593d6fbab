/*
 * Base for fragments that turn loader failures into dialogs and handle authorization problems.
 * processLoaderError routes by exception type. An unauthorized error shows a non-cancelable
 * message dialog with event id 3010. An email-validation error launches VerifyAccountActivity.
 * Anything else goes to processGenericLoaderError, which picks a retry or a plain message dialog.
 * Closing the 3010 dialog, seen through EventBus while the fragment is resumed, and the verify
 * activity's result both end in onAuthorizationFailed. The tags used for these dialogs let
 * isShowingError tell whether one is still on screen.
 */
package com.dalsadex.fragment

import android.app.Activity
import android.os.Bundle
import android.view.HapticFeedbackConstants
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.google.common.eventbus.Subscribe
import com.dalsadex.activity.VerifyAccountActivity
import com.dalsadex.event.DialogCloseEvent
import com.dalsadex.event.EventBus
import com.dalsadex.exception.APIUnauthorizedException
import com.dalsadex.exception.APIValidateEmailException
import com.dalsadex.util.getDisplayedErrorMessage
import com.dalsadex.util.isRetryableError

abstract class BaseLoaderFragment : BaseFragment() {

    companion object {
        private const val FRAGMENT_TAG_LOADER_ERROR = "LoaderError"
        private const val FRAGMENT_TAG_AUTH_ERROR = "AuthError"
    }

    /**
     * Subscriber object for the event bus; it is registered only between onResume and onPause, so
     * dialog closes that happen while paused are not seen here.
     */
    private val eventHandler = object {

        @Subscribe
        fun onDialogClose(event: DialogCloseEvent) {
            // 3010 is the event id of the authorization error dialog
            if (event.match(this@BaseLoaderFragment, 3010)) {
                onAuthorizationFailed(
                    fromVerify = false,
                    success = false,
                    cancelled = event.isCancelled
                )
            }
        }
    }

    /**
     * Created as a property initializer so the launcher is registered before the fragment starts,
     * as registerForActivityResult requires; showVerifyAccountView launches it.
     */
    private val verifyAccountRequest =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onVerifyAccountResult(it)
        }

    override fun onResume() {
        super.onResume()
        EventBus.register(eventHandler)
    }

    override fun onPause() {
        super.onPause()
        EventBus.unregister(eventHandler)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(eventHandler)
    }

    /**
     * RESULT_OK gives success=true and cancelled=false; any other code, such as RESULT_CANCELED
     * after Back, gives success=false and cancelled=true.
     */
    private fun onVerifyAccountResult(result: ActivityResult) {
        val success = result.resultCode == Activity.RESULT_OK
        onAuthorizationFailed(fromVerify = true, success = success, cancelled = !success)
    }

    /**
     * The default finishes the host activity whatever the flags are, including a successful
     * verify; subclasses override this to react differently.
     */
    open fun onAuthorizationFailed(fromVerify: Boolean, success: Boolean, cancelled: Boolean) {
        activity?.finish()
    }

    fun processLoaderError(eventId: Int, eventArguments: Bundle?, exception: Exception) {
        // requireView throws if the view is gone, so this must only be called while the fragment
        // has a view.
        requireView().performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)

        if (exception is APIUnauthorizedException) {
            // Event id 3010 is what eventHandler matches on. Non-cancelable means the user must
            // close it through the dialog. FRAGMENT_TAG_AUTH_ERROR lets isShowingAuthError find
            // it.
            MessageDialogFragment.Builder()
                .setEventId(3010)
                .setMessage(requireContext().getDisplayedErrorMessage(exception))
                .setCancelable(false)
                .build()
                .show(
                    this@BaseLoaderFragment.handler,
                    parentFragmentManager,
                    FRAGMENT_TAG_AUTH_ERROR
                )
            // Returning here keeps an unauthorized error out of the verify and generic branches.
            return
        }

        if (exception is APIValidateEmailException) {
            showVerifyAccountView(exception.email, true)
        } else {
            processGenericLoaderError(eventId, eventArguments, exception)
        }
    }

    fun showVerifyAccountView(email: String, validateEmail: Boolean) {
        val intent =
            VerifyAccountActivity.createIntent(requireContext(), email, validateEmail)
        verifyAccountRequest.launch(intent)
    }

    /**
     * Retryable errors get a ConfirmDialogFragment, and others get a non-cancelable
     * MessageDialogFragment. Both carry the caller's eventId and arguments so the resulting dialog
     * event can be matched back, and both share FRAGMENT_TAG_LOADER_ERROR.
     */
    open fun processGenericLoaderError(eventId: Int, eventArguments: Bundle?, exception: Exception) {
        val isRetryableError = isLoaderRetryableError(eventId, exception)

        if (isRetryableError) {
            ConfirmDialogFragment.Builder()
                .setEventId(eventId)
                .setEventArguments(eventArguments)
                .setMessage(requireContext().getDisplayedErrorMessage(exception))
                .build()
                .show(
                    handler,
                    parentFragmentManager,
                    FRAGMENT_TAG_LOADER_ERROR
                )
        } else {
            MessageDialogFragment.Builder()
                .setEventId(eventId)
                .setEventArguments(eventArguments)
                .setMessage(requireContext().getDisplayedErrorMessage(exception))
                .setCancelable(false)
                .build()
                .show(
                    handler,
                    parentFragmentManager,
                    FRAGMENT_TAG_LOADER_ERROR
                )
        }
    }

    /**
     * Subclass hook; the default ignores eventId and decides from the exception alone.
     */
    open fun isLoaderRetryableError(eventId: Int, exception: Exception): Boolean {
        return isRetryableError(exception)
    }

    open fun isShowingError(): Boolean {
        val dialog = parentFragmentManager.findFragmentByTag(FRAGMENT_TAG_LOADER_ERROR)
        // A dialog still found by tag but already being removed counts as not showing. For
        // example, a loader dialog mid-dismissal returns false unless an auth dialog is up.
        return (dialog != null && !dialog.isRemoving) || isShowingAuthError()
    }

    open fun isShowingAuthError(): Boolean {
        val dialog = parentFragmentManager.findFragmentByTag(FRAGMENT_TAG_AUTH_ERROR)
        return dialog != null && !dialog.isRemoving
    }
}
