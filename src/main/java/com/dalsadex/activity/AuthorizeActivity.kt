/*
 * Entry screen for sign-in and sign-up. If an email is already stored, it forwards to HomeActivity
 * and finishes. Otherwise, on first creation, it shows a sign-in or sign-up fragment built from
 * the intent extras, or from pre-stored values when both an authorization code and a secret
 * arrive. It also clears the current order and passes activity results on to AuthorizeViewModel.
 */
package com.dalsadex.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.dalsadex.fragment.AuthorizeSignInFragment
import com.dalsadex.fragment.AuthorizeSignUpFragment
import com.dalsadex.fragment.BaseAuthorizeFragment
import com.dalsadex.lifecycle.viewmodel.AuthorizeViewModel
import com.dalsadex.service.OrderService
import com.dalsadex.service.PropertiesService
import com.dalsadex.ui.R
import com.dalsadex.util.AnalyticsEventHelper

class AuthorizeActivity : BaseActivity(true) {
    companion object {
        /**
         * These are the intent extra keys read in onCreate.
         */
        const val EXTRA_NAVIGATE_PAGE = "NavigatePage"
        const val EXTRA_AUTHORIZATION_CODE = "AuthCode"
        const val EXTRA_AUTHORIZATION_SECRET = "AuthSecret"

    }

    /**
     * Both must be assigned before onCreate reads them; reading an unassigned lateinit property
     * throws UninitializedPropertyAccessException.
     */
    lateinit var orderService: OrderService
    lateinit var propertiesService: PropertiesService

    private val viewModel by viewModels<AuthorizeViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // if email is saved in application then open home activity
        // we shouldn't see signup/signin/opt-in screen
        val email = propertiesService.email

        if (!email.isNullOrEmpty()) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
            // This return skips the fragment setup, the order clearing and the analytics call.
            return
        }

        // This is null only on first creation; after recreation the fragment manager restores the
        // existing fragment, so it is not replaced again.
        if (savedInstanceState == null) {
            val authCode = intent.getStringExtra(EXTRA_AUTHORIZATION_CODE)
            val authSecret = intent.getStringExtra(EXTRA_AUTHORIZATION_SECRET)
            var navigatePage = intent.getStringExtra(EXTRA_NAVIGATE_PAGE)
            var preSignedInEmail: String? = null
            var isPreSignedInSignIn = false

            // Only when both the code and the secret are non-empty do the stored email, page and
            // sign-in flag replace the extra's page. Otherwise the email stays null and the flag
            // stays false.
            if (!authCode.isNullOrEmpty() && !authSecret.isNullOrEmpty()) {
                preSignedInEmail = propertiesService.preEmail
                navigatePage = propertiesService.preNavigatePage
                isPreSignedInSignIn = propertiesService.preSignIn
            }

            val fragment: BaseAuthorizeFragment<*>
            // For example, a code and secret with a stored preSignIn of true gives
            // AuthorizeSignInFragment; if either value is missing, AuthorizeSignUpFragment is
            // used.
            if (isPreSignedInSignIn) {
                fragment = AuthorizeSignInFragment.createInstance(preSignedInEmail, navigatePage, authCode, authSecret)
            } else {
                fragment = AuthorizeSignUpFragment.createInstance(preSignedInEmail, navigatePage, authCode, authSecret)
            }

            supportFragmentManager.beginTransaction().replace(R.id.base, fragment).commit()
        }

        // remove current order
        orderService.destroy()

        // Logged only on first creation, so a recreation such as a rotation does not report the
        // screen as opened again.
        if (savedInstanceState == null)
            AnalyticsEventHelper.onLoginScreenOpened()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The super call runs first, then the same request code, result code and data are passed
        // to the view model.
        viewModel.onActivityResult(requestCode, resultCode, data)
    }
}
