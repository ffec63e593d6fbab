/*
 * Adapter for a RecyclerView that shows calendar pages for editing, with an optional cover row
 * kept at position 0. onInit works out the pixel sizes of the cover and page rows from the default
 * layout previews and the screen size. setEditInfo builds the rows, setAssets supplies background
 * images matched to rows by adapter position, and the notify methods refresh single rows. pageSize
 * and layoutPreview are lateinit, so onInit must run before any holder is created or bound.
 */
package com.dalsadex.adapter

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.App
import com.dalsadex.data.api.local.CalendarAssetsConfig
import com.dalsadex.data.api.local.CalendarMonthAssetConfig
import com.dalsadex.data.domain.CreatorPageSide
import com.dalsadex.data.domain.CreatorPageSideItem
import com.dalsadex.data.domain.LayoutPreviewPage
import com.dalsadex.data.domain.LayoutPreviewType
import com.dalsadex.data.domain.ProductEditInfo
import com.dalsadex.data.domain.ProductEditItem
import com.dalsadex.load
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.EditCalendarCoverItemBinding
import com.dalsadex.ui.databinding.EditCalendarItemBinding
import com.dalsadex.util.LayoutSize
import com.dalsadex.util.getProductEditPageSides
import com.dalsadex.util.layoutPagePreviewItems
import kotlin.math.roundToInt

class CalendarAdapter : BaseEditCreatorAdapter<CalendarAdapter.CalendarListener>() {
    /**
     * Adds the shuffle callback, which is fired by the shuffle button on the cover row.
     */
    interface CalendarListener : CreatorPagesListener {
        fun onShuffleClick()
    }

    /**
     * Wraps exactly one page side; callers in this adapter pass a view type constant, not an
     * adapter index, as position.
     */
    open class CalendarItem(position: Int, val page: CreatorPageSideItem) :
            BaseCreatorItem(position) {

        override val type = page.layoutType
        override val sides = listOf(page)

        override fun toString(): String {
            return "CalendarItem(type=$type, items=${page.items})"
        }
    }

    class CalendarCoverHolder(val binding: EditCalendarCoverItemBinding) :
            RecyclerView.ViewHolder(binding.root)

    class CalendarPageHolder(val binding: EditCalendarItemBinding) :
            RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val VIEW_TYPE_COVER = 0
        private const val VIEW_TYPE_PAGE = 1
    }

    private lateinit var coverSize: LayoutSize
    /**
     * Null when the layouts config has no default cover page; the adapter then has no cover row
     * and ignores cover sides and cover assets.
     */
    private var coverLayoutPreview: LayoutPreviewPage? = null
    private lateinit var pageSize: LayoutSize
    private lateinit var layoutPreview: LayoutPreviewPage
    /**
     * Background images in row order; when hasCoverAsset is true, the first entry is the cover
     * image and month entries follow.
     */
    private var assetsConfig: List<CalendarMonthAssetConfig> = emptyList()
    private var hasCoverAsset = false

    /**
     * Row width is a resource-defined fraction of the display's width in portrait, or of its
     * height in landscape. For example, 1080 px at 0.8 gives 864 px, and a 2000x1500 page preview
     * (ratio 0.75) then gives a 648 px row height.
     */
    override fun onInit() {
        coverLayoutPreview = config.layoutsConfig.getDefaultPage(LayoutPreviewType.COVER)
        // The default PAGE layout is required; if it is missing, the !! throws.
        layoutPreview = config.layoutsConfig.getDefaultPage(LayoutPreviewType.PAGE)!!

        val resources = App.instance.resources
        val pageWidthPixels = layoutPreview.size.width.toFloat()
        val pageHeightPixels = layoutPreview.size.height.toFloat()
        val pageRatio = pageHeightPixels / pageWidthPixels
        val viewWidthPercent =
                ResourcesCompat.getFloat(resources, R.dimen.product_calendar_preview_size_ratio)
        val displayWidthPixels = (if (resources.configuration.orientation
                        == Configuration.ORIENTATION_LANDSCAPE) {
            resources.displayMetrics.heightPixels
        } else {
            resources.displayMetrics.widthPixels
        }) * viewWidthPercent

        val newWidth = displayWidthPixels.roundToInt()
        val displayHeightPixels = newWidth * pageRatio
        pageSize = LayoutSize(newWidth, displayHeightPixels.roundToInt())
        // With no cover layout, the cover gets a default LayoutSize().
        coverSize = coverLayoutPreview?.size?.let { size ->
            val ratio = size.height / size.width
            val height = newWidth * ratio
            LayoutSize(newWidth, height.roundToInt())
        } ?: LayoutSize()
    }

    /**
     * Cover sides are kept only if a cover layout exists, and each one is inserted at index 0.
     * Page sides are appended in their original order, and sides of any other layout type are
     * dropped.
     */
    fun setEditInfo(editInfo: ProductEditInfo) {
        val sides = getProductEditPageSides(config.layoutsConfig, editInfo)
        val items = mutableListOf<BaseCreatorItem>()
        sides.forEach { side ->
            when {
                side.layoutType === LayoutPreviewType.COVER -> {
                    coverLayoutPreview?.also {
                        items.add(0, CalendarItem(VIEW_TYPE_COVER, CreatorPageSideItem(side)))
                    }
                }
                side.layoutType === LayoutPreviewType.PAGE ->
                    items.add(CalendarItem(VIEW_TYPE_PAGE, CreatorPageSideItem(side)))
            }
        }
        // The whole list is replaced, so a full dataset refresh follows.
        setItems(items)
        notifyDataSetChanged()
    }

    fun setAssets(assetsConfig: CalendarAssetsConfig) {
        val coverUrl = assetsConfig.coverUrl
        hasCoverAsset = coverLayoutPreview != null && !coverUrl.isNullOrEmpty()
        // The cover image is prepended under the key "cover" only when the cover row exists and
        // has a non-empty url. Otherwise, only month assets are used, and page binding shifts the
        // index to match.
        this.assetsConfig = if (coverLayoutPreview != null && !coverUrl.isNullOrEmpty()) {
            listOf(CalendarMonthAssetConfig(
                    "cover",
                    coverUrl
            )) + assetsConfig.months
        } else {
            assetsConfig.months
        }
        notifyDataSetChanged()
    }

    /**
     * Rebuilds the cover row from the cover items that are not temporary, ordered by extra. It
     * overwrites items[0] unconditionally, so a cover row must already be at position 0.
     */
    fun notifyCoverItemChanged(editInfo: ProductEditInfo) {
        val coverItems = editInfo.items.filter {
            it.sku.isCover && !it.isTemporary
        }.toMutableList()
        if (coverItems.size > 1) coverItems.sortBy { it.extra }
        val item = CreatorPageSideItem(CreatorPageSide(LayoutPreviewType.COVER, coverItems))
        items[0] = CalendarItem(VIEW_TYPE_COVER, item)
        notifyItemChanged(0)
    }

    /**
     * Refreshes only the first row whose sides contain the item's editId. It does nothing when no
     * row matches.
     */
    fun notifyPageItemChanged(editItem: ProductEditItem) {
        var position = -1
        items.forEachIndexed { index, item ->
            if (position == -1 && item.contains(editItem.editId)) position = index
        }
        if (position != -1) notifyItemChanged(position)
    }

    /**
     * Returns the index of the first row containing the item's editId, or -1 if none does.
     */
    fun getItemPosition(editItem: ProductEditItem): Int {
        items.forEachIndexed { index, item ->
            if (item.contains(editItem.editId)) return index
        }
        return -1
    }

    override fun getItemCount() = items.size

    /**
     * The type comes from the position and the presence of a cover layout, not from the item
     * itself.
     */
    override fun getItemViewType(position: Int) =
            if (position == 0 && coverLayoutPreview != null) VIEW_TYPE_COVER else VIEW_TYPE_PAGE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_COVER -> onCreateCoverItemViewHolder(parent)
            // Any other view type makes error() throw an IllegalStateException.
            VIEW_TYPE_PAGE -> onCreatePageItemViewHolder(parent)
            else -> error("Unsupported view type")
        }
    }

    private fun onCreateCoverItemViewHolder(parent: ViewGroup): CalendarCoverHolder {
        val binding = EditCalendarCoverItemBinding.inflate(LayoutInflater.from(parent.context),
                parent, false)

        // The content view is sized to the coverSize computed in onInit.
        binding.editCalendarCoverContent.layoutParams.apply {
            width = coverSize.width
            height = coverSize.height
        }
        // The method reference matches View.OnClickListener, and the click is forwarded to the
        // listener.
        binding.editCalendarCoverShuffle.setOnClickListener(this::onShuffleClick)

        return CalendarCoverHolder(binding)
    }

    private fun onCreatePageItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = EditCalendarItemBinding.inflate(LayoutInflater.from(parent.context),
                parent, false)
        // The outer content gets the full page size, and the image area only the page height.
        binding.editCalendarItemContent.layoutParams.apply {
            width = pageSize.width
            height = pageSize.height
        }
        binding.editCalendarItemImageContent.layoutParams.apply {
            height = pageSize.height
        }
        return CalendarPageHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CalendarCoverHolder -> onBindCoverItemHolder(holder)
            is CalendarPageHolder -> onBindPageItemHolder(holder, position)
            else -> {
            }
        }
    }

    /**
     * Lays out one child view per cover layout slot and hands each slot's edit item to the base
     * class. This relies on the cover row being items.first() and on coverLayoutPreview being
     * non-null.
     */
    private fun onBindCoverItemHolder(holder: CalendarCoverHolder) {
        val binding = holder.binding
        val item = items.first() as CalendarItem
        binding.editCalendarCoverItems.layoutPagePreviewItems(coverSize, coverLayoutPreview!!) {
            index, view, size ->
            onInitCoverItemViewLayout(
                    item.viewType,
                    binding.editCalendarCoverItems,
                    item.page,
                    index,
                    item.page.items[index],
                    view,
                    size,
                    coverLayoutPreview!!
            )
        }
        // Without a cover asset, load receives a null url.
        val config = if (hasCoverAsset) assetsConfig.firstOrNull() else null
        binding.editCalendarCoverPreview.load(config?.imageUrl, true, 0, 0, false)
        // While one of this cover's items is being dragged, the delete target is shown in place of
        // the shuffle button.
        val isDragSource = item.page.items.contains(dragSourceEditItem)
        binding.editCalendarCoverLayoutDelete.isInvisible = !isDragSource
        binding.editCalendarCoverShuffle.isInvisible = isDragSource
    }

    private fun onBindPageItemHolder(holder: CalendarPageHolder, position: Int) {
        // A row that is not a CalendarItem is skipped without binding.
        val item = items[position] as? CalendarItem ?: return
        val imageContent = holder.binding.editCalendarItemImageContent
        // Each slot of the default page layout gets a view and the edit item at the same index in
        // this row.
        imageContent.layoutPagePreviewItems(pageSize, layoutPreview) { index, view, size ->
            onInitPageItemViewLayout(
                    holder.itemViewType,
                    holder.binding.editCalendarItemImageContent,
                    item.page,
                    index,
                    item.page.items[index],
                    view,
                    size,
                    layoutPreview
            )
        }
        // The asset is picked by adapter position, less the cover row when no cover asset was
        // prepended. If there is no asset at that position, the url passed to load is null.
        val config = assetsConfig.getOrNull(
                if (coverLayoutPreview != null && !hasCoverAsset) position - 1 else position)
        holder.binding.editCalendarItemPreview.load(config?.imageUrl, true, 0, 0, false)
    }

    private fun onShuffleClick(v: View) {
        listener.onShuffleClick()
    }
}
