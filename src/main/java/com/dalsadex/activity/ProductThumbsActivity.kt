/*
 * Shows an ordered product's thumbnails on a Compose screen. openProductThumbs puts the item's
 * non-null thumbnail values into the in-memory ThumbsCache under a random key. Only that key goes
 * through the Intent, together with the type config, preview and SKU. onCreate reads the key back,
 * builds the display list and hands it to productThumbsScreen. The cache entry is removed in
 * onDestroy only when the activity is finishing, so it survives recreation.
 */
package com.dalsadex.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.content.IntentCompat
import com.dalsadex.data.api.local.PlacedOrderProductItem
import com.dalsadex.data.api.local.ProductType
import com.dalsadex.data.api.local.ProductTypeConfig
import com.dalsadex.util.Logger
import com.dalsadex.util.ProductHelper
import com.dalsadex.util.getMyOrdersVariantSku
import com.dalsadex.util.productThumbsScreen
import java.util.UUID

class ProductThumbsActivity : ComponentActivity() {

    /**
     * A process-wide map shared by openProductThumbs and the activity. An entry lives until
     * clearThumbsData removes its key.
     */
    object ThumbsCache {
        private val cache = mutableMapOf<String, Array<String>>()

        fun storeThumbsData(thumbs: Array<String>): String {
            val cacheId = UUID.randomUUID().toString()
            cache[cacheId] = thumbs
            return cacheId
        }

        fun getThumbsData(thumbsCacheId: String): Array<String>? {
            return cache[thumbsCacheId]
        }

        fun clearThumbsData(thumbsCacheId: String) {
            cache.remove(thumbsCacheId)
        }
    }

    companion object {
        private const val EXTRA_TYPE_CONFIG = "TypeConfig"
        const val EXTRA_MAIN_PREVIEW = "MainPreview"
        const val EXTRA_THUMBS_CACHE_ID = "ThumbsCacheId"
        const val EXTRA_SKU = "Sku"

        const val COVERBOOK_THUMB = "coverbook"

        fun openProductThumbs(context: Context, item: PlacedOrderProductItem) {
            val config: ProductTypeConfig = item.type

            // filterNotNull drops missing values, and the array keeps the map's iteration order.
            val thumbsCacheKey = ThumbsCache.storeThumbsData(item.thumbs.values.filterNotNull().toTypedArray())

            Intent(context, ProductThumbsActivity::class.java).apply {
                putExtra(EXTRA_TYPE_CONFIG, config)
                putExtra(EXTRA_MAIN_PREVIEW, item.preview)
                putExtra(EXTRA_THUMBS_CACHE_ID, thumbsCacheKey)
                putExtra(EXTRA_SKU, getMyOrdersVariantSku(item.apiSku))
            }.let {
                context.startActivity(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val config: ProductTypeConfig = IntentCompat.getParcelableExtra<ProductTypeConfig?>(
            intent,
            EXTRA_TYPE_CONFIG,
            ProductTypeConfig::class.java
        ) as ProductTypeConfig

        val mainPreview = intent.getStringExtra(EXTRA_MAIN_PREVIEW)!!

        val sku = intent.getStringExtra(EXTRA_SKU)!!

        val thumbsCacheKey: String = intent.getStringExtra(EXTRA_THUMBS_CACHE_ID)!!
        // This is null when the key is absent, for example in a new process whose in-memory map is
        // empty, or after the entry was cleared.
        val thumbs = ThumbsCache.getThumbsData(thumbsCacheKey)

        // With no thumbs there is nothing to show, so the screen closes at once.
        if (thumbs == null) {
            Logger.debug("Error retrieving thumbs from cache")
            finish()
            return
        }

        val extractedThumbs = processThumbs(config, mainPreview, thumbs, sku)

        setContent {
            productThumbsScreen(this, config, extractedThumbs, sku)
        }
    }

    /**
     * For books, the main preview comes first. An empty slot follows if isBlankBacksideBook is
     * true, then every thumb whose text does not contain "coverbook". For example, preview P with
     * thumbs [coverbook_1, p1, p2] and a blank backside gives [P, "", p1, p2]. Other types return
     * the thumbs unchanged.
     */
    private fun processThumbs(config: ProductTypeConfig, mainPreview: String, thumbs: Array<String>, sku: String): Array<String> {
        return if (config.baseType == ProductType.BOOK) {
            val list = arrayListOf(mainPreview)
            if (ProductHelper.isBlankBacksideBook(config, sku)) {
                list += ""
            }
            list += thumbs.filter{ f ->  !f.contains(COVERBOOK_THUMB) }
            list.toTypedArray()
        } else {
            thumbs
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This is skipped on a configuration change, where isFinishing is false and the recreated
        // activity needs the same entry.
        if (isFinishing) {
            val thumbsCacheKey: String? = intent.getStringExtra(EXTRA_THUMBS_CACHE_ID)
            if (thumbsCacheKey != null) {
                ThumbsCache.clearThumbsData(thumbsCacheKey)
            }
        }
    }

}
