/*
 * Shows catalog collections as preview tiles in a horizontal list. Each tile is given a fixed size
 * once, at construction, so that about two and a half tiles fit across the shorter screen side.
 * Binding stores each catalog on its tile's overlay view, and a click passes that catalog to the
 * listener. setSelectedCatalog drives the base adapter's selection, which binding reads to mark a
 * tile as selected.
 */
package com.dalsadex.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.App
import com.dalsadex.load
import com.dalsadex.setLayoutParams
import com.dalsadex.data.api.local.v5.CatalogContentConfig
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.ProductCategoryCollectionItemBinding
import kotlin.math.floor
import kotlin.math.roundToInt

class ProductCategoryCollectionAdapter(
    private val listener: (CatalogContentConfig) -> Unit
) : BaseRecyclerViewItemAdapter<CatalogContentConfig, ProductCategoryCollectionAdapter.CollectionCatalogViewHolder>() {

    private val itemWidth: Int
    private val itemHeight: Int
    val maxItemsInRow: Int

    /**
     * Uses the shorter display side so the tile size does not change with orientation. For
     * example, a 1080 px short side with 40 px side offsets and 20 px spacing leaves 1080 − 80 −
     * 40 = 960 px, which gives 384 px wide tiles.
     */
    init {
        val resources = App.getInstance().resources
        val screenSize = resources.displayMetrics.widthPixels.coerceAtMost(resources.displayMetrics.heightPixels)
        val sideOffsets = resources.getDimensionPixelSize(R.dimen.catalog_list_horizontal_side_offset_size)
        val spacingBetweenItems = resources.getDimensionPixelSize(R.dimen.catalog_horizontal_list_item_offset_size)

        val visibleItems = 2.5f // desired number of visible items
        val availableSpace = screenSize - sideOffsets * 2 - spacingBetweenItems * 2

        itemWidth = (availableSpace.toFloat() / visibleItems).roundToInt()

        val aspectRatio =
            ResourcesCompat.getFloat(resources, R.dimen.collection_catalog_preview_height_ratio)
        // Height follows width through the ratio resource, so a 1.5 ratio makes a 384 px tile 576
        // px tall.
        itemHeight = (itemWidth * aspectRatio).roundToInt()

        // Divides the current width rather than the short side, so 1080 / 384 gives 2 in portrait
        // while 1920 / 384 gives 5 in landscape.
        maxItemsInRow = floor(resources.displayMetrics.widthPixels.toFloat() / itemWidth.toFloat()).toInt()
    }

    /**
     * Scans for the first item whose contentId equals the id, so with duplicates the earliest one
     * wins. When nothing matches, -1 is passed to setSelectedItem.
     */
    fun setSelectedCatalog(catalogId: String?) {
        val itemCount = itemCount
        var selectedPos = -1
        var i = 0
        while(i < itemCount) {
            if(getItem(i).contentId == catalogId) {
                selectedPos = i
                break
            }
            i++
        }
        setSelectedItem(selectedPos)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionCatalogViewHolder {
        val binding =
            ProductCategoryCollectionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        binding.root.setLayoutParams(itemWidth, itemHeight)

        binding.productCategoryItemOverlay.setOnClickListener(::onItemClick)

        return CollectionCatalogViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CollectionCatalogViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        // The tag is reset on every bind, so the click handler always reads the catalog that the
        // recycled view currently shows.
        binding.productCategoryItemOverlay.tag = item
        binding.productCategoryItemPreview.isSelected = isItemSelected(position)

        // fall back to the first nested item's cell when the catalog has none
        val cell = item.content?.cell
            ?: item.content?.items?.firstOrNull()?.content?.cell

        binding.productCategoryItemPreview.load(cell?.preview?.url, fadeIn = false)
    }

    private fun onItemClick(view: View) {
        val item = view.tag as CatalogContentConfig
        listener(item)
    }

    class CollectionCatalogViewHolder(internal val binding: ProductCategoryCollectionItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
