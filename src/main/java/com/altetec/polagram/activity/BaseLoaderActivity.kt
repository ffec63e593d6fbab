/*
 * Turns loader and web-service errors into dialogs or navigation. An unauthorized error shows a
 * message dialog under the authError tag with event 3011. An email-validation error opens
 * VerifyAccountActivity for a result. Any other error shows a retry confirm dialog or a plain
 * message under the loaderError tag, as LoaderUtils decides. Closing the auth dialog and the
 * verify result both end in onAuthorizationFailed, and on resume an auth dialog is dismissed once
 * a token exists again.
 */
package com.altetec.polagram.activity

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.loader.content.Loader
import com.google.common.eventbus.Subscribe
import com.altetec.polagram.event.DialogCloseEvent
import com.altetec.polagram.event.EventBus
import com.altetec.polagram.fragment.ConfirmDialogFragment
import com.altetec.polagram.fragment.MessageDialogFragment
import com.altetec.polagram.loader.TaskLoaderResult
import com.altetec.polagram.loader.WebServiceTaskLoader
import com.altetec.polagram.service.APIService
import com.altetec.polagram.service.APIUnauthorizedException
import com.altetec.polagram.service.APIValidateEmailException
import com.altetec.polagram.util.LoaderUtils

abstract class BaseLoaderActivity : BaseActivity() {
    /*
     * Overrides
     */
    override fun onResume() {
        super.onResume()
        // Registered from resume to pause, so dialog-close events are handled only while in the
        // foreground.
        EventBus.register(eventHandler)

        // Runs after registration so a token obtained while paused clears a stale auth dialog.
        this.onResumeCheckAccess(this.isShowingAuthError)
    }


    // dismisses the authorization error once a token is available again
    private fun onResumeCheckAccess(isShowingAuthError: Boolean) {
        if (!isShowingAuthError) {
            return
        }
        if (APIService.getInstance().getToken() != null) {
            val dialog: DialogFragment? =
                this.supportFragmentManager.findFragmentByTag(AUTH_ERROR_TAG) as? DialogFragment
            // State-loss dismissal avoids an exception if state is already saved.
            dialog?.dismissAllowingStateLoss()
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
            // fromResult is true; RESULT_OK gives resultOk true, and any other code gives
            // cancelled true, which by default finishes this activity.
            this.onAuthorizationFailed(true, resultCode == RESULT_OK, resultCode != RESULT_OK)
            return
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /*
     * Protected methods
     */
    protected fun processLoaderError(
        loader: Loader<TaskLoaderResult<*>>,
        result: TaskLoaderResult<*>
    ) {
        // Requires the loader to be a WebServiceTaskLoader; its id and arguments become the
        // dialog's event id and arguments, so a retry can be matched to the loader.
        this.processLoaderError(
            loader.id, (loader as WebServiceTaskLoader).arguments,
            result.error
        )
    }

    protected fun processLoaderError(eventId: Int, eventArguments: Bundle?, error: Exception?) {
        // Both special cases return early, so no generic error dialog is stacked on top.
        if (error is APIUnauthorizedException) {
            //show authorize error message
            val loaderException = LoaderUtils.getErrorMessage(error)
            val dialog =
                MessageDialogFragment.Builder().setEventId(3011).setMessage(
                    loaderException
                ).build()
            dialog.show(this.handler, this.supportFragmentManager, AUTH_ERROR_TAG)
            return
        } else if (error is APIValidateEmailException) {
            //redirect to validate account screen
            val email: String = error.email
            // Goes through BaseActivity's ActionLocker with request code 10, and the result comes
            // back in onActivityResult above.
            this.startActivityForResult(
                VerifyAccountActivity.createIntent(
                    this, email,
                    true
                ), REQUEST_ID_VERIFY_ACCOUNT
            )
            return
        }

        // For any error that is not one of the two types above, error must be non-null because of
        // the !! below.
        val isRetryableError = this.isRetryableError(error)

        //parse error message and display it to user
        if (isRetryableError) {
            ConfirmDialogFragment.Builder().setEventId(eventId).setEventArguments(
                eventArguments
            ).setMessage(LoaderUtils.getErrorMessage(error!!)).build()
                .show(this.handler, this.supportFragmentManager, LOADER_ERROR_TAG)
        } else {
            MessageDialogFragment.Builder().setEventId(eventId).setEventArguments(
                eventArguments
            ).setMessage(LoaderUtils.getErrorMessage(error!!)).build()
                .show(this.handler, this.supportFragmentManager, LOADER_ERROR_TAG)
        }
    }

    private fun isRetryableError(error: Exception?): Boolean {
        return LoaderUtils.isRetryableError(error)
    }


    /**
     * A tagged dialog counts only while it is attached and not being removed; a showing auth error
     * also counts.
     */
    protected val isShowingError: Boolean
        get() = (this.supportFragmentManager.findFragmentByTag(LOADER_ERROR_TAG) != null
                && !this.supportFragmentManager.findFragmentByTag(
            LOADER_ERROR_TAG
        )!!.isRemoving()) || this.isShowingAuthError

    private val isShowingAuthError: Boolean
        private get() = (this.supportFragmentManager.findFragmentByTag(AUTH_ERROR_TAG) != null
                && !this.supportFragmentManager.findFragmentByTag(
            AUTH_ERROR_TAG
        )!!.isRemoving())

    /*
     * Event handler
     */
    private val eventHandler: Any = object : Any() {
        @Subscribe
        fun onDialogClose(event: DialogCloseEvent) {
            if (event.match(this@BaseLoaderActivity, 3011)) {
                // Always passes fromResult and resultOk as false, so by default a cancelled close
                // finishes the screen and any other close opens AuthorizeActivity.
                this@BaseLoaderActivity.onAuthorizationFailed(false, false, event.isCancelled)
            }
        }
    }

    /**
     * Open for subclasses. By default: cancelled finishes; otherwise a result that is not OK
     * starts AuthorizeActivity; an OK result does nothing.
     */
    protected open fun onAuthorizationFailed(fromResult: Boolean, resultOk: Boolean, cancelled: Boolean) {
        if (cancelled) {
            finish()
        } else if (!resultOk) {
            startActivity(Intent(this, AuthorizeActivity::class.java))
        }
    }

    companion object {
        const val LOADER_ERROR_TAG: String = "loaderError"
        const val AUTH_ERROR_TAG: String = "authError"
        private const val REQUEST_ID_VERIFY_ACCOUNT = 10
    }
}
