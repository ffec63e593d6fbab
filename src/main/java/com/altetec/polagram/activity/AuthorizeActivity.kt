/*
 * Routes a user without a stored email to a sign-in or sign-up fragment, and sends one who has a
 * stored email straight to HomeActivity. The launching intent carries a next page and, optionally,
 * an authorization code and secret. When both code and secret are present, the email, next page
 * and sign-in choice are read from values stored earlier in PropertiesService. The fragment is
 * added only on a fresh creation, and activity results are handed to AuthorizeViewModel.
 */
package com.altetec.polagram.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.altetec.polagram.R
import com.altetec.polagram.mvvm.viewmodels.AuthorizeViewModel
import com.altetec.polagram.mvvm.views.activity.HomeActivity
import com.altetec.polagram.mvvm.views.fragment.AuthorizeSignInFragment
import com.altetec.polagram.mvvm.views.fragment.AuthorizeSignUpFragment
import com.altetec.polagram.mvvm.views.fragment.BaseAuthorizeFragment
import com.altetec.polagram.service.OrderService
import com.altetec.polagram.service.PropertiesService
import com.altetec.polagram.util.AnalyticsEventHelper
import org.apache.commons.lang3.StringUtils

class AuthorizeActivity : BaseActivity() {
    private lateinit var viewModel: AuthorizeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        //check auth state
        val propertiesService: PropertiesService = PropertiesService.getInstance(this)
        // A non-null, non-empty stored email counts as logged in.
        if (propertiesService.email != null && !propertiesService.email!!.isEmpty()) {
            startActivity(Intent(this, HomeActivity::class.java))
            // Finishing keeps this screen out of the back stack, and the return skips the view
            // model, fragment setup, order reset and analytics below.
            finish()

            return  //already logged in
        }
        this.viewModel = ViewModelProvider(this).get(AuthorizeViewModel::class.java)

        if (savedInstanceState == null) {
            var nextPage = this.intent.getStringExtra(EXTRA_NAVIGATE_PAGE)
            val authCode = this.intent.getStringExtra(EXTRA_AUTHORIZATION_CODE)
            val authSecret = this.intent.getStringExtra(EXTRA_AUTHORIZATION_SECRET)

            // with an authorization code and secret, continue with the previously stored state
            var email: String? = null
            var signIn = false
            // isAnyEmpty is true if either value is null or empty, so both must be non-empty. For
            // example, code "x" with a null secret keeps the intent's next page, a null email and
            // signIn false, which gives the sign-up fragment.
            if (!StringUtils.isAnyEmpty(authCode, authSecret)) {
                email = propertiesService.preEmail
                nextPage = propertiesService.preNavigatePage
                signIn = propertiesService.preSignIn
            }

            // signIn can only become true from the stored preSignIn, so without a code and secret
            // the sign-up fragment is always used.
            val fragment: BaseAuthorizeFragment = if (signIn) {
                AuthorizeSignInFragment.createInstance(
                    email, nextPage,
                    authCode, authSecret
                )
            } else {
                AuthorizeSignUpFragment.createInstance(
                    email, nextPage,
                    authCode, authSecret
                )
            }

            // Only on a fresh creation; on recreation the fragment manager restores the fragment
            // already in R.id.base.
            supportFragmentManager.beginTransaction().replace(R.id.base, fragment).commit()
        }

        // Runs on every creation that reaches this point, recreations included.
        OrderService.getInstance(this).destroy()

        if (savedInstanceState == null) {
            // Logged once per fresh creation, not on rotation.
            AnalyticsEventHelper.onEmailScreenOpened()
        }
    }

    /**
     * viewModel is set only past the logged-in check in onCreate.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        private const val EXTRA_NAVIGATE_PAGE = "NavigatePage"
        private const val EXTRA_AUTHORIZATION_CODE = "AuthCode"
        private const val EXTRA_AUTHORIZATION_SECRET = "AuthSecret"

        @JvmStatic
        fun createIntent(context: Context, nextPage: String? = null): Intent {
            // Delegates with a null code and secret, which makes onCreate skip the stored
            // pre-state.
            return createIntent(context, nextPage, null, null)
        }

        @JvmStatic
        fun createIntent(
            context: Context,
            nextPage: String? = null,
            authCode: String? = null,
            authSecret: String? = null
        ): Intent {
            val intent: Intent = Intent(context, AuthorizeActivity::class.java)
            intent.putExtra(EXTRA_NAVIGATE_PAGE, nextPage)
            intent.putExtra(EXTRA_AUTHORIZATION_CODE, authCode)
            intent.putExtra(EXTRA_AUTHORIZATION_SECRET, authSecret)
            // Assigning flags replaces any earlier ones; NEW_TASK lets a non-activity context
            // start this screen.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            return intent
        }
    }
}
