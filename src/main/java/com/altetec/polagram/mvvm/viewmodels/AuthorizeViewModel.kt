/*
 * Runs sign-up, sign-in and third-party login through Facebook, Google and Huawei, and publishes
 * each outcome on its own LiveData for the screen to observe. Each provider client is created
 * lazily on first use and kept in a field. onActivityResult routes returned activity results back
 * to the provider that started them. A verified token from verificationLiveData starts a profile
 * update from stored pre-filled properties. onAuthorizeComplete saves a navigation target that
 * onAuthorizeFinish later reads, clears and opens.
 */
package com.altetec.polagram.mvvm.viewmodels

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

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
import com.altetec.polagram.lifecycle.AuthorizeLiveData
import com.altetec.polagram.lifecycle.AuthorizeUpdateProfileLiveData
import com.altetec.polagram.lifecycle.AuthorizeVerificationLiveData
import com.altetec.polagram.lifecycle.InstantLiveData
import com.altetec.polagram.lifecycle.LiveDataResult
import com.altetec.polagram.lifecycle.LoaderLiveDataResult
import com.altetec.polagram.mvvm.utils.SingleLiveEvent
import com.altetec.polagram.service.PropertiesService
import com.altetec.polagram.service.UserService
import com.altetec.polagram.util.ProductNavigateHelper

class AuthorizeViewModel : ViewModel() {
    /**
     * Created on the first Facebook login and registered with LoginManager; onActivityResult
     * forwards every unmatched request code here, and onCleared unregisters it.
     */
    private var facebookManager: CallbackManager? = null

    /**
     * Built on the first Google login and reused afterwards, so its connection state carries over
     * between calls.
     */
    private var googleClient: GoogleApiClient? = null
    private var huaweiService: HuaweiIdAuthService? = null

    /**
     * Every Facebook outcome is posted with the same value 325. Success posts a finish result
     * without the token, and cancel is reported as an error carrying OPERATION_ID_FACEBOOK_LOGIN.
     */
    private val facebookCallback = object : FacebookCallback<LoginResult> {
        override fun onSuccess(result: LoginResult) {
            val status = LiveDataResult.createFinishInstance<AccessToken>(325)
            facebookLoginLiveData.postValue(status)
        }

        override fun onCancel() {
            val exception = OperationCanceledException(OPERATION_ID_FACEBOOK_LOGIN)
            val status = LiveDataResult.createErrorInstance<AccessToken>(325, null, exception)
            facebookLoginLiveData.postValue(status)
        }

        override fun onError(error: FacebookException) {
            val status = LiveDataResult.createErrorInstance<AccessToken>(325, null, error)
            facebookLoginLiveData.postValue(status)
        }
    }
    /**
     * A connection, not a sign-in, completes here. The finish result tells observers the client is
     * ready, and a suspended connection is reported as a canceled Google operation.
     */
    private val googleCallback = object : GoogleApiClient.ConnectionCallbacks {
        override fun onConnected(bundle: Bundle?) {
            val status = LoaderLiveDataResult.createFinishInstance<GoogleLoginState>(330)
            googleLoginLiveData.postValue(status)
        }

        override fun onConnectionSuspended(cause: Int) {
            val error = OperationCanceledException(OPERATION_ID_GOOGLE_LOGIN)
            val status = LoaderLiveDataResult.createErrorInstance<GoogleLoginState>(330, null, null, error)
            googleLoginLiveData.postValue(status)
        }
    }

    val signLiveData = AuthorizeLiveData()
    val updateProfileLiveData = AuthorizeUpdateProfileLiveData()
    val verificationLiveData = AuthorizeVerificationLiveData()
    val facebookLoginLiveData = InstantLiveData<LiveDataResult<*>>()
    val googleLoginLiveData = InstantLiveData<LoaderLiveDataResult<GoogleLoginState>>()
    val huaweiLoginLiveData = InstantLiveData<LoaderLiveDataResult<AuthHuaweiId>>()
    val showCrmOfferLiveData = SingleLiveEvent<Void>()

    /**
     * The observer stays attached for the whole life of the view model, so every verification
     * value, including the null posted back by onAuthorizeVerified, reaches onAuthorizeVerified.
     */
    init {
        verificationLiveData.observeForever {
            this.onAuthorizeVerified(it)
        }
    }

    /**
     * Always shows the success toast and stores navigationPage for onAuthorizeFinish. It returns
     * false only when the CRM offer flag was set; it clears that flag before firing the event, so
     * the offer is raised once.
     */
    fun onAuthorizeComplete(context: Context, navigationPage: String?): Boolean {
        Toast.makeText(context, R.string.edit_email_success, Toast.LENGTH_SHORT).show()
        val properties = PropertiesService.getInstance(context)
        properties.navigationPage = navigationPage
        if (UserService.isShowCrmOffer) {
            UserService.isShowCrmOffer = false
            showCrmOfferLiveData.call()
            return false
        }
        return true
    }

    /**
     * Opens the page saved by onAuthorizeComplete and clears it first, so a second call with
     * nothing stored does nothing. An empty string counts as no page.
     */
    fun onAuthorizeFinish(context: Context) {
        val properties = PropertiesService.getInstance(context)
        val navigation = properties.navigationPage

        if (!navigation.isNullOrEmpty()) {
            properties.navigationPage = null
            ProductNavigateHelper.openPage(context, navigation)
        }
    }

    /**
     * Request codes 200, 300 and 100 belong to Google sign-in, Huawei sign-in and Google error
     * resolution. Any other code goes to the Facebook manager and is dropped when no Facebook
     * login has started.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_ID_GOOGLE_LOGIN -> this.onGoogleAuthorizationResult(data)
            REQUEST_ID_HUAWEI_LOGIN -> this.onHuaweiAuthorizationResult(data)
            REQUEST_ID_RESOLVE_GOOGLE_ERROR -> this.onGoogleAuthorizationErrorResult(resultCode)
            else -> this.facebookManager?.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun verifyAuthorization(code: String, secret: String) {
        verificationLiveData.authorize(code, secret)
    }

    /**
     * Sends the pre-filled profile values held in PropertiesService together with the locale
     * string from resources.
     */
    fun updateProfile(isSignIn: Boolean) {
        val properties = PropertiesService.getInstance()
        updateProfileLiveData.update(isSignIn,
                properties.preEmail,
                properties.preGender,
                properties.preFirstName,
                properties.preLastName,
                properties.preBirthday,
                properties.preFacebookId,
                properties.preGooglePlusId,
                App.getResourceString(R.string.locale_language))
    }

    /**
     * Sign-up passes false as the first AuthorizeParameters argument and also carries both names;
     * signIn passes true with the email only.
     */
    fun signUp(email: String, firstName: String, lastName: String, navigatePage: String?) {
        val parameters = AuthorizeParameters(false, email)
        parameters.setFirstName(firstName)
        parameters.setLastName(lastName)
        parameters.navigatePage = navigatePage
        signLiveData.authorize(parameters)
    }

    fun signIn(email: String, navigatePage: String?) {
        val parameters = AuthorizeParameters(true, email)
        parameters.navigatePage = navigatePage
        signLiveData.authorize(parameters)
    }

    /**
     * If the client is already connected, this starts the sign-in screen directly. Otherwise no
     * intent starts yet; connect is requested and the outcome arrives through googleCallback or
     * onGoogleConnectionFailed.
     */
    @Synchronized
    fun authorizeWithGoogle(activity: Activity) {
        if (googleClient == null) googleClient = createGoogleClient(activity)
        val client = googleClient

        if (client != null) {
            if (client.isConnected) {
                val intent = Auth.GoogleSignInApi.getSignInIntent(client)
                activity.startActivityForResult(intent, REQUEST_ID_GOOGLE_LOGIN)
            }
            if (!client.isConnecting) {
                client.connect()
            }
        }
    }

    /**
     * Synchronized so two calls cannot both build the service. It requests id, id token, email and
     * profile, and the result returns through onActivityResult with request code 300.
     */
    @Synchronized
    fun authorizeWithHuawei(activity: Activity) {
        if (huaweiService == null) {
            val helper = HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
            val parameters = helper.setId().setIdToken().setEmail().setProfile().createParams()
            huaweiService = HuaweiIdAuthManager.getService(activity, parameters)
        }
        val intent = huaweiService!!.signInIntent
        activity.startActivityForResult(intent, REQUEST_ID_HUAWEI_LOGIN)
    }

    /**
     * Disconnect failures are swallowed so that clearing continues to unregister the Facebook
     * callback.
     */
    override fun onCleared() {
        super.onCleared()
        try {
            googleClient?.disconnect()
        } catch (e: Exception) {
            // disconnect failures are ignored
        }
        val manager = facebookManager
        if (manager != null) {
            val callbackManager: CallbackManager = manager
            LoginManager.getInstance().unregisterCallback(callbackManager)
        }
    }

    /**
     * Skips the login screen when a current token is unexpired and already grants "email".
     * Otherwise a login runs first, and its result reaches facebookCallback through
     * onActivityResult.
     */
    fun authorizeWithFacebook(activity: Activity, navigatePage: String?) {
        var manager = this.facebookManager

        if (manager == null) {
            manager = createFacebookManager()
            facebookManager = manager
        }
        val accessToken = AccessToken.getCurrentAccessToken()

        if (accessToken != null && !accessToken.isExpired && Utility.isSubset(listOf("email"), accessToken.permissions)) {
            requestFacebookInfo(accessToken, navigatePage)
        } else {
            requestFacebookLogin(activity)
        }
    }

    private fun createFacebookManager(): CallbackManager {
        val manager = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(manager, facebookCallback)
        return manager
    }

    /**
     * A loading state is posted before login starts. If logInWithReadPermissions throws, the same
     * LiveData then receives an error.
     */
    private fun requestFacebookLogin(activity: Activity) {
        try {
            facebookLoginLiveData.postValue(LiveDataResult.createLoadInstance<AccessToken>(325))
            LoginManager.getInstance().logInWithReadPermissions(activity, listOf("public_profile", "user_photos", "email"))
        } catch (e: Exception) {
            val result = LiveDataResult.createErrorInstance<AccessToken>(325, null, e)
            facebookLoginLiveData.postValue(result)
        }
    }

    /**
     * signLiveData is handed to the GraphRequest as its callback, so the profile response goes
     * straight to it. The loading state carries navigatePage in a Bundle under "navigatePage".
     */
    private fun requestFacebookInfo(token: AccessToken, navigatePage: String?) {
        val bundle = Bundle()
        bundle.putString("navigatePage", navigatePage)
        signLiveData.postLoadingState(bundle)
        val fieldsParameters = Bundle()
        fieldsParameters.putString("fields", "email,birthday,gender,first_name,last_name")
        GraphRequest(token, "me", fieldsParameters, null, signLiveData).executeAsync()
    }

    /**
     * Connection failures are routed to onGoogleConnectionFailed, and successful connections go to
     * googleCallback.
     */
    private fun createGoogleClient(context: Context): GoogleApiClient {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()

        return GoogleApiClient.Builder(context)
                .addApi(Auth.GOOGLE_SIGN_IN_API, options)
                .addConnectionCallbacks(googleCallback)
                .addOnConnectionFailedListener(this::onGoogleConnectionFailed)
                .build()
    }

    /**
     * Success posts the signed-in account with 335.
     */
    private fun onHuaweiAuthorizationResult(data: Intent?) {
        val task = HuaweiIdAuthManager.parseAuthResultFromIntent(data)

        if (task.isSuccessful) {
            val authId = task.result
            huaweiLoginLiveData.postValue(LoaderLiveDataResult.createFinishInstance(335, null, authId))
        } else {
            var exception = task.exception

            // A status equal to HUAWEI_STATUS_CODE_REJECT returns without posting anything. A
            // message that is null or only a number with an optional colon and spaces is replaced;
            // for example "2001: " with status 2001 becomes "Unknown service error: 2001".
            if (exception is ApiException) {
                if (exception.statusCode == HUAWEI_STATUS_CODE_REJECT) {
                    return
                }
                val api = exception
                if (api.message == null || api.message!!.matches("\\s*\\d+:?\\s*".toRegex())) {
                    exception = Exception("Unknown service error: ${api.statusCode}")
                }
            }
            huaweiLoginLiveData.postValue(LoaderLiveDataResult.createErrorInstance<AuthHuaweiId>(335, null, null, exception!!))
        }
    }

    /**
     * A null sign-in result posts nothing. Otherwise the state holds the sign-in result and no
     * connection result, the reverse of onGoogleConnectionFailed.
     */
    private fun onGoogleAuthorizationResult(data: Intent?) {
        val layer = Auth.GoogleSignInApi.getSignInResultFromIntent(data)

        if (layer != null) {
            val state = GoogleLoginState(null, layer)
            googleLoginLiveData.postValue(LoaderLiveDataResult.createFinishInstance(330, null, state))
        }
    }

    /**
     * Called after the user goes through the Google error resolution screen. Only RESULT_OK
     * triggers a reconnect, and other result codes post nothing.
     */
    private fun onGoogleAuthorizationErrorResult(resultCode: Int) {
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        googleClient?.connect()
    }

    /**
     * The failed ConnectionResult is kept in the state, so observers can use it for resolution,
     * which returns with REQUEST_ID_RESOLVE_GOOGLE_ERROR.
     */
    private fun onGoogleConnectionFailed(connectionResult: ConnectionResult) {
        val state = GoogleLoginState(connectionResult)
        val exception = RuntimeException(connectionResult.errorMessage)
        googleLoginLiveData.postValue(LoaderLiveDataResult.createErrorInstance<GoogleLoginState>(330, null, state, exception))
    }

    /**
     * Posting null back clears the token, and the observer's later call with null returns at the
     * check above. Each verified token therefore starts only one profile update.
     */
    private fun onAuthorizeVerified(token: APIToken?) {
        if (token == null) {
            return
        }
        verificationLiveData.postValue(null)
        val isSignIn = PropertiesService.getInstance().preSignIn
        updateProfile(isSignIn)
    }

    companion object {
        private const val LOG_TAG = "Authorization"

        private const val HUAWEI_STATUS_CODE_REJECT = 7004

        const val OPERATION_ID_FACEBOOK_LOGIN = 10
        const val OPERATION_ID_GOOGLE_LOGIN = 20

        /**
         * The request codes must stay distinct and must not clash with codes the Facebook manager
         * handles, because onActivityResult sends all other codes to Facebook.
         */
        private const val REQUEST_ID_GOOGLE_LOGIN = 200
        private const val REQUEST_ID_HUAWEI_LOGIN = 300

        const val REQUEST_ID_RESOLVE_GOOGLE_ERROR = 100
    }
}
