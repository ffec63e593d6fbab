/*
 * Shows catalog entries as fixed-size grid tiles, with an optional trailing "show all" footer that
 * exists only when setItems was given isShowAll true. The footer is not part of the base adapter's
 * data: getItemCount adds one extra slot, and getItemViewType maps the slot just past the data to
 * the footer type. Each tile's holder is stored on its overlay view. A tile click therefore
 * reports the item last bound to that holder together with its preview image, while a footer click
 * goes to onShowAllClick.
 */
package com.dalsadex.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.load
import com.dalsadex.setLayoutParams
import com.dalsadex.data.api.local.v5.CatalogContentConfig
import com.dalsadex.ui.databinding.ProductCategoryGridFooterItemBinding
import com.dalsadex.ui.databinding.ProductCategoryGridItemBinding
import com.dalsadex.util.LayoutSize
import com.dalsadex.util.ViewHelper
import com.dalsadex.util.getDisplayedPriceConfig

class ProductCategoryGridAdapter(
    private val currency: String,
    private val tileSize: LayoutSize,
    private val listener: ProductCategoryGridListener
) : BaseRecyclerViewItemAdapter<CatalogContentConfig, RecyclerView.ViewHolder>() {

    /**
     * When true, one footer position follows the data items.
     */
    private var isShowAll = false

    fun isFooterItem(position: Int) = getItemViewType(position) == VIEW_TYPE_FOOTER

    fun setItems(items: List<CatalogContentConfig>, isShowAll: Boolean) {
        // Set before super.setItems, so any item count computed while the base class applies the
        // new list already includes or leaves out the footer.
        this.isShowAll = isShowAll
        super.setItems(items)
    }

    override fun getItemCount() = super.getItemCount() + if(isShowAll) 1 else 0

    /**
     * Compares against the data count, not getItemCount. With three items and the footer on,
     * positions 0 to 2 are tiles and position 3 is the footer; with the footer off, position 3 is
     * never requested.
     */
    override fun getItemViewType(position: Int) = if(position == super.getItemCount()) VIEW_TYPE_FOOTER
        else VIEW_TYPE_CATEGORY

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer holders have nothing to bind, so only tile holders are filled in.
        when(holder) {
            is CategoryGridItemViewHolder -> {
                val binding = holder.binding
                val item = getItem(position)
                holder.item = item

                val cell = item.content?.cell

                binding.productCategoryItemPreview.load(cell?.preview?.url)
                binding.productCategoryItemSticker.text = cell?.sticker
                // Gone removes the sticker's space when it has no text, while the label and price
                // below use invisible, which keeps their space.
                binding.productCategoryItemSticker.isGone = cell?.sticker.isNullOrEmpty()
                binding.productCategoryItemName.text = item.title

                val priceConfig = getDisplayedPriceConfig(currency, item)
                binding.productCategoryItemQuantityUnit.text = priceConfig?.label
                binding.productCategoryItemQuantityUnit.isInvisible = priceConfig?.label.isNullOrEmpty()

                // The price is read with the same currency key that chose the config. Its
                // visibility depends only on whether adjustedPrice exists, not on whether that map
                // holds an entry for this currency.
                binding.productCategoryItemPrice.text = ViewHelper.getDisplayPrice(
                    currency, priceConfig?.adjustedPrice?.get(currency)
                )
                binding.productCategoryItemPrice.isInvisible = priceConfig?.adjustedPrice == null
            }
            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            VIEW_TYPE_CATEGORY -> onCreateCategoryViewHolder(parent)
            VIEW_TYPE_FOOTER -> onCreateFooterViewHolder(parent)
            else -> throw IllegalArgumentException("Unsupported view type[$viewType]")
        }
    }

    private fun onCreateCategoryViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ProductCategoryGridItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        binding.root.setLayoutParams(tileSize.width, tileSize.height)
        // The holder is kept in the overlay's tag and read back for the return, so the click
        // handler can reach the holder from the view alone.
        binding.productCategoryItemOverlay.tag = CategoryGridItemViewHolder(binding)

        binding.productCategoryItemOverlay.setOnClickListener(::onItemClick)
        return binding.productCategoryItemOverlay.tag as CategoryGridItemViewHolder
    }

    private fun onCreateFooterViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ProductCategoryGridFooterItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        binding.productCategoryItemShowAll.setOnClickListener(::onShowAllClick)

        return CategoryGridFooterViewHolder(binding)
    }

    private fun onShowAllClick(ignore: View) {
        listener.onShowAllClick()
    }

    private fun onItemClick(view: View) {
        val holder = view.tag as CategoryGridItemViewHolder
        // A holder that has not been bound yet has no item, so the click is dropped.
        listener.onItemClick(holder.item ?: return, holder.binding.productCategoryItemPreview)
    }

    class CategoryGridItemViewHolder(val binding: ProductCategoryGridItemBinding) : RecyclerView.ViewHolder(binding.root) {
        var item: CatalogContentConfig? = null
    }

    class CategoryGridFooterViewHolder(val binding: ProductCategoryGridFooterItemBinding) : RecyclerView.ViewHolder(binding.root)

    interface ProductCategoryGridListener {
        fun onItemClick(
            item: CatalogContentConfig,
            view: View
        )

        fun onShowAllClick()
    }

    companion object {
        private const val VIEW_TYPE_CATEGORY = 0
        private const val VIEW_TYPE_FOOTER = 1
    }
}
