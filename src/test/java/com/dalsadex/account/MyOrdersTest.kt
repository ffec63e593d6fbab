/*
 * Exercises the order history screen end to end: placeOrder builds a paid cart through the app's
 * cart and the protected API, openOrders and firstProduct reach into the nested lists, and each
 * test then checks one path from a listed order, whether its status, tracking link and product
 * editing, the empty state, reordering into a new cart, or changing the shipping address. The
 * tests read the server's view of the orders through the api property and compare it with what the
 * screen shows. The order tests call placeOrder before opening the screen, because openOrders
 * waits for a first row to appear.
 */
package com.dalsadex.account

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.activity.AddEditAddressActivity
import com.dalsadex.activity.CheckoutActivity
import com.dalsadex.activity.MyOrdersActivity
import com.dalsadex.activity.ProductThumbsActivity
import com.dalsadex.checkout.ShopTest
import com.dalsadex.fragment.MyOrdersEmptyFragment
import com.dalsadex.fragment.ReorderCartFragment
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.viewmodel.MyOrdersViewModel
import com.dalsadex.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

class MyOrdersTest : ShopTest() {

    /**
     * A getter, not a stored value: every use constructs a new MyOrdersViewModel and takes its
     * protectedApi, so no view model is held between calls.
     */
    private val api get() = MyOrdersViewModel().protectedApi

    /**
     * Signed in, puts a print in the cart and opens the cart (which the stand-in prices); then, as the checkout
     * screens would, uploads its photo and pays it with a [shipping] method. Returns the cart's id.
     */
    private fun placeOrder(shipping: String = "standard"): Long {
        signIn()
        shareToCart("prints")
        openCart()
        val cartId = app.propertiesService.getCartId()
        // Asks the API for the cart photo's upload URL. single() fails the test if the body lists
        // none or more than one, and !! fails it on an empty body.
        val upload = URL(api.getCartUploadUrl(cartId, "photo-1.jpg").execute().body()!!.single().url).openConnection() as HttpURLConnection
        // The photo goes straight to that URL as an HTTP PUT whose body is the cached sample;
        // doOutput has to be set before the output stream is opened.
        upload.requestMethod = "PUT"
        upload.doOutput = true
        upload.outputStream.use { it.write(File(app.cacheDir, "sample-1.jpg").readBytes()) }
        // check throws IllegalStateException unless the upload answered 200, so payment is never
        // attempted on a cart whose photo did not arrive.
        check(upload.responseCode == 200)
        // The cart id read before the upload is the one paid and returned, so callers can compare
        // it with later carts.
        payCart(cartId, shipping)
        return cartId
    }

    /** My orders, and the first order's row once listed. */
    private fun openOrders(): Pair<MyOrdersActivity, View> {
        val orders = Robolectric.buildActivity(MyOrdersActivity::class.java).setup().get()
        val list = orders.findViewById<RecyclerView>(R.id.my_orders_list)
        // The list binds its rows after layout, so the row is taken only once a view holder exists
        // at position 0; without the wait findViewHolderForAdapterPosition returns null.
        waitFor("the listed order") { list.findViewHolderForAdapterPosition(0) != null }
        return orders to list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    private fun firstProduct(row: View): View {
        // Each order row nests its own list of products, which fills separately from the outer
        // list and so needs its own wait.
        val products = row.findViewById<RecyclerView>(R.id.my_order_item_products)
        waitFor("the order's products") { products.findViewHolderForAdapterPosition(0) != null }
        return products.findViewHolderForAdapterPosition(0)!!.itemView
    }

    @Test
    fun paidOrderIsListedWithItsStatusProductsTrackingAndThumbnails() {
        placeOrder("express")
        val (orders, row) = openOrders()
        // The server's orders on page 0 serve as the expected values; single() also asserts that
        // exactly one order was placed.
        val placed = api.getPlacedOrders(0).execute().body()!!.orders.single()
        assertEquals(orders.getString(R.string.my_orders_number, placed.order.orderNumber.toString()),
            row.findViewById<TextView>(R.id.my_order_item_order_number).text.toString())
        assertEquals(orders.getString(R.string.my_orders_status_paid), row.findViewById<TextView>(R.id.my_order_item_status).text.toString())
        screenshot(orders, "my-orders")
        // Tracking must start an ACTION_VIEW intent whose data is the order's tracking string,
        // read back as the next activity started on the application's shadow.
        row.findViewById<View>(R.id.my_order_item_tracking_button).performClick()
        val browser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(placed.order.tracking, browser.dataString)
        val product = firstProduct(row)
        assertEquals(placed.products.single().name, product.findViewById<TextView>(R.id.my_order_product_item_name).text.toString())
        product.findViewById<View>(R.id.my_order_product_item_edit).performClick()
        follow(ProductThumbsActivity::class.java)
    }

    @Test
    fun noOrdersShowsTheEmptyScreen() {
        signIn()
        val orders = Robolectric.buildActivity(MyOrdersActivity::class.java).setup().get()
        waitFor("the empty screen") { orders.supportFragmentManager.findFragmentByTag("emptyOrders") is MyOrdersEmptyFragment }
        screenshot(orders, "my-orders-empty")
    }

    @Test
    fun reorderPutsTheChosenProductInANewCartAndOpensCheckoutOnIt() {
        val oldCart = placeOrder()
        val (orders, row) = openOrders()
        val product = firstProduct(row)
        // A click on a disabled view does nothing, so the test waits until reorder is enabled
        // before tapping it.
        waitFor("the reorder button") { product.findViewById<View>(R.id.my_order_product_item_reorder).isEnabled }
        product.findViewById<View>(R.id.my_order_product_item_reorder).performClick()
        var sheet: ReorderCartFragment? = null
        // The fragment can be found by its tag before its dialog exists, so the wait needs both
        // the Reorder tag and a non-null dialog.
        waitFor("the reorder sheet") {
            sheet = orders.supportFragmentManager.findFragmentByTag("Reorder") as ReorderCartFragment?
            sheet?.dialog != null
        }
        // The product whose Reorder was tapped starts ticked in the drawn list: untick it, then tick it again.
        val sheetView = sheet!!.requireDialog().window!!.decorView
        val list = sheetView.findViewById<RecyclerView>(R.id.reorder_products_list)
        val reorder = sheetView.findViewById<View>(R.id.reorder_cart_button)
        // The reorder button follows the tick: it must be disabled after the first click unticks
        // the product and enabled again after the second click ticks it.
        for (ticked in listOf(false, true)) {
            waitFor("the drawn product") { list.findViewHolderForAdapterPosition(0)?.itemView?.isShown == true }
            list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.cart_edit_item_checkbox).performClick()
            assertEquals(ticked, reorder.isEnabled)
        }
        screenshot(sheetView, "reorder")
        // Reordering uses the address book, so the sheet's address service is synchronised, and
        // both a FINISH sync state and a non-empty list are awaited before the tap.
        val book = sheet!!.addressService
        book.synchronise()
        waitFor("the synchronised address book") { book.addressesSyncLiveData.value?.state == LiveDataState.FINISH }
        waitFor("the address book") { book.addressesData.value?.isNotEmpty() == true }
        reorder.performClick()
        follow(CheckoutActivity::class.java)
        waitFor("the reordered cart") { sheet!!.checkoutService.cartLiveData.value?.state == LiveDataState.FINISH }
        val cart = sheet!!.checkoutService.cartLiveData.value!!.data!!
        // The reorder must create a cart with a different id from the paid one, holding exactly
        // the one chosen product.
        assertNotEquals(oldCart, cart.id)
        assertEquals(1, cart.products.size)
    }

    @Test
    fun changedAddressOfAnOrderIsChangedOnTheServer() {
        placeOrder()
        startFromLauncher()
        val (orders, row) = openOrders()
        row.findViewById<View>(R.id.my_order_item_edit_address).performClick()
        val edit = follow(AddEditAddressActivity::class.java)
        edit.findViewById<EditText>(R.id.edit_address_address1).setText("12 Rue de Rivoli")
        edit.findViewById<EditText>(R.id.edit_address_phone).setText("612345678")
        screenshot(edit, "order-address")
        edit.findViewById<View>(R.id.add_edit_address_save).performClick()
        // Saving an order's address first shows the editShippingInfo dialog; only accepting it
        // lets the form finish.
        shownDialog(edit, "editShippingInfo").findViewById<View>(R.id.dialog_message_accept).performClick()
        waitFor("the saved address") { edit.isFinishing }
        // The change is checked on the server rather than on screen, through the same API the
        // order was placed with.
        assertEquals("12 Rue de Rivoli", api.getPlacedOrders(0).execute().body()!!.orders.single().order.shippingAddress.street)
    }
}
