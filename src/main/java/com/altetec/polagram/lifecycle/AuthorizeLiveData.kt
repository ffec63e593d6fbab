/*
 * Collects an email and optional provider ids from Facebook, Google or Huawei sign-in results,
 * packs them into AuthorizeParameters and hands them to the loader. Each provider entry point
 * posts an error state instead of starting the loader when the provider gives no email. The
 * background pass validates the email, checks whether an account exists, and then requests an
 * authorization token. A plain email request must match sign-in or sign-up mode, while a
 * provider-backed request switches mode to what the server reports and needs both names for a new
 * account. The posted AuthorizeResult carries the token, which may be null.
 */
package com.altetec.polagram.lifecycle

import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.Profile
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.huawei.hms.support.hwid.result.AuthHuaweiId
import com.altetec.polagram.App
import com.altetec.polagram.R
import com.altetec.polagram.domain.AuthorizeParameters
import com.altetec.polagram.domain.AuthorizeResult
import com.altetec.polagram.loader.BaseAPILoader
import com.altetec.polagram.service.APIService
import com.altetec.polagram.service.ValidationWebServiceException
import com.altetec.polagram.service.WebServiceException
import com.altetec.polagram.util.AnalyticsEventHelper
import com.altetec.polagram.util.MapFormat
import org.apache.commons.lang3.StringUtils

class AuthorizeLiveData : BaseAuthorizeLiveData<AuthorizeResult>(), GraphRequest.Callback {

    /**
     * Passes the parameters' bundle to the loader. loadInBackground rebuilds AuthorizeParameters
     * from that same bundle, so callers must set every field before calling this.
     */
    fun authorize(args: AuthorizeParameters) {
        startLoader(args.args)
    }

    /**
     * Graph API callback for the Facebook user request. A Graph error, or a response without an
     * email, ends the flow with a FacebookException error state. Otherwise it builds parameters
     * from the response's email and id, the current profile's names and the current access token's
     * token.
     */
    override fun onCompleted(response: GraphResponse) {
        response.error?.let {
            postErrorState(null, FacebookException(it.errorUserMessage))
            return
        }

        val obj = response.jsonObject
        val email = obj.optString("email")
        if (email.isNullOrEmpty()) {
            postErrorState(null, FacebookException(MapFormat.formatWithArray(
                    App.getResourceString(R.string.edit_email_connect_no_email), "Facebook")))
            return
        }
        // navigatePage is read back from the arguments of the current state. It is null when no
        // state has been posted yet.
        val state = state.value
        val args = state?.arguments

        val profile = Profile.getCurrentProfile()

        val accessToken = AccessToken.getCurrentAccessToken()
        // Every entry point passes true here. loadInBackground replaces signIn with the
        // account-exists result when any provider id is non-empty.
        val authorizeParameters = AuthorizeParameters(true, email)

        authorizeParameters.navigatePage = args?.getString("navigatePage")
        authorizeParameters.firstName = profile?.firstName
        authorizeParameters.lastName = profile?.lastName
        authorizeParameters.facebookId = obj.optString("id")
        authorizeParameters.facebookToken = accessToken.token

        authorize(authorizeParameters)
    }

    /**
     * The Google error message names "Google+", and the check covers both a missing account and a
     * missing email. The !! reads below rely on this check.
     */
    fun authorizeWithGoogle(result: GoogleSignInResult, navigatePage: String?) {
        if (result.signInAccount?.email.isNullOrEmpty()) {
            postErrorState(null, RuntimeException(MapFormat.formatWithArray(
                    App.getResourceString(R.string.edit_email_connect_no_email), "Google+")))
            return
        }

        val signInAccount = result.signInAccount!!

        val authorizeParameters = AuthorizeParameters(true, signInAccount.email!!)

        authorizeParameters.navigatePage = navigatePage

        // A name that is the literal text "null" is skipped like an empty one. The field then
        // stays unset, so a new account is later rejected for lacking a name.
        if (!signInAccount.givenName.isNullOrEmpty() && signInAccount.givenName != "null") {
            authorizeParameters.firstName = signInAccount.givenName
        }
        if (!signInAccount.familyName.isNullOrEmpty() && signInAccount.familyName != "null") {
            authorizeParameters.lastName = signInAccount.familyName
        }
        authorizeParameters.googleId = signInAccount.id

        authorize(authorizeParameters)
    }

    /**
     * Huawei entry point. Names are copied without the empty or "null" filtering used for Google,
     * and openId becomes huaweiId.
     */
    fun authorizeWithHuawei(result: AuthHuaweiId, navigatePage: String?) {
        val email = result.email
        if (email.isNullOrEmpty()) {
            postErrorState(null, RuntimeException(MapFormat.formatWithArray(
                    App.getResourceString(R.string.edit_email_connect_no_email), "Huawei ID")))
            return
        }

        val authorizeParameters = AuthorizeParameters(true, email)

        authorizeParameters.navigatePage = navigatePage

        authorizeParameters.firstName = result.givenName
        authorizeParameters.lastName = result.familyName

        authorizeParameters.huaweiId = result.openId

        authorize(authorizeParameters)
    }

    override fun loadInBackground(args: Bundle) {
        val parameters = AuthorizeParameters(args)

        val signMode = parameters.signIn
        // accountExist first holds the email-format validity and is reported to analytics. It is
        // then reused for the existence check.
        var accountExist = checkEmailValidity(parameters.email)
        AnalyticsEventHelper.onAuthorizationValidate(signMode, accountExist)
        if (!accountExist) {
            throw ValidationWebServiceException("email",
                    "Unacceptable format for " + parameters.email + " email")
        }

        accountExist = isAccountExists(parameters.email)
        // Example: a plain email sign-in (signMode true) for an email with no account gives
        // accountExist false. The modes differ, so analytics logs false and the "account"
        // validation error is thrown.
        if (StringUtils.isAllEmpty(parameters.facebookId, parameters.googleId, parameters.huaweiId)) {
            // Signing in requires an existing account, signing up requires a new one
            if (signMode != accountExist) {
                AnalyticsEventHelper.onAuthorizationValidate(signMode, false)
                throw ValidationWebServiceException("account", parameters.email + " email not accepted")
            }
        } else {
            // With any provider id set, mode follows the server: an existing account signs in, a
            // missing one signs up. Sign-up fails on "name" unless both first and last name are
            // non-empty.
            parameters.signIn = accountExist
            if (!accountExist) {
                if (parameters.firstName.isNullOrEmpty() || parameters.lastName.isNullOrEmpty()) {
                    throw ValidationWebServiceException("name", "First name and last name required but not provided")
                }
            }
        }

        // Runs on the loader's background thread, so the result is delivered with postValue.
        postValue(authorizeInBackground(parameters))
    }

    /**
     * Requests a token with the email and Facebook token, stores the pre-credentials, then
     * installs the token. A non-null token loads the user info and completes authorization. A null
     * token instead records the current time as this email's validation request time.
     */
    private fun authorizeInBackground(parameters: AuthorizeParameters): AuthorizeResult {
        val call = APIService.getInstance().generateAuthorizationTokenCall(parameters.email, parameters.facebookToken)

        val token = BaseAPILoader.executeRequest(call)

        val signIn = parameters.signIn
        propertiesService.setPreCredentials(null, parameters.email, parameters.facebookId,
                parameters.googleId, parameters.huaweiId, parameters.firstName, parameters.lastName,
                parameters.gender, parameters.birthday, parameters.navigatePage, signIn)
        // setToken comes before verifyUserInfo, which issues protected requests.
        APIService.getInstance().setToken(token, false)

        if (token != null) {
            verifyUserInfo(signIn)
            onAuthorizationSuccess(signIn)
        } else {
            propertiesService.setEmailValidateRequestTime(parameters.email, System.currentTimeMillis())
        }

        return AuthorizeResult(signIn, parameters.email, parameters.navigatePage, token)
    }

    /**
     * An HTTP 400 from the validation call counts as an invalid email. Any other
     * WebServiceException propagates and fails the load.
     */
    private fun checkEmailValidity(email: String): Boolean {
        try {
            val call = APIService.getInstance().publicAPI.validateEmail(email)
            val result = BaseAPILoader.executeRequest(call)
            return result.valid
        } catch (e: WebServiceException) {
            if (e.code == 400) {
                return false
            }

            throw e
        }

    }

    /**
     * Any successful response means the account exists, and a 404 means it does not. Other errors
     * propagate.
     */
    private fun isAccountExists(email: String): Boolean {
        try {
            val call = APIService.getInstance().publicAPI.checkEmailExists(email)
            BaseAPILoader.executeRequest(call)
            return true
        } catch (e: WebServiceException) {
            if (e.code == 404) {
                return false
            }

            throw e
        }

    }

    /**
     * Loader id 300. The other authorize loaders in this package use 315 and 320.
     */
    override fun getId() = 300
}
