/*
 * Drives the sign-up form, where createInstance packs email, navigatePage and optional names into
 * the arguments through createArguments. onViewCreated registers empty-text checks for first and
 * last name on the inherited validator. On submit, onAuthorizeClick runs those checks, hides the
 * keyboard and passes email, names and navigatePage to viewModel.signUp. Base-class callbacks are
 * overridden to prefill or restore the name fields and to show errors, and either sign-in link
 * swaps this fragment for AuthorizeSignInFragment.
 */
package com.altetec.polagram.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.altetec.polagram.R
import com.altetec.polagram.domain.AuthorizeParameters
import com.altetec.polagram.service.PropertiesService
import com.altetec.polagram.util.AnalyticsEventHelper
import com.altetec.polagram.util.ViewHelper
import com.altetec.polagram.validation.AppTextValidateViewHolder
import com.altetec.polagram.validation.validator.EmptyTextValidator

class AuthorizeSignUpFragment: BaseAuthorizeFragment() {

    companion object {
        fun createInstance(email: String?, navigatePage: String?, firstName: String? = null, lastName: String? = null): AuthorizeSignUpFragment {
            val args = createArguments(email = email, navigatePage = navigatePage, firstName = firstName, lastName = lastName)
            val f = AuthorizeSignUpFragment()
            f.arguments = args
            return f
        }
    }

    /**
     * Read from the live view on each access; view!! throws when no view exists, so use these only
     * between onCreateView and onDestroyView, as onAuthorizeClick does.
     */
    private val firstName get() = view!!.findViewById<EditText>(R.id.authorize_first_name).text.toString()
    private val lastName get() = view!!.findViewById<EditText>(R.id.authorize_last_name).text.toString()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.authorize_signup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val firstName = view.findViewById<EditText>(R.id.authorize_first_name)
        // The same validator is run by onAuthorizeClick before sending and by
        // onAuthorizeInvalidUserNameError to display errors, so a field left out here is never
        // checked in either place.
        validator.add(
            AppTextValidateViewHolder(firstName)
        ).addValidator(
            EmptyTextValidator().withMessage(R.string.edit_email_first_name_empty)
        )

        val lastName = view.findViewById<EditText>(R.id.authorize_last_name)
        validator.add(
            AppTextValidateViewHolder(lastName)
        ).addValidator(
            EmptyTextValidator().withMessage(R.string.edit_email_last_name_empty)
        )

        // Both the normal sign-in link and the one shown with an error lead to the same switch.
        view.findViewById<View>(R.id.authorize_signin).setOnClickListener { onSignInClick(it) }
        view.findViewById<View>(R.id.authorize_error_signin).setOnClickListener { onSignInClick(it) }

        // analytics
        if (savedInstanceState == null) {
            // Logged only on a fresh creation, so recreating the view from saved state does not
            // count the screen twice.
            AnalyticsEventHelper.onSignUpScreenOpened(context!!)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as AppCompatActivity).supportActionBar?.setTitle(R.string.sign_up_suggest_little_cta)
    }

    override fun onVerifyAuthorization(authCode: String, authSecret: String) {
        super.onVerifyAuthorization(authCode, authSecret)

        // Prefills the names from values kept by PropertiesService; the safe calls make this a
        // no-op when the view is gone.
        val service = PropertiesService.getInstance(context)

        view?.findViewById<EditText>(R.id.authorize_first_name)?.setText(service.preFirstName)
        view?.findViewById<EditText>(R.id.authorize_last_name)?.setText(service.preLastName)
    }

    override fun onAuthorizeClick(view: View?) {
        // An empty name stops the submit here, before the keyboard is hidden or any request is
        // made.
        if (!validator.validate(context!!)) {
            return
        }

        // hide keyboard on send
        ViewHelper.hideKeyboard(activity!!)

        viewModel.signUp(
            email = email,
            firstName = firstName,
            lastName = lastName,
            navigatePage = navigatePage
        )
    }

    private fun onSignInClick(view: View) {
        val nextFragment = AuthorizeSignInFragment.createInstance(email = email, navigatePage = navigatePage)

        // Replaces the content of R.id.base without adding to the back stack, so Back does not
        // return to sign-up; commitAllowingStateLoss lets this run even after state was saved.
        val t = parentFragmentManager.beginTransaction()
        t.replace(R.id.base, nextFragment)
        t.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
        t.commitAllowingStateLoss()
    }

    override fun onAuthorizeAccountExistError() {
        super.onAuthorizeAccountExistError()
        // Joins the two messages with a single space into one error on the email field.
        val msg = "${getString(R.string.sign_up_error_know_email)} ${getString(R.string.sign_up_error_ask_login)}"
        setEmailError(msg)
    }

    override fun onAuthorizeInvalidUserNameError(arguments: AuthorizeParameters) {
        super.onAuthorizeInvalidUserNameError(arguments)

        // Returns when the fragment is detached, since validate needs a context.
        val context = context ?: return

        // Puts back the names that were sent, then validates so the field errors appear next to
        // them.
        view?.findViewById<EditText>(R.id.authorize_first_name)?.setText(arguments.firstName)
        view?.findViewById<EditText>(R.id.authorize_last_name)?.setText(arguments.lastName)

        // show errors
        validator.validate(context)
    }
}
