/*
 * Runs email or social-account authorization: validates the email, asks the public API whether the
 * account exists, decides from that and the parameters whether to go on, then requests an
 * authorization token and publishes an AuthorizeResult. Control passes through authorize,
 * checkAccountExists, onAccountExistsCallResponse, authorizeInBackground and onTokenCallResponse,
 * each network step continuing in its callback. The same parameters object travels the whole
 * chain; its signIn flag may be rewritten on the way, and its args bundle is attached to every
 * error posted after the email check.
 */
package com.dalsadex.lifecycle.livedata

import com.dalsadex.API_STATUS_CODE_NOT_FOUND
import com.dalsadex.App
import com.dalsadex.data.api.local.APIToken
import com.dalsadex.data.api.local.EmailExistenceState
import com.dalsadex.data.domain.AuthorizeParameters
import com.dalsadex.data.domain.AuthorizeResult
import com.dalsadex.exception.ValidationWebServiceException
import com.dalsadex.exception.WebServiceException
import com.dalsadex.isValidEmail
import com.dalsadex.lifecycle.result.LiveDataResult
import com.dalsadex.service.AuthService
import com.dalsadex.service.GenericResponseCallback
import com.dalsadex.service.GenericResponseListener
import com.dalsadex.service.PublicAPIProvider
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.ApiHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject

/**
 * Authorize with email or social account
 *
 * Checks whether the account exists, then registers a new client
 * or authorizes an already registered one
 *
 */
class MainAuthorizeLiveData : BaseAuthorizeLiveData<AuthorizeResult>() {

    @Inject
    lateinit var publicApi : PublicAPIProvider

    init {
        App.inject(this)
    }

    /**
     * Validate email and start authorization
     */
    fun authorize(parameters : AuthorizeParameters) {
        val emailValidate = parameters.email.isValidEmail
        AnalyticsEventHelper.onAuthorizationValidate(parameters.signIn, emailValidate)
        // An invalid email is thrown to the caller synchronously instead of being posted as the
        // error state, so the caller must catch it; no request is made.
        if (!emailValidate) {
            throw ValidationWebServiceException("email",
                    "Unacceptable format for " + parameters.email + " email")
        }
        checkAccountExists(parameters)
    }

    private fun onAccountExistsCallResponse(accountExist : Boolean, parameters : AuthorizeParameters) {
        var emailExist = accountExist
        if (!emailExist) {
            // This event fires whenever the lookup reports no account, before the mode checks
            // below, even if the flow then ends in an error.
            AnalyticsEventHelper.onCreateAccount()
        }
        // With any social id present, signIn is replaced by the lookup result, so an existing
        // account signs in and a new one registers, which needs both names.
        if (!parameters.facebookId.isNullOrEmpty() || !parameters.googleId.isNullOrEmpty() || !parameters.huaweiId.isNullOrEmpty()) {
            parameters.signIn = emailExist
            if (!emailExist) {
                if (parameters.firstName.isNullOrEmpty() || parameters.lastName.isNullOrEmpty()) {
                    postErrorState(
                        ValidationWebServiceException(
                            "name",
                            "First name and last name required but not provided"
                        ), parameters.args
                    )
                } else {
                    authorizeInBackground(parameters)
                }
            } else {
                authorizeInBackground(parameters)
            }
        } else {
            // Email-only flow: in registration mode the flag is inverted, so going on requires the
            // account not to exist. For example signIn false with an existing account gives
            // emailExist false and the "not accepted" error, while signIn true requires the
            // account to exist.
            if (!parameters.signIn) {
                emailExist = !emailExist
            }
            if (!emailExist) {
                AnalyticsEventHelper.onAuthorizationValidate(parameters.signIn, false)
                postErrorState(
                    ValidationWebServiceException(
                        "account",
                        parameters.email + " email not accepted"
                    ), parameters.args
                )
            } else {
                authorizeInBackground(parameters)
            }
        }
    }

    private fun authorizeInBackground(args : AuthorizeParameters) {
        val call = AuthService.getGenerateAuthorizationTokenCall(args.email, args.facebookToken, args.googleId, args.huaweiId)
        state.postValue(LiveDataResult.createLoadInstance())
        // A plain Retrofit Callback is used, so a successful response may carry a null body, which
        // onTokenCallResponse handles; unsuccessful responses become exceptions through ApiHelper.
        call.enqueue(object : Callback<APIToken> {
            override fun onResponse(apiCall : Call<APIToken>, response : Response<APIToken>) {
                if (response.isSuccessful) {
                    val token = response.body()
                    onTokenCallResponse(args, token)
                } else {
                    postErrorState(ApiHelper.getApiResponseError(response), args.args)
                }
            }

            override fun onFailure(apiCall : Call<APIToken>, e : Throwable) {
                // A Throwable that is not an Exception is wrapped so postErrorState can accept it.
                postErrorState(e as? Exception ?: Exception(e), args.args)
            }
        })
    }

    private fun onTokenCallResponse(parameters : AuthorizeParameters, token : APIToken?) {
        val signIn = parameters.signIn
        // Pre-credentials are stored before the token, so they are kept whether or not a token
        // came back.
        propertiesService.setPreCredentials(null, parameters.email, parameters.facebookId, parameters.googleId,
            parameters.huaweiId,
                parameters.firstName, parameters.lastName, parameters.gender, parameters.birthday, parameters.navigatePage,
                signIn)
        AuthService.setToken(token, false)
        if (token != null) {
            verifyUserInfo(signIn)
        } else {
            // With no token, only the time of this email's validation request is recorded and no
            // user verification runs; the result is still published with a null token.
            propertiesService.setEmailValidateRequestTime(parameters.email, System.currentTimeMillis())
        }
        postValue(AuthorizeResult(signIn, parameters.email, parameters.navigatePage, token))
    }

    /**
     * Check account exists by given email
     */
    private fun checkAccountExists(arguments : AuthorizeParameters) {
        val call = publicApi.checkEmailExists(arguments.email)
        state.postValue(LiveDataResult.createLoadInstance())
        call.enqueue(GenericResponseCallback(object : GenericResponseListener<EmailExistenceState> {
            override fun onSuccess(info : EmailExistenceState) {
                propertiesService.setPWBAccountExist(info.pwbAccountExist == true)
                onAccountExistsCallResponse(true, arguments)
            }

            override fun onFailure(e : Exception) {
                // Only a WebServiceException with the not-found code means the account does not
                // exist; any other failure, including another status code, is posted as the error
                // state.
                if ((e as? WebServiceException)?.code == API_STATUS_CODE_NOT_FOUND) {
                    onAccountExistsCallResponse(false, arguments)
                } else {
                    postErrorState(e, arguments.args)
                }
            }
        }))
    }
}
