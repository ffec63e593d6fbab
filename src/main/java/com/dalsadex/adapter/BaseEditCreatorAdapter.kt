/*
 * Drives a RecyclerView of editable creator pages. Each row is a BaseCreatorItem holding one or
 * more page sides, and each slot on a side is drawn by onInitCoverItemViewLayout or
 * onInitPageItemViewLayout. Every slot reads shared state while binding: the action mode, the page
 * colour filter, the item being dragged, and the side and slot marked as drop target. A change to
 * that state rebinds only the affected rows through notifyItemChanged(CreatorPageSideItem) and
 * instantNotifyItemChanged, except action mode and background colour, which rebind everything.
 * init must run before any binding or colour change, since config, recyclerView, listener and
 * pageColor are lateinit.
 */
package com.dalsadex.adapter

import android.annotation.SuppressLint
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.load
import com.dalsadex.data.domain.CreatorPageSideItem
import com.dalsadex.data.domain.CreatorPageSideItemInfo
import com.dalsadex.data.domain.LayoutPreviewPage
import com.dalsadex.data.domain.LayoutPreviewType
import com.dalsadex.data.domain.ProductColorFilter
import com.dalsadex.data.domain.ProductEditConfig
import com.dalsadex.data.domain.ProductEditItem
import com.dalsadex.data.model.DragSource
import com.dalsadex.ui.databinding.EditPhotobookItemPageLayoutBinding
import com.dalsadex.util.LayoutSize
import com.dalsadex.util.ProductEditHelper
import com.dalsadex.util.getProductColor

abstract class BaseEditCreatorAdapter<L : CreatorPagesListener>
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    enum class ActionMode {
        NONE,
        DELETE,
        LAYOUT,
    }

    /**
     * Side and slot index currently marked as drop target; the overlay of exactly this slot is
     * drawn as selected.
     */
    class DragPageInfo(
        val page: CreatorPageSideItem,
        val layoutIndex: Int,
    )

    lateinit var config: ProductEditConfig
    lateinit var recyclerView: RecyclerView
    lateinit var listener: L
    lateinit var pageColor: ProductColorFilter
    /**
     * setItems replaces this with a mutable copy, so later edits to the caller's list do not reach
     * the adapter; setItems does not notify on its own.
     */
    var items: MutableList<BaseCreatorItem> = ArrayList()
        private set

    fun setItems(items: List<BaseCreatorItem>) {
        this.items = items.toMutableList()
    }

    /**
     * Setting the same value again does nothing. On a real change, the previous source's side is
     * rebound so its slot shows its photo again. A new source that is a CreatorPageSideItemInfo
     * also becomes the drop target through setDragPage.
     */
    var dragSource: DragSource? = null
        set(value) {
            if (value != field) {
                val item : DragSource? = field
                field = value
                (item as? CreatorPageSideItemInfo)?.pageSide?.let {
                    notifyItemChanged(it)
                }
                (value as? CreatorPageSideItemInfo)?.let {
                    setDragPage(it)
                }
            }
        }

    /**
     * The property's own setter already has the JVM name setDragSource, so this explicit setter
     * needs a different JVM name to avoid a signature clash.
     */
    @JvmName("changeDragSource")
    fun setDragSource(value: DragSource?) { dragSource = value }

    /**
     * Only a CreatorPageSideItemInfo source yields an edit item. Any other DragSource, or null,
     * gives null, and the layout methods compare that value against each slot's item.
     */
    open val dragSourceEditItem: ProductEditItem?
        get() = (dragSource as? CreatorPageSideItemInfo)?.editItem

    var dragPage: DragPageInfo? = null
        private set

    /**
     * Every slot's delete button, overlay and faded placeholder depend on the mode, so a change
     * rebinds the whole list; setting the current mode again is ignored.
     */
    @SuppressLint("NotifyDataSetChanged")
    var actionMode: ActionMode = ActionMode.NONE
        set(value) {
            if (field == value) {
                return
            }
            field = value
            notifyDataSetChanged()
        }

    @JvmName("changeActionMode")
    fun setActionMode(value: ActionMode) { actionMode = value }

    /**
     * Order matters: config is stored before createProductColorFilter reads it, and onInit runs
     * last so subclasses see every field set.
     */
    fun init(config: ProductEditConfig, recyclerView: RecyclerView, listener: L) {
        this.config = config
        this.recyclerView = recyclerView
        this.listener = listener
        this.pageColor = createProductColorFilter()
        onInit()
    }

    open fun onInit() {
    }

    fun getItem(position: Int): BaseCreatorItem {
        return items[position]
    }

    /**
     * Returns the first row whose sides include the given side, or -1 when none does.
     */
    fun getItemPosition(item: CreatorPageSideItem): Int {
        items.forEachIndexed { index, creatorItem ->
            if (creatorItem.sides.contains(item)) {
                return index
            }
        }
        return -1
    }

    /**
     * Checks rows in order with BaseCreatorItem.contains and returns -1 when no slot in any row
     * has this edit id.
     */
    fun getItemPosition(editId: Long): Int {
        for (i in items.indices) {
            val item = items[i]
            if (item.contains(editId)) {
                return i
            }
        }
        return -1
    }

    fun setBackgroundColor(color: String?) {
        this.pageColor = createProductColorFilter(color)
        notifyDataSetChanged()
    }

    fun getItemInfoFromDropView(view: View): CreatorPageSideItemInfo? {
        return view.tag as? CreatorPageSideItemInfo
    }

    /**
     * For an unknown side, indexOfFirst returns -1, which equals RecyclerView.NO_POSITION, so the
     * call below ignores it.
     */
    fun notifyItemChanged(item: CreatorPageSideItem) {
        val page = items.indexOfFirst {
            it.sides.contains(item)
        }
        instantNotifyItemChanged(page)
    }

    /**
     * A holder that is on screen is rebound in place by calling onBindViewHolder directly, so the
     * row updates at once without a change animation. An off-screen position falls back to a
     * normal notifyItemChanged.
     */
    fun instantNotifyItemChanged(position: Int) {
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
        if (viewHolder != null) {
            onBindViewHolder(viewHolder, position)
        } else {
            notifyItemChanged(position)
        }
    }

    /**
     * There are three cases. A mark on another side is cleared by rebinding that side first. A
     * mark on the same side and slot returns without work. A mark on the same side but another
     * slot is replaced, and the single rebind at the end redraws both slots.
     */
    fun setDragPage(dragPage: CreatorPageSideItemInfo) {
        this.dragPage?.let {
            if (it.page != dragPage.pageSide) {
                notifyItemChanged(it.page)
            } else if (it.layoutIndex == dragPage.layoutIndex) {
                return
            }
        }
        this.dragPage = DragPageInfo(dragPage.pageSide, dragPage.layoutIndex)
        notifyItemChanged(dragPage.pageSide)
    }

    /**
     * This is a no-op when nothing is marked. The mark is dropped before the rebind so the side
     * draws without a selection.
     */
    fun clearDragPage() {
        val dragPage = this.dragPage ?: return
        this.dragPage = null
        notifyItemChanged(dragPage.page)
    }

    /**
     * Unlike page slots, a cover slot treats a pattern background as content: it hides the empty
     * icon and the overlay. The delete button appears only over a real photo on a plain background
     * in DELETE mode.
     */
    fun onInitCoverItemViewLayout(viewType: Int, parent: ViewGroup, pageSide: CreatorPageSideItem,
                                  layoutIndex: Int, editItem: ProductEditItem?, convertView: View?,
                                  size: LayoutSize, page: LayoutPreviewPage,
    ): View {
        val binding: EditPhotobookItemPageLayoutBinding
        if (convertView != null) {
            binding = EditPhotobookItemPageLayoutBinding.bind(convertView)
        } else {
            binding = onCreatePageItemLayout(viewType, parent, page)
        }
        binding.editPhotobookItemPageEmptyArea.setColorFilter(pageColor.placeholderFilter)
        val patternBg = editItem != null && ProductEditHelper.isPatternBackground(editItem.bgColor)
        val hasPhoto = editItem?.pathUri?.isNotEmpty() == true
        // An empty slot counts as ok. When checkProductFiles returns false, the preview is faded
        // to 0.3 and the error icon shows, unless the delete button occupies the slot.
        val isOk = if (editItem != null)
            ProductEditHelper.checkProductFiles(
                true,
                editItem,
                editItem.imageSource == null
            ) else true

        val emptyHolder = binding.editPhotobookItemPageEmptyHolder
        // The placeholder sits under the photo. It shows when there is no photo, or when this
        // slot's item is the one being dragged, because the preview is made invisible then.
        emptyHolder.isVisible = if (hasPhoto) dragSourceEditItem == editItem else true
        emptyHolder.alpha = if (actionMode != ActionMode.DELETE) 1f else 0.3f
        val empty = binding.editPhotobookItemPageEmpty
        empty.isVisible = !hasPhoto && !patternBg
        empty.setColorFilter(pageColor.placeholderFilter)
        val preview = binding.editPhotobookItemPagePreview
        preview.scaleType = ImageView.ScaleType.CENTER_CROP
        // With no drag active and an empty slot, both values are null, so the preview is invisible
        // there too.
        preview.isInvisible = dragSourceEditItem == editItem
        preview.alpha = if (isOk) 1f else 0.3f
        loadPageItemPhoto(preview, size, editItem?.pathUri)
        val canDelete = hasPhoto && !patternBg && actionMode == ActionMode.DELETE
        val delete = binding.editPhotobookItemPageDelete
        delete.isVisible = canDelete
        delete.tag = editItem
        val error = binding.editPhotobookItemPageError
        error.isVisible = !isOk && !canDelete
        val overlay = binding.editPhotobookItemPageOverlay
        overlay.isVisible = !patternBg && actionMode != ActionMode.DELETE
        overlay.isSelected = dragPage?.let {
            it.layoutIndex == layoutIndex && it.page == pageSide
        } ?: false
        // Click handlers and getItemInfoFromDropView read the side, item and slot index back from
        // this tag.
        overlay.tag = CreatorPageSideItemInfo(pageSide, editItem, layoutIndex)
        return binding.root
    }

    /**
     * This matches the cover version except in three ways: in DELETE mode every slot shows a
     * delete button while the empty icon and overlay hide, pattern backgrounds are not checked,
     * and the scale type comes from getPageScaleType.
     */
    fun onInitPageItemViewLayout(viewType: Int, parent: ViewGroup, pageSide: CreatorPageSideItem,
                                 layoutIndex: Int, editItem: ProductEditItem?, convertView: View?,
                                 size: LayoutSize, page: LayoutPreviewPage,
    ): View {
        val binding: EditPhotobookItemPageLayoutBinding
        if (convertView != null) {
            binding = EditPhotobookItemPageLayoutBinding.bind(convertView)
        } else {
            binding = onCreatePageItemLayout(viewType, parent, page)
        }
        val hasPhoto = editItem?.pathUri?.isNotEmpty() == true
        val isOk = if (editItem != null)
            ProductEditHelper.checkProductFiles(
                true,
                editItem,
                editItem.imageSource == null
            ) else true
        binding.editPhotobookItemPageEmptyArea.setColorFilter(pageColor.placeholderFilter)
        val emptyHolder = binding.editPhotobookItemPageEmptyHolder
        emptyHolder.isVisible = if (hasPhoto) dragSourceEditItem == editItem else true
        emptyHolder.alpha = if (actionMode != ActionMode.DELETE) 1f else 0.3f
        val empty = binding.editPhotobookItemPageEmpty
        empty.isVisible = !hasPhoto && actionMode != ActionMode.DELETE
        empty.setColorFilter(pageColor.placeholderFilter)
        val preview = binding.editPhotobookItemPagePreview
        preview.scaleType = getPageScaleType(editItem, page)
        preview.isInvisible = dragSourceEditItem == editItem
        preview.alpha = if (isOk) 1f else 0.3f
        loadPageItemPhoto(preview, size, editItem?.pathUri)
        val canDelete = actionMode == ActionMode.DELETE
        val delete = binding.editPhotobookItemPageDelete
        delete.isVisible = canDelete
        delete.tag = editItem
        val error = binding.editPhotobookItemPageError
        error.isVisible = !isOk && !canDelete
        val overlay = binding.editPhotobookItemPageOverlay
        overlay.isVisible = actionMode != ActionMode.DELETE
        overlay.isSelected = dragPage?.let {
            it.layoutIndex == layoutIndex && it.page == pageSide
        } ?: false
        overlay.tag = CreatorPageSideItemInfo(pageSide, editItem, layoutIndex)
        return binding.root
    }

    /**
     * Listeners are attached only when a view is inflated, and reused views keep them. Every
     * handler reads its data from tags that are set during binding.
     */
    open fun onCreatePageItemLayout(
        viewType: Int,
        parent: ViewGroup,
        page: LayoutPreviewPage,
    ): EditPhotobookItemPageLayoutBinding {
        val inflater = LayoutInflater.from(parent.context)
        val binding = EditPhotobookItemPageLayoutBinding.inflate(inflater, parent, false)
        binding.editPhotobookItemPageOverlay.setOnLongClickListener(this::onEditItemLongClick)
        binding.editPhotobookItemPageOverlay.setOnClickListener(this::onEditItemClick)
        binding.editPhotobookItemPageDelete.setOnClickListener(this::onEditItemDeleteClick)
        return binding
    }

    open fun loadPageItemPhoto(view: ImageView, size: LayoutSize, src: String?) {
        view.load(
            src,
            false,
            size.width,
            size.height,
            false,
        )
    }

    open fun getPageScaleType(editItem: ProductEditItem?, page: LayoutPreviewPage): ImageView.ScaleType {
        return ImageView.ScaleType.CENTER_CROP
    }

    /**
     * The long press is left unconsumed in DELETE mode and for items without a path; otherwise the
     * listener's result decides whether it is consumed.
     */
    private fun onEditItemLongClick(v: View): Boolean {
        if (actionMode == ActionMode.DELETE) {
            return false
        }
        val info = v.tag as CreatorPageSideItemInfo
        val item = info.editItem!!
        if (item.path.isNullOrEmpty()) {
            return false
        }
        v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        return listener.onPageItemLongClick(info.pageSide, item)
    }

    private fun onEditItemClick(v: View) {
        v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        val info = v.tag as CreatorPageSideItemInfo
        listener.onPageItemClick(info.pageSide, info.editItem!!)
    }

    /**
     * The delete button's tag is the slot's edit item, which is set on every bind.
     */
    fun onEditItemDeleteClick(v: View) {
        val info = v.tag as ProductEditItem
        listener.onPageItemDeleteClick(info)
    }

    /**
     * init passes no colour here, while setBackgroundColor passes the chosen one; both go through
     * getProductColor with the current config.
     */
    private fun createProductColorFilter(color: String? = null): ProductColorFilter {
        return getProductColor(config, color).let(::ProductColorFilter)
    }

    abstract class BaseCreatorItem(internal val viewType: Int, val isFocusable : Boolean = true) {
        abstract val type: LayoutPreviewType

        abstract val sides: List<CreatorPageSideItem>

        /**
         * Returns true as soon as any item on any side has the edit id, and false for a row with
         * no sides or no items.
         */
        fun contains(editId: Long): Boolean {
            sides.forEach { side ->
                side.items.forEach { item ->
                    if (item.editId == editId) {
                        return true
                    }
                }
            }
            return false
        }
    }
}
