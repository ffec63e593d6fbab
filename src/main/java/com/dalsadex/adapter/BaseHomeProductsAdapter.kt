/*
 * Builds the home catalog list on top of BaseCategoryAdapter by inserting one extra row for a
 * horizontally scrolling warm zone. The adapter therefore reports one more position than the
 * catalog, and getItem shifts positions down by one. getItemViewType picks each row's holder from
 * the content type, an optional remote-config tile size and whether the item is brief;
 * onCreateViewHolder and onBindViewHolder then dispatch on that choice. Group items get their own
 * nested adapter, laid out as a snapping carousel or a grid. The warm zone's index lives in
 * warmZoneState and its attached holder in warmZoneHolder, so scrolling happens only while it is
 * on screen.
 */
package com.dalsadex.adapter

import android.content.Context
import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.braze.models.cards.TextAnnouncementCard
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dalsadex.App
import com.dalsadex.data.api.local.WarmZone
import com.dalsadex.data.api.local.v5.CatalogContentConfig
import com.dalsadex.data.api.local.v5.CatalogContentType
import com.dalsadex.data.api.local.v5.ContentCellDesign
import com.dalsadex.data.api.local.v5.ContentCellSize
import com.dalsadex.decoration.createSubCatalogGridSpacesDecoration
import com.dalsadex.decoration.createSubCatalogListSpacesDecoration
import com.dalsadex.parseDateString
import com.dalsadex.service.ImageService
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.CustomTextContentCardBinding
import com.dalsadex.ui.databinding.HomeMainListItemBinding
import com.dalsadex.util.LayoutSize
import com.dalsadex.util.getApiConfigColor
import com.dalsadex.util.setupTextContentCard

import java.util.Calendar
import java.util.Locale

import kotlin.math.roundToInt

open class BaseHomeProductsAdapter : BaseCategoryAdapter() {
    /**
     * Every text content card row shows this same card; setTextContentCard replaces it and rebinds
     * the whole list.
     */
    private var cardTextContent: TextAnnouncementCard? = null
    lateinit var listener: HomeProductsListener
        private set
    fun setListener(listener: HomeProductsListener) { this.listener = listener }
    /**
     * Index of the warm zone item currently scrolled to; it is restored on bind and advanced by
     * rotateWarmZone.
     */
    private var warmZoneState = 0
    /**
     * Set while the warm zone row is attached to the window and cleared on detach, so scroll calls
     * only reach a holder that is on screen.
     */
    private var warmZoneHolder: WarmZoneViewHolder? = null

    /**
     * Lazy because listener is lateinit: the adapter is built on first use, and that throws if
     * setListener has not run yet.
     */
    private val warmZoneAdapter: HomeWarmZoneAdapter by lazy {
        HomeWarmZoneAdapter(listener, contentOffset)
    }
    /**
     * Read once when the adapter is built; later remote config changes do not affect it.
     */
    private val isFitGroupTiles = RemoteConfigService.isCatalogFitGroupTilesEnabled
    /**
     * Height is contentWidth times the height ratio, rounded; width is that rounded height times
     * the width ratio, rounded. For example, contentWidth 1000 with ratios 0.5 and 1.2 gives a
     * tile 500 high and 600 wide.
     */
    private val carouselTileSize = LayoutSize(
        (contentWidth * ResourcesCompat.getFloat(App.instance.resources, R.dimen.home_carousel_tile_height_ratio)).roundToInt().let {
            it * ResourcesCompat.getFloat(App.instance.resources, R.dimen.home_carousel_tile_width_ratio)
        }.roundToInt(),
        (contentWidth * ResourcesCompat.getFloat(App.instance.resources, R.dimen.home_carousel_tile_height_ratio)).roundToInt(),
    )

    /**
     * When the remote value names a ContentCellSize, ignoring case, it overrides every item's own
     * cell size. An empty value gives null. An unknown name makes valueOf throw, which is caught
     * and also gives null.
     */
    private val fixedTileSize: ContentCellSize? =
        try {
            val fixedSize = RemoteConfigService.getFixedHomeCatalogTilesSize()
            if (fixedSize.isNotEmpty()) ContentCellSize.valueOf(fixedSize.uppercase(Locale.ENGLISH)) else null
        } catch (e: Exception) {
            null
        }

    /**
     * The warm zone row is skipped, and position 0 is clamped to 1 as in the text card binding.
     * Rows without a laid-out holder are skipped.
     */
    fun checkVisibleItems(recyclerView: RecyclerView) {
        for (index in 0 until itemCount) {
            if (getItemViewType(index) == VIEW_TYPE_WARMZONE) continue
            val holder = recyclerView.findViewHolderForAdapterPosition(index) ?: continue
            // Only content-card items are reported, and every call reports every such row that is
            // visible again, so the listener can see the same item many times.
            if (holder.itemView.isViewVisible(recyclerView)) {
                val item = getItem(index.coerceAtLeast(1))
                if (item.content?.type == CatalogContentType.CONTENT_CARD) {
                    listener.onItemVisible(item)
                }
            }
        }
    }

    /**
     * Returns true when the view has a visible area, the list itself is visible, and more than
     * half the view's height is shown. For example, a 400 px row passes with 201 px visible but
     * not with 200.
     */
    private fun View.isViewVisible(recyclerView: RecyclerView): Boolean {
        val rect = Rect()
        return getGlobalVisibleRect(rect) && recyclerView.getGlobalVisibleRect(Rect()) && rect.height() > height * 0.5
    }

    fun setTextContentCard(card: TextAnnouncementCard?) {
        cardTextContent = card
        notifyDataSetChanged()
    }

    /**
     * These row types hold a whole group or card rather than a single product tile.
     */
    fun isSingleItemView(position: Int) =
        arrayOf(
            VIEW_TYPE_WARMZONE,
            VIEW_TYPE_GROUP_CAROUSEL,
            VIEW_TYPE_GROUP_GRID,
            VIEW_TYPE_TEXT_CONTENT_CARD,
        ).contains(getItemViewType(position))

    /**
     * A warm zone with one item or none counts as not shown.
     */
    fun isShowWarmZone() = warmZoneAdapter.itemCount > 1

    /**
     * A null list is treated as empty, and the saved index is reapplied before the full rebind.
     */
    fun setWarmZoneItems(items: List<WarmZone>?) {
        warmZoneAdapter.setItems(items.orEmpty())
        warmZoneHolder?.listView?.scrollToPosition(warmZoneState)
        notifyDataSetChanged()
    }

    /**
     * Advances one item and wraps to 0 once past the end; with 3 items the state goes 1, 2, 0. The
     * index moves even while no holder is attached, and the next bind scrolls to it.
     */
    fun rotateWarmZone() {
        warmZoneState++
        if (warmZoneAdapter.itemCount <= warmZoneState) {
            warmZoneState = 0
        }
        warmZoneHolder?.listView?.smoothScrollToPosition(warmZoneState)
    }

    /**
     * Adapter position p reads catalog index p - 1, making room for the one inserted warm zone
     * row.
     */
    override fun getItem(position: Int) = super.getItem(position - 1)

    override fun getItemCount() = super.getItemCount() + 1

    /**
     * A content card counts as a text card only when it has no cell design and its preview carries
     * a title.
     */
    private fun isTextContentCard(item: CatalogContentConfig): Boolean =
        item.content?.let { content ->
            content.type == CatalogContentType.CONTENT_CARD &&
                content.cell?.design == null &&
                content.cell?.preview?.title != null
        } == true

    /**
     * When the first catalog item is a text card, it keeps position 0 and the warm zone moves to
     * position 1; otherwise the warm zone sits at 0. Every later position reads catalog index
     * position - 1 in both layouts, so position 2 reads catalog index 1 either way.
     */
    override fun getItemViewType(position: Int): Int {
        val firstItem = if (super.getItemCount() > 0) super.getItem(0) else null
        if (firstItem != null && isTextContentCard(firstItem)) {
            if (position == 0) {
                return VIEW_TYPE_TEXT_CONTENT_CARD
            }
            if (position == 1) {
                return VIEW_TYPE_WARMZONE
            }
        } else if (position == 0) {
            return VIEW_TYPE_WARMZONE
        }
        val item = super.getItem(position - 1)
        if (item.content?.type == CatalogContentType.CAROUSEL) {
            // A carousel becomes a grid only when the fit-group-tiles flag is on and the item is
            // marked as new design.
            return if (isFitGroupTiles && item.isNewDesign == true) VIEW_TYPE_GROUP_GRID
            else VIEW_TYPE_GROUP_CAROUSEL
        }
        if (isTextContentCard(item)) {
            return VIEW_TYPE_TEXT_CONTENT_CARD
        }
        val itemSize = fixedTileSize ?: item.content?.cell?.size
        val baseViewType = when (itemSize) {
            ContentCellSize.EXTRA_LARGE -> VIEW_TYPE_SINGLE_EXTRA_LARGE
            ContentCellSize.LARGE -> VIEW_TYPE_SINGLE_LARGE
            ContentCellSize.SMALL -> VIEW_TYPE_SINGLE_SMALL
            ContentCellSize.MEDIUM -> VIEW_TYPE_SINGLE_NORMAL
            ContentCellSize.WRAP -> VIEW_TYPE_SINGLE_WRAP
            else -> VIEW_TYPE_SINGLE_NORMAL
        }
        // Each brief type is its base type plus one: SMALL 2 becomes SMALL_BRIEF 3, and NORMAL 4
        // becomes NORMAL_BRIEF 5. WRAP is excluded because 1 + 1 would collide with SMALL, and
        // WRAP rows are always built as brief holders anyway.
        return if (isBriefViewType(item) && baseViewType != VIEW_TYPE_SINGLE_WRAP) baseViewType + 1 else baseViewType
    }

    /**
     * Brief tiles show no title, so they are used when the item has no title or its design is
     * image-only.
     */
    open fun isBriefViewType(item: CatalogContentConfig) =
        (item.title.isNullOrEmpty() || item.content?.cell?.design == ContentCellDesign.IMAGE_ONLY)

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is WarmZoneViewHolder) {
            warmZoneHolder = holder
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is WarmZoneViewHolder) {
            warmZoneHolder = null
        }
    }

    /**
     * Each single-tile type maps to a cell size and a brief flag; a type not listed here throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_WARMZONE -> onCreateWarmZoneViewHolder(parent)
            VIEW_TYPE_SINGLE_WRAP ->
                onCreateProductViewHolder(true, parent, ContentCellSize.WRAP)
            VIEW_TYPE_SINGLE_SMALL ->
                onCreateProductViewHolder(false, parent, ContentCellSize.SMALL)
            VIEW_TYPE_SINGLE_SMALL_BRIEF ->
                onCreateProductViewHolder(true, parent, ContentCellSize.SMALL)
            VIEW_TYPE_SINGLE_LARGE ->
                onCreateProductViewHolder(false, parent, ContentCellSize.LARGE)
            VIEW_TYPE_SINGLE_LARGE_BRIEF ->
                onCreateProductViewHolder(true, parent, ContentCellSize.LARGE)
            VIEW_TYPE_SINGLE_NORMAL ->
                onCreateProductViewHolder(false, parent, ContentCellSize.MEDIUM)
            VIEW_TYPE_SINGLE_NORMAL_BRIEF ->
                onCreateProductViewHolder(true, parent, ContentCellSize.MEDIUM)
            VIEW_TYPE_SINGLE_EXTRA_LARGE ->
                onCreateProductViewHolder(false, parent, ContentCellSize.EXTRA_LARGE)
            VIEW_TYPE_SINGLE_EXTRA_LARGE_BRIEF ->
                onCreateProductViewHolder(true, parent, ContentCellSize.EXTRA_LARGE)
            VIEW_TYPE_GROUP_CAROUSEL -> onCreateProductCarouselViewHolder(parent)
            VIEW_TYPE_GROUP_GRID -> onCreateProductGridViewHolder(parent)
            VIEW_TYPE_TEXT_CONTENT_CARD -> {
                onCreateTextContentCardViewHolder(parent)
            }
            else -> {
                throw IllegalArgumentException("Did you forgot to add a new view type? $viewType")
            }
        }

    private fun onBindProductGroupViewHolder(
        position: Int,
        holder: ProductGroupViewHolder,
    ) {
        // The nested adapter is set in createProductGroupViewHolder, so this cast holds for every
        // group holder.
        holder.binding.run {
            val item = getItem(position)
            (homeItemList.adapter as BaseHomeSubProductsAdapter).setContent(item)
            homeItemTitle.visibility = if (item.title.isNullOrEmpty()) GONE else VISIBLE
            homeItemTitle.text = item.title
            homeItemSticker.visibility = GONE
            // The sticker is hidden by default. It shows a countdown only when the group's first
            // sub-item is a smart product, using that item's availability end date.
            if (item.content?.items?.firstOrNull()?.content?.type == CatalogContentType.SMART_PRODUCT) {
                homeItemSticker.visibility = VISIBLE
                homeItemSticker.text =
                    getRemainingTime(
                        homeItemSticker.context,
                        item.content?.items?.first()?.content?.availabilityEndDate
                    )
            }
        }
    }

    open fun onBindBriefProductViewHolder(
        item: CatalogContentConfig,
        holder: BriefProductViewHolder,
    ) {
        holder.stickerView.visibility =
            if (item.content?.cell?.sticker.isNullOrEmpty()) GONE else VISIBLE
        holder.stickerView.text = item.content?.cell?.sticker
        // This tag links the click target to its item, and it also lets the image callback below
        // detect that the holder was rebound in the meantime.
        holder.overlayView.tag = item

        val preview = item.content?.cell?.preview?.url
        // For WRAP tiles the image is fetched first to learn its proportions; until then the tile
        // keeps the square height set at creation.
        if ((fixedTileSize ?: item.content?.cell?.size) == ContentCellSize.WRAP) {
            val targetUrl = preview
            Glide.with(holder.imageView.context)
                .load(preview)
                .into(object : CustomTarget<Drawable>() {
                    override fun onLoadCleared(placeholder: Drawable?) = Unit
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?,
                    ) {
                        // Identity check: if the holder now shows another item, this late result
                        // is dropped.
                        if (holder.overlayView.tag !== item) return
                        // The aspect is height over width and needs both intrinsic sizes to be
                        // positive; otherwise the tile keeps its current height. For example, an
                        // 800 x 1200 image with contentWidth 1000 gives aspect 1.5 and a 1500 px
                        // tall tile.
                        val aspect = resource.intrinsicWidth.takeIf { it > 0 }
                            ?.let {
                                resource.intrinsicHeight.takeIf { height -> height > 0 }
                                    ?.let { height -> height.toFloat() / it }
                            } ?: return
                        holder.contentView.layoutParams.height = (contentWidth * aspect).roundToInt()
                        holder.imageView.layoutParams.height = (contentWidth * aspect).roundToInt()
                        holder.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                        holder.contentView.requestLayout()
                        // The image is then shown in the resized view through ImageService, using
                        // the URL captured before the request.
                        ImageService.displayImageWithGlide(targetUrl, holder.imageView, true)
                    }
                })
        } else {
            ImageService.displayImageWithGlide(preview, holder.imageView, true)
        }
    }

    open fun onBindProductViewHolder(
        item: CatalogContentConfig,
        holder: ProductViewHolder,
    ) {
        // Full tiles reuse the brief binding for sticker, tag and image, then add the background
        // colour and the title.
        onBindBriefProductViewHolder(item, holder)
        holder.contentView.setBackgroundColor(getProductBackground(item))
        holder.titleView.visibility = if (item.title.isNullOrEmpty()) GONE else VISIBLE
        holder.titleView.text = item.title
        holder.titleView.isSelected = true
    }

    /**
     * The snap helper makes each scroll settle on a single warm zone item, which the holder's idle
     * listener then reports.
     */
    open fun onCreateWarmZoneViewHolder(parent: ViewGroup) =
        WarmZoneViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.home_main_warmzone_item,
                parent,
                false
            ),
            listener
        ).apply {
            listView.addItemDecoration(parent.context.createSubCatalogListSpacesDecoration())
            LinearSnapHelper().attachToRecyclerView(listView)
        }

    /**
     * WRAP tiles start square at contentWidth. Other tiles are contentWidth x
     * normalTileHeightRatio x the size ratio, rounded. For example, contentWidth 1000 with a
     * height ratio of 0.8 gives 1000 px for LARGE (x1.25), 800 for MEDIUM and 520 for SMALL
     * (x0.65).
     */
    open fun onCreateProductViewHolder(
        brief: Boolean,
        parent: ViewGroup,
        viewType: ContentCellSize,
    ): BriefProductViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder = if (brief) {
            BriefProductViewHolder(
                inflater.inflate(
                    R.layout.home_main_brief_item,
                    parent,
                    false
                )
            )
        } else ProductViewHolder(inflater.inflate(R.layout.home_main_item, parent, false))
        if (viewType == ContentCellSize.WRAP) {
            viewHolder.contentView.layoutParams.height = contentWidth
        } else {
            val ratio = when (viewType) {
                ContentCellSize.LARGE -> PRODUCT_LARGE_PREVIEW_RATIO
                ContentCellSize.EXTRA_LARGE -> PRODUCT_EXTRA_LARGE_PREVIEW_RATIO
                ContentCellSize.SMALL -> PRODUCT_SMALL_PREVIEW_RATIO
                else -> 1f
            }
            viewHolder.contentView.layoutParams.height =
                (contentWidth * (normalTileHeightRatio * ratio)).roundToInt()
        }
        // A click passes the item stored in the overlay's tag, plus the image view as the shared
        // view.
        viewHolder.overlayView.setOnClickListener { onItemClick(it, viewHolder.imageView) }
        return viewHolder
    }

    /**
     * Each group holder gets its own sub-products adapter, sized with the given tile size and
     * wired to the same listener.
     */
    private fun createProductGroupViewHolder(parent: ViewGroup, tileSizeValue: LayoutSize): ProductGroupViewHolder {
        val viewHolder = ProductGroupViewHolder(
            HomeMainListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
        val subProductsAdapter = createSubProductsAdapter()
        subProductsAdapter.setTileSize(tileSizeValue)
        subProductsAdapter.setListener(listener)
        viewHolder.binding.homeItemList.adapter = subProductsAdapter
        return viewHolder
    }

    open fun onCreateTextContentCardViewHolder(parent: ViewGroup) =
        TextContentCardViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.custom_text_content_card,
                parent,
                false
            )
        )

    private fun onCreateProductCarouselViewHolder(parent: ViewGroup) = createProductGroupViewHolder(parent, carouselTileSize).apply {
        binding.homeItemList.addItemDecoration(parent.context.createSubCatalogListSpacesDecoration())
        LinearSnapHelper().attachToRecyclerView(binding.homeItemList)
    }

    /**
     * Grid groups use gridTileSize and gridSpanCount columns. The custom span lookup is installed
     * only when getColumnsCount returns 1.
     */
    private fun onCreateProductGridViewHolder(parent: ViewGroup) = createProductGroupViewHolder(parent, gridTileSize).apply {
        binding.homeItemList.layoutManager = GridLayoutManager(parent.context, gridSpanCount)
        binding.homeItemList.addItemDecoration(parent.context.createSubCatalogGridSpacesDecoration())
        if (getColumnsCount() == 1) {
            (binding.homeItemList.layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Small tiles take one span, all others the full row
                    val item =
                        (binding.homeItemList.adapter as BaseHomeSubProductsAdapter).getItem(position)
                    return if (item.content?.cell?.size == ContentCellSize.SMALL) 1 else 2
                }
            }
        }
    }

    /**
     * Product holders must be checked before brief ones, because ProductViewHolder extends
     * BriefProductViewHolder; in the other order, full tiles would be bound as brief.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ProductViewHolder -> return onBindProductViewHolder(getItem(position), holder)
            is BriefProductViewHolder ->
                return onBindBriefProductViewHolder(getItem(position), holder)
            is ProductGroupViewHolder -> return onBindProductGroupViewHolder(
                position,
                holder
            )
            is WarmZoneViewHolder -> return onBindWarmZoneViewHolder(holder)
            is TextContentCardViewHolder -> onBindTextContentCardViewHolder(position, holder)
        }
    }

    /**
     * The same warm zone adapter is reattached on each bind, and the saved index is restored so
     * that recycling does not reset the scroll.
     */
    private fun onBindWarmZoneViewHolder(holder: WarmZoneViewHolder) {
        holder.run {
            listView.adapter = warmZoneAdapter
            listView.scrollToPosition(warmZoneState)
        }
    }

    /**
     * Falls back to white when the cell colour is missing or getApiConfigColor gives null.
     */
    open fun getProductBackground(item: CatalogContentConfig): Int =
        item.content?.cell?.color.getApiConfigColor() ?: Color.WHITE

    open fun onBindTextContentCardViewHolder(position: Int, holder: TextContentCardViewHolder) {
        // Clamping keeps position 0 readable: for a leading text card, getItem(1) reads catalog
        // index 0. Every text card row shows the same card and differs only in the tagged item.
        val item = getItem(position.coerceAtLeast(1))
        setupTextContentCard(cardTextContent, holder.textContentCardBinding, source = "Content card home")
        holder.textContentCardBinding.textContentCard.tag = item
    }

    open fun createSubProductsAdapter(): BaseHomeSubProductsAdapter = BaseHomeSubProductsAdapter()

    fun onItemClick(v: View, sharedView: View) =
        listener.onItemClick(v.tag as CatalogContentConfig, sharedView)

    /**
     * Combines the sub-product click callback and the warm zone callbacks with the visibility
     * report sent by checkVisibleItems.
     */
    interface HomeProductsListener : HomeSubProductsListener, HomeWarmZoneAdapter.WarmZoneListener {
        fun onItemVisible(config: CatalogContentConfig)
    }

    interface HomeSubProductsListener {
        fun onItemClick(item: CatalogContentConfig, sharedView: View?)
    }


    /**
     * View ids are looked up once per holder; ProductViewHolder adds a title on top of these.
     */
    open class BriefProductViewHolder(contentView: View) :
        ViewHolder(contentView) {
        val contentView: View = contentView.findViewById(R.id.home_item_content)
        val overlayView: View = contentView.findViewById(R.id.home_item_overlay)
        val stickerView: TextView = contentView.findViewById(R.id.home_item_sticker)
        val imageView: ImageView = contentView.findViewById(R.id.home_item_preview)
    }

    class ProductGroupViewHolder(val binding: HomeMainListItemBinding) :
        ViewHolder(binding.root)

    open class ProductViewHolder(contentView: View) :
        BriefProductViewHolder(contentView) {
        val titleView: TextView = contentView.findViewById(R.id.home_item_title)
    }

    open class TextContentCardViewHolder(contentView: View) : ViewHolder(contentView) {
        val textContentCardBinding = CustomTextContentCardBinding.bind(contentView)
    }

    class WarmZoneViewHolder(
        contentView: View,
        listener: HomeWarmZoneAdapter.WarmZoneListener,
    ) : ViewHolder(contentView) {
        /**
         * The inflated root view must itself be the RecyclerView for this cast to hold.
         */
        val listView: RecyclerView = contentView as RecyclerView

        init {
            // Captured once at construction. Without a LinearLayoutManager it is null, and no
            // selection is ever reported.
            val layoutManager = listView.layoutManager as? LinearLayoutManager
            listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Reports only when scrolling stops, using the first fully visible item;
                    // nothing is reported when no item is fully visible.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val position = layoutManager?.findFirstCompletelyVisibleItemPosition()
                        if (position != null && position != RecyclerView.NO_POSITION) {
                            (listView.adapter as? HomeWarmZoneAdapter)?.run {
                                listener.onWarmZoneItemSelected(getItem(position))
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Each brief type sits one above its base type, and getItemViewType relies on that spacing.
     */
    companion object {
        private const val VIEW_TYPE_SINGLE_WRAP = 1
        private const val VIEW_TYPE_SINGLE_SMALL = 2
        private const val VIEW_TYPE_SINGLE_SMALL_BRIEF = 3
        private const val VIEW_TYPE_SINGLE_NORMAL = 4
        private const val VIEW_TYPE_SINGLE_NORMAL_BRIEF = 5
        private const val VIEW_TYPE_SINGLE_LARGE = 6
        private const val VIEW_TYPE_SINGLE_LARGE_BRIEF = 7
        private const val VIEW_TYPE_SINGLE_EXTRA_LARGE = 8
        private const val VIEW_TYPE_SINGLE_EXTRA_LARGE_BRIEF = 9
        private const val VIEW_TYPE_GROUP_CAROUSEL = 10
        private const val VIEW_TYPE_GROUP_GRID = 11
        private const val VIEW_TYPE_TEXT_CONTENT_CARD = 12
        private const val VIEW_TYPE_WARMZONE = 0

        /**
         * Multipliers applied to the normal tile height for each cell size; MEDIUM uses 1.
         */
        private const val PRODUCT_EXTRA_LARGE_PREVIEW_RATIO = 1.5f
        private const val PRODUCT_LARGE_PREVIEW_RATIO = 1.25f
        private const val PRODUCT_SMALL_PREVIEW_RATIO = 0.65f
    }
}

/**
 * A null date, or a null parse result, gives an empty string. Whole days are the millisecond
 * difference divided by 86,400,000 and truncated. Under one day, including dates already past, it
 * shows whole hours with a minimum of 1. For example, 30 hours left shows 1 day, and 5.5 hours
 * shows 5 hours.
 */
internal fun getRemainingTime(context: Context, fromDate: String?): String {
    val today = Calendar.getInstance().time
    val deliveryDate = fromDate?.parseDateString() ?: return ""

    val differenceInMilliseconds = deliveryDate.time - today.time
    val days = (differenceInMilliseconds / (1000 * 60 * 60 * 24)).toInt()
    if (days < 1) {
        val format = MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.WIDE)
        val hours = (differenceInMilliseconds / (1000 * 60 * 60)).toInt().coerceAtLeast(1);
        val remainingString = format.format(Measure(hours, MeasureUnit.HOUR))
        return context.getString(R.string.remaining_time, remainingString)
    } else {
        val format = MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.WIDE)
        val remainingString = format.format(Measure(days, MeasureUnit.DAY))
        return context.getString(R.string.remaining_time, remainingString)
    }
}
