/*
 * Turns loader failures into dialogs or screens and reacts to how those end. processLoaderError
 * sorts the exception: an unauthorized error shows a message dialog tagged AUTH_ERROR_TAG, an
 * email-validation error starts the verify-account screen for a result, and any other error shows
 * a retry-confirm or plain message dialog tagged LOADER_ERROR_TAG, carrying the caller's request
 * code and arguments. The verify result in onActivityResult and the closing of the auth dialog,
 * delivered through EventBus while resumed, both end in onAuthorizationFailed. On resume, an auth
 * dialog still open is dismissed once a token exists.
 */
package com.dalsadex.activity

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.dalsadex.Constant
import com.google.common.eventbus.Subscribe
import com.dalsadex.App
import com.dalsadex.event.DialogCloseEvent
import com.dalsadex.event.EventBus
import com.dalsadex.exception.APIUnauthorizedException
import com.dalsadex.exception.APIValidateEmailException
import com.dalsadex.exception.ProductValidationException
import com.dalsadex.fragment.ConfirmDialogFragment
import com.dalsadex.fragment.MessageDialogFragment
import com.dalsadex.service.AuthService
import com.dalsadex.util.getDisplayedErrorMessage
import com.dalsadex.util.isRetryableError

abstract class BaseLoaderActivity : BaseActivity() {
    companion object {
        const val AUTH_ERROR_TAG = "authError"
        const val LOADER_ERROR_TAG = "loaderError"
        /**
         * Request code that lets onActivityResult recognise the verify-account result started by
         * processLoaderError.
         */
        private const val REQUEST_ID_VERIFY_ACCOUNT = 10
    }

    override fun onResume() {
        super.onResume()

        // Registered here and unregistered in onPause, so dialog-close events are handled only
        // while this activity is in the foreground.
        EventBus.register(eventHandler)

        val isAuthShowing = isShowingAuthError()

        onResumeCheckAccess(isAuthShowing)
    }


    private fun onResumeCheckAccess(isAuthShowing: Boolean) {
        if (isAuthShowing) {

            // A token now present means login succeeded elsewhere, so the stale auth dialog is
            // dismissed; state loss is allowed so the dismissal does not throw after state was
            // saved.
            if (AuthService.getToken() != null) {
                (supportFragmentManager.findFragmentByTag(
                    AUTH_ERROR_TAG
                ) as? DialogFragment)?.dismissAllowingStateLoss()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        EventBus.unregister(eventHandler)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(eventHandler)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_ID_VERIFY_ACCOUNT) {
            val isSuccess = resultCode == RESULT_OK
            // RESULT_OK counts as a successful login; any other result code counts as cancelled
            // and finishes this activity.
            onAuthorizationFailed(true, isSuccess, !isSuccess)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private val eventHandler = object {
        @Subscribe
        fun onDialogClose(event: DialogCloseEvent) {
            if (event.match(this@BaseLoaderActivity, Constant.DIALOG_ID_AUTHORIZATION_FAIL_COMPAT)) {
                // Passes login not shown and not successful, so an ordinary close opens the
                // authorize screen, while a cancelled dialog finishes the activity.
                onAuthorizationFailed(false, false, event.isCancelled)
            }
        }
    }

    fun processLoaderError(requestCode: Int, args: Bundle?, e: Exception) {
        if (e is APIUnauthorizedException) {
            MessageDialogFragment.Builder().setEventId(Constant.DIALOG_ID_AUTHORIZATION_FAIL_COMPAT)
                .setMessage(getDisplayedErrorMessage(this, e)).build()
                .show(handler, supportFragmentManager, AUTH_ERROR_TAG)
        } else if (e is APIValidateEmailException) {
            val email = e.email
            startActivityForResult(
                VerifyAccountActivity.createIntent(this, email, true),
                REQUEST_ID_VERIFY_ACCOUNT
            )
        } else {
            // Subclasses can decide retryability per request code; the event id and arguments let
            // the dialog's close or retry event be matched back to the load that failed.
            if (isLoaderRetryableError(requestCode, args, e)) {
                ConfirmDialogFragment.Builder().setEventId(requestCode).setEventArguments(args)
                    .setTitle(getLoaderErrorTitle(e)).setMessage(getLoaderErrorMessage(e)).build()
                    .show(handler, supportFragmentManager, LOADER_ERROR_TAG)
            } else {
                MessageDialogFragment.Builder().setEventId(requestCode).setEventArguments(args)
                    .setTitle(getLoaderErrorTitle(e)).setMessage(getLoaderErrorMessage(e)).build()
                    .show(handler, supportFragmentManager, LOADER_ERROR_TAG)
            }
        }
    }

    private fun getLoaderErrorTitle(e: Exception): String? {
        return if (e is ProductValidationException) {
            // Title and message come from the first validation only; with no validations both are
            // null.
            e.validations.firstOrNull()?.getTitle(this)
        } else {
            null
        }
    }

    private fun getLoaderErrorMessage(e: Exception): String? {
        return if (e is ProductValidationException) {
            e.validations.firstOrNull()?.getMessage(this)
        } else {
            getDisplayedErrorMessage(this, e)
        }
    }

    open fun isLoaderRetryableError(requestCode: Int, args: Bundle?, e: Exception): Boolean {
        return isRetryableError(e)
    }


    private fun isShowingAuthError(): Boolean {
        // A dialog being removed counts as not showing, so only a live auth dialog is dismissed on
        // resume.
        return !supportFragmentManager.findFragmentByTag(AUTH_ERROR_TAG)
            .let { it == null || it.isRemoving }
    }

    open fun onAuthorizationFailed(
        isLoginShown: Boolean, isLoginSuccess: Boolean, isCancelled: Boolean
    ) {
        // Cancellation takes priority: the activity finishes even if login succeeded.
        if (isCancelled) {
            finish()
            return
        }

        if (!isLoginSuccess) {
            App.instance.navigation.createAuthorizeActivityIntent(this).let { startActivity(it) }
        }
    }
}
