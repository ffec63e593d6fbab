/*
 * Builds ArrangedLayoutPage results for previewing and drag-and-drop editing of layout pages. Each
 * builder picks a LayoutPreviewPage and then arranges LayoutEditItems into its areas. The "next
 * size" path wraps the page in a LayoutEditPage with an includeItem and asks
 * getSuitableLayoutPreviewPage for a preview with expansion 1. The "current size" path keeps the
 * page's own preview and swaps or inserts items in place. Drag sources, drag targets and swaps
 * each fall back to the product preview from type, name and bgColor, and return null when even
 * that is missing.
 */
package com.dalsadex.util

import com.dalsadex.data.api.local.LayoutsConfig
import com.dalsadex.data.domain.ArrangedLayoutPage
import com.dalsadex.data.domain.CreatorLayoutPageInfo
import com.dalsadex.data.domain.LayoutEditPage
import com.dalsadex.data.domain.LayoutPage
import com.dalsadex.data.domain.LayoutPreviewPage
import com.dalsadex.data.domain.LayoutPreviewType
import com.dalsadex.data.domain.ProductEditItem
import com.dalsadex.data.model.DragSource
import com.dalsadex.data.model.ImageSource

/**
 * Requires a PAGE layout, a source that is not a CreatorLayoutPageInfo whose pageSide is this same
 * layout (a null or other source passes), no item without an image source, and a next size
 * available in config.
 */
fun isNextSizeLayoutPreviewAllowed(config: LayoutsConfig, layout: LayoutPage, source: DragSource? = null) : Boolean =
    layout.layoutType == LayoutPreviewType.PAGE &&
            (source as? CreatorLayoutPageInfo<*>)?.pageSide != layout &&
            !layout.items.any { it.imageSource == null } &&
            isNextSizeLayoutPreviewAvailable(config, layout)

fun <T : LayoutPage> createPreviewArrangedLayoutPage(config: LayoutsConfig, cache: ProductImageInfoCache, layout: T, itemIndex: Int, source: DragSource): ArrangedLayoutPage<T> =
    if (isNextSizeLayoutPreviewAllowed(config, layout, source))
        /**
         * Next-size growth is chosen only when isNextSizeLayoutPreviewAllowed passes; otherwise
         * the dragged item is placed into the current preview's areas.
         */
        createNextPreviewArrangedLayoutPage(config, cache, layout, itemIndex, source)
    else
        createCurrentPreviewArrangedLayoutPage(config, layout, itemIndex, source)

/**
 * Creates arranged layout page object which allows previewing a given layout.
 * This method does not provide any additional layout item manipulation (e.g. addition from the drag/drop), but only preview it.
 */
fun <T : LayoutPage> createPreviewArrangedLayoutPage(config: LayoutsConfig, layout: T): ArrangedLayoutPage<T> =
    ArrangedLayoutPage(
        data = layout,
        layoutPreview = getProductLayoutPreviewPage(config, layout),
        items = layout.items.map { LayoutEditPage.LayoutEditItem(it) }
    )

private fun <T : LayoutPage> createNextPreviewArrangedLayoutPage(config: LayoutsConfig, imageInfoCache: ProductImageInfoCache,
                                                                 layout: T, itemIndex: Int, source: DragSource): ArrangedLayoutPage<T> {
    val editLayout = LayoutEditPage(layout)
    // includeItem may be null when the source is a CreatorLayoutPageInfo without an editItem.
    editLayout.includeItem = source.createDraggingLayoutItem()
    val layoutPreview = getSuitableLayoutPreviewPage(
        config = config,
        imageInfoCache = imageInfoCache,
        arrangedLayoutPage = editLayout,
        preferredImagesExpansionCount = 1)
    // With no suitable larger preview, the plain preview of the unchanged layout is returned and
    // the dragged item is not shown.
    return if (layoutPreview != null)
        ArrangedLayoutPage(data = layout, layoutPreview, items = createNextSizeLayoutItems(imageInfoCache, layoutPreview, editLayout, itemIndex))
    else
        createPreviewArrangedLayoutPage(config, layout)
}

private fun <T : LayoutPage> createCurrentPreviewArrangedLayoutPage(config: LayoutsConfig, layout: T, itemIndex: Int, source: DragSource): ArrangedLayoutPage<T> {
    val layoutPreview = getProductLayoutPreviewPage(config, layout)
    val draggedItem = source.createDraggingLayoutItem()
    // A null dragged item leaves the page's items as they are.
    val items = if (draggedItem != null)
        createCurrentSizeLayoutItems(layout, layoutPreview, draggedItem, itemIndex)
    else
        layout.items.map { LayoutEditPage.LayoutEditItem(it) }
    return ArrangedLayoutPage(
        data = layout,
        layoutPreview = layoutPreview,
        items = items
    )
}

/**
 * Maps a drag source to an edit item: a CreatorLayoutPageInfo yields its editItem or null, an
 * ImageSource is wrapped directly, and any other source throws IllegalArgumentException.
 */
private fun DragSource.createDraggingLayoutItem(): LayoutEditPage.LayoutEditItem? =
    when(this) {
        is CreatorLayoutPageInfo<*> -> {
            val item = this.editItem
            if (item != null) LayoutEditPage.LayoutEditItem(item) else null
        }
        is ImageSource -> LayoutEditPage.LayoutEditItem(this)
        else -> throw IllegalArgumentException("Unsupported drag source $this")
    }

fun <T : LayoutPage> createDragSwapArrangedLayoutPage(
    config: LayoutsConfig, imageInfoCache: ProductImageInfoCache, layout: T,
    editItem: LayoutEditPage.LayoutEditItem, targetItemIndex: Int
): ArrangedLayoutPage<T>? {
    // Null means nothing to swap: the target index is outside the page, or it already holds the
    // dragged item.
    if (targetItemIndex < 0 || targetItemIndex >= layout.items.size || layout.items[targetItemIndex] == editItem.item)
        return null

    val items = layout.items.map { LayoutEditPage.LayoutEditItem(it) }.toMutableList()
    // If the dragged item is found on this page, its old slot receives the target's item (a swap);
    // otherwise the target item is simply replaced. E.g. [A, B, C] with A dragged onto index 2
    // gives [C, B, A].
    val draggedItemIndex = items.indexOf(editItem)
    if (draggedItemIndex != -1) {
        items[draggedItemIndex] = items[targetItemIndex]
    }
    items[targetItemIndex] = editItem

    // Only a single-item page tries a preview fitted to the new items; otherwise, or when that
    // fails, the product preview is used.
    var layoutPreview = if (items.size == 1)
        getSuitableLayoutPreviewPage(config, imageInfoCache, layout.layoutType, items) else
            null

    if (layoutPreview == null) {
        layoutPreview =
            getProductLayoutPreviewPage(config, layout.layoutType, layout.layoutName, layout.bgColor)
        if (layoutPreview == null)
            return null
    }

    return ArrangedLayoutPage(
        data = layout,
        layoutPreview = layoutPreview,
        items = items)
}

/**
 * Creates the layout which fits the most all areas of preview, so it doesn't have an unused space.
 */
fun <T : LayoutPage> createDragSourceArrangedLayoutPage(
    config: LayoutsConfig, imageInfoCache: ProductImageInfoCache, layout: T,
    draggingItem: ProductEditItem): ArrangedLayoutPage<T>?
{
    // Empty-image slots other than the dragged item are candidates for removal along with it.
    val excludeItems =
        layout.items.filter { it.imageSource == null && it != draggingItem }.toMutableList()
    var layoutPreview: LayoutPreviewPage? = null
    if (!excludeItems.isEmpty()) {
        // Tries a preview without all remaining empty slots, then drops the first candidate from
        // the exclusion list and retries. E.g. with empty slots E1 and E2 it tries without E1 and
        // E2, then without E2 only, then stops with no preview.
        do {
            layoutPreview = getSuitableLayoutPreviewPage(
                config,
                imageInfoCache,
                LayoutEditPage(layout.layoutType, layout.items.minus(excludeItems)),
                preferredImagesExpansionCount = -1
            )
            if (layoutPreview != null) {
                break
            }
            excludeItems.removeAt(0)
        } while (!excludeItems.isEmpty())
    }

    val editLayout = LayoutEditPage(layout)
    // The dragged item is always excluded, together with whichever empty slots survived the loop.
    editLayout.excludeItems = excludeItems + draggingItem
    if (layoutPreview == null) {
        // the layout still has more than one item after removal from it
        if (editLayout.items.size > 1) {
            // The layout is fitted again only when more than one item remains after the
            // exclusions.
            layoutPreview = getSuitableLayoutPreviewPage(config, imageInfoCache, editLayout, preferredImagesExpansionCount = -1)
        }
        if (layoutPreview == null) {
            // can't maintain the current layout, revert it to the In-Product one or return null
            layoutPreview =
                getProductLayoutPreviewPage(config, layout.layoutType, layout.layoutName, layout.bgColor)
            if (layoutPreview == null)
                return null
        }
    }

    // Safe to assert here, because every path that leaves layoutPreview null has already returned.
    val editItems = editLayout.getItems(layoutPreview!!)
    val items = if (isAllocateLayoutItemsRequired(layoutPreview))
        allocateLayoutItems(imageInfoCache, layoutPreview, editLayout)
    else
        editItems

    return ArrangedLayoutPage(
        data = layout,
        layoutPreview = layoutPreview,
        items = items)
}

/**
 * May return the next size layout if suitable, otherwise returns nearest suitable layout
 */
fun <T : LayoutPage> createDragTargetArrangedLayoutPage(
    config: LayoutsConfig, imageInfoCache: ProductImageInfoCache, layout: T,
    editItem: LayoutEditPage.LayoutEditItem, targetItemIndex: Int): ArrangedLayoutPage<T>?
{
    // Other empty-image slots let the drop fill one of them in the current layout before trying a
    // larger one.
    val hasEmptyImageItems = layout.items.any { it.imageSource == null && it != editItem.item }
    if (hasEmptyImageItems) {
        // Consider layout's empty slots as a partition for the dropped item if any.
        // Make sure, that the layout doesn't have any empty image slot other than the one for the dropping
        // Otherwise proceed with a shifting layout.
        createEmptySlotTargetArrangedLayoutPage(
            config,
            imageInfoCache,
            layout,
            editItem,
            targetItemIndex
        )?.let {
            return it
        }
    }

    // fit image into the next size layout to leave all area suitable
    val editLayout = LayoutEditPage(layout)
    editLayout.includeItem = editItem
    // No fallback here: if no larger preview fits the included item, the result is null.
    val layoutPreview = getSuitableLayoutPreviewPage(
        config, imageInfoCache, editLayout, preferredImagesExpansionCount = 1) ?: return null

    val items = createNextSizeLayoutItems(imageInfoCache, layoutPreview, editLayout, targetItemIndex)
    return ArrangedLayoutPage(data = layout, layoutPreview = layoutPreview, items = items)
}

private fun <T : LayoutPage> createEmptySlotTargetArrangedLayoutPage(
    config: LayoutsConfig, imageInfoCache: ProductImageInfoCache, layout: T,
    item: LayoutEditPage.LayoutEditItem, targetItemIndex: Int): ArrangedLayoutPage<T>?
{
    // A single-item page gets a preview fitted to the dropped item alone; larger pages keep their
    // product preview.
    val layoutPreview = if (layout.items.size == 1)
        getSuitableLayoutPreviewPage(config, imageInfoCache, layout.layoutType, listOf(item)) else
            getProductLayoutPreviewPage(config, layout.layoutType, layout.layoutName, layout.bgColor)
    if (layoutPreview != null) {
        val items = createCurrentSizeLayoutItems(layout, layoutPreview, item, targetItemIndex)
        return ArrangedLayoutPage(layout, layoutPreview, items)
    }

    return null
}

private fun createCurrentSizeLayoutItems(
    layout: LayoutPage,
    layoutPreview: LayoutPreviewPage,
    editItem: LayoutEditPage.LayoutEditItem,
    itemIndex: Int): List<LayoutEditPage.LayoutEditItem>
{
    val items = layout.items.map { LayoutEditPage.LayoutEditItem(it) }.toMutableList()

    // Indexes outside the preview's areas leave the items in their original order.
    if (itemIndex < 0 || itemIndex >= layoutPreview.items.size)
        return items

    // An item already on the page swaps places with the item at itemIndex.
    val index = items.indexOf(editItem)
    if (index != -1) {
        // item from the same layout exists, swap the items
        val currItem = items[itemIndex]
        items[itemIndex] = editItem
        items[index] = currItem
        return items
    }

    // item from other layout is being dropped on the rest of areas

    val emptyAreaIndex = items.indexOfFirst { it.pathUri == null }
    // A foreign item takes the first empty slot (pathUri null). If that slot is not the target,
    // the slot is removed and the item inserted at itemIndex, shifting the rest. E.g. [A, empty,
    // C] with X dropped on 0 gives [X, A, C]; with no empty slot the items stay unchanged.
    if (emptyAreaIndex != -1) {
        if (emptyAreaIndex == itemIndex) {
            // the center in a single-area layout
            items[emptyAreaIndex] = editItem
        } else {
            items.removeAt(emptyAreaIndex)
            items.add(itemIndex, editItem)
        }
    }

    return items
}

private fun createNextSizeLayoutItems(
    imageInfoCache: ProductImageInfoCache, layoutPreview: LayoutPreviewPage,
    editLayout: LayoutEditPage, itemIndex: Int): List<LayoutEditPage.LayoutEditItem>
{
    // Items come from allocateLayoutItems when the preview requires allocation, otherwise from the
    // edit layout's own mapping onto the preview.
    val items = layoutPreview.let {
        if (isAllocateLayoutItemsRequired(it))
            allocateLayoutItems(imageInfoCache, it, editLayout)
        else
            editLayout.getItems(it)
    }

    if (itemIndex < 0 || itemIndex >= items.size)
        return items

    val mutableItems = items.toMutableList()
    val includeItem = editLayout.includeItem
    val index = items.indexOf(includeItem)
    // Moves the included item to the drop index, shifting the items between. E.g. [A, B, X]
    // dropped at 0 gives [X, A, B].
    if (index != -1 && index != itemIndex) {
        // move the included item from the current area into the area which user drops on
        val item = mutableItems.removeAt(index)
        mutableItems.add(itemIndex, item)
    }

    return mutableItems
}
