/*
 * Drives the cart screen against the backend's pricing. Shared products are priced, and the total
 * follows quantity changes, duplication and moving a copy to projects. A configured promotion
 * applies and drops with the quantity, an unknown one shows the API error toast, and the price
 * formatter keeps thousands grouping. priced returns the view model's cart only when its last
 * refresh finished, so waits built on it never pass on stale or failed data; row and menu reach
 * the first product row and its menu.
 */
package com.dalsadex.checkout

import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.dalsadex.activity.CartEditActivity
import com.dalsadex.activity.HomeActivity
import com.dalsadex.fragment.ToastFragment
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.ui.R
import com.dalsadex.util.ViewHelper
import com.google.android.material.navigation.NavigationBarView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class CartTest : ShopTest() {

    @Test
    fun savedProductsArePricedAndQuantityChangesTheTotal() {
        shareToCart("prints")
        shareToCart("magnets", "sample-2.jpg")
        val cart = openCart()
        val priced = cart.viewModel.apiCartLiveData.value!!.data!!
        // Each shared product appears by SKU; sorting makes the check independent of line order.
        assertEquals(listOf("magnet_square", "print_10x15"), priced.refreshedCartProducts.map { it.variantSku }.sorted())
        val total = cart.viewModel.refreshedTotalPrice.value!!
        assertTrue(total > 0)
        assertTrue(cart.findViewById<TextView>(R.id.cart_edit_total_price).text.isNotEmpty())

        // The view model is given the app's local cart entry, not the priced line.
        val print = app.cartService.getCart().first { it.variantSku == "print_10x15" }
        cart.viewModel.changeProductCount(print, 2) // a delta, as the + button sends: 1 -> 3
        waitFor("the new total") { cart.viewModel.refreshedTotalPrice.value!! > total }
        assertEquals(3, cart.viewModel.apiCartLiveData.value!!.data!!.refreshedCartProducts.first { it.variantSku == "print_10x15" }.quantity)
        screenshotPriced(cart, "cart")
    }

    @Test
    fun duplicatedProductIsPricedAndSavedAsProject() {
        shareToCart("magnets")
        val cart = openCart()
        val single = cart.viewModel.refreshedTotalPrice.value!!
        menu(cart, R.id.cart_edit_menu_duplicate)
        // Both two lines and a higher total are awaited, since the line count can change before
        // the total.
        waitFor("the duplicate priced") { priced(cart)?.refreshedCartProducts?.size == 2 && cart.viewModel.refreshedTotalPrice.value!! > single }
        val magnets = app.cartService.getCart().filter { it.variantSku == "magnet_square" }
        // Only each copy's photo file names are kept, so the duplicate must point at the same
        // sample-1.jpg.
        val photos = magnets.map { magnet -> magnet.subProducts.map { it.originalFilePath!!.substringAfterLast('/') } }
        assertEquals(listOf(listOf("sample-1.jpg"), listOf("sample-1.jpg")), photos)
        val lines = priced(cart)!!.refreshedCartProducts
        assertEquals(lines[0].appliedPrice, lines[1].appliedPrice, .001)
        // The new total must equal the single total plus the second line's price, within 0.001.
        assertEquals(single + lines[1].appliedPrice, cart.viewModel.refreshedTotalPrice.value!!, .001)
        screenshotPriced(cart, "cart-duplicate")

        menu(cart, R.id.cart_edit_menu_move_to_drafts)
        // Moving the copy to drafts takes it out of pricing, so the line count drops to 1 and the
        // total returns exactly to single.
        waitFor("the project out of the priced cart") { priced(cart)?.refreshedCartProducts?.size == 1 && cart.viewModel.refreshedTotalPrice.value == single }
        cart.findViewById<NavigationBarView>(R.id.cart_edit_navigation).selectedItemId = R.id.action_projects
        val home = follow(HomeActivity::class.java)
        waitFor("the project listed") { home.findViewById<RecyclerView>(R.id.home_projects_recycler_view)?.adapter?.itemCount == 1 }
        assertEquals(1, app.cartService.getCart().count { it.isProject && it.variantSku == "magnet_square" })
    }

    @Test
    fun promotionOfThePromotionsConfigIsAppliedAndRemovedWithTheQuantity() {
        startFromLauncher() // the splash loads the promotions
        shareToCart("magnets")
        val cart = openCart()
        val single = priced(cart)!!.refreshedCartProducts[0].originalPrice
        row(cart).findViewById<View>(R.id.cart_edit_item_add).performClick()
        waitFor("the promotion applied") { priced(cart)?.refreshedCartCoupons?.firstOrNull()?.couponCode == "MAGNETS2" }
        val line = priced(cart)!!.refreshedCartProducts[0]
        assertEquals(2, line.quantity)
        // Two magnets at 15% off: with an original unit price of 10, the line comes to 2 × 10 ×
        // 0.85 = 17, within 0.01.
        assertEquals(2 * single * .85, line.appliedPrice, .01)
        screenshotPriced(cart, "cart-promotion")

        row(cart).findViewById<View>(R.id.cart_edit_item_remove).performClick()
        waitFor("the promotion removed") { priced(cart)?.let { it.refreshedCartCoupons.isEmpty() && it.refreshedCartProducts[0].quantity == 1 } == true }
        // Back at one magnet the coupon is gone, and the applied price equals the original unit
        // price.
        assertEquals(single, priced(cart)!!.refreshedCartProducts[0].appliedPrice, .001)
    }

    @Test
    fun promotionThatTheShopDoesNotKnowShowsTheCartError() {
        // Serves a magnet_square promotion with coupon MAGNETS-OLD from quantity 2, so adding a
        // second magnet triggers it.
        Backend.serve("promotions", """[{"sku": "magnet_square", "variant_codes": [], "promotions": [{"id": "old", "coupon_code": "MAGNETS-OLD",
            "min_quantity": 2, "max_quantity": 100, "percentage_discount": 0.15, "prices": {"EUR": 12.67, "GBP": 10.9, "USD": 13.68}}]}]""")
        startFromLauncher()
        shareToCart("magnets")
        val cart = openCart()
        row(cart).findViewById<View>(R.id.cart_edit_item_add).performClick()
        // Both the ERROR state and the API_ERROR toast are required before the toast is read.
        waitFor("the cart error") { cart.viewModel.apiCartLiveData.value?.state == LiveDataState.ERROR && cart.supportFragmentManager.findFragmentByTag("API_ERROR") != null }
        assertEquals(592, cart.viewModel.apiCartLiveData.value!!.id) // the failed promotion, not a failed refresh
        val toast = cart.supportFragmentManager.findFragmentByTag("API_ERROR") as ToastFragment
        assertEquals(cart.getString(R.string.api_invalid_order), toast.requireView().findViewById<TextView>(R.id.toast_message).text.toString())
    }

    @Test
    fun pricesOfAThousandOrMoreKeepTheirThousandsGroup() {
        // A whole amount is shown without decimals and 1000.5 with two, with comma grouping in
        // both.
        assertEquals("$1,000", ViewHelper.getDisplayPrice("USD", 1000.0))
        assertEquals("$1,000.50", ViewHelper.getDisplayPrice("USD", 1000.5))
    }

    /** The priced cart, once the last refresh has finished. */
    private fun priced(cart: CartEditActivity) = cart.viewModel.apiCartLiveData.value?.takeIf { it.state == LiveDataState.FINISH }?.data

    /** Writes screenshot [name] once the product rows show the prices of the priced cart's lines (they are rebuilt a moment after it). */
    private fun screenshotPriced(cart: CartEditActivity, name: String) {
        // Expected texts use the same formatter with the app's currency, and both sides are sorted
        // because rows needn't follow line order.
        val prices = priced(cart)!!.refreshedCartProducts.map { ViewHelper.getDisplayPrice(app.pricesService.currency, it.appliedPrice) }
        // Only children holding a count view are taken as product rows; the list's other children
        // are skipped.
        val rows = cart.findViewById<RecyclerView>(R.id.cart_edit_products).children.filter { it.findViewById<View>(R.id.cart_edit_item_count) != null }
        waitFor("the lines' prices") { rows.map { it.findViewById<TextView>(R.id.cart_edit_item_price).text.toString() }.sorted().toList() == prices.sorted() }
        screenshot(cart, name)
    }

    /** The first row of the cart list, once it shows. */
    private fun row(cart: CartEditActivity): View {
        val list = cart.findViewById<RecyclerView>(R.id.cart_edit_products)
        waitFor("the cart row") { list.findViewHolderForAdapterPosition(0) != null }
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    /** Opens the first row's menu and taps [action] in it. */
    private fun menu(cart: CartEditActivity, action: Int) {
        row(cart).findViewById<View>(R.id.cart_edit_item_more).performClick()
        // The row menu opens as a dialog, found as the latest one Robolectric recorded.
        ShadowDialog.getLatestDialog().findViewById<View>(action).performClick()
    }
}
