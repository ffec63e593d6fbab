/*
 * Sign-in screen built on BaseAuthorizeFragment, which supplies the validator, view model, email
 * and navigatePage used here. A valid sign-in click hides the keyboard and asks the view model to
 * sign in; either sign-up link replaces this fragment in the base container with
 * AuthorizeSignUpFragment, passing the current email and navigatePage along.
 */
package com.altetec.polagram.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.altetec.polagram.R
import com.altetec.polagram.util.AnalyticsEventHelper
import com.altetec.polagram.util.ViewHelper

class AuthorizeSignInFragment : BaseAuthorizeFragment() {

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, state: Bundle?): View = inflater.inflate(
        R.layout.authorize_signin, parent, false)

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        view.findViewById<View>(R.id.authorize_signup).setOnClickListener { onSignUpClick(it) }
        view.findViewById<View>(R.id.authorize_error_signup).setOnClickListener { onSignUpClick(it) }

        // A null state means a fresh open rather than a restore after recreation, so the analytics
        // event is sent once per real visit.
        if(state == null) {
            AnalyticsEventHelper.onSignInScreenOpened(context!!)
        }
    }

    override fun onActivityCreated(state: Bundle?) {
        super.onActivityCreated(state)
        (activity as AppCompatActivity).supportActionBar?.setTitle(R.string.sign_in_suggest_little_cta)
    }

    override fun onAuthorizeClick(view: View) {
        // Stops here when validation fails, leaving the keyboard open and making no sign-in call.
        if(!validator.validate(context!!)) {
            return
        }
        ViewHelper.hideKeyboard(activity!!)
        viewModel.signIn(email, navigatePage)
    }

    private fun onSignUpClick(view: View) {
        parentFragmentManager
            .beginTransaction().let {
                it.replace(
                    R.id.base,
                    AuthorizeSignUpFragment.createInstance(email, navigatePage)
                )
                it.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                it
            }
            .commitAllowingStateLoss()
    }

    override fun onAuthorizeAccountExistError() {
        super.onAuthorizeAccountExistError()
        // Joins the unknown-email text and the create-account hint with one space into a single
        // field error.
        setEmailError(
            getString(R.string.sign_in_unknow_email) +
                " " + getString(R.string.sign_in_error_create_account)
        )
    }

    companion object {
        /**
         * password and signUpSource may be left out, in which case they are passed on as null.
         */
        fun createInstance(email: String, navigatePage: String, password: String? = null, signUpSource: String? = null): AuthorizeSignInFragment {
            val fragment = AuthorizeSignInFragment()
            fragment.arguments = createArguments(email, navigatePage, password, signUpSource)
            return fragment
        }
    }
}
