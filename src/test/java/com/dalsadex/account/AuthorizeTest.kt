package com.dalsadex.account

import androidx.lifecycle.ViewModelProvider
import backend.Backend
import com.dalsadex.activity.AuthorizeActivity
import com.dalsadex.activity.MyOrdersActivity
import com.dalsadex.auth.GoogleAuthorizeProvider
import com.dalsadex.lifecycle.viewmodel.AuthorizeViewModel
import com.dalsadex.service.AuthService
import com.dalsadex.ui.R
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class AuthorizeTest : AccountTest() {

    @Test
    fun newEmailSignsUpByMailLinkAndOpensThePageAskedFor() {
        signUp("new@example.com", "myorders")
        openMailLink("new@example.com", true)
        follow(MyOrdersActivity::class.java)
        assertEquals("new@example.com", app.propertiesService.email)
        assertEquals("Ann", app.propertiesService.firstName)
    }

    @Test
    fun malformedEmailShowsTheFieldErrorAndSendsNothing() {
        val authorize = signUp("ann.example.com")
        val field = authorize.findViewById<TextInputLayout>(R.id.authorize_email_layout)
        assertEquals(authorize.getString(R.string.edit_email_incorrect), field.error)
        assertTrue(Backend.outbox().isEmpty())
    }

    @Test
    fun googleCredentialSignsItsAccountIn() {
        val authorize = Robolectric.buildActivity(AuthorizeActivity::class.java, app.navigation.createAuthorizeActivityIntent(app, null))
            .setup().get()
        val viewModel = ViewModelProvider(authorize)[AuthorizeViewModel::class.java]
        val google = viewModel.authorizeProviders.single { it is GoogleAuthorizeProvider } as GoogleAuthorizeProvider
        // What the Credential Manager hands back for the Google account chosen on the system sheet.
        google.handleGoogleAuthorizationResult(GoogleIdTokenCredential.Builder()
            .setId("lee.park@example.com").setIdToken("google-id-token").setGivenName("Lee").setFamilyName("Park").build())

        waitFor("signed in") { app.propertiesService.email == "lee.park@example.com" }
        assertEquals("Lee", app.propertiesService.firstName)
        assertNotNull(AuthService.getToken())
    }
}
