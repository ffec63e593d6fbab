package com.dalsadex.account

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.dalsadex.activity.AuthorizeActivity
import com.dalsadex.lifecycle.viewmodel.AuthorizeViewModel
import com.dalsadex.service.AuthService
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Robolectric

/** Facebook sign-in on the authorize screen; the program then asks the Graph who signed in. */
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
        facebookSignsIn(authorize)

        waitFor("signed in") { app.propertiesService.email == "sam.berg@example.com" }
        assertEquals("Sam", app.propertiesService.firstName)
        assertNotNull(AuthService.getToken())
    }
}
