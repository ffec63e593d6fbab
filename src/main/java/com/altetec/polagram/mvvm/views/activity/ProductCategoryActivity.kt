/*
 * Shows the entries of one product category and opens the page for a tapped entry. onCreate stores
 * the category SKU from the intent in the view model, falling back to VINTAGE_CATEGORY. It then
 * builds a vertical list backed by ProductCategoryAdapter and fills it from the view model's
 * category and items. If the view model has no category, a toast is shown and the screen closes. A
 * stream URI from the launching intent is kept and passed on with each tapped entry.
 */
package com.altetec.polagram.mvvm.views.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.altetec.polagram.R
import com.altetec.polagram.activity.CartInfoActivity
import com.altetec.polagram.adapter.ItemClickListener
import com.altetec.polagram.databinding.ProductCategoryBinding
import com.altetec.polagram.domain.CategoryConfig
import com.altetec.polagram.exception.AppUpdateRequiredException
import com.altetec.polagram.mvvm.viewmodels.ProductCategoryViewModel
import com.altetec.polagram.mvvm.views.adapter.ProductCategoryAdapter
import com.altetec.polagram.util.AnalyticsEventHelper
import com.altetec.polagram.util.ProductNavigateHelper

class ProductCategoryActivity : CartInfoActivity() {
    companion object {
        const val EXTRA_PRODUCT_SKU = "ProductSku"
        const val EXTRA_NAVIGATE_FROM_HOME = "NavigateFromHome"

        const val VINTAGE_CATEGORY = "vintage"
    }
    private var importSourceUri: Uri? = null

    private val viewModel: ProductCategoryViewModel by viewModels()
    private var adapter: ProductCategoryAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The SKU must be set before createViewWithConfig reads viewModel.category and
        // viewModel.items below.
        viewModel.categorySku = intent.getStringExtra(EXTRA_PRODUCT_SKU) ?: VINTAGE_CATEGORY

        val binding: ProductCategoryBinding =
            ProductCategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Used only to pass along to ProductNavigateHelper.openCategoryPage on item taps; it is
        // null when the intent carries no Intent.EXTRA_STREAM.
        importSourceUri = intent.getParcelableExtra(Intent.EXTRA_STREAM)

        adapter = ProductCategoryAdapter(
            layoutInflater,
            object : ItemClickListener<CategoryConfig> {
                override fun onItemClick(item: CategoryConfig) {
                    this@ProductCategoryActivity.onItemClick(item)
                }
            })

        binding.categoryList.run {
            layoutManager = LinearLayoutManager(
                this@ProductCategoryActivity,
                LinearLayoutManager.VERTICAL,
                false
            )
            // Qualified with the activity so the RecyclerView's own adapter property receives this
            // screen's adapter field.
            adapter = this@ProductCategoryActivity.adapter
        }

        createViewWithConfig()
        // Logged only on a fresh start, so recreation after a rotation does not report the screen
        // as opened again.
        if (savedInstanceState == null) {
            AnalyticsEventHelper.onCategoryScreenOpened(viewModel.categorySku)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // A missing extra defaults to true, so the normal up navigation runs; false just closes
        // this activity.
        if (intent.getBooleanExtra(EXTRA_NAVIGATE_FROM_HOME, true)) {
            return super.onSupportNavigateUp()
        } else {
            finish()
            return true
        }
    }

    private fun onItemClick(config: CategoryConfig) {
        try {
            ProductNavigateHelper.openCategoryPage(this@ProductCategoryActivity, config, importSourceUri)
        } catch (e: AppUpdateRequiredException) {
            showProductUnavailableUpdateAppDialog()
        }
    }

    private fun createViewWithConfig() {
        if (viewModel.category == null) {
            Toast.makeText(this, getString(R.string.product_category_view_unavailable), Toast.LENGTH_LONG).show()
            finish()
            return
        }

        viewModel.category?.title?.let { t ->
            supportActionBar?.title = viewModel.category?.title ?: ""
        }
        adapter?.setItems(viewModel.items)
    }
}
