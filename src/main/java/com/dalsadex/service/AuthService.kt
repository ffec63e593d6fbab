/*
 * Keeps the current API token in memory, mirrors it in PropertiesService, and builds the Retrofit
 * calls that obtain or refresh it. On first access the object restores a saved token and reads the
 * client id and secret from resources, so AppService.context must already be set and injection
 * must work. setToken persists or removes the token and moves user details between the
 * pre-credential store and the active one, notifying the user tracker on login and logout. Calls
 * built here are not executed; callers run them and hand the results to setToken.
 */
package com.dalsadex.service

import android.content.Context

import com.dalsadex.api.R
import com.dalsadex.data.api.local.APIToken
import com.dalsadex.data.api.remote.PasswordLess
import com.dalsadex.tracking.UserTracker

import javax.inject.Inject

import retrofit2.Call

object AuthService {
    private val context: Context
        get() = AppService.context
    /**
     * Created while the object initializes, before init reads its fields.
     */
    private val injections = Injections()
    private var token: APIToken?
    private var clientId: String
    private var clientSecret: String

    /**
     * A null or empty stored access token means no saved session. A non-empty one requires a
     * stored refresh token, otherwise the !! throws during object initialization.
     */
    init {
        token = injections.propertiesService.accessToken
            ?.takeIf(String::isNotEmpty)
            ?.let {
                APIToken(
                    accessToken = it,
                    refreshToken = injections.propertiesService.refreshToken!!,
                    accessExpirationTime = injections.propertiesService.accessTokenExpiration,
                    refreshExpirationTime = injections.propertiesService.refreshTokenExpiration
                )
            }

        clientId = context.getString(R.string.webservice_client_id)
        clientSecret = context.getString(R.string.webservice_client_secret)
    }

    fun getToken(): APIToken? {
        return token
    }

    @JvmOverloads
    fun setToken(token: APIToken?, clearPreCredentials: Boolean = true) {
        if (token != null) {
            injections.propertiesService
                .setToken(
                    token.accessToken,
                    token.refreshToken,
                    token.accessExpirationTime,
                    token.refreshExpirationTime
                )
            if (this.token == null && clearPreCredentials && injections.propertiesService.preUserId != null) {
                acceptUserCredentials()
            }
        } else {
            injections.propertiesService.removeToken()
            if (clearPreCredentials) {
                revokeUserCredentials()
            }
        }
        this.token = token
    }

    /**
     * A new call is built on each access from the current refresh token. Accessing it with no
     * token throws IllegalStateException.
     */
    val refreshAuthorizationTokenCall: Call<APIToken> get() {
        return token?.let { token ->
            injections.authApi
                .refreshAuthorizationToken(
                    clientId = clientId,
                    clientSecret = clientSecret,
                    grantType = "refresh_token",
                    refreshToken = token.refreshToken
                )
        } ?: error("Cannot refresh token: user is not authenticated")
    }

    fun getAuthorizeCall(code: String, secret: String): Call<APIToken> {
        return injections.authApi.authorize(code, secret)
    }

    /**
     * Promotes the saved pre-credentials to the active user, then reports the login with the
     * resulting user id.
     */
    fun acceptUserCredentials() {
        injections.propertiesService.applyPreCredentials()
        injections.userTracker.onUserLogin(injections.propertiesService.userId)
    }

    /**
     * Each non-null provider overwrites idToken and provider, so the last one given wins. For
     * example, with both Facebook and Google tokens, Google's token is sent with provider
     * "google". A Fnac code adds authCode and sets provider to "fnac", even if an idToken is also
     * present. With no social argument the empty map is sent as null.
     */
    fun getGenerateAuthorizationTokenCall(
        username: String,
        idTokenFacebook: String? = null,
        idTokenGoogle: String? = null,
        idTokenHuawei: String? = null,
        authCodeFnac: String? = null
    ): Call<APIToken> {
        val socialProviderAuthInfo: MutableMap<String, String> = LinkedHashMap()
        if (idTokenFacebook != null) {
            socialProviderAuthInfo[ID_TOKEN] = idTokenFacebook
            socialProviderAuthInfo[PROVIDER] = "facebook"
        }
        if (idTokenGoogle != null) {
            socialProviderAuthInfo[ID_TOKEN] = idTokenGoogle
            socialProviderAuthInfo[PROVIDER] = "google"
        }
        if (idTokenHuawei != null) {
            socialProviderAuthInfo[ID_TOKEN] = idTokenHuawei
            socialProviderAuthInfo[PROVIDER] = "huawei"
        }
        if (authCodeFnac != null) {
            socialProviderAuthInfo[AUTH_CODE] = authCodeFnac
            socialProviderAuthInfo[PROVIDER] = "fnac"
        }
        return injections.authApi.generateAuthorizationTokenV2(
            PasswordLess(
                locale = context.getString(com.dalsadex.core.R.string.locale_language),
                clientId = clientId,
                socialProviderAuthInfo = socialProviderAuthInfo.takeIf { it.isNotEmpty() },
                receiver = username,
                saleChannel = "home",
                clientSecret = clientSecret,
                mobileAppId = injections.propertiesService.getDeviceId()
            )
        )
    }

    /**
     * The current user's details are snapshotted before the credentials are cleared, and the
     * logout is tracked last.
     */
    private fun revokeUserCredentials() {
        val properties = injections.propertiesService
        // store only changes from sessions with filled contacts
        if (!properties.email.isNullOrEmpty()) {
            properties.setPreCredentials(
                userId = properties.userId,
                email = properties.email,
                facebookId = properties.authorizedWithFacebookId,
                googlePlusId = properties.authorizedWithGooglePlusId,
                huaweiId = properties.authorizedWithHuaweiId,
                firstName = properties.firstName,
                lastName = properties.lastName,
                gender = properties.gender,
                birthday = properties.birthday
            )
        }
        injections.propertiesService.clearCredentials()
        injections.userTracker.onUserLogout()
    }

    private const val ID_TOKEN = "idToken"
    private const val AUTH_CODE = "authCode"
    private const val PROVIDER = "provider"

    /**
     * Dagger fills the fields through AppService.inject during construction, so they are usable as
     * soon as the instance exists.
     */
    @Deprecated("")
    class Injections {
        @Inject lateinit var propertiesService: PropertiesService
        @Inject lateinit var authApi: AuthAPIProvider
        @Inject lateinit var userTracker: UserTracker

        init {
            AppService.inject(this)
        }
    }
}
