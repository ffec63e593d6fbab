/*
 * Tests the home catalogue as served by the local backend. The first test waits for the tiles and
 * warm zones and checks their ids against the chosen currency. It then opens a category from its
 * tile and a product from a carousel tile. The second test stops the backend between splash and
 * home and expects the load error dialog with a retry button.
 */
package com.dalsadex.home

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.dalsadex.activity.HomeActivity
import com.dalsadex.adapter.BaseHomeProductsAdapter
import com.dalsadex.activity.ProductActivity
import com.dalsadex.activity.ProductCategoryActivity
import com.dalsadex.activity.SplashActivity
import com.dalsadex.fragment.HomeBaseMainTabFragment
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Tests the home catalogue tab, using the home screen helpers of HomeScreenTest.
 */
class HomeCatalogTest : HomeScreenTest() {

    /** The view of the tile of [contentId] (after the warm zone and whatever card comes first), scrolled to once listed. */
    private fun RecyclerView.tile(contentId: String): View? {
        // The search starts at position 1 and so skips the first row. It returns null while the
        // tile is not listed.
        val position = (1 until adapter!!.itemCount).firstOrNull { (adapter as BaseHomeProductsAdapter).getItem(it).contentId == contentId } ?: return null
        // Scrolling makes the list bind the tile's holder. Until layout has run, the holder may
        // still be null, so callers retry inside waitFor.
        scrollToPosition(position)
        return findViewHolderForAdapterPosition(position)?.itemView
    }

    @Test
    fun tilesAndWarmZonesComeFromTheStandInAndATileOpensItsCategoryOrProduct() {
        // The currency is set before home opens, so the warm zones are filtered for GBP.
        app.pricesService.updateCurrency("GBP", true)
        val home = openHome()
        val tab = home.supportFragmentManager.findFragmentByTag("mainTab") as HomeBaseMainTabFragment
        waitFor("catalogue and warm zones") {
            // Both loads must be done: the catalogue has data and the warm zones are finished.
            tab.mainTabViewModel.categoriesLiveData.value?.data?.data != null &&
                tab.mainTabViewModel.warmZonesLiveData.value?.state == LiveDataState.FINISH
        }
        // Braze's home card may join the tiles meanwhile (NotificationsTest).
        assertEquals(listOf("category-prints", "category-decoration", "carousel-gifts"),
            tab.mainTabViewModel.categoriesLiveData.value!!.data!!.data!!.map { it.contentId } - "home_text_card")
        // The "prints" warm zone is for EUR only.
        assertEquals(listOf("wz-welcome"), tab.mainTabViewModel.warmZonesLiveData.value!!.data!!.map { it.id })

        val list = home.findViewById<RecyclerView>(R.id.home_main_list)
        waitFor("tiles") { list.tile("category-prints") != null }
        // The warm zone's first banner (after Braze's card, if it came first).
        val banner = (0..1).firstNotNullOf { list.findViewHolderForAdapterPosition(it) as? BaseHomeProductsAdapter.WarmZoneViewHolder }.listView.getChildAt(0)
        // A banner that is shown but has zero height would count as missing.
        assertTrue(banner.isShown && banner.height > 0)
        screenshot(home, "home-catalogue")
        list.tile("category-prints")!!.findViewById<View>(R.id.home_item_overlay).performClick()
        val category = follow(ProductCategoryActivity::class.java)
        // The category page gets the tile's content id as its "CatalogId" extra.
        assertEquals("category-prints", category.intent.getStringExtra("CatalogId"))

        // A product of the gifts carousel opens its page.
        var carousel: RecyclerView? = null
        waitFor("the carousel's tiles") {
            carousel = list.tile("carousel-gifts")?.findViewById(R.id.home_item_list)
            carousel?.findViewHolderForAdapterPosition(0) != null
        }
        // Clears the started activities, so the next one read comes from the carousel tap.
        while (shadowOf(app).nextStartedActivity != null) {}
        carousel!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.home_item_overlay).performClick()
        val product = shadowOf(app).nextStartedActivity
        assertEquals(ProductActivity::class.java.name, product.component!!.className)
        // The carousel's first product opens the product page for the "photobook" sku.
        assertEquals("photobook", product.getStringExtra(ProductActivity.EXTRA_SKU))
    }

    @Test
    fun standInDownAtFirstStartShowsTheRetryDialog() {
        // Walkthrough and consent are set first, so the splash screen goes straight on to home.
        app.propertiesService.setWalkthroughCompleted()
        app.propertiesService.setGDPRInfo(true, true)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // peek, not next, leaves the started activity in the queue for follow below.
        waitFor("splash to finish") { shadowOf(app).peekNextStartedActivity() != null }
        // The backend is stopped before home is created, so its first catalogue load fails.
        Backend.stop()
        val home = follow(HomeActivity::class.java)
        waitFor("error dialog") { home.supportFragmentManager.findFragmentByTag("CatalogLoadError") != null }
        val tab = home.supportFragmentManager.findFragmentByTag("mainTab") as HomeBaseMainTabFragment
        assertEquals(LiveDataState.ERROR, tab.mainTabViewModel.categoriesLiveData.value!!.state)
        val dialog = home.supportFragmentManager.findFragmentByTag("CatalogLoadError") as DialogFragment
        screenshot(shownDialog(home, "CatalogLoadError"), "home-catalogue-error")
        // The error dialog's accept button is labelled retry.
        assertEquals(home.getString(R.string.dialog_button_retry),
            dialog.requireView().findViewById<android.widget.TextView>(R.id.dialog_message_accept).text.toString())
    }
}
