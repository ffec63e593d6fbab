package com.dalsadex.account

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.os.BundleCompat
import androidx.lifecycle.ViewModelProvider
import com.dalsadex.activity.AuthorizeActivity
import com.dalsadex.lifecycle.viewmodel.AuthorizeViewModel
import com.dalsadex.service.AuthService
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.ui.R
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookActivity
import com.facebook.login.LoginClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** Job 46: Facebook sign-in on the authorize screen; the program then asks the Graph who signed in. */
class FacebookSignInTest : AccountTest() {

    @Test
    fun facebookSignInSignsThePersonOfTheGraphIn() {
        // As after the launcher's splash: the remote config's defaults are in, and they offer Facebook.
        waitFor("the remote config") { RemoteConfigService.isFacebookConnectActive }
        val authorize = Robolectric.buildActivity(AuthorizeActivity::class.java, app.navigation.createAuthorizeActivityIntent(app, null))
            .setup().get()
        val facebook = ViewModelProvider(authorize)[AuthorizeViewModel::class.java].authorizeProviders
            .single { it.layoutId == R.layout.authorize_provider_facebook }
        authorize.findViewById<View>(facebook.authId).performClick()
        val login = shadowOf(authorize).nextStartedActivityForResult.intent
        assertEquals(FacebookActivity::class.java.name, login.component!!.className)
        // What Facebook's sign-in hands back: a token with the permissions asked for.
        val request = BundleCompat.getParcelable(login.getBundleExtra("com.facebook.LoginFragment:Request")!!, "request", LoginClient.Request::class.java)!!
        val token = AccessToken("facebook-token", request.applicationId, "1001", request.permissions, null, null,
            AccessTokenSource.WEB_VIEW, Date(System.currentTimeMillis() + 3_600_000), Date(), null)
        shadowOf(authorize).receiveResult(login, Activity.RESULT_OK,
            Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token)))

        waitFor("signed in") { app.propertiesService.email == "sam.berg@example.com" }
        assertEquals("Sam", app.propertiesService.firstName)
        assertNotNull(AuthService.getToken())
    }
}
