/*
 * A Robolectric test of the promo dialog that Next opens on the prints product once prices and
 * promotions are loaded. It reads the two pack rows from the dialog, compares their labels and
 * discounts in EUR, then picks the standard option and checks that the gallery intent has no
 * preferred photo minimum.
 */
package com.dalsadex.product

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dalsadex.activity.GalleryActivity
import com.dalsadex.activity.ProductActivity
import com.dalsadex.home.HomeScreenTest
import com.dalsadex.ui.R
import com.dalsadex.util.ViewHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class PromotionTest : HomeScreenTest() {

    @Test
    fun promotionDialogOffersThePacksOfThePromotionsConfig() {
        // EUR is set before the splash and the product load, so the pack prices are formatted in
        // EUR.
        app.pricesService.updateCurrency("EUR", true)
        openHome() // the splash loads the prices and promotions
        val product = Robolectric.buildActivity(ProductActivity::class.java, ProductActivity.createIntent(app, "prints")).setup().get()
        // This empties the queue of started activities so the gallery lookup later sees only what
        // the dialog starts.
        while (shadowOf(app).nextStartedActivity != null) {}
        tapProductNext(product)
        waitFor("promo choice") { product.supportFragmentManager.findFragmentByTag("SelectPromo")?.view != null }
        val dialog = (product.supportFragmentManager.findFragmentByTag("SelectPromo") as DialogFragment).requireView()
        screenshot(shownDialog(product, "SelectPromo"), "product-promo")

        val currency = "EUR"
        val packs = dialog.findViewById<ViewGroup>(R.id.promo_list)
        // Each row is reduced to a pair of the pack button text and its discount label, in row
        // order.
        val shown = (0 until packs.childCount).map { packs.getChildAt(it) }.map {
            it.findViewById<TextView>(R.id.select_promo_pick_pack).text.toString() to
                it.findViewById<TextView>(R.id.select_promo_pack_discount).text.toString()
        }
        // The order matters: the 50-photo pack at 0.32 each with -10% comes first, then the
        // 100-photo pack at 0.28 each with -20%.
        assertEquals(listOf(
            product.getString(R.string.print_upsell_buttons, 50, ViewHelper.getDisplayPrice(currency, 0.32)) to "-10%",
            product.getString(R.string.print_upsell_buttons, 100, ViewHelper.getDisplayPrice(currency, 0.28)) to "-20%"
        ), shown)

        dialog.findViewById<View>(R.id.select_promo_pick_standard).performClick()
        waitFor("photo picker") { shadowOf(product).peekNextStartedActivity() != null }
        val picker = shadowOf(product).nextStartedActivity
        assertEquals(GalleryActivity::class.java.name, picker.component!!.className)
        // Only a pack sets ParamPreferredMinLimit; the standard choice must leave it out entirely.
        assertFalse(picker.hasExtra("ParamPreferredMinLimit"))
    }
}
