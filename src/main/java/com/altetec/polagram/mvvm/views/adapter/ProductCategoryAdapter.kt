/*
 * Shows a vertical list of CategoryConfig entries framed by an empty divider row at the top and
 * the bottom. Each entry is drawn either as a single product card or as a group whose members
 * scroll sideways in a nested list that snaps to items. Sizes are worked out once in the
 * constructor: the preview height comes from the screen width, and the nested list height comes
 * from measuring a throwaway product card. Data positions are shifted by one because adapter
 * position 0 is the header divider. Clicks read the CategoryConfig stored in the clicked view's
 * tag and pass it to the listener.
 */
package com.altetec.polagram.mvvm.views.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.altetec.polagram.R
import com.altetec.polagram.adapter.BaseCategoryAdapter
import com.altetec.polagram.adapter.DividerViewHolder
import com.altetec.polagram.adapter.ItemClickListener
import com.altetec.polagram.adapter.ProductCategoryGroupListAdapter
import com.altetec.polagram.databinding.ProductCategoryGroupItemBinding
import com.altetec.polagram.databinding.ProductCategoryItemBinding
import com.altetec.polagram.domain.CategoryConfig
import com.altetec.polagram.extension.toggleVisibility
import com.altetec.polagram.service.ImageService
import com.altetec.polagram.service.PricesService
import com.altetec.polagram.util.ProductViewHelper
import com.altetec.polagram.util.ViewHelper
import kotlin.math.roundToInt

class ProductCategoryAdapter(
    inflater: LayoutInflater,
    val listener: ItemClickListener<CategoryConfig>
) : BaseCategoryAdapter() {

    companion object {
        private const val VIEW_TYPE_DIVIDER = 0
        private const val VIEW_TYPE_PRODUCT_GROUP = 1
        private const val VIEW_TYPE_PRODUCT = 2
    }

    /**
     * Holds only real entries, so the header and footer dividers have no slot in it.
     */
    private val items: MutableList<CategoryConfig> = ArrayList()
    private val language: String
    private val itemOffset: Int
    private val previewHeight: Int
    private val itemHeight: Int
    private val contentWidth: Int

    init {
        val context = inflater.getContext()
        val resources = context.resources
        language = resources.getString(R.string.locale_language)
        itemOffset = resources.getDimensionPixelSize(R.dimen.product_preview_offset)
        val screenWidth = resources.displayMetrics.widthPixels
        // For example, a 1080 px wide screen gives round(637.2) = 637 px.
        previewHeight = (0.59f * screenWidth).roundToInt()
        val binding =
            ProductCategoryItemBinding.inflate(inflater)
        // This is set before measuring so the measured height includes the preview at its final
        // size.
        binding.productCategoryItemPreview.layoutParams.height = previewHeight

        // Measure a product item to size the horizontal group lists
        binding.root.measure(
            MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        // This becomes the fixed height of every nested group list, so one product card fits each
        // list.
        itemHeight = binding.root.measuredHeight + 2 // add some extra offset
        // For example, with a 1080 px screen and a 24 px offset this gives 1080 - 48 = 1032. The
        // value is passed on to each group list adapter.
        contentWidth = screenWidth - 2 * itemOffset
    }

    /**
     * The elements are copied into the adapter's own list, so later changes to the caller's list
     * are not reflected. Every row is redrawn.
     */
    fun setItems(items: List<CategoryConfig>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    private fun getItem(position: Int): CategoryConfig {
        // Position 0 is the header, so adapter position p maps to index p - 1. Only positions 1 to
        // items.size are valid here.
        return items[position - 1]
    }

    /**
     * The extra two rows are the header and footer dividers, so an empty list still yields two
     * rows.
     */
    override fun getItemCount() = items.size + 2

    override fun getItemViewType(position: Int): Int {
        // For example, with 3 items, positions 0 and 4 are dividers and positions 1 to 3 map to
        // indices 0 to 2.
        return if (position == 0 || position - 1 >= items.size) {
            // Header and Footer
            VIEW_TYPE_DIVIDER
        } else {
            if (getItem(position).isProductType()) {
                VIEW_TYPE_PRODUCT
            } else {
                VIEW_TYPE_PRODUCT_GROUP
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            VIEW_TYPE_DIVIDER -> return onCreateDividerViewHolder(parent)
            VIEW_TYPE_PRODUCT_GROUP -> return onCreateProductGroupViewHolder(parent)
            VIEW_TYPE_PRODUCT -> return onCreateProductViewHolder(parent)
            else -> throw IllegalArgumentException("Unsupported view type: $viewType")
        }
    }

    private fun onCreateDividerViewHolder(group: ViewGroup): RecyclerView.ViewHolder {
        val root = FrameLayout(group.context)
        // A divider is an empty frame whose height is half of itemOffset.
        root.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemOffset / 2)
        return DividerViewHolder(root)
    }

    private fun onCreateProductGroupViewHolder(group: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(group.context)
        val binding = ProductCategoryGroupItemBinding.inflate(inflater, group, false)
        val result = ProductGroupViewHolder(binding)
        // Gives the nested list the height measured from a sample product card in the constructor.
        result.binding.productCategoryGroupItemList.layoutParams.height = itemHeight
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(result.binding.productCategoryGroupItemList)
        // The clicked entry is taken from the tag set in onBindProductGroupViewHolder.
        result.binding.productCategoryGroupItemMore.setOnClickListener { v -> onItemClick(v) }
        return result
    }

    private fun onCreateProductViewHolder(group: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(group.context)
        val binding = ProductCategoryItemBinding.inflate(inflater, group, false)
        val result = ProductViewHolder(binding)
        result.binding.productCategoryItemPreview.layoutParams.height = previewHeight
        result.binding.productCategoryItemOverlay.setOnClickListener { v -> onItemClick(v) }
        return result
    }

    /**
     * Divider holders fall through both checks because they have nothing to bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProductGroupViewHolder) {
            onBindProductGroupViewHolder(holder, position)
        } else if (holder is ProductViewHolder) {
            onBindProductViewHolder(holder, position)
        }
    }

    private fun onBindProductGroupViewHolder(holder: ProductGroupViewHolder, position: Int) {
        val item = getItem(position)
        // bigTitle, when present, takes precedence over title.
        if (item.bigTitle != null) {
            holder.binding.productCategoryGroupItemTitle.text = item.bigTitle
        } else {
            holder.binding.productCategoryGroupItemTitle.text = item.title
        }
        holder.binding.productCategoryGroupItemMore.tag = item
        if (item.items != null) {
            // productCategoryGroupItemMore is toggled according to whether the group has more than
            // one item. It is toggled off when the group has no item list at all.
            holder.binding.productCategoryGroupItemMore.toggleVisibility(item.items!!.size > 1)
        } else {
            holder.binding.productCategoryGroupItemMore.toggleVisibility(false)
        }
        // A group with items shows only those returned by getEnabledProductCategories. Otherwise
        // the entry itself becomes the list's only member.
        val groupItems = if (item.hasItems()) {
            ProductViewHelper.getEnabledProductCategories(item.items)
        } else {
            listOf(item)
        }
        // A new adapter is built on each bind, so a recycled holder never keeps the previous
        // group's list.
        val groupListAdapter =
            ProductCategoryGroupListAdapter(groupItems, language, contentWidth, listener)
        holder.binding.productCategoryGroupItemList.adapter = groupListAdapter
    }

    private fun onBindProductViewHolder(holder: ProductViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.productCategoryItemOverlay.tag = item
        ImageService.displayImage(item.previewUrl, holder.binding.productCategoryItemPreview, true)
        holder.binding.productCategoryItemName.text = item.title
        holder.binding.productCategoryItemShortInfo.text =
            ProductViewHelper.getProductDimension(item, language)
        // Product entries must carry a sku, because the !! throws if it is null.
        val price = PricesService.getPriceWithMaxPromo(item.sku!!)
        holder.binding.productCategoryItemQuantityUnit.text = item.priceInfo
        holder.binding.productCategoryItemPrice.text = ViewHelper.getDisplayPrice(price)
        // The title is hidden first and shown again only when bigTitle is set, so a recycled
        // holder does not keep a stale title.
        holder.binding.productCategoryGroupItemTitle.visibility = View.GONE
        if (item.bigTitle != null) {
            holder.binding.productCategoryGroupItemTitle.visibility = View.VISIBLE
            holder.binding.productCategoryGroupItemTitle.text = item.bigTitle
        }
    }

    private fun onItemClick(view: View) {
        // The tag must already hold a CategoryConfig, which the bind methods set before any click
        // can happen.
        val item = view.tag as CategoryConfig
        listener.onItemClick(item)
    }

    inner class ProductGroupViewHolder(val binding: ProductCategoryGroupItemBinding) :
        RecyclerView.ViewHolder(binding.getRoot())

    inner class ProductViewHolder(val binding: ProductCategoryItemBinding) :
        RecyclerView.ViewHolder(binding.getRoot())
}
