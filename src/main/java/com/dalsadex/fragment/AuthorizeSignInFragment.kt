/*
 * Shows the email sign-in screen and hands off to the sign-up screen. onCreateView inflates the
 * layout and wraps it in SignInBinding, through which the base class reaches the email field, sign
 * button, provider buttons and preloader. onAuthorize passes the trimmed email and navigatePage to
 * viewModel.signIn. The sign-up link and the invalid-user-name error both replace this fragment in
 * R.id.base with AuthorizeSignUpFragment, carrying over the typed email and navigatePage.
 */
package com.dalsadex.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.textfield.TextInputLayout
import com.dalsadex.data.domain.AuthorizeParameters
import com.dalsadex.setOnSafeClickListener
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.AuthorizeSigninBinding
import com.dalsadex.util.AnalyticsEventHelper

/**
 * Add a login interface.
 */

class AuthorizeSignInFragment : BaseAuthorizeFragment<AuthorizeSigninBinding>() {

  companion object {
    /**
     * signedNavigatePage and origin default to null, so callers that pass only the email and page
     * get null for both in the arguments.
     */
    fun createInstance(preEmail: String?,
                       navigatePage: String?, signedNavigatePage: String? = null,
                       origin: String? = null): AuthorizeSignInFragment {
      val fragment = AuthorizeSignInFragment()
      fragment.arguments =
          createArguments(preEmail, navigatePage, signedNavigatePage, origin)
      return fragment
    }
  }


  /**
   * Exposes this layout's views to the base class; the sign-up-only views are returned as null
   * because this layout has none of them.
   */
  inner class SignInBinding(
      binding: AuthorizeSigninBinding) : AuthorizeBinding<AuthorizeSigninBinding>(binding) {

    /**
     * A getter reads the binding on every access, while the other views are captured once when the
     * adapter is built.
     */
    override val emailLayoutView: TextInputLayout
      get() = binding.authorizeEmailLayout

    override val signButtonView: View = binding.authorizeSign

    override val providersView: ViewGroup = binding.authorizeProviders

    override val preloaderView: View = binding.root.findViewById(R.id.authorize_preloader)

    override val signInBlock: View?
      get() = null

    override val authDividerLayout: View?
      get() = null

    override val firstName: EditText?
      get() = null

    override val lastName: EditText?
      get() = null

    override val signInDescription: TextView?
      get() = null

  }

  override fun onCreateView(inflater: LayoutInflater,
                            container: ViewGroup?,
                            savedInstanceState: Bundle?): View {
    val binding = AuthorizeSigninBinding.inflate(inflater, container, false)
    // authorizeBinding must be set before the view is returned, because the later handlers reach
    // the layout only through it and do nothing while it is null.
    authorizeBinding = SignInBinding(binding)

    binding.authorizeSignup.setOnSafeClickListener { onSignUpClick() }

    return binding.root

  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val activity: AppCompatActivity = requireActivity() as AppCompatActivity
    activity.supportActionBar?.setTitle(R.string.sign_in_suggest_little_cta)

    // savedInstanceState is null only on first creation, so recreation, such as rotation, does not
    // log the screen-opened event again.
    if (savedInstanceState == null) {
      AnalyticsEventHelper.onSignInScreenOpened()
    }

  }

  override fun onAuthorize() {
    authorizeBinding?.binding?.let { binding ->
      val email: String = binding.authorizeEmail.text.toString().trim()
      viewModel.signIn(email, navigatePage)

    }
  }

  private fun onSignUpClick() {
    // The stored sign result is cleared only when the account-exists error flag is set; otherwise
    // it is left as is.
    if (isAuthorizeAccountExistError) {
      viewModel.signLiveData.clear()
    }

    authorizeBinding?.binding?.let { binding ->
      val email: String = binding.authorizeEmail.text.toString().trim()
      val fragment: AuthorizeSignUpFragment =
          AuthorizeSignUpFragment.createInstance(email, navigatePage)
      // commitAllowingStateLoss lets the swap go through even after the activity has saved its
      // state, at the risk that the transaction is not restored.
      parentFragmentManager.beginTransaction()
          .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
          .replace(R.id.base, fragment)
          .commitAllowingStateLoss()
    }
  }

  override fun onAuthorizeInvalidUserNameError(parameters: AuthorizeParameters) {
    super.onAuthorizeInvalidUserNameError(parameters)
    // The email from the parameters is written into the field first, because onSignUpClick builds
    // the next screen from that field's text.
    authorizeBinding?.binding?.let { binding ->
      binding.authorizeEmail.setText(parameters.email)
    }

    onSignUpClick()
  }

  override fun onAuthorizeAccountExistError() {
    super.onAuthorizeAccountExistError()
    // The two strings are joined with a single space and shown as one error on the email field.
    setEmailError(getString(R.string.sign_in_unknow_email) + " " + getString(R.string.sign_in_error_create_account))
  }
}
