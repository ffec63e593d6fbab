/*
 * A Robolectric test of the settings screen for a signed-in user. Before the activity is created,
 * it stores a cart and sets Facebook, Instagram, Google Photos and Dropbox logins, so the screen
 * lists four accounts. It then switches the currency to GBP and checks the server cart, the loaded
 * prices and the view model's result state, logs out of every account, and checks that the
 * communications and delete-account rows open their screens. The order matters: injection and the
 * Google connection are set on the built but not yet created activity, and setup() runs only after
 * that.
 */
package com.dalsadex.settings

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.dalsadex.App
import com.dalsadex.ProgramTest
import com.dalsadex.activity.CommunicationsActivity
import com.dalsadex.activity.DeleteAccountActivity
import com.dalsadex.activity.SettingsActivity
import com.dalsadex.data.api.remote.CartProducts
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.SettingsViewModel
import com.dalsadex.service.GooglePhotosService
import com.dalsadex.ui.R
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import java.util.Date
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
        // The cart is stored in the properties so that the currency change has a cart to move to
        // GBP.
        val cart = settings.protectedApi.createCart("EUR").execute().body()!!
        app.propertiesService.setCartInfo(cart.cartId, cart.orderIdentifier, cart.version)
        // What each sign-in leaves: Facebook's token, Instagram's, the Google account connection and Dropbox's token.
        AccessToken.setCurrentAccessToken(AccessToken("fb-token", FacebookSdk.getApplicationId(), "1001", null, null, null, null,
            Date(System.currentTimeMillis() + 3_600_000), null, null))
        app.propertiesService.instagramToken = "ig-token"
        // The activity is built without setup, so its services can be injected and primed before
        // onCreate reads them.
        val controller = Robolectric.buildActivity(SettingsActivity::class.java)
        App.inject(controller.get())
        val google = controller.get().googlePhotosService
        // A finished connection result is placed in the live data so the screen shows Google as a
        // signed-in account.
        google.accountConnectionLiveData.value = LoaderLiveDataResult.createFinishInstance(
            data = GooglePhotosService.GoogleAccountConnection("ann@gmail.com", GoogleAccountCredential(app, "oauth2:photos"), "google-token"))
        app.propertiesService.setDropboxAccessToken("dbx-token")
        val activity = controller.setup().get()

        activity.findViewById<ViewGroup>(R.id.settings_currency_list).findViewWithTag<View>("GBP").performClick()
        val preloader = activity.findViewById<View>(R.id.settings_preloader)
        // Both the service currency and a hidden preloader are required, so the check waits for
        // the configs to reload as well.
        waitFor("the new currency and the updated configs") { settings.pricesService.currency == "GBP" && preloader.visibility == View.GONE }
        // Refreshing with an empty product list returns the cart's state from the server, which
        // must now report GBP.
        assertEquals("GBP", settings.protectedApi.refreshCart(cart.cartId, CartProducts()).execute().body()!!.currency)
        // After the switch, print_classic costs 0.3 in GBP; the delta allows for floating-point
        // rounding.
        assertEquals(0.3, settings.pricesService.getPrice("print_classic")!!, 0.0001)
        // The view model is taken from the activity's own scope, because that instance holds the
        // update result, not the one created above.
        assertEquals(LiveDataState.FINISH, ViewModelProvider(activity)[SettingsViewModel::class.java].updateCurrencyResultLiveData.value?.state)

        val accounts = activity.findViewById<ViewGroup>(R.id.settings_accounts_list)
        // The four rows match the four logins set before the screen was created.
        assertEquals(4, accounts.childCount)
        // Logging out of every row must clear each of the four stored logins checked below.
        for (i in 0 until accounts.childCount) accounts.getChildAt(i).findViewById<View>(R.id.settings_account_item_logout).performClick()
        assertNull(AccessToken.getCurrentAccessToken())
        assertNull(app.propertiesService.instagramToken)
        assertNull(google.getAccountConnection())
        assertNull(app.propertiesService.getDropboxAccessToken())
        screenshot(activity, "settings")

        activity.findViewById<View>(R.id.settings_communication_view).performClick()
        assertEquals(CommunicationsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.delete_account_settings_view).performClick()
        assertEquals(DeleteAccountActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
