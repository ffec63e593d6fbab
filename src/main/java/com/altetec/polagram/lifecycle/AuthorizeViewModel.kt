/*
 * Drives sign-in and sign-up through Facebook, Google, Huawei and email, and publishes each
 * outcome on its own live data. An activity starts a provider flow with an authorize method and
 * must forward onActivityResult here, which routes by request code to the matching handler or to
 * the Facebook callback manager. Provider clients are created lazily and kept for the view model's
 * life, and onCleared disconnects Google and unregisters the Facebook callback. Verification
 * results observed from init trigger a profile update built from stored pre-sign-in values.
 */
package com.altetec.polagram.lifecycle

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModel

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.internal.Utility
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.huawei.hms.common.ApiException
import com.huawei.hms.support.hwid.HuaweiIdAuthManager
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper
import com.huawei.hms.support.hwid.result.AuthHuaweiId
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService
import com.altetec.polagram.App
import com.altetec.polagram.R
import com.altetec.polagram.domain.APIToken
import com.altetec.polagram.domain.AuthorizeParameters
import com.altetec.polagram.domain.GoogleLoginState
import com.altetec.polagram.exception.OperationCanceledException
import com.altetec.polagram.service.PropertiesService

class AuthorizeViewModel: ViewModel() {

    companion object {

        /**
         * Public, unlike the other request codes; onActivityResult treats it as the end of a
         * Google error resolution and reconnects only on RESULT_OK.
         */
        const val REQUEST_ID_RESOLVE_GOOGLE_ERROR = 100
        private const val REQUEST_ID_GOOGLE_LOGIN = 200
        private const val REQUEST_ID_HUAWEI_LOGIN = 300

        const val OPERATION_ID_FACEBOOK_LOGIN = 10
        const val OPERATION_ID_GOOGLE_LOGIN = 20

        /**
         * A Huawei ApiException with this status code is dropped without posting anything, so
         * observers see no error for it.
         */
        private const val HUAWEI_STATUS_CODE_REJECT = 7004

        private const val LOG_TAG = "Authorization"
    }

    val signLiveData = AuthorizeLiveData()
    val updateProfileLiveData = AuthorizeUpdateProfileLiveData()
    val verificationLiveData = AuthorizeVerificationLiveData()
    val facebookLoginLiveData = InstantLiveData<LiveDataResult>()
    val googleLoginLiveData = InstantLiveData<LoaderLiveDataResult<GoogleLoginState>>()
    val huaweiLoginLiveData = InstantLiveData<LoaderLiveDataResult<AuthHuaweiId>>()

    /**
     * These three clients stay null until the first matching authorize call creates them.
     */
    private var huaweiService: HuaweiIdAuthService? = null
    private var googleClient: GoogleApiClient? = null
    private var facebookManager: CallbackManager? = null

    /**
     * Maps Facebook outcomes onto facebookLoginLiveData: success posts FINISH with no payload,
     * cancel posts ERROR with an OperationCanceledException, and a failure posts ERROR with the
     * Facebook exception.
     */
    private val facebookCallback = object : FacebookCallback<LoginResult> {

        override fun onSuccess(result: LoginResult?) {
            facebookLoginLiveData.postValue(LiveDataResult(
                325, null, LiveDataState.FINISH, null
            ))
        }

        override fun onCancel() {
            val exception = OperationCanceledException(
                OPERATION_ID_FACEBOOK_LOGIN
            )
            facebookLoginLiveData.postValue(LiveDataResult(
                325, null, LiveDataState.ERROR, exception
            ))
        }

        override fun onError(error: FacebookException) {
            facebookLoginLiveData.postValue(LiveDataResult(
                325, null, LiveDataState.ERROR, error
            ))
        }
    }

    init {
        // Observes without a lifecycle owner, so every value posted to verificationLiveData
        // reaches onAuthorizeVerified.
        verificationLiveData.observeForever(this::onAuthorizeVerified)
    }

    /**
     * Any code other than the three named ones goes to the Facebook manager; before
     * authorizeWithFacebook has run that manager is null and the result is ignored.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_ID_GOOGLE_LOGIN -> onGoogleAuthorizationResult(data)
            REQUEST_ID_RESOLVE_GOOGLE_ERROR -> onGoogleAuthorizationErrorResult(resultCode)
            REQUEST_ID_HUAWEI_LOGIN -> onHuaweiAuthorizationResult(data)
            else -> facebookManager?.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun onHuaweiAuthorizationResult(data: Intent?) {
        val task = HuaweiIdAuthManager.parseAuthResultFromIntent(data)
        if (task.isSuccessful) {
            val result = task.result
            huaweiLoginLiveData.postValue(LoaderLiveDataResult(335, null, result))
        } else {
            // Non-ApiException failures are posted unchanged; only ApiException messages are
            // checked below.
            var exception = task.exception
            if (exception is ApiException) {
                val apiException = exception
                if (apiException.statusCode == HUAWEI_STATUS_CODE_REJECT) {
                    return
                } else {
                    val message = exception.message
                    // A message that is null or only a number with an optional colon, such as
                    // "2001: ", says nothing useful, so it becomes "Unknown service error: 2001".
                    if (message == null || message.matches("\\s*\\d+:?\\s*".toRegex())) {
                        exception = Exception("Unknown service error: ${apiException.statusCode}")
                    }
                }
            }
            huaweiLoginLiveData.postValue(LoaderLiveDataResult(335, null, null, exception))
        }
    }

    private fun onGoogleAuthorizationResult(data: Intent?) {
        val result = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
        // A null sign-in result posts nothing, leaving observers without an update.
        if (result != null) {
            googleLoginLiveData.postValue(
                LoaderLiveDataResult(330, null, GoogleLoginState(signInResult = result))
            )
        }
    }

    private fun onGoogleAuthorizationErrorResult(resultCode: Int) {
        // googleClient is null if Google sign-in never started, in which case nothing reconnects.
        if (resultCode == Activity.RESULT_OK) {
            googleClient?.connect()
        }
    }

    fun verifyAuthorization(code: String, secret: String) {
        verificationLiveData.authorize(code, secret)
    }

    /**
     * Every profile field comes from the pre-prefixed values in PropertiesService, plus the locale
     * language from resources.
     */
    fun updateProfile(signIn: Boolean) {
        val properties =  PropertiesService.getInstance()
        updateProfileLiveData.update(
            signIn,
            properties.preEmail,
            properties.preGender,
            properties.preFirstName,
            properties.preLastName,
            properties.preBirthday,
            properties.preFacebookId,
            properties.preGooglePlusId,
            App.getResourceString(R.string.locale_language)
        )
    }

    fun signUp(email: String, firstName: String, lastName: String, navigatePage: String?) {
        // The boolean passed first is false here and true in signIn; sign-up also carries the
        // names.
        val parameters = AuthorizeParameters(false, email)
        parameters.firstName = firstName
        parameters.lastName = lastName
        parameters.navigatePage = navigatePage
        signLiveData.authorize(parameters)
    }

    fun signIn(email: String, navigatePage: String?) {
        val parameters = AuthorizeParameters(true, email)
        parameters.navigatePage = navigatePage
        signLiveData.authorize(parameters)
    }

    /**
     * If the client is not yet connected, this call only starts connecting;
     * googleCallback.onConnected then posts a result with no state, and the sign-in intent is
     * launched only by a later call made while connected.
     */
    @Synchronized
    fun authorizeWithGoogle(activity: Activity) {
        if (googleClient == null) {
            googleClient = createGoogleClient(activity.applicationContext)
        }
        // Copied into a local val so the nullable var property can be smart-cast.
        val googleClient = googleClient
        if (googleClient != null) {
            if (googleClient.isConnected) {
                val intent = Auth.GoogleSignInApi.getSignInIntent(googleClient)
                activity.startActivityForResult(intent, REQUEST_ID_GOOGLE_LOGIN)
            }
            if (!googleClient.isConnecting) {
                googleClient.connect()
            }
        }
    }

    @Synchronized
    fun authorizeWithHuawei(activity: Activity) {
        if (huaweiService == null) {
            // Requests the id, id token, email and profile from the Huawei account.
            val builder = HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                .setId()
                .setIdToken()
                .setEmail()
                .setProfile()
                .createParams()
            val authService = HuaweiIdAuthManager.getService(activity, builder)
            huaweiService = authService
        }
        // huaweiService is non-null here because the branch above assigns it when it was missing.
        activity.startActivityForResult(huaweiService!!.signInIntent, REQUEST_ID_HUAWEI_LOGIN)
    }

    override fun onCleared() {
        super.onCleared()
        try {
            googleClient?.disconnect()
        } catch (e: Exception) {}
        facebookManager?.also {
            LoginManager.getInstance().unregisterCallback(it)
        }
    }

    fun authorizeWithFacebook(activity: Activity, navigatePage: String?) {
        if (facebookManager == null) {
            facebookManager = createFacebookManager()
        }
        val token = AccessToken.getCurrentAccessToken()
        // A stored token is reused only when it is unexpired and already holds the email
        // permission; otherwise the full login flow runs and asks for the permissions again.
        if (token != null && !token.isExpired && Utility.isSubset(listOf("email"), token.permissions)) {
            requestFacebookInfo(token, navigatePage)
        } else {
            requestFacebookLogin(activity)
        }
    }

    private fun createFacebookManager(): CallbackManager {
        val callbackManager = CallbackManager.Factory.create()
        val manager = LoginManager.getInstance()
        manager.registerCallback(callbackManager, facebookCallback)
        return callbackManager
    }

    private fun requestFacebookLogin(activity: Activity) {
        try {
            // LOAD is posted before the login screen opens, and any exception thrown while
            // starting it is posted as ERROR instead of propagating.
            facebookLoginLiveData.postValue(LiveDataResult(325, null, LiveDataState.LOAD, null))
            LoginManager.getInstance().logInWithReadPermissions(
                activity, listOf("public_profile", "user_photos", "email", "user_birthday")
            )
        } catch (e: Exception) {
            facebookLoginLiveData.postValue(LiveDataResult(325, null, LiveDataState.ERROR, e))
        }
    }

    private fun requestFacebookInfo(token: AccessToken, navigatePage: String?) {
        val loadingArgs = Bundle()
        loadingArgs.putString("navigatePage", navigatePage)
        // signLiveData shows loading with navigatePage, then receives the Graph API response as
        // the request's callback, so the sign-in continues there.
        signLiveData.postLoadingState(loadingArgs)
        val parameters = Bundle()
        parameters.putString("fields", "email,birthday,gender,first_name,last_name")
        // A null HTTP method lets GraphRequest use its default GET for the "me" profile query.
        val request = GraphRequest(token, "me", parameters, null, signLiveData)
        request.executeAsync()
    }

    private fun createGoogleClient(context: Context): GoogleApiClient {
        val options = GoogleSignInOptions
            .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()

        return GoogleApiClient.Builder(context)
            .addApi(Auth.GOOGLE_SIGN_IN_API, options)
            .addConnectionCallbacks(googleCallback)
            .addOnConnectionFailedListener(this::onGoogleConnectionFailed)
            .build()
    }

    /**
     * Keeps the ConnectionResult in the posted state next to a RuntimeException carrying its error
     * message.
     */
    private fun onGoogleConnectionFailed(result: ConnectionResult) {
        val state = GoogleLoginState(connectionResult = result)
        val exception = RuntimeException(result.errorMessage)
        googleLoginLiveData.postValue(LoaderLiveDataResult(330, null, state, exception))
    }

    private fun onAuthorizeVerified(token: APIToken?) {
        // Null is ignored; posting null afterwards clears the held token, and the callback that
        // null causes stops at this check.
        if (token != null) {
            verificationLiveData.postValue(null as APIToken?)
            val preSignIn = PropertiesService.getInstance().preSignIn
            updateProfile(preSignIn)
        }
    }

    /**
     * Initialised after the init block in declaration order; it is read only from
     * createGoogleClient, which runs after construction.
     */
    private val googleCallback = object : GoogleApiClient.ConnectionCallbacks {

        override fun onConnected(bundle: Bundle?) {
            // A result with no state and no error marks the client as connected.
            googleLoginLiveData.postValue(LoaderLiveDataResult(330, null, null))
        }

        override fun onConnectionSuspended(i: Int) {
            // A suspended connection is reported as a cancelled Google login.
            val exception = OperationCanceledException(OPERATION_ID_GOOGLE_LOGIN)
            googleLoginLiveData.postValue(LoaderLiveDataResult(330, null, null, exception))
        }
    }
}
