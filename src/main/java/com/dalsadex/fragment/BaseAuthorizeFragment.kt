/*
 * Base fragment for sign-in and sign-up screens that checks an email field, adds a button for
 * every enabled external provider and turns the shared AuthorizeViewModel's live data into
 * verification, success or error handling. A subclass must set authorizeBinding before
 * super.onViewCreated runs, because the setup there dereferences it with !!. The sign button or
 * keyboard action checks the field and calls onAuthorize, while a provider button's result flows
 * through onAuthorizeProviderStateChange into signLiveData.authorize. A sign result then goes to
 * onAuthorizeSuccess, the profile update to onUpdateProfileResult, and finally to
 * onAuthorizeComplete and navigateAndFinish. The event bus listener and the validator holders are
 * set up in onViewCreated and torn down in onDestroyView, so they follow the view's lifetime.
 */
package com.dalsadex.fragment

import android.os.Bundle
import android.util.Patterns
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.facebook.FacebookOperationCanceledException
import com.google.android.material.textfield.TextInputLayout
import com.google.common.eventbus.Subscribe
import com.dalsadex.data.api.local.ProfileInfo
import com.dalsadex.data.domain.AuthorizeParameters
import com.dalsadex.data.domain.AuthorizeResult
import com.dalsadex.event.DialogCloseEvent
import com.dalsadex.event.EventBus
import com.dalsadex.exception.OperationCanceledException
import com.dalsadex.exception.ValidationWebServiceException
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LiveDataResult
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.AuthorizeViewModel
import com.dalsadex.service.PropertiesService
import com.dalsadex.ui.R
import com.dalsadex.util.getDisplayedErrorMessage
import com.dalsadex.util.Logger
import com.dalsadex.util.ViewHelper
import com.dalsadex.validation.ValidateManager
import com.dalsadex.validation.holder.TextNoteValidateViewHolder
import com.dalsadex.validation.validator.EmptyTextValidator
import com.dalsadex.validation.validator.PatternValidator
import com.dalsadex.view.BlockEventsTouchListener
import javax.inject.Inject

/**
 * BINDING is the subclass's view binding type, wrapped by AuthorizeBinding so this class can reach
 * views by role.
 */
abstract class BaseAuthorizeFragment<BINDING> : BaseLoaderFragment() {

    @Inject
    lateinit var propertiesService: PropertiesService

    /**
     * Maps a subclass layout onto roles; nullable members are optional and are only read here
     * through safe calls.
     */
    abstract inner class AuthorizeBinding<T>(val binding: T) {

        /**
         * Overlay shown while any observed request is in LOAD state; its touch listener swallows
         * input so nothing behind it can be tapped.
         */
        abstract val preloaderView: View

        /**
         * Container that receives one inflated button per enabled provider.
         */
        abstract val providersView: ViewGroup
        /**
         * Its edit text is the field that is checked for emptiness and email format, prefilled
         * from arguments and refilled after a name error.
         */
        abstract val emailLayoutView: TextInputLayout

        /**
         * Read only to fill in a first or last name a provider did not return.
         */
        abstract val firstName: EditText?
        abstract val lastName: EditText?

        abstract val signInBlock: View?
        abstract val signInDescription: TextView?
        abstract val signButtonView: View

        abstract val authDividerLayout: View?

    }

    /**
     * Subscriber object for the app event bus; it is registered in onViewCreated and unregistered
     * in onDestroyView, so it only reacts while a view exists.
     */
    private val eventListener = object {
        @Subscribe
        fun onDialogClose(event: DialogCloseEvent) {
            // Only a close event for this fragment with request code 400 counts, which is the code
            // given to the CRM offer dialog below.
            if (event.match(this@BaseAuthorizeFragment, REQUEST_CODE_AUTHORIZE_COMPLETE)) {
                navigateAndFinish()
            }
        }
    }
    /**
     * Scoped to the activity, so results outlive a view; handlers therefore reset a consumed value
     * to null so it is not redelivered to a new observer.
     */
    val viewModel by activityViewModels<AuthorizeViewModel>()
    /**
     * Holders added in onViewCreated point at the current views and are cleared in onDestroyView.
     */
    val validator: ValidateManager = ValidateManager(null)
    var authorizeBinding: AuthorizeBinding<BINDING>? = null

    /**
     * requireArguments throws if the fragment has no arguments; a missing key gives null.
     */
    val navigatePage: String?
        get() = requireArguments().getString(ARGUMENT_NAVIGATE_PAGE)

    /**
     * Called only after the email field passes every validator and the keyboard is hidden.
     */
    abstract fun onAuthorize()

    override val isHasInjection: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        authorizeBinding!!.preloaderView.setOnTouchListener(BlockEventsTouchListener())
        authorizeBinding!!.preloaderView.visibility = View.GONE
        val emailLayoutView = authorizeBinding!!.emailLayoutView
        // The keyboard action listener goes on the email layout's own edit text, giving the same
        // path as the sign button.
        val password = emailLayoutView.editText!!

        // setup events
        password.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO ||
                    actionId == EditorInfo.IME_ACTION_DONE ||
                    (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)) {
                // Returning true consumes GO, DONE or an Enter key-down; any other action falls
                // through to default handling.
                onAuthorizeClick(view)
                return@setOnEditorActionListener true
            }
            false
        }

        // configure validator
        val validateViewHolder = validator.add(
                TextNoteValidateViewHolder(emailLayoutView.editText!!, emailLayoutView, R.drawable.ic_valid, 0)
        )
        validateViewHolder.addValidator(
                EmptyTextValidator()
                        .withMessage(R.string.edit_email_empty)
        )
        validateViewHolder.addValidator(
                PatternValidator(Patterns.EMAIL_ADDRESS)
                        .withMessage(R.string.edit_email_incorrect)
        )
        authorizeBinding!!.signButtonView.setOnClickListener { onAuthorizeClick(it) }

        // create providers buttons
        for (provider in viewModel.authorizeProviders) {
            // The view id is set to authId, the same id later used to match provider results.
            if (provider.isEnabled()) {
                val view = layoutInflater.inflate(provider.layoutId, authorizeBinding!!.providersView, false)
                view.id = provider.authId
                view.setOnClickListener { provider.onAuthAction(this@BaseAuthorizeFragment) }
                authorizeBinding!!.providersView.addView(view)
            }
        }
        // Prefill only on first creation so text restored after recreation is not overwritten.
        if (savedInstanceState == null) {
            authorizeBinding!!.emailLayoutView.editText!!.setText(arguments?.getString(ARGUMENT_EMAIL))
        }

        // register event listener
        EventBus.register(eventListener)

        // observe authorize providers
        for (provider in viewModel.authorizeProviders) {
            // Observers are bound to viewLifecycleOwner and removed when the view is destroyed.
            provider.authLiveData.observe(viewLifecycleOwner, { onAuthorizeProviderStateChange(it) })
        }
        // Sign, profile update and verification states share one handler, so the preloader follows
        // whichever emitted last.
        viewModel.signLiveData.state.observe(viewLifecycleOwner, { onAuthorizeStateChange(it) })
        viewModel.signLiveData.observe(viewLifecycleOwner, { onAuthorizeResult(it) })
        viewModel.updateProfileLiveData.state.observe(viewLifecycleOwner, { onAuthorizeStateChange(it) })
        viewModel.updateProfileLiveData.observe(viewLifecycleOwner, { onUpdateProfileResult(it) })
        viewModel.showCrmOfferLiveData.observe(viewLifecycleOwner, { isShow ->
            if (isShow) {
                val fragment = CrmOfferDialogFragment.createInstance(context, REQUEST_CODE_AUTHORIZE_COMPLETE, null)
                fragment.show(handler, parentFragmentManager, FRAGMENT_TAG_CRM_OFFER)
            }
        })
        viewModel.verificationLiveData.state.observe(viewLifecycleOwner, { onAuthorizeStateChange(it) })
        // Verification from a code and secret runs once, on first creation, and only when both are
        // non-empty.
        if (savedInstanceState == null) {
            val authCode = arguments?.getString(ARGUMENT_AUTHORIZE_CODE)
            val authSecret = arguments?.getString(ARGUMENT_AUTHORIZE_SECRET)
            if (!authCode.isNullOrEmpty() && !authSecret.isNullOrEmpty()) {
                onVerifyAuthorization(authCode, authSecret)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here means later async callbacks must reach views through null
        // checks.
        authorizeBinding = null
        validator.clear()
        // unregister event listener
        EventBus.unregister(eventListener)
    }

    /**
     * When showError is false the inherited failure handling is skipped entirely.
     */
    override fun onAuthorizationFailed(isCanceled: Boolean, showError: Boolean, isSignIn: Boolean) {
        if (!showError) {
            return
        }
        super.onAuthorizationFailed(isCanceled, showError, isSignIn)
    }

    private fun onAuthorizeClick(view: View) {
        val activity = activity ?: return
        if (!validator.validate(activity)) {
            return
        }
        ViewHelper.hideKeyboard(activity)
        onAuthorize()
    }

    /**
     * The preloader is visible only in LOAD; any other state hides it. An ERROR result must carry
     * a non-null error.
     */
    private fun onAuthorizeStateChange(result: LiveDataResult?) {
        result ?: return
        if (authorizeBinding != null && authorizeBinding!!.preloaderView != null) {
            authorizeBinding!!.preloaderView.visibility = if (result.state == LiveDataState.LOAD) View.VISIBLE else View.GONE
        }
        if (result.state == LiveDataState.ERROR) {
            onAuthorizeError(result.id, result.arguments, result.error!!)
        }
    }

    private fun onAuthorizeProviderStateChange(result: LoaderLiveDataResult<*>?) {
        result ?: return
        if (authorizeBinding != null && authorizeBinding!!.preloaderView != null) {
            authorizeBinding!!.preloaderView.visibility = if (result.state == LiveDataState.LOAD) View.VISIBLE else View.GONE
        }
        // Results whose id matches no provider are ignored; clearing authLiveData stops a
        // re-attached observer from handling the same result twice.
        val provider = viewModel.authorizeProviders.firstOrNull { it.authId == result.id } ?: return
        provider.authLiveData.value = null
        try {
            // A non-null result from onAuthResult means success; otherwise an ERROR state is
            // reported, and an exception thrown by the provider is reported the same way.
            val authorizeParameters = provider.onAuthResult(this, result)
            if (authorizeParameters != null) {
                onAuthorizeProviderSuccess(authorizeParameters)
                return
            }
            if (result.state == LiveDataState.ERROR) {
                onAuthorizeError(result.id, result.arguments, result.error!!)
            }
        } catch (e: Exception) {
            onAuthorizeError(result.id, result.arguments, e)
        }
    }

    private fun onUpdateProfileResult(info: ProfileInfo?) {
        info ?: return
        // Clearing the value keeps the next view from completing sign-in again; navigation goes to
        // the page held by propertiesService.
        viewModel.updateProfileLiveData.postValue(null)
        onAuthorizeComplete(propertiesService.preNavigatePage)
    }

    private fun onAuthorizeResult(result: AuthorizeResult?) {
        result ?: return
        viewModel.signLiveData.postValue(null)
        // A result without a token goes to account verification instead of onAuthorizeSuccess.
        if (result.token == null) {
            showVerifyAccountView(result.email, result.signIn)
            return
        }
        onAuthorizeSuccess(result.signIn, result.navigatePage)
    }

    private fun onAuthorizeProviderSuccess(parameters: AuthorizeParameters) {
        // The argument page always replaces what the provider set; names from the form are used
        // only where the provider gave none.
        parameters.navigatePage = navigatePage
        // set user name
        if (parameters.firstName.isNullOrEmpty()) {
            parameters.firstName = authorizeBinding?.firstName?.text?.toString()
        }
        if (parameters.lastName.isNullOrEmpty()) {
            parameters.lastName = authorizeBinding?.lastName?.text?.toString()
        }
        viewModel.signLiveData.authorize(parameters)
    }

    /**
     * Every error is logged, but cancellations stop after the log with no message shown.
     */
    private fun onAuthorizeError(id: Int, bundle: Bundle?, e: Exception) {
        Logger.error(LOG_TAG, "Authorization error", e)
        when (e) {
            is FacebookOperationCanceledException -> return
            is OperationCanceledException -> return
        }
        if (e is ValidationWebServiceException) {
            onAuthorizeValidationError(bundle, e)
            return
        }
        onAuthorizeUnidentifiedError(e)
    }

    /**
     * True only while the current sign state is ERROR with a ValidationWebServiceException whose
     * target is "account".
     */
    val isAuthorizeAccountExistError: Boolean get() {
        val result = viewModel.signLiveData.state.value as LiveDataResult?
        return result != null
                && result.state == LiveDataState.ERROR
                && result.error is ValidationWebServiceException
                && "account" == (result.error as ValidationWebServiceException?)!!.target
    }

    /**
     * Targets "account", "name" and "email" get their own hooks; any other target falls back to
     * the generic message dialog. The "name" case requires a non-null bundle to rebuild the
     * parameters.
     */
    private fun onAuthorizeValidationError(bundle: Bundle?, e: ValidationWebServiceException) {
        when (e.target) {
            "account" -> {
                onAuthorizeAccountExistError()
                return
            }
            "name" -> {
                onAuthorizeInvalidUserNameError(AuthorizeParameters(bundle!!))
                return
            }
            "email" -> {
                onAuthorizeInvalidEmailError()
                return
            }
        }
        onAuthorizeUnidentifiedError(e)
    }

    /**
     * Default does nothing; subclasses can react.
     */
    open fun onAuthorizeAccountExistError() {}

    open fun onAuthorizeInvalidEmailError() {
        setEmailError(getString(R.string.edit_email_incorrect))
    }

    open fun onAuthorizeInvalidUserNameError(parameters: AuthorizeParameters) {
        // Without an email there is nothing to refill, so the view is left as is.
        if (parameters.email.isNullOrEmpty()) return
        authorizeBinding?.signInDescription?.setText(R.string.sign_up_no_password)
        authorizeBinding?.emailLayoutView?.editText?.setText(parameters.email)
    }

    /**
     * Shows the error's display message in a dialog tagged "ValidationError".
     */
    open fun onAuthorizeUnidentifiedError(e: Exception) {
        val errorMessage = requireContext().getDisplayedErrorMessage(e)
        val fragment = MessageDialogFragment.Builder()
                .setMessage(errorMessage)
                .build()
        fragment.show(handler, parentFragmentManager, FRAGMENT_TAG_VALIDATION_ERROR)
    }

    fun setEmailError(message: String) {
        authorizeBinding?.emailLayoutView?.error = message
    }

    /**
     * Default continues to the profile update; an override can take over completion instead.
     */
    open fun onAuthorizeSuccess(signIn: Boolean, navigatePage: String?) {
        viewModel.updateProfile(signIn)
    }

    open fun onVerifyAuthorization(authCode: String, authSecret: String) {
        viewModel.verifyAuthorization(authCode, authSecret)
    }

    private fun onAuthorizeComplete(navigatePage: String?) {
        val activity = activity ?: return
        // When the view model returns false the screen stays open; finishing can still come from
        // the CRM dialog close listener.
        if (viewModel.onAuthorizeComplete(activity, navigatePage)) {
            navigateAndFinish()
        }
    }

    /**
     * Does nothing if the fragment is no longer attached to an activity.
     */
    private fun navigateAndFinish() {
        val activity = activity ?: return
        viewModel.onAuthorizeFinish(activity)
        activity.finish()
    }

    companion object {
        private const val LOG_TAG = "Authorize"

        // request code of the CRM offer dialog
        private const val REQUEST_CODE_AUTHORIZE_COMPLETE = 400

        // fragment tags
        private const val FRAGMENT_TAG_CRM_OFFER = "CrmOffer"
        private const val FRAGMENT_TAG_VALIDATION_ERROR = "ValidationError"

        private const val ARGUMENT_EMAIL = "Email"
        private const val ARGUMENT_NAVIGATE_PAGE = "NavigatePage"
        private const val ARGUMENT_AUTHORIZE_CODE = "AuthCode"
        private const val ARGUMENT_AUTHORIZE_SECRET = "AuthSecret"

        /**
         * Every value may be null; a null or empty code or secret means no verification is
         * started.
         */
        internal fun createArguments(email: String?, navigatePage: String?, authCode: String?, authSecret: String?): Bundle {
            val args = Bundle()
            args.putString(ARGUMENT_EMAIL, email)
            args.putString(ARGUMENT_NAVIGATE_PAGE, navigatePage)
            args.putString(ARGUMENT_AUTHORIZE_CODE, authCode)
            args.putString(ARGUMENT_AUTHORIZE_SECRET, authSecret)
            return args
        }
    }

}
