/*
 * Coordinates sign-up, sign-in, code verification and profile update for authorization screens,
 * each through its own LiveData. signUp and signIn send AuthorizeParameters to signLiveData, and
 * verifyAuthorization goes to verificationLiveData. The view model observes verificationLiveData
 * itself, so a received token triggers updateProfile with the profile fields pre-stored in
 * PropertiesService. After authorization, onAuthorizeComplete stores the requested page and may
 * raise a CRM offer, and onAuthorizeFinish later opens that page once.
 */
package com.dalsadex.lifecycle.viewmodel

import android.content.Context
import android.content.Intent
import android.widget.Toast

import androidx.lifecycle.ViewModel

import com.dalsadex.App
import com.dalsadex.auth.AuthorizeProvider
import com.dalsadex.data.api.local.APIToken
import com.dalsadex.data.domain.AuthorizeParameters
import com.dalsadex.lifecycle.livedata.AuthorizeUpdateProfileLiveData
import com.dalsadex.lifecycle.livedata.AuthorizeVerificationLiveData
import com.dalsadex.lifecycle.livedata.MainAuthorizeLiveData
import com.dalsadex.lifecycle.livedata.SingleEventLiveData
import com.dalsadex.service.PropertiesService
import com.dalsadex.service.UserService
import com.dalsadex.ui.R
import com.dalsadex.util.ProductNavigateHelper

import javax.inject.Inject

class AuthorizeViewModel : ViewModel() {

    @Inject
    lateinit var authorizeProviders: List<@JvmSuppressWildcards AuthorizeProvider<*>>

    @Inject
    lateinit var userService: UserService

    @Inject
    lateinit var propertiesService: PropertiesService

    @Inject
    lateinit var productNavigateHelper: ProductNavigateHelper

    val signLiveData = MainAuthorizeLiveData()
    val updateProfileLiveData = AuthorizeUpdateProfileLiveData()
    val verificationLiveData = AuthorizeVerificationLiveData()

    val showCrmOfferLiveData = SingleEventLiveData<Boolean>()

    init {
        App.inject(this)

        // Observed for the view model's whole life, so a verified token leads to a profile update
        // even without a UI observer.
        verificationLiveData.observeForever { this.onAuthorizeVerified(it) }
    }

    /**
     * Returns true when the caller can proceed directly. It returns false after firing the
     * one-time CRM offer event, which happens once because the flag is cleared here.
     */
    fun onAuthorizeComplete(context: Context, navigatePage: String?): Boolean {
        Toast.makeText(context, R.string.edit_email_success, Toast.LENGTH_SHORT).show()
        propertiesService.navigationPage = navigatePage
        if (userService.isShowCrmOffer) {
            userService.setShowCrmOffer(false)
            showCrmOfferLiveData.value = true
        } else {
            return true
        }
        return false
    }

    /**
     * The stored page is cleared before opening it, so a repeated call does not navigate twice; a
     * null or empty page does nothing.
     */
    fun onAuthorizeFinish(context: Context) {
        val pageToNavigate = propertiesService.navigationPage
        if (!pageToNavigate.isNullOrEmpty()) {
            propertiesService.navigationPage = null
            productNavigateHelper.openPage(context, pageToNavigate)
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every provider receives every result, whatever the request code.
        authorizeProviders.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    fun verifyAuthorization(email: String, authorizationCode: String) {
        verificationLiveData.authorize(email, authorizationCode)
    }

    fun updateProfile(isSignIn: Boolean) {
        updateProfileLiveData.update(isSignIn,
                propertiesService.preGender,
                propertiesService.preFirstName,
                propertiesService.preLastName,
                propertiesService.preBirthday,
                propertiesService.preFacebookId,
                propertiesService.preGooglePlusId)
    }

    fun signUp(email: String, firstName: String, lastName: String, navigatePage: String?) {
        signLiveData.authorize(AuthorizeParameters(false, email).apply {
            this.firstName = firstName
            this.lastName = lastName
            this.navigatePage = navigatePage
        })
    }

    fun signIn(email: String, navigatePage: String?) {
        signLiveData.authorize(AuthorizeParameters(true, email).apply {
            this.navigatePage = navigatePage
        })
    }

    fun onAuthorizeVerified(token: APIToken?) {
        if (token == null) return

        // Posting null clears the handled token so it is not processed again; the resulting null
        // emission returns early above.
        verificationLiveData.postValue(null)
        updateProfile(propertiesService.preSignIn)
    }

}
