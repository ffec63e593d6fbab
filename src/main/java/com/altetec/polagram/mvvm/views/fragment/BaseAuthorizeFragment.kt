/*
 * Drives a login screen. A subclass supplies the views, and an activity-scoped AuthorizeViewModel
 * does the actual sign-in work. User input flows from the sign button or keyboard through e-mail
 * validation to the subclass's onAuthorize, or from the social buttons to the view model's
 * Facebook, Google or Huawei login. LiveData results come back through one state observer that
 * toggles the preloader and routes each event by request id to a per-provider handler. Successful
 * provider results are forwarded to signLiveData, whose result either shows account verification
 * or completes, optionally after a profile update, and then finishes the activity. The subclass
 * must assign authorizeBinding before onViewCreated runs, and the binding is dropped again in
 * onDestroyView.
 */
package com.altetec.polagram.mvvm.views.fragment

import android.os.Bundle
import android.util.Patterns
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.facebook.FacebookOperationCanceledException
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.Status
import com.google.common.eventbus.Subscribe
import com.huawei.hms.support.hwid.result.AuthHuaweiId
import com.altetec.polagram.R
import com.altetec.polagram.domain.AuthorizeParameters
import com.altetec.polagram.domain.AuthorizeResult
import com.altetec.polagram.domain.GoogleLoginState
import com.altetec.polagram.domain.ProfileInfo
import com.altetec.polagram.event.DialogCloseEvent
import com.altetec.polagram.event.EventBus
import com.altetec.polagram.exception.OperationCanceledException
import com.altetec.polagram.fragment.BaseLoaderFragment
import com.altetec.polagram.fragment.CrmOfferDialogFragment
import com.altetec.polagram.fragment.MessageDialogFragment
import com.altetec.polagram.lifecycle.LiveDataResult
import com.altetec.polagram.lifecycle.LiveDataState
import com.altetec.polagram.lifecycle.LoaderLiveDataResult
import com.altetec.polagram.mvvm.viewmodels.AuthorizeViewModel
import com.altetec.polagram.service.PropertiesService
import com.altetec.polagram.service.ValidationWebServiceException
import com.altetec.polagram.util.DeviceUtils
import com.altetec.polagram.util.LoaderUtils
import com.altetec.polagram.util.Logger
import com.altetec.polagram.util.ViewHelper
import com.altetec.polagram.validation.ValidateManager
import com.altetec.polagram.validation.AppTextNoteValidateViewHolder
import com.altetec.polagram.validation.validator.EmptyTextValidator
import com.altetec.polagram.validation.validator.PatternValidator
import com.altetec.polagram.widget.BlockEventsTouchListener

/**
 * BINDING is the subclass's own view binding type. A subclass must set authorizeBinding before
 * super.onViewCreated and implement onAuthorize for the e-mail sign button.
 */
abstract class BaseAuthorizeFragment<BINDING> : BaseLoaderFragment() {

    /**
     * Maps whatever binding type a subclass uses onto the fixed set of views the base logic
     * touches, so this class never depends on a concrete layout.
     */
    protected abstract inner class AuthorizeBinding<T>(val binding: T) {

        abstract val emailView: EditText

        abstract val errorView: View

        abstract val preloaderView: View

        abstract val signButtonView: View

        abstract val facebookButtonView: View

        abstract val googleButtonView: View

        abstract val huaweiButtonView: View
    }

    /**
     * Assigned in onActivityCreated from the activity's ViewModelProvider, so it is shared with
     * other fragments of that activity. Any click handler that runs before that assignment throws
     * an uninitialized-property error.
     */
    protected lateinit var viewModel: AuthorizeViewModel

    /**
     * Holds the e-mail rules registered in onViewCreated. It is cleared in onDestroyView so that a
     * recreated view does not add a second holder for the same field.
     */
    protected val validator: ValidateManager = ValidateManager(null)

    /**
     * Nullable because onDestroyView resets it. Callbacks that can arrive after the view is gone
     * reach it only through safe calls.
     */
    protected var authorizeBinding: AuthorizeBinding<BINDING>? = null

    /**
     * Read from the fragment arguments on every access. requireArguments throws if the fragment
     * has no arguments bundle.
     */
    protected val navigatePage: String?
        get() = requireArguments().getString(ARGUMENT_NAVIGATE_PAGE)

    private val eventListener: Any = object : Any() {
        @Subscribe
        fun onDialogClose(event: DialogCloseEvent) {
            // 400 is the request code of the CRM offer dialog
            if (event.match(this@BaseAuthorizeFragment, 400)) {
                navigateAndFinish()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fails immediately if the subclass has not assigned the binding yet.
        val binding = authorizeBinding!!

        // The overlay swallows touches so the form cannot be used while a request runs. It starts
        // hidden and is shown only while onAuthorizeStateChange sees a LOAD state.
        binding.preloaderView.setOnTouchListener(BlockEventsTouchListener())
        binding.preloaderView.visibility = View.GONE

        // The GO or DONE IME actions, or a hardware Enter key-down, submit through the same path
        // as the sign button. Returning true consumes the event, while any other action or an
        // Enter key-up returns false and keeps default handling.
        binding.emailView.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE
                || event != null
                && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
            ) {
                onAuthorizeClick(view)
                return@setOnEditorActionListener true
            }
            false
        }

        binding.errorView.visibility = View.GONE

        // Resetting the e-mail field's validation also hides the account error view, so that
        // message disappears once the user edits. The empty check is added before the e-mail
        // pattern check: "" gets edit_email_empty, while "a@" is non-empty but fails the pattern.
        validator.add(object : AppTextNoteValidateViewHolder(binding.emailView, R.drawable.ic_valid, 0) {
            override fun onValidateViewReset() {
                super.onValidateViewReset()
                binding.errorView.visibility = View.GONE
            }
        })
            .addValidator(EmptyTextValidator().withMessage(R.string.edit_email_empty))
            .addValidator(PatternValidator(Patterns.EMAIL_ADDRESS).withMessage(R.string.edit_email_incorrect))

        binding.signButtonView.setOnClickListener { this.onAuthorizeClick(it) }
        binding.facebookButtonView.setOnClickListener { this.onFacebookAuthorizeClick(it) }
        binding.googleButtonView.setOnClickListener { this.onGoogleAuthorizeClick(it) }
        binding.huaweiButtonView.setOnClickListener { this.onHuaweiAuthorizeClick(it) }

        // Google and Huawei buttons are hidden when the device lacks the matching services, so
        // their click handlers run only where that provider is available.
        if (!DeviceUtils.isGoogleServicesAvailable()) {
            binding.googleButtonView.visibility = View.GONE
        }
        if (!DeviceUtils.isHuaweiServicesAvailable()) {
            binding.huaweiButtonView.visibility = View.GONE
        }

        // Prefills the e-mail only on first creation. After recreation the field keeps what the
        // user had typed.
        if (savedInstanceState == null) {
            binding.emailView.setText(arguments?.getString(ARGUMENT_EMAIL))
        }
        EventBus.register(eventListener)
    }

    /**
     * Nulling the binding here makes late LiveData or bus callbacks skip their view updates
     * instead of touching a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        authorizeBinding = null
        validator.clear()
        EventBus.unregister(eventListener)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity.let {
            // Scoped to the activity, so login state survives this fragment's view being
            // recreated.
            viewModel = ViewModelProvider(it!!).get(AuthorizeViewModel::class.java)

            // One observer handles loading, finish and error states for all login flows. The
            // payload observers below handle the sign-in and profile results themselves.
            val observer = Observer<LiveDataResult> { this.onAuthorizeStateChange(it) }
            viewModel.facebookLoginLiveData.observeAndCallback(viewLifecycleOwner, observer)
            viewModel.googleLoginLiveData.observeAndCallback(viewLifecycleOwner, observer)
            viewModel.huaweiLoginLiveData.observeAndCallback(viewLifecycleOwner, observer)
            viewModel.signLiveData.state.observeAndCallback(viewLifecycleOwner, observer)
            viewModel.signLiveData.observe(viewLifecycleOwner, Observer<AuthorizeResult> {
                this.onAuthorizeResult(
                    it
                )
            })
            viewModel.updateProfileLiveData.state.observeAndCallback(viewLifecycleOwner, observer)
            viewModel.updateProfileLiveData.observe(viewLifecycleOwner, Observer {
                this.onUpdateProfileResult(
                    it
                )
            })

            // Every emission opens the CRM offer dialog. Closing it returns through eventListener,
            // which finishes the activity.
            viewModel.showCrmOfferLiveData.observe(viewLifecycleOwner, Observer {
                CrmOfferDialogFragment.createInstance(context, 400, null)
                    .show(handler, parentFragmentManager, FRAGMENT_TAG_CRM_OFFER)
            })

            // A non-empty code and secret in the arguments mean the screen was opened to verify an
            // account. This runs only on first creation, so recreation does not verify twice. The
            // verification state observer is attached only in this case, so its progress and
            // errors reach onAuthorizeStateChange.
            if (savedInstanceState == null) {
                val code = arguments?.getString(ARGUMENT_AUTHORIZE_CODE)
                val secret = arguments?.getString(ARGUMENT_AUTHORIZE_SECRET)
                if (!code.isNullOrEmpty() && !secret.isNullOrEmpty()) {
                    viewModel.verificationLiveData.state.observe(viewLifecycleOwner, observer)
                    onVerifyAuthorization(code, secret)
                }
            }
        }
    }

    /**
     * Non-cancelable failures stop here; only cancelable ones reach the base class handling.
     */
    override fun onAuthorizationFailed(signIn: Boolean, cancelable: Boolean, finishOnCancel: Boolean) {
        if (!cancelable) {
            return
        }
        super.onAuthorizationFailed(signIn, cancelable, finishOnCancel)
    }

    protected abstract fun onAuthorize()

    private fun onAuthorizeClick(v: View) {
        // If validation fails, the keyboard stays open and onAuthorize is not called.
        activity?.let { activity ->
            if (!validator.validate(activity)) return
            ViewHelper.hideKeyboard(activity)
            onAuthorize()
        }
    }

    private fun onFacebookAuthorizeClick(v: View?) {
        // Only Facebook receives navigatePage when login starts. Google and Huawei pass it later,
        // when their provider result is forwarded to signLiveData.
        viewModel.authorizeWithFacebook(requireActivity(), navigatePage)
    }

    private fun onGoogleAuthorizeClick(v: View?) {
        viewModel.authorizeWithGoogle(requireActivity())
    }

    private fun onHuaweiAuthorizeClick(v: View) {
        viewModel.authorizeWithHuawei(requireActivity())
    }

    /**
     * Every event hides the preloader except a LOAD event, which shows it. Provider ids go to
     * handlers that deal with both finish and error. Any other id (sign-in, profile update,
     * verification) is acted on here only for ERROR, because successes arrive through the payload
     * observers. The error must be non-null in that case.
     */
    private fun onAuthorizeStateChange(event: LiveDataResult?) {
        if (event == null) return

        val progress = event.state === LiveDataState.LOAD
        authorizeBinding?.preloaderView?.visibility = if (progress) View.VISIBLE else View.GONE
        // Request ids of the Facebook, Google and Huawei login
        when (event.id) {
            325 -> onFacebookLoginResult(event)
            330 -> onGoogleLoginResult(
                event as LoaderLiveDataResult<GoogleLoginState>
            )
            335 -> onHuaweiLoginResult(event as LoaderLiveDataResult<AuthHuaweiId>)
            else -> if (event.state === LiveDataState.ERROR) {
                onAuthorizeError(event.id, event.arguments, event.error!!)
            }
        }
    }

    /**
     * Posting null consumes the result, so a later observer does not complete again. The early
     * null return makes that cleared value a no-op.
     */
    private fun onUpdateProfileResult(data: ProfileInfo?) {
        if (data == null) return
        viewModel.updateProfileLiveData.postValue(null)
        // The target page comes from stored properties, not from the fragment arguments.
        onAuthorizeComplete(PropertiesService.getInstance(context).preNavigatePage)
    }

    private fun onFacebookLoginResult(event: LiveDataResult) {
        // The event is cleared before handling, so it is processed once. On FINISH, Facebook
        // authorization is started again through the click path.
        viewModel.facebookLoginLiveData.value = null
        if (event.state === LiveDataState.FINISH) {
            onFacebookAuthorizeClick(null)
        } else if (event.state === LiveDataState.ERROR) {
            onAuthorizeError(event.id, event.arguments, event.error!!)
        }
    }

    private fun onGoogleLoginResult(event: LoaderLiveDataResult<GoogleLoginState>) {
        viewModel.googleLoginLiveData.value = null
        if (event.state === LiveDataState.FINISH) {
            onGoogleLoginSuccessResult(event)
        } else if (event.state === LiveDataState.ERROR) {
            onGoogleLoginErrorResult(event)
        }
    }

    /**
     * There are three outcomes. With no sign-in result, Google login restarts through the click
     * path. A successful result goes to signLiveData together with navigatePage. Any other result
     * is handled as an error.
     */
    private fun onGoogleLoginSuccessResult(event: LoaderLiveDataResult<GoogleLoginState>) {
        val data: GoogleLoginState? = event.data
        val signInResult: GoogleSignInResult? = data?.loginResult
        if (signInResult == null) {
            onGoogleAuthorizeClick(null)
        } else if (signInResult.isSuccess) {
            viewModel.signLiveData.authorizeWithGoogle(signInResult, navigatePage)
        } else {
            onGoogleLoginErrorResult(event)
        }
    }

    /**
     * With a sign-in result, canceled or interrupted statuses stay silent, and other statuses show
     * a dialog only if they carry a message. Without one, a resolvable connection result launches
     * its resolution and returns. If that launch throws, or there is no resolution, the connection
     * error message is shown. With neither, the generic error path runs and needs a non-null
     * error.
     */
    private fun onGoogleLoginErrorResult(event: LoaderLiveDataResult<GoogleLoginState>) {
        val data: GoogleLoginState? = event.data
        val signInResult: GoogleSignInResult? = data?.loginResult
        if (signInResult != null) {
            val status = signInResult.status
            if (status != Status.RESULT_CANCELED && status != Status.RESULT_INTERRUPTED) {
                if (!status.statusMessage.isNullOrEmpty()) {
                    MessageDialogFragment.Builder()
                        .setMessage(status.statusMessage)
                        .build()
                        .show(handler, parentFragmentManager, FRAGMENT_TAG_GOOGLE_ERROR)
                }
            }
        } else {
            val connectionResult: ConnectionResult? = data?.connectionResult
            if (connectionResult != null) {
                if (connectionResult.hasResolution()) {
                    try {
                        connectionResult.startResolutionForResult(requireActivity(), 100)
                        return
                    } catch (e: Exception) {
                    }
                }
                MessageDialogFragment.Builder()
                    .setMessage(connectionResult.errorMessage)
                    .build()
                    .show(handler, parentFragmentManager, FRAGMENT_TAG_GOOGLE_ERROR)
            } else {
                onAuthorizeError(event.id, event.arguments, event.error!!)
            }
        }
    }

    private fun onHuaweiLoginResult(event: LoaderLiveDataResult<AuthHuaweiId>) {
        viewModel.huaweiLoginLiveData.value = null

        if (event.state === LiveDataState.FINISH) {
            // A FINISH event must carry the Huawei account data, or this throws.
            viewModel.signLiveData.authorizeWithHuawei(event.data!!, navigatePage)
        } else if (event.state === LiveDataState.ERROR) {
            onAuthorizeError(event.id, event.arguments, event.error!!)
        }
    }

    /**
     * A result without a token means the account still needs verification, so the verify view is
     * shown for that e-mail. A token means success.
     */
    private fun onAuthorizeResult(data: AuthorizeResult?) {
        if (data == null) return
        viewModel.signLiveData.postValue(null)
        if (data.token == null) {
            showVerifyAccountView(data.email, data.signIn)
        } else {
            onAuthorizeSuccess(data.signIn, data.navigatePage)
        }
    }

    /**
     * Cancellations are logged but show nothing. Validation errors are routed by their target, and
     * everything else gets a generic dialog.
     */
    protected open fun onAuthorizeError(id: Int, arguments: Bundle?, error: Exception) {
        Logger.error(LOG_TAG, "Authorization error", error)
        if (error is FacebookOperationCanceledException || error is OperationCanceledException) {
            return
        }
        if (error is ValidationWebServiceException) {
            onAuthorizeValidationError(arguments, error)
            return
        }
        onAuthorizeUnidentifiedError(error)
    }

    /**
     * True only when the latest sign-in state is an ERROR caused by a validation error targeting
     * "account". This is the same case that onAuthorizeValidationError sends to
     * onAuthorizeAccountExistError.
     */
    protected val isAuthorizeAccountExistError: Boolean
        get() {
            val signLiveData = viewModel.signLiveData.state.value
            return signLiveData != null && signLiveData.state === LiveDataState.ERROR
                    && signLiveData.error is ValidationWebServiceException
                    && (signLiveData.error as ValidationWebServiceException?)!!.target
                        .equals("account")
        }

    /**
     * The "name" target needs a non-null arguments bundle to build AuthorizeParameters.
     * Unrecognized targets fall back to the generic dialog.
     */
    private fun onAuthorizeValidationError(arguments: Bundle?, error: ValidationWebServiceException) {
        when (error.target) {
            "account" -> onAuthorizeAccountExistError()
            "name" -> onAuthorizeInvalidUserNameError(AuthorizeParameters(arguments!!))
            "email" -> onAuthorizeInvalidEmailError()
            else -> onAuthorizeUnidentifiedError(error)
        }
    }

    protected open fun onAuthorizeAccountExistError() {
        // The view stays visible until the e-mail validation resets and onValidateViewReset hides
        // it.
        val view = authorizeBinding?.errorView
        view?.visibility = View.VISIBLE
    }

    protected open fun onAuthorizeInvalidEmailError() {
        setEmailError(getString(R.string.edit_email_incorrect))
    }

    /**
     * Puts the e-mail from the failed request back into the field. Does nothing when that e-mail
     * is null or empty.
     */
    protected open fun onAuthorizeInvalidUserNameError(arguments: AuthorizeParameters) {
        val email = arguments.email
        if (email.isNullOrEmpty()) return
        authorizeBinding?.emailView?.setText(arguments.email)
    }

    protected open fun onAuthorizeUnidentifiedError(error: Exception) {
        MessageDialogFragment.Builder()
            .setMessage(LoaderUtils.getErrorMessage(error))
            .build()
            .show(handler, parentFragmentManager, FRAGMENT_TAG_VALIDATION_ERROR)
    }

    protected fun setEmailError(message: String) {
        // Removes compound drawables, such as a validity icon, before setting the error, so the
        // field does not look valid and invalid at once.
        authorizeBinding?.emailView?.let { view ->
            view.setCompoundDrawables(null, null, null, null)
            view.error = message
        }
    }

    /**
     * When signIn is false, the profile update runs first, and its result later completes through
     * onUpdateProfileResult. Otherwise authorization completes at once with the result's
     * navigatePage.
     */
    protected open fun onAuthorizeSuccess(signIn: Boolean, navigatePage: String?) {
        if (!signIn) viewModel.updateProfile(signIn) else onAuthorizeComplete(navigatePage)
    }

    protected open fun onVerifyAuthorization(authCode: String, authSecret: String) {
        viewModel.verifyAuthorization(authCode, authSecret)
    }

    /**
     * The view model decides whether the flow is done. Only a true result finishes the activity;
     * otherwise it stays open.
     */
    private fun onAuthorizeComplete(authorizePage: String?) {
        activity?.let { activity ->
            if (viewModel.onAuthorizeComplete(activity, authorizePage)) navigateAndFinish()
        }
    }

    /**
     * onAuthorizeFinish runs before the activity finishes. Nothing happens when the fragment is
     * detached.
     */
    private fun navigateAndFinish() {
        activity?.let { activity ->
            viewModel.onAuthorizeFinish(activity)
            activity.finish()
        }
    }

    companion object {
        private const val LOG_TAG = "Authorize"

        private const val FRAGMENT_TAG_VALIDATION_ERROR = "ValidationError"
        private const val FRAGMENT_TAG_GOOGLE_ERROR = "GoogleLoginError"
        private const val FRAGMENT_TAG_CRM_OFFER = "CrmOffer"

        private const val ARGUMENT_EMAIL = "Email"
        private const val ARGUMENT_NAVIGATE_PAGE = "NavigatePage"
        private const val ARGUMENT_AUTHORIZE_CODE = "AuthCode"
        private const val ARGUMENT_AUTHORIZE_SECRET = "AuthSecret"

        /**
         * Stores exactly the keys this class reads back. A null code or secret is read back as
         * null, so verification is skipped in onActivityCreated.
         */
        internal fun createArguments(
            email: String?, navigatePage: String?,
            authorizeCode: String?, authorizeSecret: String?
        ): Bundle {
            val arguments = Bundle()
            arguments.putString(ARGUMENT_EMAIL, email)
            arguments.putString(ARGUMENT_NAVIGATE_PAGE, navigatePage)
            arguments.putString(ARGUMENT_AUTHORIZE_CODE, authorizeCode)
            arguments.putString(ARGUMENT_AUTHORIZE_SECRET, authorizeSecret)
            return arguments
        }
    }
}
