/*
 * Implements the sign-in screen on top of BaseAuthorizeFragment by supplying the views that the
 * base class works with and the sign-in action it calls. onCreateView wraps the generated binding
 * in SignInBinding and stores it as authorizeBinding, which onAuthorize and the sign-up handler
 * read back later. onAuthorize passes the typed email and navigatePage to the view model's signIn.
 * Both sign-up links replace the base container with the sign-up screen, carrying the typed email
 * over. An account-exists error from the base class is shown as a combined message under the email
 * field.
 */
package com.altetec.polagram.mvvm.views.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.altetec.polagram.R
import com.altetec.polagram.databinding.AuthorizeSigninBinding
import com.altetec.polagram.util.AnalyticsEventHelper

class AuthorizeSignInFragment :
    BaseAuthorizeFragment<AuthorizeSigninBinding>() {

    /**
     * Each view is looked up once, when the wrapper is built; the preloader is found by id under
     * the root and is null if the layout has no such view.
     */
    private inner class SignInBinding(binding: AuthorizeSigninBinding) :
        AuthorizeBinding<AuthorizeSigninBinding>(binding) {
        private val emailView = binding.authorizeEmail
        private val errorView = binding.authorizeError
        private val signButtonView = binding.authorizeSign
        private val facebookButtonView = binding.authorizeFacebook
        private val googleButtonView = binding.authorizeGoogle
        private val huaweiButtonView = binding.authorizeHuawei
        private val preloaderView = binding.root.findViewById<View>(R.id.authorize_preloader)

        override fun getEmailView(): EditText? = emailView

        override fun getErrorView(): View? = errorView

        override fun getSignButtonView(): View? = signButtonView

        override fun getFacebookButtonView(): View? = facebookButtonView

        override fun getGoogleButtonView(): View? = googleButtonView

        override fun getHuaweiButtonView(): View? = huaweiButtonView

        override fun getPreloaderView(): View? = preloaderView
    }

    companion object {
        /**
         * First and last name default to null; the arguments are built by the base class helper,
         * so the keys it reads match.
         */
        fun createInstance(
            email: String?,
            navigatePage: String?,
            firstName: String? = null,
            lastName: String? = null) =
            AuthorizeSignInFragment().apply {
                arguments = BaseAuthorizeFragment.createArguments(email, navigatePage, firstName, lastName)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val binding = AuthorizeSigninBinding.inflate(inflater, container, false)
        // Must be assigned before the base class or any handler uses the views; onAuthorize and
        // onSignUpClick do nothing while it is null.
        authorizeBinding = SignInBinding(binding)
        binding.authorizeSignup.apply {
            setOnClickListener { view ->
                onSignUpClick(view)
            }
        }
        // The sign-up link shown with the error uses the same handler as the normal link.
        binding.authorizeErrorSignup.apply {
            setOnClickListener { view ->
                onSignUpClick(view)
            }
        }

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (activity as AppCompatActivity).supportActionBar?.setTitle(R.string.sign_in_suggest_little_cta)

        // Logged only on the first open, not when the fragment is recreated from saved state.
        if (savedInstanceState == null) {
            AnalyticsEventHelper.onSignInScreenOpened()
        }
    }

    /**
     * The email is taken as typed, without trimming.
     */
    override fun onAuthorize() {
        authorizeBinding?.binding?.let { binding ->
            viewModel.signIn(binding.authorizeEmail.text.toString(), navigatePage)
        }
    }

    private fun onSignUpClick(view: View) {
        // Only when the account-exists error is showing is the sign live data cleared before
        // moving on.
        if (isAuthorizeAccountExistError()) {
            viewModel.signLiveData.clear()
        }

        // No back-stack entry is added, so Back does not undo this swap back to sign-in.
        authorizeBinding?.binding?.let { binding ->
            parentFragmentManager.beginTransaction()
                .setCustomAnimations(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
                .replace(
                    R.id.base,
                    AuthorizeSignUpFragment.createInstance(
                        binding.authorizeEmail.text.toString(),
                        navigatePage
                    )
                )
                .commitAllowingStateLoss()
        }
    }

    override fun onAuthorizeAccountExistError() {
        super.onAuthorizeAccountExistError()

        // The message is two string resources joined with a single space.
        this.setEmailError(
            "${getString(R.string.sign_in_unknow_email)} ${getString(R.string.sign_in_error_create_account)}"
        )
    }
}
