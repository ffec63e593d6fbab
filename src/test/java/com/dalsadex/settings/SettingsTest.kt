package com.dalsadex.settings

import android.view.View
import android.view.ViewGroup
import com.dalsadex.ProgramTest
import com.dalsadex.activity.CommunicationsActivity
import com.dalsadex.activity.DeleteAccountActivity
import com.dalsadex.activity.SettingsActivity
import com.dalsadex.lifecycle.viewmodel.SettingsViewModel
import com.dalsadex.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class SettingsTest : ProgramTest() {

    @Test
    fun currencyAccountsAndLinks() {
        signIn()
        val settings = SettingsViewModel()
        val cart = settings.protectedApi.createCart("EUR").execute().body()!!
        app.propertiesService.setCartInfo(cart.cartId, cart.orderIdentifier, cart.version)
        app.propertiesService.instagramToken = "ig-token"
        app.propertiesService.setDropboxAccessToken("dbx-token")
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

        activity.findViewById<ViewGroup>(R.id.settings_currency_list).findViewWithTag<View>("GBP").performClick()
        waitFor("the cart's new currency") { settings.pricesService.currency == "GBP" }

        val accounts = activity.findViewById<ViewGroup>(R.id.settings_accounts_list)
        assertEquals(2, accounts.childCount)
        for (i in 0 until accounts.childCount) accounts.getChildAt(i).findViewById<View>(R.id.settings_account_item_logout).performClick()
        assertNull(app.propertiesService.instagramToken)
        assertNull(app.propertiesService.getDropboxAccessToken())

        activity.findViewById<View>(R.id.settings_communication_view).performClick()
        assertEquals(CommunicationsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.delete_account_settings_view).performClick()
        assertEquals(DeleteAccountActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
