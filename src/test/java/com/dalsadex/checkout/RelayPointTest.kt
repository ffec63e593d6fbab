/*
 * Checks relay-point delivery in four ways: points listed by distance, a chosen point set on the
 * cart with its price, a point changed for an already paid order, and how the list and the phone
 * form show odd data. Robolectric only records the activities that are started. So the relay
 * screen is built from the recorded intent, driven through confirmRecipient, and its result is
 * handed back to the caller with receiveResult. The last two tests bind a RelayAdapter and a
 * PhoneNumberValidateViewHolder directly, without any screen.
 */
package com.dalsadex.checkout

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.dalsadex.activity.ConfigureRelayPointActivity
import com.dalsadex.activity.MyOrdersActivity
import com.dalsadex.adapter.RelayAdapter
import com.dalsadex.data.api.local.RelayPoint
import com.dalsadex.data.api.remote.PayData
import com.dalsadex.data.api.remote.ShippingAddressData
import com.dalsadex.lifecycle.viewmodel.MyOrdersViewModel
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.ui.R
import com.dalsadex.validation.holder.PhoneNumberValidateViewHolder
import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CountryCodePicker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import kotlin.math.roundToLong

class RelayPointTest : ShopTest() {

    /** Taps Next on the chosen point, fills its recipient form and confirms it. */
    private fun confirmRecipient(relay: ConfigureRelayPointActivity) {
        relay.findViewById<View>(R.id.select_relay_point_next).performClick()
        // After Next the recipient form replaces the point list, so the wait polls until the
        // form's Next button exists before any field is filled.
        waitFor("the recipient form") { relay.findViewById<View>(R.id.configure_mondial_relay_next) != null }
        relay.findViewById<EditText>(R.id.configure_mondial_relay_first_name).setText("Ann")
        relay.findViewById<EditText>(R.id.configure_mondial_relay_last_name).setText("Lee")
        relay.findViewById<EditText>(R.id.configure_mondial_relay_phone).setText("612345678")
        relay.findViewById<View>(R.id.configure_mondial_relay_next).performClick()
    }

    @Test
    fun pointsNearTheShippingAddressByDistanceAndTheChosenOneSetOnTheCart() {
        val checkout = startCheckout()
        val summary = toSummary(checkout)
        // The shipping method list is filled only after the cart update finishes, so the relay row
        // is searched for only after this.
        waitFor("the shipping methods") { summary.cartUpdateLiveData.value?.state == LiveDataState.FINISH }
        val methods = checkout.findViewById<RecyclerView>(R.id.checkout_payment_shipping_method_list)
        // Only the children that the RecyclerView has laid out are read, and the relay row is
        // matched by its exact title text.
        fun relayRow() = (0 until methods.childCount).map { methods.getChildAt(it) }
            .singleOrNull { it.findViewById<TextView>(R.id.select_shipping_method_item_title)?.text == "Relay point" }
        waitFor("the relay method") { relayRow() != null }
        relayRow()!!.performClick()

        // Peeking leaves the started intent queued; the next line takes it, and that same intent
        // later keys receiveResult.
        waitFor("the relay point screen") {
            shadowOf(checkout).peekNextStartedActivityForResult()?.intent?.component?.className == ConfigureRelayPointActivity::class.java.name
        }
        val request = shadowOf(checkout).nextStartedActivityForResult.intent
        val relay = Robolectric.buildActivity(ConfigureRelayPointActivity::class.java, request).setup().get()
        val points = relay.findViewById<RecyclerView>(R.id.search_relay_list)
        // Once position 3 has a holder, all four expected points are bound, which the next line
        // needs, since it dereferences a holder for every adapter position.
        waitFor("the relay points") { points.findViewHolderForAdapterPosition(3) != null }
        val rows = (0 until points.adapter!!.itemCount).map { points.findViewHolderForAdapterPosition(it)!!.itemView }
        // The labels use metres under one kilometre and kilometres with two decimals above it, for
        // example 187m and 2.52km, and the expected order is nearest first.
        assertEquals(listOf("187m", "2.52km", "392.89km", "661.35km"), rows.map { it.findViewById<TextView>(R.id.relay_point_item_distance).text.toString() })
        screenshot(relay, "relay-points")
        rows[0].findViewById<View>(R.id.relay_point_item_layout).performClick()
        confirmRecipient(relay)
        waitFor("the chosen point") { relay.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(relay).resultCode)

        // Hands the relay screen's result back to the checkout, as Android would on return; the
        // cart is updated only from this result.
        shadowOf(checkout).receiveResult(request, shadowOf(relay).resultCode, shadowOf(relay).resultIntent)
        waitFor("the delivery point on the cart") { summary.deliveryPoint.isNotEmpty() }
        assertEquals("R001", summary.deliveryPoint)
        assertEquals("relay", summary.selectedShippingType)
        val relayCost = summary.getShippingType("relay")!!.shippingCost
        // Compares in cents. If productsPrice plus relayCost is 12.9, the left side is about
        // 1290.0000000000002, while payPrice 12.9 rounds to 1290. The 0.5 tolerance absorbs that
        // floating error but not a one-cent gap.
        assertEquals((summary.productsPrice + relayCost) * 100, (summary.payPrice * 100).roundToLong().toDouble(), 0.5)
    }

    @Test
    fun anotherPointChosenForAPaidRelayOrderIsAcceptedByTheServer() {
        // The paid order is built through the API instead of the screens: address, relay shipping
        // with point R001, confirmation, then a bank-card payment.
        signIn()
        startFromLauncher()
        shareToCart("prints")
        openCart()
        val api = MyOrdersViewModel().protectedApi
        val cartId = app.propertiesService.getCartId()
        val address = api.addUserAddress(ShippingAddressData("Ann", "Lee", "10 Rue de Rivoli", "", "75001", "Paris", null, "FR", "612345678", true))
            .execute().body()!!
        check(api.updateCartShippingAddress(cartId.toString(), address.id).execute().isSuccessful)
        check(api.updateShippingTypeForCart(cartId, "relay", "R001", "612345678").execute().isSuccessful)
        check(api.confirmCart(cartId).execute().isSuccessful)
        // Switches the Backend's payments to paid before paying, so the order listed afterwards is
        // a paid one.
        Backend.setPaymentsPaid(true)
        check(api.pay("bank-card", PayData(cartId, null, null), "pay-$cartId").execute().isSuccessful)

        val orders = Robolectric.buildActivity(MyOrdersActivity::class.java).setup().get()
        val list = orders.findViewById<RecyclerView>(R.id.my_orders_list)
        waitFor("the listed order") { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.my_order_item_edit_address).performClick()
        val relay = follow(ConfigureRelayPointActivity::class.java)
        val points = relay.findViewById<RecyclerView>(R.id.search_relay_list)
        waitFor("the relay points") { points.findViewHolderForAdapterPosition(1) != null }
        // Picks the second listed point rather than the first.
        points.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.relay_point_item_layout).performClick()
        confirmRecipient(relay)
        // Changing the point of an existing order asks for confirmation in an editShippingInfo
        // dialog, unlike the checkout flow in the first test, which finishes without it.
        shownDialog(relay, "editShippingInfo").findViewById<View>(R.id.dialog_message_accept).performClick()
        waitFor("the saved point") { relay.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(relay).resultCode)
    }

    @Test
    fun aPointWithoutAddressLinesIsListedWithItsCity() {
        // The adapter is bound outside any screen, with a point whose address lines list is empty.
        val adapter = RelayAdapter()
        adapter.setItems(listOf(RelayPoint("R009", "Relais Opera", emptyList(), "Paris", "75009", distance = 420, country = "FR")))
        val holder = adapter.onCreateViewHolder(FrameLayout(ContextThemeWrapper(app, R.style.AppTheme)), 0)
        adapter.onBindViewHolder(holder, 0)
        assertEquals("", holder.binding.relayPointItemAddress.text.toString())
        // With no address lines, the address view stays empty and the postal code, city and
        // country are joined by single spaces.
        assertEquals("75009 Paris FR", holder.binding.relayPointItemPostalCodeCity.text.toString())
    }

    @Test
    fun aRecipientCountryWithoutAnExampleMobileNumberShowsNoPhoneHint() {
        val context = ContextThemeWrapper(app, R.style.AppTheme)
        // The holder attaches to the picker and the phone layout while FR is selected, so the hint
        // checked below comes from its handling of the later switch to AQ.
        val picker = CountryCodePicker(context).apply { setCountryForNameCode("FR") }
        val phone = TextInputLayout(context).apply { addView(EditText(context)) }
        PhoneNumberValidateViewHolder(picker, phone)
        picker.setCountryForNameCode("AQ") // Antarctica: the phone library holds no numbers for it
        assertEquals("AQ", picker.selectedCountryNameCode)
        // helperText may be null, so null and an empty hint both count as no hint.
        assertEquals("", phone.helperText?.toString().orEmpty())
    }
}
