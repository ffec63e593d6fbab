/*
 * Shows the sign-up screen, which collects the email, first name and last name, and links back to
 * sign-in. SignUpBinding gives the base class every view, including the name fields and the
 * sign-in block. onCreateView limits what can be typed into both name fields and registers
 * empty-text checks for them with the shared validator. onAuthorize sends the trimmed email and
 * names to viewModel.signUp. When the user name is rejected, the fields are refilled from the
 * parameters and revalidated, and the sign-in block, divider and sign button are hidden if a
 * social account id is present.
 */
package com.dalsadex.fragment

import android.os.Bundle
import android.text.InputFilter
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
import com.dalsadex.ui.databinding.AuthorizeSignupBinding
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.validation.holder.TextInputValidateViewHolder
import com.dalsadex.validation.validator.EmptyTextValidator

class AuthorizeSignUpFragment : BaseAuthorizeFragment<AuthorizeSignupBinding>() {

  companion object {
    fun createInstance(preEmail: String?,
                       navigatePage: String?, signedNavigatePage: String? = null,
                       origin: String? = null): AuthorizeSignUpFragment {

      val arguments =
          createArguments(preEmail, navigatePage, signedNavigatePage, origin)
      val fragment = AuthorizeSignUpFragment()
      fragment.arguments = arguments
      return fragment
    }
  }


  /**
   * Unlike the sign-in adapter, every optional view here is non-null, since this layout contains
   * them all.
   */
  inner class SignUpBinding(binding: AuthorizeSignupBinding) :
      AuthorizeBinding<AuthorizeSignupBinding>(binding) {

    override val emailLayoutView: TextInputLayout
      get() = binding.authorizeEmailLayout

    override val signButtonView: View = binding.authorizeSign

    override val providersView: ViewGroup = binding.authorizeProviders

    override val preloaderView: View = binding.root.findViewById(R.id.authorize_preloader)

    override val signInBlock: View = binding.signInBlock

    override val authDividerLayout: View = binding.authDivider

    override val firstName: EditText = binding.authorizeFirstName

    override val lastName: EditText = binding.authorizeLastName

    override val signInDescription: TextView = binding.signInDescription

  }

  override fun onCreateView(inflater: LayoutInflater,
                            container: ViewGroup?,
                            savedInstanceState: Bundle?): View {
    val binding = AuthorizeSignupBinding.inflate(inflater, container, false)
    authorizeBinding = SignUpBinding(binding)

    val firstNameLayout = binding.authorizeFirstNameLayout
    // \p{L} and \p{N} match letters and digits of any script, so "é" and "٣" pass while "@" and
    // "_" do not.
    val regexSymbols = Regex("^[\\p{L}\\p{N} .,'-]+")
    // keeps only letters, digits, spaces and . , ' - in the typed text
    val nameFilter = InputFilter { source, _, _, _, _, _ ->
      if (source.isEmpty()) {
        // Empty source, as sent for deletions, is returned unchanged, so no new string is built.
        return@InputFilter source
      }
      val filteredSource = StringBuilder()

      // Each character is tested on its own, so typing or pasting "Jo@n 2" inserts "Jon 2".
      for (i in 0 until source.length) {
        val charAt = source[i]
        if (charAt.toString().matches(regexSymbols)) {
          filteredSource.append(charAt)
        }
      }
      // Returning the builder always replaces the inserted text, even when every character passed.
      filteredSource
    }
    // Assigning the array replaces any filters the EditText already had, such as a length limit.
    firstNameLayout.editText?.filters = arrayOf(nameFilter)
    // Registers the first-name layout with the shared validator, so an empty value is reported
    // with its own message.
    validator.add(TextInputValidateViewHolder(firstNameLayout))
        .addValidator(
            EmptyTextValidator().withMessage(R.string.edit_email_first_name_empty))

    val lastNameLayout = binding.authorizeLastNameLayout
    // The filter keeps no state between calls, so one instance serves both name fields.
    lastNameLayout.editText?.filters = arrayOf(nameFilter)
    validator.add(TextInputValidateViewHolder(lastNameLayout))
        .addValidator(
            EmptyTextValidator().withMessage(R.string.edit_email_last_name_empty))
    binding.authorizeSignin.setOnSafeClickListener { onSignInClick() }

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val activity: AppCompatActivity = requireActivity() as AppCompatActivity
    activity.supportActionBar?.setTitle(R.string.sign_up_suggest_little_cta)

    if (savedInstanceState == null) {
      AnalyticsEventHelper.onSignUpScreenOpened()
    }
  }

  override fun onVerifyAuthorization(name: String,
                                     params: String) {
    // super is called first, so the prefilled first and last names are set after whatever the base
    // does.
    super.onVerifyAuthorization(name, params)

    authorizeBinding?.binding?.let { binding ->
      binding.authorizeFirstName.setText(propertiesService.preFirstName)
      binding.authorizeLastName.setText(propertiesService.preLastName)
    }
  }

  override fun onAuthorize() {
    authorizeBinding?.binding?.let { binding ->
      val email = binding.authorizeEmail.text.toString().trim()
      val firstName = binding.authorizeFirstName.text.toString().trim()
      val lastName = binding.authorizeLastName.text.toString().trim()
      viewModel.signUp(email, firstName, lastName, navigatePage)
    }
  }

  private fun onSignInClick() {
    if (isAuthorizeAccountExistError) {
      viewModel.signLiveData.clear()
    }

    authorizeBinding?.binding?.let { binding ->
      val email: String = binding.authorizeEmail.text.toString()
      val fragment: AuthorizeSignInFragment =
          AuthorizeSignInFragment.createInstance(email, navigatePage)
      parentFragmentManager.beginTransaction()
          .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
          .replace(R.id.base, fragment)
          .commitAllowingStateLoss()
    }
  }

  override fun onAuthorizeAccountExistError() {
    super.onAuthorizeAccountExistError()
    setEmailError(getString(R.string.sign_up_error_know_email) + " " + getString(R.string.sign_up_error_ask_login))
  }

  override fun onAuthorizeInvalidUserNameError(parameters: AuthorizeParameters) {
    super.onAuthorizeInvalidUserNameError(parameters)

    // Without a view the method returns early, and none of the fields or visibility changes below
    // are applied.
    val binding = authorizeBinding?.binding ?: return
    binding.authorizeFirstName.setText(parameters.firstName)
    binding.authorizeLastName.setText(parameters.lastName)
    // Validation runs right after the names are filled in, so a blank name from the parameters
    // gets its empty-text message at once.
    validator.validate(binding.root.context)

    // the sign-in block is shown only when no social account id is given
    val showSignIn: Boolean =
        parameters.facebookId.isNullOrEmpty() &&
            parameters.googleId.isNullOrEmpty() &&
            parameters.huaweiId.isNullOrEmpty()

    // For example, a googleId of "g1" makes showSignIn false, which hides the sign-in block, the
    // divider and the sign button together.
    binding.signInBlock.visibility = if (showSignIn) View.VISIBLE else View.GONE
    binding.authDivider.visibility = if (showSignIn) View.VISIBLE else View.GONE
    binding.authorizeSign.visibility = if (showSignIn) View.VISIBLE else View.GONE
  }
}
