/*
 * Checks the product category screen and its view model. The first test covers the catalog loaded
 * for a category id and a tile that opens the product page. It reads catalogLiveData once its
 * state is FINISH. The second test builds the view model directly, loads child categories in turn
 * and checks which id is kept in saved state.
 */
package com.dalsadex.home

import android.view.View
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.ProgramTest
import com.dalsadex.activity.ProductActivity
import com.dalsadex.activity.ProductCategoryActivity
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.viewmodel.ProductCategoryViewModel
import com.dalsadex.ui.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ProductCategoryTest : ProgramTest() {

    @Test
    fun categoryListsItsContentAndAProductOpensItsPage() {
        val intent = ProductCategoryActivity.createIntent(app, "category-decoration", "Wall decoration")
        val category = Robolectric.buildActivity(ProductCategoryActivity::class.java, intent).setup().get()
        val viewModel = ViewModelProvider(category)[ProductCategoryViewModel::class.java]
        waitFor("category content") { viewModel.catalogLiveData.value?.state == LiveDataState.FINISH }
        assertEquals(listOf("calendar", "canvas", "poster", "framed-print", "aluminium"),
            viewModel.catalogLiveData.value!!.data!!.data!!.items.map { it.contentId })

        val list = category.findViewById<RecyclerView>(R.id.category_list)
        // Position 1 is "canvas" in the list asserted above, which is why the click must start
        // ProductActivity with that SKU.
        waitFor("tiles") { list.findViewHolderForAdapterPosition(1) != null }
        screenshot(category, "product-category")
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.product_category_item_overlay).performClick()
        // nextStartedActivity returns the activity start that the overlay click caused.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ProductActivity::class.java.name, started.component!!.className)
        assertEquals("canvas", started.getStringExtra(ProductActivity.EXTRA_SKU))
    }

    @Test
    fun aChildCategoryOpenedAgainFromMemoryIsTheOneKept() {
        val saved = SavedStateHandle()
        val viewModel = ProductCategoryViewModel(saved)
        viewModel.initialize("category-decoration")
        var shown = "category-decoration"
        // Each step waits until the catalog shown is fully fetched for the id loaded last, and
        // only then loads the next one. canvas comes twice, so the second load can come from what
        // was already loaded.
        for (id in listOf("canvas", "poster", "canvas")) {
            waitFor(shown) { viewModel.catalogLiveData.value?.let { it.state == LiveDataState.FINISH && it.data?.state?.isFetched == true && it.data?.data?.catalogId == shown } == true }
            viewModel.loadCatalog(id)
            shown = id
        }
        // No wait follows the last loadCatalog, so the key must already read "canvas" when that
        // call returns. It must not still hold "poster" from the step before.
        assertEquals("canvas", saved.get<String>("CollectionContentId"))
    }
}
