/*
 * Lays out a photobook's pages automatically by turning the selected photo count into a list of
 * page sizes (photos per page) and then picking a page layout for each size.
 * createBookPagesAutoLayouts reads per-product intervals from remote config and delegates to its
 * overload, which calls calculatePagesAutoLayoutSizes for the sizes. For each size,
 * findBestMatchedLayouts scores the candidate layouts against the photos' orientations. The
 * overload also reuses existing page items in order and hands out unused group images in order. A
 * map of the last layout key per size makes pages of the same size cycle through equally scored
 * layouts. The result is written back as cover items followed by page items, with unused existing
 * page items moved to deletedItems.
 */
package com.dalsadex.util

import com.dalsadex.data.domain.LayoutPreviewPage
import com.dalsadex.data.domain.LayoutPreviewType
import com.dalsadex.data.domain.ProductEditConfig
import com.dalsadex.data.domain.ProductEditInfo
import com.dalsadex.data.domain.ProductEditItem
import com.dalsadex.data.model.ImageSource
import com.dalsadex.service.RemoteConfigService
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * Slot score per photo: 100 when the slot shape matches the photo's orientation, 50 for the
 * fallback shape, and 10 for any photo left over.
 */
private const val LAYOUT_WEIGHT_MULTIPLIER_BEST = 100
private const val LAYOUT_WEIGHT_MULTIPLIER_NORMAL = 50
private const val LAYOUT_WEIGHT_MULTIPLIER_LESS = 10

/**
 * In portrait books with one photo per page by default, fewer than this many photos above
 * imagesMinLimit gives no extended-size layouts.
 */
private const val START_NEXT_LAYOUT_MIN_PAGES_COUNT = 3

/**
 * Returns false without touching productEditInfo only when the mini tag is reached. The branches
 * are tested in order, so a product tagged portrait is laid out even if it is also tagged mini.
 */
fun createBookPagesAutoLayouts(
    productEditConfig: ProductEditConfig,
    productImageInfoCache: ProductImageInfoCache,
    productEditInfo: ProductEditInfo,
): Boolean {

    val remoteConfig = RemoteConfigService

    val productTypeConfig = productEditConfig.productConfig.type

    val (fullPageInterval, multiPageInterval, isPortrait) = when {
        productTypeConfig.isHasTag("portrait") ->
            Triple(
                remoteConfig.getAutoCompoBookFullPageInterval(),
                remoteConfig.getAutoCompoPortraitBookMultiPageInterval(),
                true,
            )

        ProductHelper.isHasLandscapeCoverSku(productTypeConfig) ->
            Triple(
                remoteConfig.getAutoCompoBookFullPageInterval(),
                remoteConfig.getAutoCompoLandscapeBookMultiPageInterval(),
                false,
            )

        productTypeConfig.isHasTag("mini") -> {
            return false
        }

        else ->
            Triple(
                remoteConfig.getAutoCompoBookFullPageInterval(),
                remoteConfig.getAutoCompoSquareBookMultiPageInterval(),
                false,
            )
    }

    createBookPagesAutoLayouts(
        productEditConfig,
        productImageInfoCache,
        productEditInfo,
        fullPageInterval,
        multiPageInterval,
        isPortrait
    )

    return true
}

/**
 * The end state is productEditInfo.items as the original covers plus the newly laid-out pages.
 * Existing page items that were not reused go to deletedItems.
 */
fun createBookPagesAutoLayouts(
    productEditConfig: ProductEditConfig,
    productImageInfoCache: ProductImageInfoCache,
    productEditInfo: ProductEditInfo,
    fullPageInterval: Int,
    multiPageInterval: Int,
    isPortrait: Boolean,
) {
    val existingPageLayouts = mutableListOf<ProductEditItem>()
    val existingCoverItems = mutableListOf<ProductEditItem>()

    // toMutableList builds a separate list, so images consumed below are removed from this working
    // pool and not from groupItem.
    val groupImageSources =
        productEditInfo.groupItem?.groupImageSources?.toMutableList() ?: mutableListOf<ImageSource>()
    // Raising the count to imagesMinLimit creates pages for the minimum even with fewer photos.
    // Items beyond the pool then get a null image from removeFirstOrNull.
    val imagesCount =
        groupImageSources.size.coerceAtLeast(productEditConfig.variantConfig.imageSelectionConfig.imagesMinLimit)

    val defaultPagePreviewLayout =
        getPageSidePreviewLayouts(
            productEditConfig.layoutsConfig,
            1,
        )
            .find {
                it.layout == "page_1_fullpage"
                        || it.layout == "FULLPAGE"
                        || it.layout == "page_1_big"
            }

    // With no single-photo default layout, an interval of 0 stops calculatePagesAutoLayoutSizes
    // from inserting any full pages.
    val firstFullPageInterval = if (defaultPagePreviewLayout != null) {
        fullPageInterval
    } else {
        0
    }

    val layoutsSizes = calculatePagesAutoLayoutSizes(
        productEditConfig,
        firstFullPageInterval,
        multiPageInterval,
        isPortrait,
        imagesCount
    )

    // Covers keep their original relative order and stay at the front, because page items are
    // appended after them later.
    productEditInfo.items.forEach { item ->
        if (ProductHelper.isProductCover(item.variantSku)) {
            existingCoverItems.add(item)
        } else {
            existingPageLayouts.add(item)
        }
    }

    val pageLayoutKeys = mutableMapOf<Int, String?>()
    var defaultLayoutKey: String? =
        defaultPagePreviewLayout?.layout
    // Used only to split single-photo layouts into full-page and non-full-page candidates below.
    if (defaultLayoutKey.isNullOrEmpty()) {
        defaultLayoutKey = if (!productEditConfig.productConfig.type.isHasTag("mini")) {
            "page_1_fullpage"
        } else {
            "FULLPAGE"
        }
    }

    layoutsSizes.forEach { pageLayout ->
        val layoutPreviewPages = getPageSidePreviewLayouts(productEditConfig.layoutsConfig, pageLayout.size)
            .let {
                // For single-photo pages with several candidates, full pages use only the default
                // key and other single pages exclude it. Either filter falls back to all
                // candidates if it leaves nothing.
                if (pageLayout.size == 1) {
                    if (it.size > 1) {
                        val firstLayoutList = if (pageLayout.isFullPage) {
                            it.filter { it.layout == defaultLayoutKey }
                        } else {
                            it.filter { it.layout != defaultLayoutKey }
                        }
                        firstLayoutList.ifEmpty { it.toList() }
                    } else {
                        it.toList()
                    }
                } else {
                    it.toList()
                }
            }

        // Existing page items are reused front to back, and new items are created only once they
        // run out.
        val pageLayoutItems = (1..pageLayout.size).map {
            existingPageLayouts.removeFirstOrNull() ?: productEditInfo.createItem()
        }.onEach { productEditItem ->
            // Keep the item's own image, otherwise take the next unused one
            val productEditItemImageSource = productEditItem.imageSource
            // Removing an item's own image from the pool stops a later item from being given the
            // same image.
            if (productEditItemImageSource != null) {
                groupImageSources.remove(productEditItemImageSource)
            } else {
                productEditItem.imageSource = groupImageSources.removeFirstOrNull()
            }
        }

        val pathList = pageLayoutItems.map { productEditItem ->
            productEditItem.pathUri
        }

        // Enabled layouts are preferred; when none are enabled, every candidate is scored instead.
        val availableLayouts = layoutPreviewPages.filter { it.isEnabled }

        val matchedLayouts =
            productImageInfoCache.findBestMatchedLayouts(availableLayouts.ifEmpty { layoutPreviewPages }, pathList)

        // Rotation per page size: with matches [A, B, C] and B used last, this page gets C, and
        // after C it wraps to A. A key not in the list gives index -1, so the first match is used.
        val currentLayoutKey = pageLayoutKeys[pageLayout.size]
        val currentLayoutIndex = matchedLayouts.indexOfFirst { it.layout == currentLayoutKey }
        var nextLayoutIndex = currentLayoutIndex + 1
        if (nextLayoutIndex >= matchedLayouts.size) {
            nextLayoutIndex = 0
        }

        val matchedLayout = matchedLayouts[nextLayoutIndex]
        pageLayoutKeys[pageLayout.size] = matchedLayout.layout

        // When isAllocateLayoutItemsRequired holds, the items are passed through
        // allocateLayoutItems and null entries from its result are dropped before the layout key
        // is set.
        val allocatedItems = if (isAllocateLayoutItemsRequired(matchedLayout)) {
            allocateLayoutItems(
                productImageInfoCache,
                matchedLayout,
                pageLayoutItems
            ).filterNotNull()
        } else {
            pageLayoutItems
        }
        allocatedItems.onEach { it.layout = matchedLayout.layout }

        existingCoverItems.addAll(allocatedItems)
    }

    // Any page items still left in existingPageLayouts were not needed for the computed page
    // sizes.
    productEditInfo.items = existingCoverItems
    productEditInfo.deletedItems = existingPageLayouts
}

/**
 * Resolves image info for the page's item paths in slot order, then ranks the layouts against
 * those images.
 */
fun ProductImageInfoCache.findBestMatchedLayouts(
    layoutPreviewPages: List<LayoutPreviewPage>,
    filePathList: List<String?>,
): List<LayoutPreviewPage> {
    val imageInfoArray = retrievePathArray(filePathList)
    return layoutPreviewPages.findBestMatchedLayoutPreviews(imageInfoArray)
}

/**
 * Returns every layout tied at the top score, in input order, so the caller can rotate among ties.
 */
fun List<LayoutPreviewPage>.findBestMatchedLayoutPreviews(imageInfoArray: ProductImageInfoCache.ImageInfoArray): List<LayoutPreviewPage> {
    val countLandscape = imageInfoArray.getLandscapeCount()
    val countSquare = imageInfoArray.getSquareCount()
    // Photos that are neither landscape nor square count as portrait.
    val countPortrait = imageInfoArray.getSize() - countLandscape - countSquare

    // Slot shape compares width and height rounded to hundredths, so 1.004 by 1.0 gives 100 and
    // 100 and counts as square.
    val layoutPreviewPageCountMap = map { page ->
        val landscapeCount = page.items.filter { item ->
            val itemSize = item.size
            (itemSize.width * 100f).roundToInt() > (itemSize.height * 100f).roundToInt()
        }.size
        val squareCount = page.items.filter { item ->
            val itemSize = item.size
            (itemSize.width * 100f).roundToInt() == (itemSize.height * 100f).roundToInt()
        }.size
        val portraitCount = page.items.size - landscapeCount - squareCount
        // Only orientations present among the photos add to the score. Landscape and portrait
        // photos fall back to square slots, while square photos fall back to any non-square slot.
        val countWeight = if (countLandscape > 0) {
            calculateLayoutPreviewWeight(countLandscape, landscapeCount, squareCount)
        } else {
            0
        } + if (countPortrait > 0) {
            calculateLayoutPreviewWeight(countPortrait, portraitCount, squareCount)
        } else {
            0
        } + if (countSquare > 0) {
            calculateLayoutPreviewWeight(countSquare, squareCount, landscapeCount + portraitCount)
        } else {
            0
        }

        page to countWeight
    }.toMap()

    // Ties keep several layouts so that consecutive pages of one size can vary.
    val maxCount = layoutPreviewPageCountMap.maxOf { it.value }
    return filter { layoutPreviewPageCountMap[it] == maxCount }
}

/**
 * Best slots are capped at the photo total, fallback slots at the photos still unmatched, and the
 * rest score as leftovers. Example: 3 landscape photos on a layout with 2 landscape slots and 1
 * square slot gives 2*100 + 1*50 + 0*10 = 250.
 */
private fun calculateLayoutPreviewWeight(
    countTotal: Int,
    countBest: Int,
    countNormal: Int,
): Int =
    countBest.coerceAtMost(countTotal).let {
        val countTotalDiff = countTotal - it
        val countNormalTotal = countNormal.coerceAtMost(countTotalDiff)
        val countLeft = countTotalDiff - countNormalTotal
        it * LAYOUT_WEIGHT_MULTIPLIER_BEST + countNormalTotal * LAYOUT_WEIGHT_MULTIPLIER_NORMAL + countLeft * LAYOUT_WEIGHT_MULTIPLIER_LESS
    }


/**
 * Each PageLayout holds a photo count and a full-page flag. A first pass fills up to the maximum
 * page count, and a growth loop then enlarges pages until the photos are used up or no page can
 * grow.
 */
fun calculatePagesAutoLayoutSizes(
    productEditConfig: ProductEditConfig,
    fullPageInterval: Int,
    multiPageInterval: Int,
    isPortrait: Boolean,
    imagesCount: Int,
): List<PageLayout> {
    val maxPhotobookPagesCount =
        ProductHelper.getPhotobookMaxPagesCount(
            productEditConfig.layoutsConfig,
            productEditConfig.variantConfig
        )
    val layoutMaxPageLayoutPhotosCount =
        productEditConfig.layoutsConfig.getProductLayoutMaxPreviewPagePhotosCount(LayoutPreviewType.PAGE)

    // Example: 50 photos, 20 pages max and 4 photos per layout max keeps 50 (the cap is 80). The
    // default size is then floor(50 / 20) = 2.
    var totalPhotosCountLeft = imagesCount
        .coerceAtMost(maxPhotobookPagesCount * layoutMaxPageLayoutPhotosCount)
        .coerceAtLeast(productEditConfig.variantConfig.imageSelectionConfig.imagesMinLimit)
    var defaultLayoutSize =
        floor(totalPhotosCountLeft.toFloat() / maxPhotobookPagesCount).toInt()
            .coerceAtLeast(1)
    val pageLayouts = mutableListOf<PageLayout>()

    // First pass: a full page every fullPageInterval pages, an extended layout every
    // multiPageInterval pages and the default layout size elsewhere

    var isFullPageOnlyLoop = fullPageInterval == 0 || defaultLayoutSize == layoutMaxPageLayoutPhotosCount
    // Count required layouts of extended size
    var requiredMultiPageLayoutCount =
        if (isPortrait && layoutMaxPageLayoutPhotosCount >= 2) {
            // For example, 7 photos with a minimum of 5 leaves 2 extra photos, which is below 3,
            // so no extended layouts are required.
            if (defaultLayoutSize == 1) {
                val requiredMultiPageLayoutCount =
                    totalPhotosCountLeft - productEditConfig.variantConfig.imageSelectionConfig.imagesMinLimit
                if (requiredMultiPageLayoutCount < START_NEXT_LAYOUT_MIN_PAGES_COUNT) {
                    0
                } else {
                    requiredMultiPageLayoutCount
                }
            } else {
                // Setting this flag for portrait books whose default size is above one means no
                // full pages are inserted.
                isFullPageOnlyLoop = true
                0
            }
        } else {
            0
        }

    // Each page takes at least one photo, so the page count never exceeds the photo count.
    val pagesLayoutAllocationCount = maxPhotobookPagesCount.coerceAtMost(totalPhotosCountLeft)

    for (pageIndex in 1..pagesLayoutAllocationCount) {
        val pageLayout =
            if (!isFullPageOnlyLoop && pageIndex % fullPageInterval == 0) {
                PageLayout(1, true)
            } else {
                if (requiredMultiPageLayoutCount > 0 && pageIndex % multiPageInterval == 0 && totalPhotosCountLeft >= defaultLayoutSize + 1) {
                    requiredMultiPageLayoutCount -= 1
                    PageLayout(defaultLayoutSize + 1, false)
                } else {
                    PageLayout(defaultLayoutSize, false)
                }
            }
        pageLayouts += pageLayout
        totalPhotosCountLeft -= pageLayout.size
        // The loop stops once the photos are exactly used, which can leave fewer pages than the
        // maximum.
        if (totalPhotosCountLeft == 0) break
    }

    // Grow layouts until all photos are placed: multi-photo layouts size by size,
    // then full pages turned into layouts of the maximum size

    var searchStartIndex = -1
    // The search resumes after the last grown page, which spreads growth across the book instead
    // of growing the first pages repeatedly.
    var searchExtendFullPageLayout = false
    var searchMultiPageLayoutInterval = multiPageInterval - 1

    while (totalPhotosCountLeft > 0) {
        val nextPageIndex = findNextLayoutPageIndex(
            pageLayouts,
            searchStartIndex + 1,
            defaultLayoutSize,
            searchExtendFullPageLayout,
            searchMultiPageLayoutInterval,
        )
        // When no page of the current size is left, the target size goes up by one and the skip
        // interval shrinks. Once the next size would reach the maximum, the loop switches to
        // growing full pages of size 1 instead.
        if (nextPageIndex == -1 && !searchExtendFullPageLayout) {
            val nextLayoutSize = defaultLayoutSize + 1
            if (nextLayoutSize < layoutMaxPageLayoutPhotosCount) {
                defaultLayoutSize = nextLayoutSize
                searchMultiPageLayoutInterval -= 1
                searchMultiPageLayoutInterval = searchMultiPageLayoutInterval.coerceAtLeast(1)
                continue
            } else {
                defaultLayoutSize = 1
                searchExtendFullPageLayout = true
                continue
            }
        }
        // This branch is reached only while growing full pages, because the branch above always
        // continues in the other phase. Here the skip interval is loosened step by step before
        // giving up, and the loop can end with photos still unplaced.
        if (nextPageIndex == -1 && searchMultiPageLayoutInterval > 0) {
            searchMultiPageLayoutInterval -= 1
            continue
        }
        if (nextPageIndex == -1) break

        searchStartIndex = nextPageIndex
        val pageLayout = pageLayouts[nextPageIndex]
        // A full page turns into a layout of maximum size, placing max minus one extra photos at
        // once; a count at or below zero ends the loop.
        if (pageLayout.size < layoutMaxPageLayoutPhotosCount) {
            totalPhotosCountLeft -= pageLayout.size
            if (pageLayout.isFullPage) {
                pageLayout.size = layoutMaxPageLayoutPhotosCount
                pageLayout.isFullPage = false
            } else {
                pageLayout.size += 1
            }
            totalPhotosCountLeft += pageLayout.size
        } else {
            break
        }
    }
    return pageLayouts
}

// Searches from startIndex to the end, then from the beginning up to startIndex,
// skipping the first layoutInterval matching pages
private fun findNextLayoutPageIndex(
    pageLayouts: List<PageLayout>,
    startIndex: Int,
    layoutSize: Int,
    isFullPageLayout: Boolean,
    layoutInterval: Int,
): Int {
    // The skip countdown is shared by both passes. A page of the right size that is a full page,
    // outside the full-page phase, uses up the countdown but is never returned. Example: with
    // interval 2 and matches at 3, 5 and 8, index 8 is returned.
    var startIndexValue = startIndex
    var endIndex = pageLayouts.size
    var intervalCountdown = layoutInterval
    repeat(2) {
        while (startIndexValue < endIndex) {
            val layout = pageLayouts[startIndexValue]
            if (layout.size == layoutSize && (!isFullPageLayout || layout.isFullPage)) {
                intervalCountdown -= 1
                if (intervalCountdown < 0) {
                    if (layout.isFullPage == isFullPageLayout) {
                        return startIndexValue
                    }
                }
            }
            startIndexValue += 1
        }
        // When startIndex is 0, the second pass is empty because the first pass already covered
        // the whole list.
        endIndex = startIndex
        startIndexValue = 0
    }
    return -1
}
