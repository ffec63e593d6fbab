package com.dalsadex.account

import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import backend.Backend
import com.dalsadex.activity.AuthorizeActivity
import com.dalsadex.EMAIL
import com.dalsadex.activity.MyOrdersActivity
import com.dalsadex.activity.VerifyAccountActivity
import com.dalsadex.auth.GoogleAuthorizeProvider
import com.dalsadex.data.api.remote.GDPRInfo
import com.dalsadex.fragment.AuthorizeSignInFragment
import com.dalsadex.lifecycle.viewmodel.AuthorizeViewModel
import com.dalsadex.service.AuthService
import com.dalsadex.ui.R
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class AuthorizeTest : AccountTest() {

    @Test
    fun newEmailSignsUpByMailLinkAndOpensThePageAskedFor() {
        // The page "myorders" goes with the sign-up, so after the mail link the program opens
        // MyOrdersActivity instead of staying on Home.
        signUp("new@example.com", "myorders")
        // True accepts the newsletter offer that a sign-up gets.
        openMailLink("new@example.com", true)
        screenshot(follow(MyOrdersActivity::class.java), "sign-up-my-orders")
        assertEquals("new@example.com", app.propertiesService.email)
        assertEquals("Ann", app.propertiesService.firstName)
    }

    @Test
    fun existingEmailSignsInByMailLinkAndLoadsItsProfileAndOptIns() {
        signIn()
        // Elsewhere, the user subscribes to the newsletter; then signs out here.
        val signedIn = AuthorizeViewModel()
        // Only the server learns the opt-ins here, so the local properties still say no until the
        // later sign-in loads them.
        check(signedIn.updateProfileLiveData.protectedApi.updateGDPRInfo(GDPRInfo(true, true, true, null, false)).execute().isSuccessful)
        signedIn.userService.logOut()
        // Both the token and the stored e-mail are waited for, as the later checks read the
        // properties service.
        waitFor("signed out") { AuthService.getToken() == null && app.propertiesService.email.isNullOrEmpty() }
        assertFalse(app.propertiesService.getGdprCrm())

        val authorize = signUp(EMAIL)
        val field = authorize.findViewById<TextInputLayout>(R.id.authorize_email_layout)
        waitFor("the known e-mail's error") { field.error != null }
        // The error joins two strings with one space between them.
        assertEquals(authorize.getString(R.string.sign_up_error_know_email) + " " + authorize.getString(R.string.sign_up_error_ask_login), field.error)
        screenshot(authorize, "sign-up-known-email")
        // Counted now, so the wait below sees only the sign-in's new mail and not the first
        // sign-in's.
        val sent = Backend.outbox().size
        // A user's tap, after the 1.5 s from boot in which the link's safe click ignores taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        authorize.findViewById<View>(R.id.authorize_signin).performClick()
        var signInForm: AuthorizeSignInFragment? = null
        waitFor("the sign-in form") {
            // Cast with as?, since the base container may hold another fragment until the sign-in
            // form replaces it.
            signInForm = authorize.supportFragmentManager.findFragmentById(R.id.base) as? AuthorizeSignInFragment
            signInForm?.view != null
        }
        screenshot(authorize, "sign-in")
        signInForm!!.requireView().findViewById<View>(R.id.authorize_sign).performClick()
        waitFor("the sign-in mail") { Backend.outbox().size > sent }
        follow(VerifyAccountActivity::class.java)
        // Null: a sign-in gets no newsletter offer, so followMailLink stops at the authorize
        // screen.
        followMailLink(EMAIL, null)

        waitFor("signed in") { app.propertiesService.email == EMAIL }
        assertEquals("Ann", app.propertiesService.firstName)
        // A wait, not an assert: the opt-ins may arrive after the e-mail is stored.
        waitFor("the opt-ins") { app.propertiesService.getGdprCrm() }
    }

    @Test
    fun malformedEmailShowsTheFieldErrorAndSendsNothing() {
        val authorize = signUp("ann.example.com")
        val field = authorize.findViewById<TextInputLayout>(R.id.authorize_email_layout)
        // Asserted without waiting, so the error must be set as the click is handled.
        assertEquals(authorize.getString(R.string.edit_email_incorrect), field.error)
        screenshot(authorize, "sign-up-malformed-email")
        assertTrue(Backend.outbox().isEmpty())
    }

    @Test
    fun googleCredentialSignsItsAccountIn() {
        val authorize = Robolectric.buildActivity(AuthorizeActivity::class.java, app.navigation.createAuthorizeActivityIntent(app, null))
            .setup().get()
        val viewModel = ViewModelProvider(authorize)[AuthorizeViewModel::class.java]
        // Single fails the test unless exactly one Google provider is offered.
        val google = viewModel.authorizeProviders.single { it is GoogleAuthorizeProvider } as GoogleAuthorizeProvider
        // What the Credential Manager hands back for the Google account chosen on the system sheet.
        google.handleGoogleAuthorizationResult(GoogleIdTokenCredential.Builder()
            .setId("lee.park@example.com").setIdToken("google-id-token").setGivenName("Lee").setFamilyName("Park").build())

        waitFor("signed in") { app.propertiesService.email == "lee.park@example.com" }
        assertEquals("Lee", app.propertiesService.firstName)
        assertNotNull(AuthService.getToken())
    }
}
