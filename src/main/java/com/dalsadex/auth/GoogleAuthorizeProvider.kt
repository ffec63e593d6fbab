/*
 * Signs in with a Google ID token obtained from the Credential Manager. onAuthAction builds a
 * credential request and awaits it in a main-thread coroutine. handleGoogleAuthorizationResult
 * validates the returned token and email, then posts a finish result. Every failure goes through
 * postAuthError, which stores the exception both as the result's error and inside its
 * GoogleLoginState data. onAuthResult later reads that state back, returning AuthorizeParameters
 * or throwing.
 */
package com.dalsadex.auth

import androidx.credentials.Credential
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import com.dalsadex.Constant
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.dalsadex.App
import com.dalsadex.data.domain.AuthorizeParameters
import com.dalsadex.data.domain.GoogleLoginState
import com.dalsadex.exception.OperationCanceledException
import com.dalsadex.fragment.BaseAuthorizeFragment
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.ui.R
import com.dalsadex.util.isGooglePlayServicesAvailable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Authorize provider for Google sign-in via Android Credential Manager API.
 *
 * [CredentialManager] is created lazily on first use via [com.dalsadex.App.getInstance].
 */
class GoogleAuthorizeProvider : AuthorizeProvider<GoogleLoginState> {

    override val layoutId: Int = R.layout.authorize_provider_google
    override val authId: Int = Constant.LOADER_ID_AUTHORIZE_GOOGLE_LOGIN
    override val authLiveData: InstantLiveData<LoaderLiveDataResult<GoogleLoginState>> = InstantLiveData()

    /**
     * Uses the application context, so the cached manager holds no fragment or activity.
     */
    internal val credentialManager: CredentialManager by lazy {
        CredentialManager.create(App.getInstance().applicationContext)
    }

    override fun isEnabled(): Boolean {
        return RemoteConfigService.isGoogleAuthenticationActive
            && isGooglePlayServicesAvailable()
    }

    override fun onAuthAction(fragment: BaseAuthorizeFragment<*>) {
        val context = fragment.requireContext()
        // Each call starts a new coroutine on the main dispatcher; any exception from
        // getCredential, including user cancellation, is caught and posted as an error.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val googleIdOption = GetGoogleIdOption.Builder()
                    .setFilterByAuthorizedAccounts(false)
                    .setServerClientId(context.getString(R.string.google_web_api_key))
                    .build()

                val request = GetCredentialRequest.Builder()
                    .addCredentialOption(googleIdOption)
                    .build()

                val result = credentialManager.getCredential(context, request)
                handleGoogleAuthorizationResult(result.credential)
            } catch (ex: Exception) {
                postAuthError(ex)
            }
        }
    }

    internal fun postAuthError(e: Throwable) {
        // Non-Exception throwables are wrapped so that one value fits both the error field and
        // GoogleLoginState.createErrorInstance.
        val ex = e as? Exception ?: Exception(e)
        // The error also goes into the data because onAuthResult's error path reads
        // result.data?.error, not result.error.
        authLiveData.postValue(
            LoaderLiveDataResult.createErrorInstance(
                id = authId,
                data = GoogleLoginState.createErrorInstance(ex),
                error = ex
            )
        )
    }

    override fun onAuthResult(
        fragment: BaseAuthorizeFragment<*>,
        result: LoaderLiveDataResult<*>
    ): AuthorizeParameters? {
        return when (result.state) {
            LiveDataState.FINISH -> {
                @Suppress("UNCHECKED_CAST")
                onGoogleLoginSuccessResult(result as LoaderLiveDataResult<GoogleLoginState>)
            }
            LiveDataState.ERROR -> {
                @Suppress("UNCHECKED_CAST")
                onGoogleLoginErrorResult(result as LoaderLiveDataResult<GoogleLoginState>)
                null
            }
            else -> null
        }
    }

    internal fun handleGoogleAuthorizationResult(credential: Credential) {
        try {
            // createFrom parses the credential's data bundle; data it cannot parse makes it throw,
            // and the catch below posts that as an error.
            val googleAuthToken = GoogleIdTokenCredential.createFrom(credential.data)
            val idToken = googleAuthToken.idToken
            val email = googleAuthToken.id
            val firstName = googleAuthToken.givenName
            val lastName = googleAuthToken.familyName

            // Both values must be non-empty; for example, a credential with an empty idToken is
            // posted as an error, not a finish.
            if (idToken != null && idToken.isNotEmpty()
                && email != null && email.isNotEmpty()
            ) {
                val loginState = GoogleLoginState.createSuccessInstance(
                    idToken = idToken,
                    email = email,
                    givenName = firstName,
                    familyName = lastName
                )
                authLiveData.postValue(
                    LoaderLiveDataResult.createFinishInstance(
                        id = authId,
                        data = loginState
                    )
                )
            } else {
                postAuthError(Exception("Google ID token or email missing from sign-in response"))
            }
        } catch (ex: Exception) {
            postAuthError(ex)
        }
    }

    private fun onGoogleLoginSuccessResult(
        result: LoaderLiveDataResult<GoogleLoginState>
    ): AuthorizeParameters {
        // An error held in the state is rethrown even when the result's state is FINISH; the run
        // block executes only when there is none.
        result.data?.error?.let { error ->
            throw error
        } ?: run {
            val email = result.data?.email
            val idToken = result.data?.idToken
            val firstName = result.data?.givenName
            val lastName = result.data?.familyName

            // A missing email or token surfaces as the no-email message with "Google" as its
            // argument.
            if (email.isNullOrEmpty() || idToken.isNullOrEmpty()) {
                throw Exception(
                    App.getInstance().getString(R.string.edit_email_connect_no_email, "Google")
                )
            } else {
                return AuthorizeParameters(signIn = true, email = email).apply {
                    // Names that are empty or the literal text "null" are left unset; for example,
                    // givenName "null" keeps the default firstName.
                    if (!firstName.isNullOrEmpty() && firstName != "null") {
                        this.firstName = firstName
                    }
                    if (!lastName.isNullOrEmpty() && lastName != "null") {
                        this.lastName = lastName
                    }
                    // The ID token itself, not an account id, goes into googleId.
                    this.googleId = idToken
                }
            }
        }
    }

    private fun onGoogleLoginErrorResult(result: LoaderLiveDataResult<GoogleLoginState>) {
        // Every branch throws: a cancellation is rethrown unchanged, keeping its type, and
        // anything else becomes a plain Exception with the original message or a fallback text.
        val error = result.data?.error
        when (error) {
            is OperationCanceledException -> throw error
            else -> throw Exception(error?.localizedMessage ?: "Google Sign-In failed")
        }
    }

}
