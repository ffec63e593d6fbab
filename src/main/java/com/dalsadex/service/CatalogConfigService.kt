/*
 * Looks up category configs in the nested catalog tree that the base service holds under
 * "catalog", matching either a category sku or a catalog product sku. It can also find the
 * top-level category that contains a given sku.
 */
package com.dalsadex.service

import com.dalsadex.data.api.local.CatalogConfig
import com.dalsadex.data.api.local.CategoryConfig
import java.util.NoSuchElementException

class CatalogConfigService : BaseTransientConfigService<CatalogConfig>("catalog") {

    override fun getConfigClass(): Class<CatalogConfig> = CatalogConfig::class.java

    fun getConfigByCatalogSku(sku: String): CategoryConfig? {
        val data = getConfig() ?: return null
        return findConfig(data.items, null, sku)

    }

    fun getConfig(sku: String): CategoryConfig? {
        val data = getConfig() ?: return null
        return findConfig(data.items, sku, null)
    }

    /**
     * Checks every item on one level before descending, then searches each child's subtree in list
     * order. A match on the current level wins over deeper ones, and a null list or no match gives
     * null.
     */
    private fun findConfig(categoryItems: List<CategoryConfig>?, categorySku: String?, catalogProductSku: String?): CategoryConfig? {
        if (categoryItems == null) {
            return null
        }

        for (diveIn in categoryItems) {
            if(categorySku != null && diveIn.sku == categorySku ||
                catalogProductSku != null && diveIn.catalogProductSku == catalogProductSku) {
                return diveIn
            }
        }

        for (diveIn in categoryItems) {
            val diveOut = findConfig(diveIn.items, categorySku, catalogProductSku)
            if (diveOut != null) {
                return diveOut
            }
        }

        return null
    }

    /**
     * Returns the top-level ancestor, not the direct parent, because the whole subtree of each
     * top-level item is searched. A top-level item that itself matches yields null, since only its
     * children are checked.
     */
    fun getParentConfig(sku: String): CategoryConfig? {
        val data = getConfig() ?: return null
        for (category in data.items) {
            val subCategory = findConfig(category.items, sku, null)
            if (subCategory != null) {
                return category
            }
        }
        return null
    }

    override fun validateConfig(config: CatalogConfig) {
        if (config.items.isEmpty()) {
            throw NoSuchElementException("Missing catalog items")
        }
    }
}
