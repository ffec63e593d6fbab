/*
 * Runs the sign-in screen: an email field with validation, plus Facebook, Google and Huawei
 * buttons that start authorization through an activity-scoped AuthorizeViewModel. Every login and
 * request state reaches onAuthorizeStateChange, which toggles the preloader and hands results to
 * handlers. Those handlers forward provider credentials to signLiveData, and onAuthorizeResult
 * then chooses between success and account verification. Success ends in onAuthorizeComplete,
 * which stores the target page in PropertiesService. It then shows a one-time CRM offer, whose
 * close event is caught by eventListener, or finishes right away through navigateAndFinish. The
 * view model exists only from onActivityCreated, and the event subscription lasts from
 * onViewCreated to onDestroyView.
 */
package com.altetec.polagram.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.facebook.FacebookOperationCanceledException
import com.google.android.gms.common.api.Status
import com.google.common.eventbus.Subscribe
import com.huawei.hms.support.hwid.result.AuthHuaweiId
import com.altetec.polagram.R
import com.altetec.polagram.activity.HomeActivity
import com.altetec.polagram.domain.AuthorizeParameters
import com.altetec.polagram.domain.AuthorizeResult
import com.altetec.polagram.domain.GoogleLoginState
import com.altetec.polagram.domain.ProfileInfo
import com.altetec.polagram.event.DialogCloseEvent
import com.altetec.polagram.event.EventBus
import com.altetec.polagram.exception.OperationCanceledException
import com.altetec.polagram.lifecycle.AuthorizeViewModel
import com.altetec.polagram.lifecycle.LiveDataResult
import com.altetec.polagram.lifecycle.LiveDataState
import com.altetec.polagram.lifecycle.LoaderLiveDataResult
import com.altetec.polagram.service.PropertiesService
import com.altetec.polagram.service.ValidationWebServiceException
import com.altetec.polagram.util.DeviceUtils
import com.altetec.polagram.util.LoaderUtils
import com.altetec.polagram.util.Logger
import com.altetec.polagram.util.PreloaderTouchListener
import com.altetec.polagram.util.ProductNavigateHelper
import com.altetec.polagram.validation.ValidateManager
import com.altetec.polagram.validation.AppTextNoteValidateViewHolder
import com.altetec.polagram.validation.validator.EmptyTextValidator
import com.altetec.polagram.validation.validator.PatternValidator

/**
 * Subclasses supply the email sign-in action through onAuthorizeClick and may override the open
 * error and success hooks.
 */
internal abstract class BaseAuthorizeFragment: BaseLoaderFragment() {
	companion object {
		private const val LOG_TAG = "Authorize"

		private const val ARGUMENT_EMAIL = "Email"
		private const val ARGUMENT_NAVIGATE_PAGE = "NavigatePage"
		private const val ARGUMENT_AUTHORIZE_CODE = "AuthCode"
		private const val ARGUMENT_AUTHORIZE_SECRET = "AuthSecret"

		/**
		 * Builds the argument bundle that navigatePage, onViewCreated and onActivityCreated read
		 * back; any of the four values may be null.
		 */
		internal fun createArguments(email: String?, navigatePage: String?, authCode: String?, authSecret: String?): Bundle {
			return Bundle().apply {
				putString(ARGUMENT_EMAIL, email)
				putString(ARGUMENT_NAVIGATE_PAGE, navigatePage)
				putString(ARGUMENT_AUTHORIZE_CODE, authCode)
				putString(ARGUMENT_AUTHORIZE_SECRET, authSecret)
			}
		}
	}

	/**
	 * Subscribed only while the view exists; it acts only on close events matched to this fragment
	 * with id 400, the same id given to the CRM offer dialog in onAuthorizeComplete, so closing
	 * that dialog finishes the flow.
	 */
	private val eventListener = object {
		@Subscribe
		fun onDialogClose(event: DialogCloseEvent) {
			if (event.match(this@BaseAuthorizeFragment, 400)) {
				navigateAndFinish()
			}
		}
	}

	/**
	 * Holds the email field's validation holder, which references views, so it is cleared in
	 * onDestroyView.
	 */
	protected val validator = ValidateManager(null)

	/**
	 * Assigned in onActivityCreated; any use before that throws
	 * UninitializedPropertyAccessException.
	 */
	protected lateinit var viewModel: AuthorizeViewModel

	/**
	 * Throws if the fragment has no arguments, so it must be created with a bundle such as the one
	 * from createArguments.
	 */
	protected val navigatePage: String?
		get() = this.arguments!!.getString(ARGUMENT_NAVIGATE_PAGE)

	/**
	 * Read live from the field, so it is valid only while the view exists.
	 */
	protected val email: String
		get() = this.view!!.findViewById<EditText>(R.id.authorize_email).text.toString()

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val preloaderView: View = view.findViewById(R.id.authorize_preloader)
		preloaderView.setOnTouchListener(PreloaderTouchListener())
		// Starts hidden and becomes visible only while some observed state is LOAD.
		preloaderView.visibility = View.GONE

		val emailView = view.findViewById<EditText>(R.id.authorize_email)
		// Starts sign-in for the IME GO or DONE actions or a hardware Enter key-down; anything
		// else, such as an Enter ACTION_UP, returns false so default handling continues.
		emailView.setOnEditorActionListener { _, actionId, event ->
			if (actionId != EditorInfo.IME_ACTION_GO && actionId != EditorInfo.IME_ACTION_DONE
				&& (event == null || event.keyCode != KeyEvent.KEYCODE_ENTER || event.action != KeyEvent.ACTION_DOWN)) {
				false
			} else {
				this.onAuthorizeClick(view)
				true
			}
		}
		val emailErrorView = view.findViewById<View>(R.id.authorize_error)
		emailErrorView.visibility = View.GONE
		// On reset the holder also hides the authorize_error view that
		// onAuthorizeAccountExistError shows; the empty check is added before the email pattern
		// check.
		this.validator.add(object : AppTextNoteValidateViewHolder(emailView, R.drawable.ic_valid, 0) {
			override fun onValidateViewReset() {
				super.onValidateViewReset()
				emailErrorView.visibility = View.GONE
			}
		})
			.addValidator(EmptyTextValidator().withMessage(R.string.edit_email_empty))
			.addValidator(PatternValidator(Patterns.EMAIL_ADDRESS).withMessage(R.string.edit_email_incorrect))


		val signView: View = view.findViewById(R.id.authorize_sign)
		signView.setOnClickListener(this::onAuthorizeClick)

		val facebookView: View = view.findViewById(R.id.authorize_facebook)
		facebookView.setOnClickListener(this::onFacebookAuthorizeClick)

		val googleView: View = view.findViewById(R.id.authorize_google)
		googleView.setOnClickListener(this::onGoogleAuthorizeClick)

		val huaweiView: View = view.findViewById(R.id.authorize_huawei)
		huaweiView.setOnClickListener(this::onHuaweiAuthorizeClick)

		// Only the buttons are hidden when the services are unavailable; their click listeners
		// stay set.
		if ( !DeviceUtils.isGoogleServicesAvailable()) {
			view.findViewById<View>(R.id.authorize_google).visibility = View.GONE
		}
		if ( !DeviceUtils.isHuaweiServicesAvailable()) {
			view.findViewById<View>(R.id.authorize_huawei).visibility = View.GONE
		}

		// Prefills only on first creation, so text restored after recreation is not overwritten.
		if (savedInstanceState == null) {
			emailView.setText(this.arguments?.getString(ARGUMENT_EMAIL))
		}

		EventBus.register(this.eventListener)
	}

	override fun onDestroyView() {
		super.onDestroyView()

		this.validator.clear()

		EventBus.unregister(this.eventListener)
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)

		// Scoped to the activity, so the same instance and its pending states survive fragment
		// recreation.
		this.viewModel = ViewModelProvider(this.activity!!)[AuthorizeViewModel::class.java]
		// One callback serves every state stream and tells them apart by result id.
		val callback = Observer(this::onAuthorizeStateChange)
		this.viewModel.facebookLoginLiveData.observeAndCallback(this.viewLifecycleOwner, callback)
		this.viewModel.googleLoginLiveData.observeAndCallback(this.viewLifecycleOwner, callback)
		this.viewModel.huaweiLoginLiveData.observeAndCallback(this.viewLifecycleOwner, callback)
		this.viewModel.signLiveData.state.observeAndCallback(this.viewLifecycleOwner, callback)
		this.viewModel.signLiveData.observe(this.viewLifecycleOwner, Observer(this::onAuthorizeResult))
		this.viewModel.updateProfileLiveData.state.observeAndCallback(this.viewLifecycleOwner, callback)
		this.viewModel.updateProfileLiveData.observe(this.viewLifecycleOwner, Observer(this::onUpdateProfileResult))

		// Verification runs only on first creation and only when both code and secret are
		// non-empty, so a recreated fragment does not verify again.
		if (savedInstanceState == null) {
			val authCode = this.arguments?.getString(ARGUMENT_AUTHORIZE_CODE)
			val authSecret = this.arguments?.getString(ARGUMENT_AUTHORIZE_SECRET)
			if ( !authCode.isNullOrEmpty() && !authSecret.isNullOrEmpty()) {
				this.viewModel.verificationLiveData.state.observe(this.viewLifecycleOwner, callback)
				onVerifyAuthorization(authCode, authSecret)
			}
		}
	}

	/**
	 * Failures are ignored unless secondFlag is true; only then does base handling run.
	 */
	override fun onAuthorizationFailed(firstFlag: Boolean, secondFlag: Boolean, thirdFlag: Boolean) {
		if ( ! secondFlag) {
			return
		}
		super.onAuthorizationFailed(firstFlag, secondFlag, thirdFlag)
	}

	private fun onFacebookAuthorizeClick(view: View?) {
		this.viewModel.authorizeWithFacebook(this.activity!!, this.navigatePage)
	}

	private fun onGoogleAuthorizeClick(view: View?) {
		this.viewModel.authorizeWithGoogle(this.activity!!)
	}

	private fun onHuaweiAuthorizeClick(view: View?) {
		this.viewModel.authorizeWithHuawei(this.activity!!)
	}

	protected fun onAuthorizeStateChange(result: LiveDataResult?) {
		if (result == null) {
			return
		}

		// Any state other than LOAD hides the preloader, including null-free FINISH and ERROR
		// results.
		val isLoading = result.state === LiveDataState.LOAD
		val visibility = if (isLoading) View.VISIBLE else View.GONE
		this.view?.findViewById<View>(R.id.authorize_preloader)?.apply {
			this.visibility = visibility
		}

		// Loader ids of the Facebook, Google and Huawei logins
		when (result.id) {
			325 ->
				this.onFacebookLoginResult(result)
			330 ->
				this.onGoogleLoginResult(result as LoaderLiveDataResult<GoogleLoginState>)
			335 ->
				this.onHuaweiLoginResult(result as LoaderLiveDataResult<AuthHuaweiId>)
			else ->
				if (result.state === LiveDataState.ERROR) {
					onAuthorizeError(result.id, result.arguments, result.error!!)
				}
		}
	}

	private fun onUpdateProfileResult(info: ProfileInfo?) {
		if (info == null) {
			return
		}

		// Resetting to null makes a redelivered value hit the null check above instead of
		// completing twice.
		this.viewModel.updateProfileLiveData.postValue(null)

		val service = PropertiesService.getInstance(this.context)
		// Navigates to the stored preNavigatePage, not to a page carried by the profile result.
		this.onAuthorizeComplete(service.preNavigatePage)
	}

	private fun onFacebookLoginResult(result: LiveDataResult) {
		// Cleared before handling so the same result is not processed again; on FINISH the
		// Facebook authorization is started again through the view model.
		this.viewModel.facebookLoginLiveData.value = null
		if (result.state === LiveDataState.FINISH) {
			this.onFacebookAuthorizeClick(null)
		} else if (result.state === LiveDataState.ERROR) {
			this.onAuthorizeError(result.id, result.arguments, result.error!!)
		}
	}

	private fun onGoogleLoginResult(result: LoaderLiveDataResult<GoogleLoginState>) {
		this.viewModel.googleLoginLiveData.value = null
		if (result.state === LiveDataState.FINISH) {
			this.onGoogleLoginSuccessResult(result)
		} else if (result.state === LiveDataState.ERROR) {
			this.onGoogleLoginErrorResult(result)
		}
	}

	/**
	 * Three outcomes: a successful loginResult goes to signLiveData, a failed one goes to the
	 * error path, and no loginResult restarts Google authorization.
	 */
	private fun onGoogleLoginSuccessResult(result: LoaderLiveDataResult<GoogleLoginState>) {
		val data = result.data

		val loginResult = data?.loginResult
		if (loginResult != null) {
			if (loginResult.isSuccess) {
				this.viewModel.signLiveData.authorizeWithGoogle(loginResult, navigatePage)
			} else {
				onGoogleLoginErrorResult(result)
			}
			return
		}

		this.onGoogleAuthorizeClick(null)
	}

	@Suppress("DEPRECATION")
	private fun onGoogleLoginErrorResult(result: LoaderLiveDataResult<GoogleLoginState>) {
		// A login status shows a dialog unless it is canceled, interrupted or has no message, and
		// returns either way.
		val loginResult = result.data?.loginResult
		if (loginResult != null) {
			val status = loginResult.status
			if (status != Status.RESULT_CANCELED && status != Status.RESULT_INTERRUPTED && ! status.statusMessage.isNullOrEmpty()) {
				MessageDialogFragment.Builder()
					.setMessage(status.statusMessage)
					.build()
					.show(this.handler, this.fragmentManager!!, "googleError")
			}
			return
		}

		val connectionResult = result.data?.connectionResult
		// A resolvable connection result starts resolution with request code 100 and returns; if
		// that throws, or there is no resolution, the connection error message is shown instead.
		connectionResult?.also { connection ->
			if (connection.hasResolution()) {
				try {
					connection.startResolutionForResult(this.activity!!, 100)
					return
				}
				catch (exception: Exception) {
				}
			}
			MessageDialogFragment.Builder()
				.setMessage(connection.errorMessage)
				.build()
				.show(this.handler, this.fragmentManager!!, "googleError")
			return
		}

		// Reached only when data has neither result, and then requires result.error to be
		// non-null.
		this.onAuthorizeError(result.id, result.arguments, result.error!!)
	}

	private fun onHuaweiLoginResult(result: LoaderLiveDataResult<AuthHuaweiId>) {
		this.viewModel.huaweiLoginLiveData.value = null
		if (result.state === LiveDataState.FINISH) {
			// FINISH must carry data, or the non-null assertion throws.
			this.viewModel.signLiveData.authorizeWithHuawei(result.data!!, navigatePage)
		} else if (result.state === LiveDataState.ERROR) {
			this.onAuthorizeError(result.id, result.arguments, result.error!!)
		}
	}

	private fun onAuthorizeResult(result: AuthorizeResult?) {
		if (result == null) {
			return
		}

		// Cleared so a redelivered result is ignored; a null token means the account still needs
		// verification.
		this.viewModel.signLiveData.postValue(null)

		if (result.token != null) {
			this.onAuthorizeSuccess(result.signIn, result.navigatePage)
		} else {
			this.showVerifyAccountView(result.email, result.signIn)
		}
	}

	protected abstract fun onAuthorizeClick(view: View?)

	/**
	 * Always logs first. Validation errors are routed by target, unknown targets get the generic
	 * dialog, and Facebook or app cancellations stay silent; for example, target "name" with a
	 * null bundle builds AuthorizeParameters from an empty Bundle.
	 */
	protected open fun onAuthorizeError(id: Int, bundle: Bundle?, error: Exception) {
		Logger.error(LOG_TAG, "Authorization error", error)
		if (error is ValidationWebServiceException) {
			when (error.target) {
				"account" -> {
					this.onAuthorizeAccountExistError()
					return
				}
				"email" -> {
					this.onAuthorizeInvalidEmailError()
					return
				}
				"name" -> {
					this.onAuthorizeInvalidUserNameError(AuthorizeParameters(bundle ?: Bundle()))
					return
				}
			}
			this.onAuthorizeUnidentifiedError(error)
		}
		else if (error !is FacebookOperationCanceledException && error !is OperationCanceledException) {
			this.onAuthorizeUnidentifiedError(error)
		}
	}

	protected open fun onAuthorizeAccountExistError() {
		this.view?.findViewById<View>(R.id.authorize_error)?.apply {
			this.visibility = View.VISIBLE
		}
	}

	protected open fun onAuthorizeInvalidEmailError() {
		this.setEmailError(this.getString(R.string.edit_email_incorrect))
	}

	/**
	 * Only refills the email field, and skips this when the parameters carry no email.
	 */
	protected open fun onAuthorizeInvalidUserNameError(arguments: AuthorizeParameters) {
		if (arguments.email.isNullOrEmpty()) {
			return
		}
		this.view?.findViewById<EditText>(R.id.authorize_email)?.apply {
			this.setText(arguments.email)
		}
	}

	@Suppress("DEPRECATION")
	protected open fun onAuthorizeUnidentifiedError(error: Exception) {
		MessageDialogFragment.Builder()
			.setMessage(LoaderUtils.getErrorMessage(error))
			.build()
			.show(this.handler, this.parentFragmentManager, "validationError")
	}

	/**
	 * Removes the compound drawables, such as the valid icon set by the validator, before showing
	 * the error text.
	 */
	protected fun setEmailError(message: String) {
		this.view?.findViewById<EditText>(R.id.authorize_email)?.apply {
			this.setCompoundDrawables(null, null, null, null)
			this.error = message
		}
	}

	/**
	 * When signIn is false the profile is updated first and completion continues in
	 * onUpdateProfileResult; otherwise completion happens immediately.
	 */
	protected open fun onAuthorizeSuccess(signIn: Boolean, navigatePage: String?) {
		if ( ! signIn) {
			this.viewModel.updateProfile(signIn)
		} else {
			this.onAuthorizeComplete(navigatePage)
		}
	}

	protected open fun onVerifyAuthorization(authCode: String, authSecret: String) {
		this.viewModel.verifyAuthorization(authCode, authSecret)
	}

	/**
	 * Does nothing without a context. The page is stored before branching so that
	 * navigateAndFinish can consume it after the CRM dialog closes.
	 */
	private fun onAuthorizeComplete(navigatePage: String?) {
		this.context?.also { context ->
			val service = PropertiesService.getInstance(context)
			service.navigationPage = navigatePage

			if (service.isShowCrmOffer) {
				// The flag is cleared before showing, so the offer appears at most once until
				// something sets it again.
				service.isShowCrmOffer = false
				CrmOfferDialogFragment.createInstance(context, 400, null)
					.show(this.handler, this.fragmentManager!!, "crmOffer")
			} else {
				Toast.makeText(context, R.string.edit_email_success, Toast.LENGTH_SHORT).show()
				this.navigateAndFinish()
			}
		}
	}

	/**
	 * An external-app launch opens HomeActivity and leaves the stored page untouched. Otherwise a
	 * non-empty stored page is cleared and then opened, so it is used once, and the activity is
	 * finished in both cases.
	 */
	private fun navigateAndFinish() {
		this.activity?.also { activity ->
			if (this.isNavigatedFromExternalApp()) {
				this.startActivity(Intent(activity, HomeActivity::class.java))
			} else {
				val service = PropertiesService.getInstance(activity)
				val page = service.navigationPage
				if ( !page.isNullOrEmpty()) {
					service.navigationPage = null
					ProductNavigateHelper.openPage(activity, page)
				}
			}
			activity.finish()
		}
	}

	/**
	 * Defaults to false; subclasses override it to send the user to HomeActivity on finish.
	 */
	protected open fun isNavigatedFromExternalApp(): Boolean {
		return false
	}
}
