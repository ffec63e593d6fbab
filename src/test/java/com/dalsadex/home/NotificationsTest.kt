/*
 * Checks the Braze wiring: the Braze id stored after start, the push subscription sent when
 * notifications are off, and the content cards on the category, Home and product screens. export
 * asks the users/export endpoint on localhost:18080 about this install's device id. It returns the
 * raw JSON, which the tests search as plain text. NotificationsOffApp is swapped in through
 * @Config for the one test that needs notifications disabled.
 */
package com.dalsadex.home

import android.app.NotificationManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braze.Braze
import com.dalsadex.DalsadexApp
import com.dalsadex.activity.ProductActivity
import com.dalsadex.activity.ProductCategoryActivity
import com.dalsadex.ui.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app as it starts on a phone whose notifications the user turned off. */
class NotificationsOffApp : DalsadexApp() {
    /**
     * Notifications are disabled on the shadow NotificationManager before super.onCreate runs, so
     * whatever the app checks during its own start-up already sees them off.
     */
    override fun onCreate() {
        shadowOf(getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        super.onCreate()
    }
}

class NotificationsTest : HomeScreenTest() {

    /** The stand-in's Braze user export for this install's Braze device id. */
    private fun export(vararg fields: String): String {
        // Field names are quoted and comma-joined, so export("braze_id") sends
        // "fields_to_export":["braze_id"].
        val body = """{"device_id":"${Braze.getInstance(app).deviceId}","fields_to_export":[${fields.joinToString { "\"$it\"" }}]}"""
        val lookup = Request.Builder().url("http://localhost:18080/users/export/ids").header("Authorization", "Bearer key")
            .post(body.toRequestBody("application/json".toMediaType())).build()
        // The call runs synchronously on the test thread. body!! fails the test if the answer has
        // no body.
        return OkHttpClient().newCall(lookup).execute().body!!.string()
    }

    @Test
    fun anonymousEventsCarryTheBrazeIdOfTheIdLookup() {
        // No Braze id is stored before Home opens, so any later value must come from this run.
        assertNull(app.propertiesService.brazeID)
        openHome() // tracks its events without a user id
        waitFor("the Braze id") { !app.propertiesService.brazeID.isNullOrEmpty() }
        // The stand-in's answer for this install's Braze device id is the id the program stored.
        val answer = export("braze_id")
        // The answer is passed as the assertion message, so a failure shows what came back.
        assertTrue(answer, answer.contains("\"${app.propertiesService.brazeID}\""))
    }

    @Test
    @Config(application = NotificationsOffApp::class)
    fun notificationsTurnedOffUnsubscribeTheBrazeUserAtStart() {
        openHome()
        waitFor("the subscription sent to Braze") {
            // The flush runs inside the condition, so any queued Braze data is pushed again on
            // each check and the subscription change can reach the endpoint before export looks.
            Braze.getInstance(app).requestImmediateDataFlush()
            export("push_subscribe").contains("\"push_subscribe\":\"unsubscribed\"")
        }
    }

    @Test
    fun categoryShowsTheBrazeContentCardForIt() {
        val intent = ProductCategoryActivity.createIntent(app, "category-decoration", "Wall decoration")
        val category = Robolectric.buildActivity(ProductCategoryActivity::class.java, intent).setup().get()
        val card = category.findViewById<View>(R.id.product_categories_content_card)
        waitFor("the content card") { card.findViewById<TextView>(R.id.content_card_title).text.toString() == "10% off your prints" }
        assertTrue(card.isShown)
        screenshot(category, "content-card-category")
    }

    @Test
    fun homeShowsItsBrazeContentCardAfterTheTiles() {
        val home = openHome()
        val list = home.findViewById<RecyclerView>(R.id.home_main_list)
        waitFor("the content card") {
            // The adapter's count can grow while cards load, so the last position is recomputed
            // and scrolled into view on each check. A RecyclerView holds view holders only for
            // laid-out positions, and findViewHolderForAdapterPosition returns null for the
            // others.
            val last = list.adapter!!.itemCount - 1
            list.scrollToPosition(last)
            list.findViewHolderForAdapterPosition(last)?.itemView?.findViewById<TextView>(R.id.content_card_title)
                ?.text?.toString() == "Free shipping this week"
        }
        screenshot(home, "content-card-home")
    }

    @Test
    fun productPageShowsTheBrazeContentCardForItsSku() {
        // The product opens with SKU "canvas", and its card is expected to show the same title as
        // the category card.
        val product = Robolectric.buildActivity(ProductActivity::class.java, ProductActivity.createIntent(app, "canvas")).setup().get()
        val card = product.findViewById<View>(R.id.product_content_card)
        waitFor("the content card") { card.findViewById<TextView>(R.id.content_card_title).text.toString() == "10% off your prints" }
        assertTrue(card.isShown)
        screenshot(product, "content-card-product")
    }
}
