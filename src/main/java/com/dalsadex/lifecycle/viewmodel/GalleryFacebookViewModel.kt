/*
 * Drives a Facebook login that asks for profile, email and photo permissions, then fetches the
 * user's photo albums through the Graph API and publishes both outcomes as LiveData for the UI to
 * observe. The owning screen must pass its activity results to onActivityResult, because the login
 * callback registered at construction only fires through this callback manager. A login that
 * grants photo access sets authorization to a finished result. A cancel or failure clears
 * authorization or sets an error, and also clears the albums. loadAlbums sends one asynchronous
 * request and parses the response into a list that starts with a fixed uploaded-photos entry.
 */
package com.dalsadex.lifecycle.viewmodel

import android.app.Application
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookOperationCanceledException
import com.facebook.FacebookRequestError
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.dalsadex.App
import com.dalsadex.data.domain.FacebookAlbum
import com.dalsadex.image.FacebookImageLoader
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LiveDataExecuteResult
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.ui.R
import java.util.Objects
import org.json.JSONException
import org.json.JSONObject

class GalleryFacebookViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        private const val PERMISSION_PROFILE = "public_profile"
        private const val PERMISSION_EMAIL = "email"
        private const val PERMISSION_PHOTOS = "user_photos"
    }

    /**
     * Null means not authorized or cancelled, a finished result means an unexpired token with
     * user_photos, and an error result carries the login failure.
     */
    val authorizationLiveData = MutableLiveData<LiveDataExecuteResult<Void>>()
    val albumsLiveData = InstantLiveData<LoaderLiveDataResult<List<FacebookAlbum>>>()

    private val callbackManager: CallbackManager = CallbackManager.Factory.create()

    /**
     * Restores authorization from a token the SDK already holds, so a reopened screen can skip
     * login when that token is unexpired and includes the photos permission.
     */
    init {
        authorizationLiveData.value =
                if (isPhotosAccessible(AccessToken.getCurrentAccessToken())) LiveDataExecuteResult.createFinishInstance() else null

        LoginManager.getInstance()
                .registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                    override fun onSuccess(result: LoginResult) {
                        onLoginSuccess(result)
                    }

                    override fun onCancel() {
                        onLoginError()
                    }

                    override fun onError(e: FacebookException) {
                        onLoginError(e)
                    }
                })
    }

    fun login(fragment: Fragment) {
        // Clears any earlier album result so that loadAlbums requests again after the new login
        // instead of returning early.
        albumsLiveData.setValue(null)
        try {
            LoginManager.getInstance().logInWithReadPermissions(fragment,
                    callbackManager, listOf(PERMISSION_PROFILE, PERMISSION_EMAIL, PERMISSION_PHOTOS))
        } catch (e: Exception) {
            // An exception thrown while starting login is turned into an error result rather than
            // propagating.
            authorizationLiveData.postValue(LiveDataExecuteResult.createErrorInstance(e))
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    fun loadAlbums() {
        val value = albumsLiveData.value
        // Guards against duplicate requests: only a null value or another state, such as an error,
        // lets a new load start, so a failed load can be retried.
        val isLoadingOrLoaded = value != null && (value.state == LiveDataState.LOAD || value.state == LiveDataState.FINISH)
        if (isLoadingOrLoaded) return

        // Set synchronously before the request, so a second call made right away sees LOAD and
        // returns.
        albumsLiveData.value = LoaderLiveDataResult.createLoadInstance(705)
        val params = bundleOf(Pair("fields", "id,count,cover_photo,name"))
        GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "me/albums",
                params,
                null,
                GraphRequest.Callback { response -> onLoadAlbumsResponse(response) }
        ).executeAsync()
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters the login callback so the LoginManager singleton no longer routes results to
        // this cleared ViewModel.
        LoginManager.getInstance().unregisterCallback(callbackManager)
    }

    private fun isPhotosAccessible(token: AccessToken?): Boolean {
        return token != null && !token.isExpired && token.permissions.contains(PERMISSION_PHOTOS)
    }

    private fun onLoginSuccess(result: LoginResult) {
        authorizationLiveData.postValue(if (isPhotosAccessible(result.accessToken)) LiveDataExecuteResult.createFinishInstance() else null)
    }

    private fun onLoginError(e: FacebookException? = null) {
        val error: LiveDataExecuteResult<Void>? = when {
            // A cancel arrives here with e null; both that and a cancellation exception clear
            // authorization without reporting an error.
            e == null || e is FacebookOperationCanceledException -> null
            // Authorization failures are shown with a localized message in place of the SDK's
            // exception.
            e is FacebookAuthorizationException -> LiveDataExecuteResult.createErrorInstance(RuntimeException(getApplication<Application>().getString(R.string.facebook_login_failed)))
            else -> LiveDataExecuteResult.createErrorInstance<Void>(e)
        }

        authorizationLiveData.postValue(error)
        // Clearing albums as well lets a later loadAlbums start a fresh request.
        albumsLiveData.postValue(null)
    }

    private fun onLoadAlbumsResponse(response: GraphResponse) {
        val error = response.error

        if (error != null) {
            onLoadAlbumsError(error)
            return
        }

        try {
            // A missing JSON body makes the non-null assertion throw, and JSON exceptions from
            // parsing land in the same catch and become an error result.
            onLoadAlbumsSuccess(response.jsonObject!!)
        } catch (e: Exception) {
            albumsLiveData.postValue(LoaderLiveDataResult.createErrorInstance(705, null, null, e))
        }
    }

    private fun onLoadAlbumsError(e: FacebookRequestError) {
        // Prefers the user-facing message and falls back to the underlying exception when that
        // message is null or empty.
        val exception = if (e.errorUserMessage.isNullOrEmpty()) e.exception!! else Exception(e.errorUserMessage)
        albumsLiveData.postValue(LoaderLiveDataResult.createErrorInstance(705, null, null, exception))
    }

    @Throws(JSONException::class)
    private fun onLoadAlbumsSuccess(json: JSONObject) {
        val albums = mutableListOf<FacebookAlbum>()

        // A built-in first entry for the user's uploaded photos, with path me/photos/uploaded and
        // a cover wrapped from "me". It passes false where real albums pass true.
        val uploadedPhotosAlbum = FacebookAlbum(
                false,
                "me/photos/uploaded",
                Objects.requireNonNull(App.instance.getString(R.string.gallery_facebook_uploaded_photos)),
                FacebookImageLoader.wrap("me")
        )
        albums.add(uploadedPhotosAlbum)

        val array = json.getJSONArray("data")

        for (i in 0 until array.length()) {
            val albumJson = array.getJSONObject(i)

            // A missing cover_photo gives a null cover. A cover object without an id gives an
            // empty string from optString, which is still wrapped.
            val cover = albumJson.optJSONObject("cover_photo")?.optString("id")?.let { FacebookImageLoader.wrap(it) }

            // The path is the album id plus /photos, so id 123 gives 123/photos. A missing count
            // defaults to 0, while a missing id or name throws JSONException.
            val album = FacebookAlbum(
                    true,
                    "${albumJson.getString("id")}/photos",
                    Objects.requireNonNull(albumJson.getString("name")),
                    cover,
                    albumJson.optInt("count", 0)
            )
            albums.add(album)
        }

        // This is only reached when every entry parses; one bad entry throws, and the catch in
        // onLoadAlbumsResponse discards the whole list.
        albumsLiveData.postValue(LoaderLiveDataResult.createFinishInstance(705, null, albums))
    }
}
