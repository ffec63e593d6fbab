package com.dalsadex.home

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.dalsadex.activity.HomeActivity
import com.dalsadex.activity.ProductCategoryActivity
import com.dalsadex.activity.SplashActivity
import com.dalsadex.fragment.HomeBaseMainTabFragment
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.ui.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class HomeCatalogTest : HomeScreenTest() {

    @Test
    fun tilesAndWarmZonesComeFromTheStandInAndATileOpensItsCategory() {
        app.pricesService.updateCurrency("GBP", true)
        val home = openHome()
        val tab = home.supportFragmentManager.findFragmentByTag("mainTab") as HomeBaseMainTabFragment
        waitFor("catalogue and warm zones") {
            tab.mainTabViewModel.categoriesLiveData.value?.data?.data != null &&
                tab.mainTabViewModel.warmZonesLiveData.value?.state == LiveDataState.FINISH
        }
        assertEquals(listOf("category-prints", "category-decoration", "carousel-gifts"),
            tab.mainTabViewModel.categoriesLiveData.value!!.data!!.data!!.map { it.contentId })
        // The "prints" warm zone is for EUR only.
        assertEquals(listOf("wz-welcome"), tab.mainTabViewModel.warmZonesLiveData.value!!.data!!.map { it.id })

        val list = home.findViewById<RecyclerView>(R.id.home_main_list)
        list.scrollToPosition(1)
        waitFor("tiles") { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.home_item_overlay).performClick()
        val category = follow(ProductCategoryActivity::class.java)
        assertEquals("category-prints", category.intent.getStringExtra("CatalogId"))
    }

    @Test
    fun standInDownAtFirstStartShowsTheRetryDialog() {
        app.propertiesService.setWalkthroughCompleted()
        app.propertiesService.setGDPRInfo(true, true)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        waitFor("splash to finish") { shadowOf(app).peekNextStartedActivity() != null }
        Backend.stop()
        val home = follow(HomeActivity::class.java)
        waitFor("error dialog") { home.supportFragmentManager.findFragmentByTag("CatalogLoadError") != null }
        val tab = home.supportFragmentManager.findFragmentByTag("mainTab") as HomeBaseMainTabFragment
        assertEquals(LiveDataState.ERROR, tab.mainTabViewModel.categoriesLiveData.value!!.state)
        val dialog = home.supportFragmentManager.findFragmentByTag("CatalogLoadError") as DialogFragment
        assertEquals(home.getString(R.string.dialog_button_retry),
            dialog.requireView().findViewById<android.widget.TextView>(R.id.dialog_message_accept).text.toString())
    }
}
