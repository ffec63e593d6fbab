/*
 * Sign-up screen built on BaseAuthorizeFragment, which drives the shared authorization flow while
 * this class supplies the sign-up parts. onCreateView inflates the layout, wraps it in
 * SignUpBinding so the base class reaches the email field, error view, sign button, social buttons
 * and preloader, and registers empty-text checks for first and last name with the shared
 * validator. onAuthorize reads the three text fields and hands them, with navigatePage, to
 * viewModel.signUp. A sign-in link swaps this screen for AuthorizeSignInFragment carrying the
 * typed email. Name fields are refilled from PropertiesService after verification, or from the
 * returned parameters on an invalid-name error.
 */
package com.altetec.polagram.mvvm.views.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.altetec.polagram.R
import com.altetec.polagram.databinding.AuthorizeSignupBinding
import com.altetec.polagram.domain.AuthorizeParameters
import com.altetec.polagram.service.PropertiesService
import com.altetec.polagram.util.AnalyticsEventHelper
import com.altetec.polagram.validation.AppTextValidateViewHolder
import com.altetec.polagram.validation.validator.EmptyTextValidator

class AuthorizeSignUpFragment : BaseAuthorizeFragment<AuthorizeSignupBinding>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: AuthorizeSignupBinding = AuthorizeSignupBinding.inflate(inflater, container, false)
        // The handlers below reach views through authorizeBinding?.binding and do nothing while it
        // is null.
        super.authorizeBinding = SignUpBinding(binding)
        // Each name field gets one EmptyTextValidator with its own message, so an empty first or
        // last name shows only that field's message.
        validator.add(AppTextValidateViewHolder(binding.authorizeFirstName)).addValidator(
            EmptyTextValidator().withMessage(R.string.edit_email_first_name_empty))
        validator.add(AppTextValidateViewHolder(binding.authorizeLastName)).addValidator(
            EmptyTextValidator().withMessage(R.string.edit_email_last_name_empty))
        // The normal sign-in link and the one inside the error block share one handler.
        binding.authorizeSignin.setOnClickListener { onSignInClick(it) }
        binding.authorizeErrorSignin.setOnClickListener { onSignInClick(it) }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = activity as AppCompatActivity
        activity.supportActionBar?.setTitle(R.string.sign_up_suggest_little_cta)
        // Report the screen only when it is first created, not on state restore
        savedInstanceState?.let { } ?: run {
            AnalyticsEventHelper.onSignUpScreenOpened()
        }
    }

    override fun onVerifyAuthorization(authCode: String, authSecret: String) {
        super.onVerifyAuthorization(authCode, authSecret)
        // After the base verification, the name fields are prefilled with the stored preFirstName
        // and preLastName.
        authorizeBinding?.binding?.let {
            val properties = PropertiesService.getInstance(context)
            it.authorizeFirstName.setText(properties.preFirstName)
            it.authorizeLastName.setText(properties.preLastName)
        }
    }

    override fun onAuthorize() {
        authorizeBinding?.binding?.let {
            // Values are read as typed, with no trimming, so surrounding spaces reach signUp
            // unchanged.
            val email = it.authorizeEmail.text.toString()
            val firstName = it.authorizeFirstName.text.toString()
            val lastName = it.authorizeLastName.text.toString()
            viewModel.signUp(email, firstName, lastName, navigatePage)
        }
    }

    private fun onSignInClick(view: View) {
        // The sign live data is cleared only when the account-exists error is flagged; otherwise
        // it is left as is.
        if (isAuthorizeAccountExistError) viewModel.signLiveData.clear()
        authorizeBinding?.binding?.let {
            val email = it.authorizeEmail.text.toString()
            val fragment = AuthorizeSignInFragment.createInstance(email, navigatePage)
            // The fragment in the base container is replaced with a fade, and
            // commitAllowingStateLoss lets this run even after state was saved, at the cost of the
            // transaction being dropped on restore.
            parentFragmentManager.beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.base, fragment).commitAllowingStateLoss()
        }
    }

    override fun onAuthorizeAccountExistError() {
        super.onAuthorizeAccountExistError()
        // The message is two string resources joined by one space.
        setEmailError("${getString(R.string.sign_up_error_know_email)} ${getString(R.string.sign_up_error_ask_login)}")
    }

    override fun onAuthorizeInvalidUserNameError(arguments: AuthorizeParameters) {
        super.onAuthorizeInvalidUserNameError(arguments)
        authorizeBinding?.binding?.let {
            it.authorizeFirstName.setText(arguments.firstName)
            it.authorizeLastName.setText(arguments.lastName)
            // Setting the returned names and then validating shows an empty-name message at once
            // if a returned name is blank.
            validator.validate(it.root.context)
        }
    }

    private inner class SignUpBinding(binding: AuthorizeSignupBinding) : AuthorizeBinding<AuthorizeSignupBinding>(
        binding
    ) {
        override val emailView: EditText = binding.authorizeEmail
        override val errorView: View = binding.authorizeError
        override val signButtonView: View = binding.authorizeSign
        override val facebookButtonView: View? = binding.authorizeFacebook
        override val googleButtonView: View? = binding.authorizeGoogle
        override val huaweiButtonView: View? = binding.authorizeHuawei
        override val preloaderView: View = binding.root.findViewById<View>(R.id.authorize_preloader)
    }

    companion object {
        /**
         * firstName and lastName default to null; all four values pass through createArguments
         * into the fragment's arguments.
         */
        fun createInstance(email: String?, navigatePage: String?, firstName: String? = null, lastName: String? = null):
                AuthorizeSignUpFragment {
            val arg = createArguments(email, navigatePage, firstName, lastName)
            val fragment = AuthorizeSignUpFragment()
            fragment.arguments = arg
            return fragment
        }
    }
}
