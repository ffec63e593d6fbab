/*
 * Resolves the catalog category whose SKU is held in categorySku and lists its enabled child
 * categories. Each getter looks the SKU up again on every call.
 */
package com.altetec.polagram.mvvm.viewmodels

import androidx.lifecycle.ViewModel
import com.altetec.polagram.domain.CategoryConfig
import com.altetec.polagram.service.CatalogConfigService
import com.altetec.polagram.util.ProductViewHelper

class ProductCategoryViewModel : ViewModel() {

    var categorySku = ""

    fun getCategory(): CategoryConfig? {
        return CatalogConfigService.getInstance().getConfig(categorySku)
    }

    fun getItems(): List<CategoryConfig> {
        val category = getCategory()
        // A missing category gives null items, which are passed to the helper as they are.
        val items = category?.items
        return ProductViewHelper.getEnabledProductCategories(items)
    }
}
