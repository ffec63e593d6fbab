/*
 * Signs in through the Facebook SDK and reports progress through authLiveData. onAuthAction either
 * reuses a live token that has the email permission to query the Graph "me" endpoint, or starts a
 * login whose callback posts a finish result without data. onAuthResult sees that data-less finish
 * and calls onAuthAction again, so the now-current token fetches the profile. It then maps the
 * returned JSON to AuthorizeParameters. The lazily created CallbackManager receives activity
 * results and is unregistered in onClear.
 */
package com.dalsadex.auth

import android.content.Intent
import android.os.Bundle
import com.dalsadex.Constant
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookOperationCanceledException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.Profile
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.dalsadex.App
import com.dalsadex.data.domain.AuthorizeParameters
import com.dalsadex.exception.OperationCanceledException
import com.dalsadex.fragment.BaseAuthorizeFragment
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.ui.R
import com.dalsadex.util.Logger
import org.json.JSONObject

internal class FacebookAuthorizeProvider : AuthorizeProvider<JSONObject> {

    companion object {
        private const val LOG_TAG = "FacebookAuthorizeProvider"
    }

    /**
     * Created lazily, so registration happens on first use; facebookCallback is declared further
     * down and would still be null if this ran during construction.
     */
    private val facebookManager: CallbackManager by lazy {
        CallbackManager.Factory.create().apply {
            LoginManager.getInstance().registerCallback(this, facebookCallback)
        }
    }

    override val layoutId: Int = R.layout.authorize_provider_facebook
    override val authId: Int = Constant.LOADER_ID_AUTHORIZE_FACEBOOK_LOGIN
    override val authLiveData: InstantLiveData<LoaderLiveDataResult<JSONObject>> = InstantLiveData()

    override fun isEnabled(): Boolean {
        return RemoteConfigService.isFacebookConnectActive
    }

    override fun onAuthAction(fragment: BaseAuthorizeFragment<*>) {
        val currentToken = AccessToken.getCurrentAccessToken()
        // An expired token or one without the email permission triggers a fresh login, since
        // onAuthResult rejects a profile that has no email.
        if (currentToken != null && !currentToken.isExpired && currentToken.permissions.contains("email")) {
            requestFacebookInfo(currentToken)
        } else {
            requestFacebookLogin(fragment)
        }
    }

    override fun onAuthResult(
        fragment: BaseAuthorizeFragment<*>,
        result: LoaderLiveDataResult<*>
    ): AuthorizeParameters? {
        when {
            result.state === LiveDataState.FINISH -> {
                // A finish result without a JSONObject, such as the one the login callback posts,
                // loops back to onAuthAction, which now finds the token and queries the profile.
                when (val jsonObject = result.data) {
                    is JSONObject -> {
                        val email = jsonObject.optString("email")

                        // optString yields an empty string for a missing key, so a profile lacking
                        // email ends up here and reaches the caller as an exception.
                        if (email.isNullOrEmpty()) {
                            throw FacebookException(
                                App.getInstance().getString(
                                    R.string.edit_email_connect_no_email,
                                    "Facebook"
                                )
                            )
                        } else {
                            return AuthorizeParameters(true, email).apply {
                                // Names come from the cached Profile when present and otherwise
                                // from the Graph JSON; with no Profile and no last_name key,
                                // lastName becomes an empty string.
                                val currentProfile = Profile.getCurrentProfile()
                                firstName = currentProfile?.firstName ?: jsonObject.optString("first_name")
                                lastName = currentProfile?.lastName ?: jsonObject.optString("last_name")
                                facebookId = jsonObject.optString("id")
                                facebookToken = AccessToken.getCurrentAccessToken()?.token
                            }
                        }
                    }
                    else -> onAuthAction(fragment)
                }
            }
            // Only a Facebook cancellation is rethrown, as an OperationCanceledException carrying
            // authId; any other error state falls through to return null.
            result.state === LiveDataState.ERROR -> {
                when (result.error) {
                    is FacebookOperationCanceledException -> throw OperationCanceledException(authId)
                }
            }
        }

        return null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The host must forward activity results here so the SDK can deliver the login outcome to
        // facebookCallback.
        facebookManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClear() {
        // If facebookManager was never used, accessing it here creates and registers it first; a
        // failure to unregister is logged and swallowed.
        try {
            LoginManager.getInstance().unregisterCallback(facebookManager)
        } catch (_: Exception) {
            Logger.error(LOG_TAG, "Failed to unregister callback")
        }
    }

    private fun requestFacebookInfo(accessToken: AccessToken) {
        // Posts a loading state first so observers can show progress while the Graph request runs.
        authLiveData.postValue(LoaderLiveDataResult.createLoadInstance(authId))
        val parameters = Bundle()
        parameters.putString("fields", "email,birthday,gender,first_name,last_name")

        val request = GraphRequest(accessToken, "me", parameters, null, {
            onGraphResult(it)
        })

        request.executeAsync()
    }

    private fun requestFacebookLogin(fragment: BaseAuthorizeFragment<*>) {
        // Login outcomes normally arrive through facebookCallback; these catches only cover
        // exceptions thrown synchronously by the login call, and a cancellation is mapped to
        // OperationCanceledException.
        authLiveData.postValue(LoaderLiveDataResult.createLoadInstance(authId))
        try {
            LoginManager.getInstance().logInWithReadPermissions(
                fragment, facebookManager, listOf("public_profile", "user_photos", "email"))
        } catch (ex: FacebookOperationCanceledException) {
            val cancelEx = OperationCanceledException(authId)
            val errorResult = LoaderLiveDataResult.createErrorInstance<JSONObject>(
                authId, error = cancelEx
            )
            authLiveData.postValue(errorResult)
        } catch (ex: Exception) {
            authLiveData.postValue(
                LoaderLiveDataResult.createErrorInstance(authId, error = ex)
            )
        }
    }

    private val facebookCallback = object : FacebookCallback<LoginResult> {
        override fun onSuccess(result: LoginResult) {
            authLiveData.postValue(LoaderLiveDataResult.createFinishInstance(authId))
        }

        override fun onCancel() {
            val cancelEx = OperationCanceledException(authId)
            val errorResult = LoaderLiveDataResult.createErrorInstance<JSONObject>(authId, error = cancelEx)
            authLiveData.postValue(errorResult)
        }

        override fun onError(error: FacebookException) {
            val errorResult = LoaderLiveDataResult.createErrorInstance<JSONObject>(authId, error = error)
            authLiveData.postValue(errorResult)
        }
    }

    private fun onGraphResult(response: GraphResponse) {
        // The let on the error branch returns Unit, so the elvis runs only when there is no error;
        // if both error and jsonObject are null, nothing is posted.
        response.error?.let {
            val error = FacebookException(it.errorUserMessage)

            authLiveData.postValue(
                LoaderLiveDataResult.createErrorInstance(authId, error = error)
            )
        } ?: response.jsonObject?.let { jsonObject ->
            authLiveData.postValue(
                LoaderLiveDataResult.createFinishInstance(authId, data = jsonObject)
            )
        }
    }

}
