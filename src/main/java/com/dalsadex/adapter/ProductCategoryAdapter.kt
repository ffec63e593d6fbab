/*
 * Shows catalog entries in a RecyclerView, drawing each entry as a single product tile, a
 * horizontal carousel of products, or a grid group of products. getItemViewType picks the type,
 * onCreate* builds each holder and wires any nested adapter, and onBind* fills it with the entry's
 * enabled items. Grid groups show at most GRID_ROWS_DISPLAYED_LIMIT rows until their "Show All" is
 * clicked; that choice is kept per contentId in showAllItemsCatalogIds and dropped whenever
 * setItems replaces the list. Clicks from every view type go to the optional listener.
 * pricesService must be assigned before any holder is created or bound, since the currency getter
 * reads it.
 */
package com.dalsadex.adapter

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.App
import com.dalsadex.data.api.local.v5.CatalogContentConfig
import com.dalsadex.data.api.local.v5.CatalogContentType
import com.dalsadex.data.api.local.v5.ContentCellSize
import com.dalsadex.decoration.createSubCatalogGridSpacesDecoration
import com.dalsadex.decoration.createSubCatalogListSpacesDecoration
import com.dalsadex.service.ImageService
import com.dalsadex.service.PricesService
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.ProductCategoryGroupItemBinding
import com.dalsadex.ui.databinding.ProductCategoryItemBinding
import com.dalsadex.util.LayoutSize
import com.dalsadex.util.ProductViewHelper
import com.dalsadex.util.ViewHelper
import kotlin.math.roundToInt

open class ProductCategoryAdapter : BaseCategoryAdapter() {

    /**
     * Optional receiver of tile and "All" clicks; while it is null, clicks are ignored.
     */
    var listener: ProductCategoryListener? = null
        private set
    fun setListener(listener: ProductCategoryListener?) { this.listener = listener }
    private val canNavigateAll = true

    class ProductViewHolder(val binding: ProductCategoryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        lateinit var item: CatalogContentConfig
    }

    class ProductCarouselViewHolder(val binding: ProductCategoryGroupItemBinding) : RecyclerView.ViewHolder(binding.root)

    class ProductGridViewHolder(val binding: ProductCategoryGroupItemBinding) : RecyclerView.ViewHolder(binding.root) {
        lateinit var item: CatalogContentConfig
    }

    /**
     * Must be set before onCreateViewHolder runs, because the nested adapters get the currency
     * there; reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var pricesService: PricesService

    /**
     * Read once per adapter instance, so a later change to the remote flag only affects adapters
     * created afterwards.
     */
    private val isFitGroupTilesEnabled: Boolean = RemoteConfigService.isCatalogFitGroupTilesEnabled()
    // Store IDs of catalog items where "Show All" was clicked
    private val showAllItemsCatalogIds = mutableSetOf<String>()

    private val carouselTileSize: LayoutSize
    private val carouselMaxTileSize: LayoutSize

    /**
     * Example: with contentWidth 1000, a height ratio of 0.5 and a width ratio of 0.8, tiles are
     * 400 x 500 and the max tile is 1000 x 500.
     */
    init {
        val resources: Resources = App.instance.resources

        // carouselTileSize:
        //   height = contentWidth * catalog_carousel_tile_height_ratio
        //   width  = height * catalog_carousel_tile_width_ratio
        val carouselTileHeight = (contentWidth * ResourcesCompat.getFloat(resources, R.dimen.catalog_carousel_tile_height_ratio)).roundToInt()
        val carouselTileWidth = (carouselTileHeight * ResourcesCompat.getFloat(resources, R.dimen.catalog_carousel_tile_width_ratio)).roundToInt()

        carouselTileSize = LayoutSize(carouselTileWidth, carouselTileHeight)
        // The max tile spans the full content width but keeps the regular tile height.
        carouselMaxTileSize = LayoutSize(contentWidth, carouselTileSize.height)
    }

    open fun isCanNavigateAll() = canNavigateAll

    private val currency: String
        get() = pricesService.currency

    override fun setItems(items: List<CatalogContentConfig>) {
        // Expansion state is tied to the old list, so new items always start collapsed.
        showAllItemsCatalogIds.clear()
        super.setItems(items)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        // Checked before the content type, so a new-design entry becomes a grid even when its
        // content is a carousel.
        if (isFitGroupTilesEnabled && item.isNewDesign == true) {
            return VIEW_TYPE_GROUP_GRID
        }

        return when (item.content?.type) {
            CatalogContentType.CAROUSEL -> VIEW_TYPE_GROUP_CAROUSEL
            else -> VIEW_TYPE_PRODUCT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            VIEW_TYPE_PRODUCT -> return onCreateProductViewHolder(parent)
            VIEW_TYPE_GROUP_CAROUSEL -> return onCreateCarouselViewHolder(parent)
            VIEW_TYPE_GROUP_GRID -> return onCreateGridViewHolder(parent)
        }

        // Reached only for a view type that getItemViewType never returns.
        throw IllegalArgumentException("Unsupported view type: $viewType")
    }

    // grid for group
    private fun onCreateGridViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding: ProductCategoryGroupItemBinding = ProductCategoryGroupItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ProductGridViewHolder(binding)
        // The outer "All" button is hidden here; the nested grid adapter raises onShowAllClick
        // instead.
        binding.productCategoryAll.visibility = View.GONE

        binding.productCategoryGroup.also {
            val layoutManager = GridLayoutManager(parent.context, gridSpanCount)
            it.layoutManager = layoutManager
            it.addItemDecoration(parent.context.createSubCatalogGridSpacesDecoration())
            val adapter = ProductCategoryGridAdapter(currency, gridTileSize, object : ProductCategoryGridAdapter.ProductCategoryGridListener {
                override fun onShowAllClick() {
                    // holder.item is lateinit and assigned in onBindProductGridViewHolder, so this
                    // relies on the holder having been bound before its footer can be clicked.
                    showAllItemsCatalogIds.add(holder.item.contentId)
                    // Use bindingAdapterPosition for notifications on adapter updates
                    val position = holder.bindingAdapterPosition
                    // The position is NO_POSITION while the holder is detached or its position is
                    // pending, and there is then no row to refresh.
                    if (position != RecyclerView.NO_POSITION) {
                        // The rebind sees the id in showAllItemsCatalogIds and passes every
                        // enabled item.
                        notifyItemChanged(position)
                    }
                }

                override fun onItemClick(item: CatalogContentConfig, view: View) {
                    listener?.onItemClick(item, view)
                }
            })
            it.adapter = adapter
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Footer occupies all columns
                    if (adapter.isFooterItem(position)) {
                        return layoutManager.spanCount
                    }
                    // When the base adapter reports several columns, each tile takes one span and
                    // cell size is ignored.
                    if (getColumnsCount() > 1) {
                        return 1
                    }
                    // Check small size tiles
                    val item = adapter.getItem(position)
                    // Small cells take one span and all others take two, the same sizes
                    // getGridMaxFitItemsCount counts with.
                    return when (item.content?.cell?.size) {
                        ContentCellSize.SMALL -> 1
                        else -> 2
                    }
                }
            }
        }

        return holder
    }

    // horizontal scroll for group
    private fun onCreateCarouselViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ProductCategoryGroupItemBinding.inflate(layoutInflater, parent, false)
        // onItemAllClick reads the entry from the button's tag, which
        // onBindProductCarouselViewHolder sets.
        binding.productCategoryAll.setOnClickListener(::onItemAllClick)

        binding.productCategoryGroup.also {
            it.addItemDecoration(parent.context.createSubCatalogListSpacesDecoration())
            it.adapter = ProductCategoryGroupAdapter(currency, layoutInflater, carouselTileSize, carouselMaxTileSize) { item, view ->
                listener?.onItemClick(item, view)
            }
        }

        return ProductCarouselViewHolder(binding)
    }

    // single product item
    private fun onCreateProductViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ProductCategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ProductViewHolder(binding)

        // Only the height is set from the content width; the width comes from the inflated layout.
        binding.root.layoutParams.height = (contentWidth * normalTileHeightRatio).roundToInt()
        // The tag lets the shared onItemClick find this holder, and through it the bound item.
        binding.productCategoryItemOverlay.tag = holder
        binding.productCategoryItemOverlay.setOnClickListener(::onItemClick)

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        when (holder) {
            is ProductCarouselViewHolder -> return onBindProductCarouselViewHolder(holder, position)
            is ProductGridViewHolder -> return onBindProductGridViewHolder(holder, position)
            is ProductViewHolder -> return onBindProductViewHolder(holder, position)
        }
    }

    private fun onBindProductCarouselViewHolder(holder: ProductCarouselViewHolder, position: Int) {
        val item = getItem(position)
        val items = item.content?.items ?: listOf()
        val binding = holder.binding

        // title
        binding.productCategoryTitle.text = item.title
        // The title row stays visible for groups of more than one item even when the title is
        // empty.
        binding.productCategoryTitle.isVisible = item.title.isNullOrEmpty().not() || items.size > 1

        // Show All button
        binding.productCategoryAll.tag = item
        // Subclasses can turn the button off by overriding isCanNavigateAll.
        binding.productCategoryAll.isVisible = (isCanNavigateAll() && items.size > 1)

        // carousel group data: enabled items only
        ((binding.productCategoryGroup.adapter) as ProductCategoryGroupAdapter).setItems(ProductViewHelper.getEnabledCatalogContentConfigs(items))
    }

    private fun onBindProductGridViewHolder(holder: ProductGridViewHolder, position: Int) {
        val item = getItem(position)
        holder.item = item
        val items = item.content?.items ?: listOf()
        val binding = holder.binding

        // title
        binding.productCategoryTitle.text = item.title
        binding.productCategoryTitle.isVisible = item.title.isNullOrEmpty().not() || items.size > 1

        // grid group data: enabled items only
        val adapter = (binding.productCategoryGroup.adapter) as ProductCategoryGridAdapter
        val enabledItems: List<CatalogContentConfig> = ProductViewHelper.getEnabledCatalogContentConfigs(items)
        // Show a limited number of items or all if "Show All" was clicked
        val showAll = showAllItemsCatalogIds.contains(item.contentId)
        val maxVisibleItems = if (showAll) enabledItems.size else getGridMaxFitItemsCount(enabledItems)
        // A true second argument marks a cut list; an uncut list, including an expanded one,
        // passes false.
        if (maxVisibleItems < enabledItems.size) {
            adapter.setItems(enabledItems.take(maxVisibleItems), true)
        } else {
            adapter.setItems(enabledItems, false)
        }
    }

    /**
     * Packs items in order into rows two lots wide and returns how many fit in
     * GRID_ROWS_DISPLAYED_LIMIT rows. Example with sizes SMALL, SMALL, LARGE, SMALL: the first
     * SMALL opens row 1 with 1 lot left, the second fills it, LARGE opens row 2, and the last
     * SMALL would open row 3, so 3 is returned. A SMALL followed by a non-small item leaves the
     * first row's second lot empty.
     */
    private fun getGridMaxFitItemsCount(items: List<CatalogContentConfig>): Int {
        var remainingRowLots: Int = 0
        var rowsCount: Int = 0
        var itemsCount: Int = 0

        while (itemsCount < items.size) {
            val item = items[itemsCount]
            val lotSize = when (item.content?.cell?.size) {
                ContentCellSize.SMALL -> 1
                else -> 2
            }

            remainingRowLots -= lotSize
            // A negative remainder means the item does not fit the current row, so it opens a new
            // row, which it partly fills.
            if (remainingRowLots < 0) {
                remainingRowLots = 2 - lotSize
                rowsCount += 1
                if (rowsCount > GRID_ROWS_DISPLAYED_LIMIT) {
                    return itemsCount
                }
            }
            itemsCount += 1
        }

        // Every item fit within the row limit, so the full size is returned and the caller does
        // not cut the list.
        return itemsCount
    }

    private fun onBindProductViewHolder(holder: ProductViewHolder, position: Int) {
        val item = getItem(position)
        holder.item = item

        val cell = item.content?.cell
        val binding = holder.binding

        // preview
        ImageService.displayImage(cell?.preview?.url, binding.productCategoryItemPreview, true)

        // sticker
        binding.productCategoryItemSticker.text = cell?.sticker
        // The sticker is removed from layout when it is empty.
        binding.productCategoryItemSticker.isVisible = cell?.sticker.isNullOrEmpty().not()

        // labels
        binding.productCategoryItemName.text = item.title
        binding.productCategoryItemShortInfo.text = cell?.dimensions?.displayTitle ?: item.subTitle
        binding.productCategoryItemQuantityUnit.text = cell?.price?.label
        // isInvisible keeps the label's space, so the other labels do not shift when it is
        // missing.
        binding.productCategoryItemQuantityUnit.isInvisible = cell?.price?.label.isNullOrEmpty()

        // prices
        binding.productCategoryItemPrice.text = ViewHelper.getDisplayPrice(currency, cell?.price?.adjustedPrice?.get(currency))
        binding.productCategoryItemPrice.isInvisible = (cell?.price?.adjustedPrice == null)
    }

    private fun onItemClick(view: View) {
        val holder = view.tag as ProductViewHolder
        // The preview view is passed along with the item so the listener can act on that view.
        listener?.onItemClick(holder.item, holder.binding.productCategoryItemPreview)
    }
    private fun onItemAllClick(view: View) {
        val item = view.tag as CatalogContentConfig
        listener?.onItemAllClick(item)
    }

    /**
     * Returns true for carousel and grid group rows and false for single product tiles.
     */
    fun isSingleItemView(position: Int): Boolean {
        val viewType = getItemViewType(position)
        return viewType == VIEW_TYPE_GROUP_CAROUSEL || viewType == VIEW_TYPE_GROUP_GRID
    }

    interface ProductCategoryListener {

        fun onItemClick(item: CatalogContentConfig, view: View)
        fun onItemAllClick(item: CatalogContentConfig)
    }

    companion object {

        private const val VIEW_TYPE_PRODUCT = 0
        private const val VIEW_TYPE_GROUP_CAROUSEL = 1
        private const val VIEW_TYPE_GROUP_GRID = 2

        // Grid Group related:
        private const val GRID_ROWS_DISPLAYED_LIMIT = 2
    }
}
