/*
 * Robolectric tests of the product screen, all built on the shared HomeScreenTest helpers (app,
 * openHome, waitFor, tapProductNext, screenshot). The first test checks the GBP price and the
 * shipping rows, then follows the Next button through the promo dialog to the gallery intent. The
 * second switches to another format and sends a frame pick back to the product activity as an
 * activity result, then checks the gallery intent. The third writes a ProductPriceConfig to a
 * Parcel and reads it back. The currency is always set before the product activity is built, so
 * every price on screen is formatted in that currency.
 */
package com.dalsadex.product

import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.activity.FrameSelectionActivity
import com.dalsadex.activity.GalleryActivity
import com.dalsadex.activity.ProductActivity
import com.dalsadex.data.api.local.v5.ProductPrice
import com.dalsadex.data.api.local.v5.ProductPriceConfig
import com.dalsadex.home.HomeScreenTest
import com.dalsadex.ui.R
import com.dalsadex.util.ViewHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ProductTest : HomeScreenTest() {

    @Test
    fun productPageShowsPriceAndShippingAndCreateOpensThePickerWithThePromoChosen() {
        // This comes before the activity is built, so the prices are rendered in GBP and match the
        // getDisplayPrice expectations below.
        app.pricesService.updateCurrency("GBP", true)
        openHome() // the splash loads the prices and promotions
        val product = Robolectric.buildActivity(ProductActivity::class.java, ProductActivity.createIntent(app, "prints")).setup().get()
        val title = product.findViewById<TextView>(R.id.product_title)
        waitFor("product") { title.text.isNotEmpty() }
        assertEquals("Prints", title.text.toString())
        // The expected text comes from ViewHelper.getDisplayPrice rather than a hard-coded string,
        // so the check follows that formatter's currency layout.
        assertEquals(ViewHelper.getDisplayPrice("GBP", 0.3), product.findViewById<TextView>(R.id.product_price).text.toString())

        val shipping = product.findViewById<ViewGroup>(R.id.product_shipping_items)
        // Shipping rows load asynchronously, so the test waits until there are exactly three; the
        // first row carries the "from" price of 2.49.
        waitFor("shipping costs") { shipping.childCount == 3 }
        assertEquals(product.getString(R.string.delivery_price_from, ViewHelper.getDisplayPrice("GBP", 2.49)),
            shipping.getChildAt(0).findViewById<TextView>(R.id.product_shipping_item_price).text.toString())
        screenshot(product, "product")

        // Each read of nextStartedActivity takes one queued intent, so this empty loop clears
        // everything started so far and later lookups see only what the Next tap starts.
        while (shadowOf(app).nextStartedActivity != null) {}
        tapProductNext(product)
        // The dialog is committed asynchronously and gets its view later, so the wait is on the
        // view; requireView on the next line would throw without it.
        waitFor("promo choice") { product.supportFragmentManager.findFragmentByTag("SelectPromo")?.view != null }
        val promos = (product.supportFragmentManager.findFragmentByTag("SelectPromo") as DialogFragment).requireView()
        // Picking the first pack must lead to the gallery with that pack's sku and a preferred
        // minimum of 50 photos.
        promos.findViewById<ViewGroup>(R.id.promo_list).getChildAt(0).findViewById<View>(R.id.select_promo_pick_pack).performClick()

        waitFor("photo picker") { shadowOf(product).peekNextStartedActivity() != null }
        val picker = shadowOf(product).nextStartedActivity
        assertEquals(GalleryActivity::class.java.name, picker.component!!.className)
        assertEquals("print_10x15", picker.getStringExtra("ParamVariantSku"))
        // The default of 0 makes a missing extra fail as a plain mismatch rather than a crash.
        assertEquals(50, picker.getIntExtra("ParamPreferredMinLimit", 0))
    }

    @Test
    fun anotherFormatChangesThePriceAndTheChosenFrameGoesToThePicker() {
        app.pricesService.updateCurrency("GBP", true)
        val product = Robolectric.buildActivity(ProductActivity::class.java, ProductActivity.createIntent(app, "framed-print")).setup().get()
        val price = product.findViewById<TextView>(R.id.product_price)
        // There is no openHome here, so the price arrives asynchronously; 21.41 is the 20x20 price
        // shown before any format is chosen.
        waitFor("the 20x20 price") { price.text.toString() == ViewHelper.getDisplayPrice("GBP", 21.41) }
        val formats = product.findViewById<RecyclerView>(R.id.product_related_variants)
        // The RecyclerView may not have laid out row 1 yet, so the test waits for its view holder
        // before clicking it.
        waitFor("the formats") { formats.findViewHolderForAdapterPosition(1) != null }
        formats.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Choosing the second format must replace the price with the 30x40 price of 34.31.
        waitFor("the 30x40 price") { price.text.toString() == ViewHelper.getDisplayPrice("GBP", 34.31) }
        screenshot(product, "product-format")

        // This clears earlier starts so that the frame request below is the first one captured.
        while (shadowOf(app).nextStartedActivity != null) {}
        tapProductNext(product)
        waitFor("frame choice") { shadowOf(product).peekNextStartedActivityForResult() != null }
        val request = shadowOf(product).nextStartedActivityForResult.intent
        // This clears the application-level record again, so the frame screen starts from an empty
        // queue.
        while (shadowOf(app).nextStartedActivity != null) {}
        // The frame screen is built from the captured request, so it receives exactly the extras
        // the product activity sent.
        val frames = Robolectric.buildActivity(FrameSelectionActivity::class.java, request).setup().get()
        frames.findViewById<View>(R.id.frame_selection_nature).performClick()
        frames.findViewById<View>(R.id.frame_selection_next).performClick()
        // This hands the frame screen's result code and data back to the product activity as if
        // Android delivered it, matched to the original request.
        shadowOf(product).receiveResult(request, shadowOf(frames).resultCode, shadowOf(frames).resultIntent)

        waitFor("photo picker") { shadowOf(product).peekNextStartedActivity() != null }
        val picker = shadowOf(product).nextStartedActivity
        assertEquals(GalleryActivity::class.java.name, picker.component!!.className)
        // Comparing both extras as one list shows the sku and the frame colour together when
        // either is wrong.
        assertEquals(listOf("framed_print_30x40", "wood-nature"), listOf(picker.getStringExtra("ParamVariantSku"), picker.getStringExtra("ParamFrameColor")))
    }

    @Test
    fun aPriceConfigKeepsItsPricesThroughAParcel() {
        // The assertion below expects the third argument back as originalPrice (0.3 GBP) and the
        // fourth as adjustedPrice (0.25 GBP).
        val config = ProductPriceConfig("print_10x15", null, ProductPrice().apply { add("GBP", 0.3) }, ProductPrice().apply { add("GBP", 0.25) })
        val parcel = Parcel.obtain()
        config.writeToParcel(parcel, 0)
        // Writing leaves the position at the end, so it is rewound to 0; otherwise
        // createFromParcel would read past the data.
        parcel.setDataPosition(0)
        val read = ProductPriceConfig.CREATOR.createFromParcel(parcel)
        // The parcel is recycled only after reading, once the values have been copied into the new
        // config.
        parcel.recycle()
        assertEquals(listOf(0.3, 0.25), listOf(read.originalPrice.get("GBP"), read.adjustedPrice.get("GBP")))
    }
}
