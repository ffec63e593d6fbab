/*
 * Binds catalog entries into product tiles whose size depends on how many items the adapter holds:
 * a lone item gets the larger maxTileSize, and otherwise every tile uses tileSize. Each holder is
 * stored on its overlay view and remembers its bound item, so a click passes that item and its
 * preview image to the listener.
 */
package com.dalsadex.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.dalsadex.load
import com.dalsadex.setLayoutParams
import com.dalsadex.data.api.local.v5.CatalogContentConfig
import com.dalsadex.ui.databinding.ProductCategoryItemBinding
import com.dalsadex.util.LayoutSize
import com.dalsadex.util.ViewHelper
import com.dalsadex.util.getDisplayedPriceConfig

class ProductCategoryGroupAdapter(
    private val currency: String,
    private val inflater: LayoutInflater,
    private val tileSize: LayoutSize,
    private val maxTileSize: LayoutSize,
    private val listener: (CatalogContentConfig, view: ShapeableImageView) -> Unit
) : BaseRecyclerViewItemAdapter<CatalogContentConfig, ProductCategoryGroupAdapter.ViewHolder>() {

    /**
     * Returns the single type only when tileSize has a positive width and there is exactly one
     * item. For example, one item with a 300 px tile width gives the single type, while two items,
     * or a width of zero or less, give the default type.
     */
    override fun getItemViewType(position: Int):Int {
        return if (tileSize.width > 0 && itemCount == 1) VIEW_TYPE_SINGLE
        else VIEW_TYPE_DEFAULT
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.item = item

        val cell = item.content?.cell
        val binding = holder.binding

        binding.productCategoryItemPreview.load(cell?.preview?.url)
        binding.productCategoryItemSticker.text = cell?.sticker
        binding.productCategoryItemSticker.isGone = cell?.sticker.isNullOrEmpty()
        binding.productCategoryItemName.text = item.title
        // Prefers the cell's dimension title and falls back to the item's subtitle when the cell,
        // its dimensions or that title is missing.
        binding.productCategoryItemShortInfo.text = cell?.dimensions?.displayTitle ?: item.subTitle

        val priceConfig = getDisplayedPriceConfig(currency, item)
        binding.productCategoryItemQuantityUnit.text = priceConfig?.label
        binding.productCategoryItemQuantityUnit.isInvisible = priceConfig?.label.isNullOrEmpty()

        binding.productCategoryItemPrice.text = ViewHelper.getDisplayPrice(
            currency, priceConfig?.adjustedPrice?.get(currency)
        )
        binding.productCategoryItemPrice.isInvisible = priceConfig?.adjustedPrice == null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Uses the inflater passed at construction rather than one taken from the parent's
        // context.
        val binding = ProductCategoryItemBinding.inflate(inflater, parent, false)
        val viewHolder = ViewHolder(binding)

        // The tile size is fixed when the holder is created, based on the view type chosen in
        // getItemViewType.
        if (viewType == VIEW_TYPE_SINGLE) binding.root.setLayoutParams(maxTileSize.width, maxTileSize.height)
        else binding.root.setLayoutParams(tileSize.width, tileSize.height)

        binding.productCategoryItemOverlay.tag = viewHolder

        binding.productCategoryItemOverlay.setOnClickListener(::onItemClick)
        return viewHolder
    }

    private fun onItemClick(view: View) {
        val holder = view.tag as ViewHolder
        listener.invoke(
            holder.item ?: return,
            holder.binding.productCategoryItemPreview
        )
    }

    class ViewHolder(val binding: ProductCategoryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        internal var item: CatalogContentConfig? = null
    }

    companion object {
        private const val VIEW_TYPE_DEFAULT = 0
        private const val VIEW_TYPE_SINGLE = 1
    }
}
