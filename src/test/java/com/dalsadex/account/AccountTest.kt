package com.dalsadex.account

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import backend.Backend
import com.dalsadex.ProgramTest
import com.dalsadex.activity.AuthorizeActivity
import com.dalsadex.activity.DeepLinkActivity
import com.dalsadex.activity.HomeActivity
import com.dalsadex.activity.VerifyAccountActivity
import com.dalsadex.ui.R
import org.robolectric.Robolectric

/** Account jobs: the sign-up form and the mailed link, the way a user goes through them. */
abstract class AccountTest : ProgramTest() {

    /** Opens the sign-up screen for [page] and sends the form. */
    protected fun signUp(email: String, page: String? = null): AuthorizeActivity {
        val authorize = Robolectric.buildActivity(
            AuthorizeActivity::class.java, app.navigation.createAuthorizeActivityIntent(app, page)
        ).setup().get()
        authorize.findViewById<EditText>(R.id.authorize_first_name).setText("Ann")
        authorize.findViewById<EditText>(R.id.authorize_last_name).setText("Lee")
        authorize.findViewById<EditText>(R.id.authorize_email).setText(email)
        authorize.findViewById<View>(R.id.authorize_sign).performClick()
        return authorize
    }

    /** Follows the mailed link the way Android does (deep link, Home, authorize screen) and answers the newsletter offer. */
    protected fun openMailLink(email: String, newsletter: Boolean) {
        waitFor("the sign-in mail") { Backend.lastMail(email) != null }
        follow(VerifyAccountActivity::class.java)
        followMailLink(email, newsletter)
    }

    /**
     * Opens the link of the last mail to [email] (deep link, Home, authorize screen) and answers the newsletter offer,
     * which a sign-up gets and a sign-in ([newsletter] null) doesn't.
     */
    protected fun followMailLink(email: String, newsletter: Boolean?) {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(Backend.lastMail(email).link()))
            .setClass(app, DeepLinkActivity::class.java)
        Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup()
        follow(HomeActivity::class.java)
        val authorize = follow(AuthorizeActivity::class.java)
        if (newsletter == null) return
        var offer: DialogFragment? = null
        waitFor("the newsletter offer") {
            offer = authorize.supportFragmentManager.findFragmentByTag("CrmOffer") as DialogFragment?
            offer?.dialog != null
        }
        val button = if (newsletter) R.id.dialog_confirm_accept else R.id.dialog_confirm_decline
        offer!!.requireDialog().findViewById<View>(button).performClick()
    }

}
