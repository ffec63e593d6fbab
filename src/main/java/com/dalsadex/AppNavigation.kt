/*
 * Defines screen creation and navigation as an interface whose methods all have default
 * implementations, so an injected implementation can override just the screens it changes. Each
 * call returns a new fragment or intent.
 */
package com.dalsadex

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.dalsadex.activity.AuthorizeActivity
import com.dalsadex.fragment.BaseHelpAndContactFragment
import com.dalsadex.fragment.BaseProductFragment
import com.dalsadex.fragment.CheckoutPaymentFragment
import com.dalsadex.fragment.HomeCartTabFragment
import com.dalsadex.fragment.HomeProjectsTabFragment

interface AppNavigation {

    /**
     * Only "projectsTab" and "cartTab" are recognised; any other id throws IllegalStateException
     * through error().
     */
    fun createHomeTabFragment(tabId: String): Fragment = when(tabId) {
        "projectsTab" -> HomeProjectsTabFragment()
        "cartTab" -> HomeCartTabFragment()
        else -> error("No home tab by id $tabId")
    }

    fun createPaymentFragment(): Fragment {
        return CheckoutPaymentFragment()
    }

    fun createProductFragment(): Fragment {
        return BaseProductFragment()
    }

    fun createFAQFragment(): Fragment {
        return BaseHelpAndContactFragment()
    }

    fun createAuthorizeActivityIntent(
        context: Context,
        navigatePage: String? = null,
        authCode: String? = null,
        authSecret: String? = null
    ): Intent {
        // The extras are added even when their values are null, so the receiving activity sees the
        // keys with null values.
        return Intent(context, AuthorizeActivity::class.java)
            .apply {
                putExtra("NavigatePage", navigatePage)
                putExtra("AuthCode", authCode)
                putExtra("AuthSecret", authSecret)

                // Assigning flags replaces any other flags; FLAG_ACTIVITY_NEW_TASK lets the intent
                // be started from a non-activity context such as the application.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
    }
}
