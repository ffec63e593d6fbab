/*
 * Works out photobook layout previews from a product SKU and the photos on a page: cover and page
 * sizes, grid specs with margins and title boxes, and the spans that place each photo. Most public
 * lookups choose a layout by name, photo count or location strings, then pass a key and a builder
 * function to PhotobookLayoutCache instead of building the preview directly. Portrait SKUs use
 * named layouts such as "page_2_square". Other SKUs store one "spanX:spanY:left:top" string per
 * item, and parseItemLayout and getItemLayout convert between that string and a grid span. Ids
 * built from edit pages and from preview pages use the same page marker and dividers, so the same
 * arrangement yields the same text from either side.
 */
package com.altetec.polagram.util

import android.graphics.RectF
import android.util.SizeF
import android.view.Gravity
import com.altetec.polagram.Extensions
import com.altetec.polagram.domain.LayoutPreview
import com.altetec.polagram.domain.LayoutPreviewPage
import com.altetec.polagram.domain.LayoutPreviewPageSpan
import com.altetec.polagram.domain.LayoutPreviewPageSpec
import com.altetec.polagram.domain.LayoutPreviewPageTitleSpec
import com.altetec.polagram.domain.PhotobookEditPageInfo
import com.altetec.polagram.domain.PhotobookEditPageSide
import com.altetec.polagram.domain.ProductEditItem
import kotlin.math.roundToInt

/**
 * Holds only constants. Any reuse of built previews goes through the PhotobookLayoutCache passed
 * into each call.
 */
object PhotobookProductHelper {
    /**
     * Returns the cover dimensions for a SKU. Each pattern variant shares the size of its plain
     * SKU. A SKU not listed throws IllegalStateException rather than falling back, so a new
     * product needs a branch here and in getBookPageSize.
     */
    @JvmStatic
    fun getBookCoverSize(productSku: String): SizeF {
        return when (productSku) {
            "book_14x14_soft", "book_14x14_soft_pattern" -> {
                SizeF(14f, 14f)
            }

            "book_21x21_soft", "book_21x21_hard", "book_21x21_hard_pattern" -> {
                SizeF(21f, 21f)
            }

            "book_28x21_hard" -> {
                SizeF(28f, 21f)
            }

            "book_21x28_soft", "book_21x28_fineart" -> {
                SizeF(21.1f, 28f)
            }

            else -> throw IllegalStateException("Unsupported product type: $productSku")
        }
    }

    /**
     * Page size per SKU. It matches getBookCoverSize except for the two 21x28 books, whose page
     * width is 21 while their cover width is 21.1. Unknown SKUs throw in the same way.
     */
    @JvmStatic
    fun getBookPageSize(productSku: String): SizeF {
        return when (productSku) {
            "book_14x14_soft", "book_14x14_soft_pattern" -> {
                SizeF(14f, 14f)
            }

            "book_21x21_soft", "book_21x21_hard", "book_21x21_hard_pattern" -> {
                SizeF(21f, 21f)
            }

            "book_28x21_hard" -> {
                SizeF(28f, 21f)
            }

            "book_21x28_soft", "book_21x28_fineart" -> {
                SizeF(21f, 28f)
            }

            else -> throw IllegalStateException("Unsupported product type: $productSku")
        }
    }

    /**
     * Builds one id for several sides by joining each side's id with '-'. For example, two
     * full-page sides on a non-portrait book give "P:F-P:F". Callers must pass at least one side,
     * because the trailing divider is removed by shortening the builder by one character.
     */
    @JvmStatic
    fun getLayoutPreviewId(
        layoutCache: PhotobookLayoutCache,
        pages: List<PhotobookEditPageSide>,
    ): String {
        val sb = StringBuilder(32)
        for (pageSide in pages) {
            sb.append(getLayoutPreviewId(layoutCache, pageSide))
                .append(LAYOUT_PREVIEW_PAGES_DIVIDER)
        }
        sb.setLength(sb.length - 1)
        return sb.toString()
    }

    /**
     * Writes one side as 'P', then the layout name (portrait products and covers only), then ':'
     * plus each span's layoutSpanId, or ':F' for a full page. Portrait and cover sides take their
     * spans from the stored preview page for the first item's layout. Other sides rebuild one span
     * per item with parseItemLayout, so their id follows each item's own location string.
     */
    private fun getLayoutPreviewId(
        cache: PhotobookLayoutCache,
        side: PhotobookEditPageSide?,
    ): String {
        // A missing side is written as "P0". This is the same text getLayoutPreviewPagesId
        // produces for a page with no spans and no layout name.
        if (side == null) return "P0"
        val sb = StringBuilder(32)
        sb.append(LAYOUT_PREVIEW_PAGE_INDEX)
        // Only the first item decides whether the side is a cover. side.items must not be empty,
        // because first() throws on an empty list.
        val item = side.items.first()
        val isProductCover = ProductHelper.isProductCover(item.productSku)
        if (ProductHelper.isPortraitBookProduct(cache.productSku) || isProductCover) {
            val layout = if (!isProductCover) {
                // Non-cover portrait pages need a stored layout name, and the !! makes a null
                // layout throw at this point.
                getPortraitPageLayoutPreviewPage(cache, item.layout!!)
            } else {
                // A cover without a layout name is resolved through getCoverLayoutPreviewPage
                // instead of by name.
                if (item.layout.isNullOrEmpty()) {
                    getCoverLayoutPreviewPage(cache, side)
                } else {
                    getPortraitCoverLayoutPreview(cache, item.layout!!).pages.first()
                }
            }
            sb.append(layout.spec.layout)
            if (layout.isFillView) {
                sb.append(LAYOUT_PREVIEW_ITEMS_DIVIDER).append(LAYOUT_PREVIEW_FULL_PAGE_ID)
            } else sb.run {
                for (span in layout.items) {
                    sb.append(LAYOUT_PREVIEW_ITEMS_DIVIDER).append(span.layoutSpanId)
                }
            }
        } else {
            // Only the first item is checked for the literal "FULLPAGE". When it matches, the side
            // is written as ':F' however many items it holds.
            if (item.layout == "FULLPAGE") {
                sb.append(LAYOUT_PREVIEW_ITEMS_DIVIDER)
                    .append(LAYOUT_PREVIEW_FULL_PAGE_ID)
            } else sb.run {
                // The product is not portrait on this branch, so parseItemLayout reads the span
                // from the location string alone and pos has no effect. A null or empty layout
                // gives the default one-cell span at column 0, row 0.
                for ((pos, it) in side.items.withIndex()) {
                    val span = parseItemLayout(cache.productSku, it.layout, pos)
                    sb.append(LAYOUT_PREVIEW_ITEMS_DIVIDER)
                        .append(span.layoutSpanId)
                }
            }
        }
        return sb.toString()
    }

    /**
     * Builds the id in the same format from preview pages. Each page gets 'P' and the spec's
     * layout name, then ':F' for a fill view, '0' for a page without spans, or ':' plus
     * layoutSpanId per span, with '-' between pages. The empty page used for a missing side has no
     * layout name and no spans, so it yields "P0" and matches the id of a null edit side. The
     * array must not be empty, for the same trailing-divider trim as above.
     */
    @JvmStatic
    fun getLayoutPreviewPagesId(pages: Array<LayoutPreviewPage>): String {
        val sb = StringBuilder(32)
        for (page in pages) {
            sb.append(LAYOUT_PREVIEW_PAGE_INDEX).append(page.spec.layout)
            if (page.isFillView) {
                sb.append(LAYOUT_PREVIEW_ITEMS_DIVIDER)
                    .append(LAYOUT_PREVIEW_FULL_PAGE_ID)
            } else sb.run {
                if (page.items.isEmpty()) sb.append(0)
                else for (span in page.items) {
                    sb.append(LAYOUT_PREVIEW_ITEMS_DIVIDER)
                        .append(span.layoutSpanId)
                }
            }
            sb.append(LAYOUT_PREVIEW_PAGES_DIVIDER)
        }
        sb.setLength(sb.length - 1)
        return sb.toString()
    }

    /**
     * Tells whether the page mixes span shapes. Each span's shape becomes one number,
     * columnSpan*10 + rowSpan*1000. A two-column top slot gives 1020 and a one-cell slot gives
     * 1010, so a wide-top three-photo page returns true. A four-cell grid, all 1010, returns
     * false.
     */
    @JvmStatic
    fun isAllocateLayoutItemsRequired(layoutPreview: LayoutPreviewPage): Boolean {
        val span = mutableSetOf<Int>()
        for (it in layoutPreview.items) {
            span.add(it.columnSpan * 10 + it.rowSpan * 10 * 100)
        }
        return span.size > 1
    }

    /**
     * Reorders items so each span gets a photo of matching orientation. A span wider than it is
     * tall asks for a landscape image; any other span asks for a non-landscape one. layoutItems
     * and layoutItemsPathUri must be parallel lists. An index found in the path list is used to
     * remove from the item list, and both lists lose that entry together so they stay aligned.
     */
    @JvmStatic
    fun allocateLayoutItems(
        imageInfoCache: ProductImageInfoCache,
        layoutPreview: LayoutPreviewPage,
        layoutItems: List<ProductEditItem>,
        layoutItemsPathUri: List<String>
    ): List<ProductEditItem?> {
        val pathsArray = imageInfoCache.retrievePathArray(layoutItemsPathUri)
        // When the cache counts no portrait or no landscape images among the paths, the input list
        // is returned in its original order.
        if (pathsArray.portraitCount == 0 || pathsArray.landscapeCount == 0) return layoutItems
        val items = layoutItems.toMutableList()
        val pathImages = layoutItemsPathUri.toMutableList()
        val result = mutableListOf<ProductEditItem?>()
        for (span in layoutPreview.items) {
            val isLandscape = span.columnSpan > span.rowSpan
            // Takes the first remaining image whose cached orientation matches. Images without
            // cached info never match here and are only placed by the fill pass below.
            val index = pathImages.indexOfFirst {
                val info = imageInfoCache.retrieve(it)
                info != null && info.isLandscape == isLandscape
            }
            if (index >= 0) {
                result.add(items.removeAt(index))
                pathImages.removeAt(index)
            } else result.add(null)
        }
        // The second pass fills empty slots with the leftover items in their original order.
        // Example: spans [2x1, 1x1, 1x1] with items [portrait A, landscape B, portrait C] give [B,
        // A, C]. If there are more spans than items, the extra slots stay null. Items beyond the
        // number of spans are not returned.
        for (i in 0 until result.size) {
            if (result[i] == null) {
                result[i] = items.removeFirstOrNull()
            }
        }
        return result
    }

    /**
     * Lists the cover choices for the product. The 21x21 and 28x21 books use photo-count grids
     * through getCoverLayoutPreview, and the 21x28 books use the five named portrait covers. The
     * pattern books and the 14x14 soft book offer only the one-photo cover. Unlike the size
     * lookups, an unknown SKU yields an empty list rather than an exception.
     */
    @JvmStatic
    fun getCoverPreviewLayouts(layoutCache: PhotobookLayoutCache): List<LayoutPreview> {
        return when (layoutCache.productSku) {
            "book_14x14_soft_pattern" -> {
                listOf(
                    getCoverLayoutPreview(layoutCache, 1),
                )
            }

            "book_21x21_soft" -> {
                listOf(
                    getCoverLayoutPreview(layoutCache, 1),
                    getCoverLayoutPreview(layoutCache, 4),
                    getCoverLayoutPreview(layoutCache, 9),
                )
            }

            "book_21x21_hard" -> {
                listOf(
                    getCoverLayoutPreview(layoutCache, 1),
                    getCoverLayoutPreview(layoutCache, 4),
                    getCoverLayoutPreview(layoutCache, 9),
                )
            }

            "book_28x21_hard" -> {
                listOf(
                    getCoverLayoutPreview(layoutCache, 1),
                    getCoverLayoutPreview(layoutCache, 6),
                )
            }

            "book_21x28_soft" -> {
                listOf(
                    getPortraitCoverLayoutPreview(
                        layoutCache,
                        "cover_1_square"
                    ),
                    getPortraitCoverLayoutPreview(
                        layoutCache,
                        "cover_1_big"
                    ),
                    getPortraitCoverLayoutPreview(
                        layoutCache,
                        "cover_4_square_out"
                    ),
                    getPortraitCoverLayoutPreview(
                        layoutCache,
                        "cover_4_square_centered"
                    ),
                    getPortraitCoverLayoutPreview(
                        layoutCache,
                        "cover_6"
                    ),
                )
            }

            "book_21x28_fineart" -> {
                listOf(
                    getPortraitCoverLayoutPreview(
                        layoutCache,
                        "cover_1_square"
                    ),
                    getPortraitCoverLayoutPreview(
                        layoutCache,
                        "cover_1_big"
                    ),
                    getPortraitCoverLayoutPreview(
                        layoutCache,
                        "cover_4_square_out"
                    ),
                    getPortraitCoverLayoutPreview(
                        layoutCache,
                        "cover_4_square_centered"
                    ),
                    getPortraitCoverLayoutPreview(
                        layoutCache,
                        "cover_6"
                    ),
                )
            }

            "book_21x21_hard_pattern" -> {
                listOf(
                    getCoverLayoutPreview(layoutCache, 1),
                )
            }

            "book_14x14_soft" -> {
                listOf(
                    getCoverLayoutPreview(layoutCache, 1),
                )
            }

            else -> emptyList<LayoutPreview>()
        }
    }

    /**
     * Maps a portrait cover name to its builder and asks layoutCache for the preview under that
     * name, passing the builder, which takes the cache and the name. Any other name throws. Every
     * builder sizes the page with getBookCoverSize, so the cache's SKU must be one that function
     * lists.
     */
    @JvmStatic
    fun getPortraitCoverLayoutPreview(
        layoutCache: PhotobookLayoutCache,
        layout: String
    ): LayoutPreview {
        val factory = when (layout) {
            "cover_1_square" -> ::createSinglePortraitCoverLayoutPreview
            "cover_1_big" -> ::createBigSinglePortraitCoverLayoutPreview
            "cover_4_square_out" -> ::createOuterPortraitCoverLayoutPreview
            "cover_4_square_centered" -> ::createCenteredPortraitCoverLayoutPreview
            "cover_6" -> ::createGridPortraitCoverLayoutPreview
            else -> throw IllegalStateException("Unsupported portrait layout: $layout")
        }
        return layoutCache.getLayoutPreview(layout, factory)
    }

    /**
     * The five portrait cover builders differ only in grid shape, item margin, optional item size
     * and the two title boxes. Each passes its RectF values straight into the spec and names the
     * spec after the requested layout.
     */
    private fun createSinglePortraitCoverLayoutPreview(
        cache: PhotobookLayoutCache,
        layout: String
    ): LayoutPreview {
        return createGridLayoutPreview(
            1,
            1,
            LayoutPreviewPageSpec(
                layout = layout,
                size = getBookCoverSize(cache.productSku),
                itemMargin = RectF(3.35f, 9f, 3.25f, 4.5f),
                leftPageTitle = LayoutPreviewPageTitleSpec(
                    0,
                    Gravity.CENTER,
                    RectF(1f, 3.85f, 1f, 22.67f)
                ),
                rightPageTitle = LayoutPreviewPageTitleSpec(
                    0,
                    Gravity.CENTER,
                    RectF(1f, 6.57f, 1f, 20.65f)
                )
            )
        )
    }

    private fun createBigSinglePortraitCoverLayoutPreview(
        cache: PhotobookLayoutCache,
        layout: String,
    ): LayoutPreview {
        return createGridLayoutPreview(
            1,
            1,
            LayoutPreviewPageSpec(
                layout = layout,
                size = getBookCoverSize(cache.productSku),
                itemMargin = RectF(1f, 4.4f, 1f, 1f),
                leftPageTitle = LayoutPreviewPageTitleSpec(
                    0,
                    Gravity.CENTER_VERTICAL or Gravity.LEFT,
                    RectF(1f, 1.28f, 1f, 25.16f)
                ),
                rightPageTitle = LayoutPreviewPageTitleSpec(
                    0,
                    Gravity.CENTER_VERTICAL or Gravity.LEFT,
                    RectF(1f, 2.87f, 1f, 24.33f)
                )
            )
        )
    }

    /**
     * A two-by-two grid like the centred variant below. The two differ in item margins, in
     * itemSize (1 by 6 here, 1 by 1 there) and in where the title boxes sit.
     */
    private fun createOuterPortraitCoverLayoutPreview(
        cache: PhotobookLayoutCache,
        layout: String,
    ): LayoutPreview {
        return createGridLayoutPreview(
            2,
            2,
            LayoutPreviewPageSpec(
                layout = layout,
                size = getBookCoverSize(cache.productSku),
                itemMargin = RectF(2.6f, 3.5f, 2.5f, 3.5f),
                itemSize = SizeF(1f, 6f),
                leftPageTitle = LayoutPreviewPageTitleSpec(
                    0,
                    Gravity.CENTER,
                    RectF(1f, 12.84f, 1f, 13.68f)
                ),
                rightPageTitle = LayoutPreviewPageTitleSpec(
                    0,
                    Gravity.CENTER,
                    RectF(1f, 14.48f, 1f, 12.74f)
                )
            )
        )
    }

    private fun createCenteredPortraitCoverLayoutPreview(
        cache: PhotobookLayoutCache,
        layout: String,
    ): LayoutPreview {
        return createGridLayoutPreview(
            2,
            2,
            LayoutPreviewPageSpec(
                layout = layout,
                size = getBookCoverSize(cache.productSku),
                itemMargin = RectF(2.6f, 7f, 2.5f, 5f),
                itemSize = SizeF(1f, 1f),
                leftPageTitle = LayoutPreviewPageTitleSpec(
                    0,
                    Gravity.CENTER,
                    RectF(1f, 2.86f, 1f, 23.66f)
                ),
                rightPageTitle = LayoutPreviewPageTitleSpec(
                    0,
                    Gravity.CENTER,
                    RectF(1f, 4.48f, 1f, 22.74f)
                )
            )
        )
    }

    /**
     * Two columns by three rows, so six cells laid out row by row. It is the only portrait cover
     * whose titles use index 1 and opposite gravities: left for the left page and right for the
     * right page.
     */
    private fun createGridPortraitCoverLayoutPreview(
        cache: PhotobookLayoutCache,
        layout: String
    ): LayoutPreview {
        return createGridLayoutPreview(
            2,
            3,
            LayoutPreviewPageSpec(
                layout = layout,
                size = getBookCoverSize(cache.productSku),
                itemMargin = RectF(1.4f, 1.3f, 3f, 1.3f),
                itemSize = SizeF(0.7f, 0.7f),
                leftPageTitle = LayoutPreviewPageTitleSpec(
                    1,
                    Gravity.CENTER_VERTICAL or Gravity.LEFT,
                    RectF(19.27f, 14.1f, 0.95f, 1.3f)
                ),
                rightPageTitle = LayoutPreviewPageTitleSpec(
                    1,
                    Gravity.CENTER_VERTICAL or Gravity.RIGHT,
                    RectF(19.27f, 1.3f, 0.95f, 14.1f)
                )
            )
        )
    }

    /**
     * Grid covers are keyed by photo count as "layout:N", for example "layout:4". Only 1, 4, 6 and
     * 9 have builders, and any other count throws. The same limit applies when
     * getCoverLayoutPreviewPage passes a non-portrait cover's item count here.
     */
    @JvmStatic
    fun getCoverLayoutPreview(layoutCache: PhotobookLayoutCache, photos: Int): LayoutPreview {
        val layout = "layout:$photos"
        return when (photos) {
            1 -> layoutCache.getLayoutPreview(layout, ::createCover1LayoutPreview)
            4 -> layoutCache.getLayoutPreview(layout, ::createCover4LayoutPreview)
            6 -> layoutCache.getLayoutPreview(layout, ::createCover6LayoutPreview)
            9 -> layoutCache.getLayoutPreview(layout, ::createCover9LayoutPreview)
            else -> throw IllegalStateException("Unsupported cover layout: $photos")
        }
    }

    /**
     * One-photo cover whose margin and title depend on the SKU. The 14x14 soft book gets an even
     * margin of a tenth of the width and a title strip along the bottom edge. Pattern books get no
     * title. Other SKUs keep a zero item margin and a centred title box. The spec's layout name is
     * always empty, so ids built from this page put nothing between 'P' and the span part.
     */
    private fun createCover1LayoutPreview(
        cache: PhotobookLayoutCache,
        layout: String,
    ): LayoutPreview {
        val size = getBookCoverSize(cache.productSku)
        var title: LayoutPreviewPageTitleSpec?
        val margin = RectF()
        if (cache.productSku == "book_14x14_soft") {
            // Worked example for 14x14: the margin is 1.4 on every side and inner is 0.28, so the
            // title rect is (1.4, 12.88, 1.4, 0.28) as left, top, right, bottom.
            val coverFieldMargin: Float = size.width / 10
            margin.set(
                coverFieldMargin,
                coverFieldMargin,
                coverFieldMargin,
                coverFieldMargin
            )
            val inner = coverFieldMargin / 5
            title = LayoutPreviewPageTitleSpec(
                0,
                Gravity.CENTER_VERTICAL or Gravity.LEFT,
                RectF(
                    coverFieldMargin,
                    size.height - coverFieldMargin + inner,
                    coverFieldMargin,
                    inner
                )
            )
        } else {
            if (ProductHelper.isPatternBookProduct(cache.productSku)) {
                title = null
            } else {
                // Worked example for 21x21: the horizontal value is 3.0 and the vertical value is
                // 9.24 (0.44 of the height), used for both top and bottom of the title rect.
                val coverFieldMargin: Float = size.width / 7
                val coverFieldMarginPt: Float = size.height * 0.44f
                title = LayoutPreviewPageTitleSpec(
                    0,
                    Gravity.CENTER,
                    RectF(
                        coverFieldMargin,
                        coverFieldMarginPt,
                        coverFieldMargin,
                        coverFieldMarginPt
                    )
                )
            }
        }
        return createGridLayoutPreview(
            1, 1,
            LayoutPreviewPageSpec(
                layout = "",
                size = size,
                itemMargin = margin,
                leftPageTitle = title,
            )
        )
    }

    /**
     * Cover4, Cover6 and Cover9 differ only in grid shape: 2x2, then 3 columns by 2 rows, then
     * 3x3. All three share the spec that getCoverLayoutPreviewPageSpec obtains under the "cover"
     * key.
     */
    private fun createCover4LayoutPreview(
        cache: PhotobookLayoutCache,
        layout: String
    ): LayoutPreview {
        return createGridLayoutPreview(
            2,
            2,
            getCoverLayoutPreviewPageSpec(cache)
        )
    }

    private fun createCover6LayoutPreview(
        cache: PhotobookLayoutCache,
        layout: String
    ): LayoutPreview {
        return createGridLayoutPreview(
            3,
            2,
            getCoverLayoutPreviewPageSpec(cache)
        )
    }

    private fun createCover9LayoutPreview(
        cache: PhotobookLayoutCache,
        layout: String
    ): LayoutPreview {
        return createGridLayoutPreview(
            3,
            3,
            getCoverLayoutPreviewPageSpec(cache)
        )
    }


    /**
     * Wraps a single grid page in a LayoutPreview. Covers are one-page previews, while
     * getPagePreviewLayouts builds two-page previews from left and right pages.
     */
    private fun createGridLayoutPreview(
        columns: Int,
        rows: Int,
        spec: LayoutPreviewPageSpec
    ): LayoutPreview {
        return LayoutPreview.createInstance(createGridLayoutPreviewPage(columns, rows, spec))
    }

    /**
     * Adds spans row by row with x varying fastest, one cell each. For example, columns 3 and rows
     * 2 give (0,0), (1,0), (2,0), (0,1), (1,1), (2,1).
     */
    private fun createGridLayoutPreviewPage(
        columns: Int,
        rows: Int,
        spec: LayoutPreviewPageSpec
    ): LayoutPreviewPage {
        val items = mutableListOf<LayoutPreviewPageSpan>()
        for (y in 0 until rows) {
            for (x in 0 until columns) {
                items.add(LayoutPreviewPageSpan(x, y))
            }
        }
        return LayoutPreviewPage(items, spec)
    }

    /**
     * Offers every pairing of a left-side candidate with a right-side candidate, left in the outer
     * loop. The list length is therefore the product of the two counts. Each side's candidates
     * depend only on its item count, which is also the cache key; a missing side counts as 0 and
     * gets the empty page. Example on a non-portrait book: 1 photo on the left (2 candidates) and
     * 2 on the right (2 candidates) give 4 previews. A side with more than 4 photos has no
     * candidates, so the result is empty.
     */
    @JvmStatic
    fun getPagePreviewLayouts(
        layoutCache: PhotobookLayoutCache,
        leftPageSide: PhotobookEditPageSide?,
        rightPageSide: PhotobookEditPageSide?,
    ): List<LayoutPreview> {
        val leftLayouts = layoutCache.getPageSidePreviewLayouts(
            leftPageSide?.items?.size ?: 0,
            ::getPageSidePreviewLayouts
        )
        val rightLayouts = layoutCache.getPageSidePreviewLayouts(
            rightPageSide?.items?.size ?: 0,
            ::getPageSidePreviewLayouts
        )
        val layoutPreview = mutableListOf<LayoutPreview>()
        for (left in leftLayouts) {
            for (right in rightLayouts) {
                layoutPreview.add(LayoutPreview.createInstance(left, right))
            }
        }
        return layoutPreview
    }

    /**
     * Candidate pages for one side, chosen by photo count. Its (cache, count) signature is what
     * the cache's getPageSidePreviewLayouts accepts as a builder. Any count other than 0 to 4
     * returns an empty array rather than throwing.
     */
    internal fun getPageSidePreviewLayouts(
        layoutCache: PhotobookLayoutCache,
        countItems: Int
    ): Array<LayoutPreviewPage> {
        return when (countItems) {
            0 -> arrayOf(
                emptyPageLayoutPreviewPage(layoutCache)
            )

            1 -> getSinglePhotoPagePreviewLayouts(layoutCache)

            2 -> getDoublePhotosPagePreviewLayouts(layoutCache)

            3 -> getTriplePhotosPagePreviewLayouts(layoutCache)

            4 -> getQuadruplePhotosPagePreviewLayouts(layoutCache)

            else -> {
                emptyArray()
            }
        }
    }

    /**
     * Portrait books offer four named one-photo pages. Other books offer the plain single page and
     * the full-page variant, selected by a null location and by "FULLPAGE".
     */
    private fun getSinglePhotoPagePreviewLayouts(layoutCache: PhotobookLayoutCache): Array<LayoutPreviewPage> {
        if (ProductHelper.isPortraitBookProduct(layoutCache.productSku)) {
            return arrayOf(
                getPortraitPageLayoutPreviewPage(
                    layoutCache,
                    "page_1_big"
                ),
                getPortraitPageLayoutPreviewPage(
                    layoutCache,
                    "page_1_square"
                ),
                getPortraitPageLayoutPreviewPage(
                    layoutCache,
                    "page_1_portrait"
                ),
                getPortraitPageLayoutPreviewPage(
                    layoutCache,
                    "page_1_landscape"
                ),
            )
        } else {
            return arrayOf(
                getPageLayoutPreviewPage(layoutCache, null),
                getPageLayoutPreviewPage(layoutCache, "FULLPAGE"),
            )
        }
    }

    /**
     * For non-portrait books the two candidates are side-by-side halves and stacked halves, given
     * as location strings. For example, "0.5:1.0:0.0:0.0" is what parseItemLayout turns into a
     * one-column, two-row span at column 0, row 0.
     */
    private fun getDoublePhotosPagePreviewLayouts(layoutCache: PhotobookLayoutCache): Array<LayoutPreviewPage> {
        return if (ProductHelper.isPortraitBookProduct(layoutCache.productSku)) {
            arrayOf(
                getPortraitPageLayoutPreviewPage(
                    layoutCache,
                    "page_2_landscape"
                ),
                getPortraitPageLayoutPreviewPage(
                    layoutCache,
                    "page_2_portrait"
                ),
                getPortraitPageLayoutPreviewPage(
                    layoutCache,
                    "page_2_square"
                ),
            )
        } else {
            arrayOf(
                getPageLayoutPreviewPage(
                    layoutCache,
                    "0.5:1.0:0.0:0.0",
                    "0.5:1.0:0.5:0.0",
                ),
                getPageLayoutPreviewPage(
                    layoutCache,
                    "1.0:0.5:0.0:0.0",
                    "1.0:0.5:0.0:0.5",
                )
            )
        }
    }

    /**
     * Non-portrait three-photo candidates: a full-width top over two bottom cells, or two top
     * cells over a full-width bottom. The strings in each call must appear in exactly the order
     * the matching key in getPageLayoutPreviewPage lists them.
     */
    private fun getTriplePhotosPagePreviewLayouts(layoutCache: PhotobookLayoutCache): Array<LayoutPreviewPage> {
        return if (ProductHelper.isPortraitBookProduct(layoutCache.productSku)) {
            arrayOf(
                getPortraitPageLayoutPreviewPage(
                    layoutCache,
                    "page_3_landscape"
                ),
                getPortraitPageLayoutPreviewPage(
                    layoutCache,
                    "page_3_landscape_big"
                ),
                getPortraitPageLayoutPreviewPage(
                    layoutCache,
                    "page_3_original"
                ),
            )
        } else {
            arrayOf(
                getPageLayoutPreviewPage(
                    layoutCache,
                    "1.0:0.5:0.0:0.0",
                    "0.5:0.5:0.0:0.5",
                    "0.5:0.5:0.5:0.5",
                ),
                getPageLayoutPreviewPage(
                    layoutCache,
                    "0.5:0.5:0.0:0.0",
                    "0.5:0.5:0.5:0.0",
                    "1.0:0.5:0.0:0.5",
                )
            )
        }
    }

    /**
     * Four photos have a single candidate on portrait and non-portrait books alike: the 2x2 grid
     * of quarter cells.
     */
    private fun getQuadruplePhotosPagePreviewLayouts(layoutCache: PhotobookLayoutCache): Array<LayoutPreviewPage> {
        return arrayOf(
            getPageLayoutPreviewPage(
                layoutCache,
                "0.5:0.5:0.0:0.0",
                "0.5:0.5:0.5:0.0",
                "0.5:0.5:0.0:0.5",
                "0.5:0.5:0.5:0.5",
            )
        )
    }

    /**
     * Maps a portrait page name to its builder and asks the cache for it under that name; unknown
     * names throw. Names come from getPortraitPageItemsLayouts or from an item's stored layout, so
     * every name those can hold needs a branch here.
     */
    @JvmStatic
    fun getPortraitPageLayoutPreviewPage(
        layoutCache: PhotobookLayoutCache,
        layout: String
    ): LayoutPreviewPage {
        val factory = when (layout) {
            "page_1_big" ->
                ::createBigPortraitPageLayoutPreviewPage

            "page_1_square" ->
                ::createSquarePortraitPageLayoutPreviewPage

            "page_1_portrait" ->
                ::createCenteredPortraitPageLayoutPreviewPage

            "page_1_landscape" ->
                ::createLandscapePortraitPageLayoutPreviewPage

            "page_2_landscape" ->
                ::createDoubleLandscapePortraitPageLayoutPreviewPage

            "page_2_portrait" ->
                ::createDoubleCenteredPortraitPageLayoutPreviewPage

            "page_2_square" ->
                ::createDoubleSquarePortraitPageLayoutPreviewPage

            "page_3_landscape" ->
                ::createTripleLandscapePortraitPageLayoutPreviewPage

            "page_3_landscape_big" ->
                ::createBigTripleLandscapePortraitPageLayoutPreviewPage

            "page_3_original" ->
                ::createTripleOriginalPortraitPageLayoutPreviewPage

            else -> throw IllegalStateException("Unsupported portrait page layout: $layout")
        }

        return layoutCache.getLayoutPreviewPage(
            layout,
            factory
        )
    }


    /**
     * A single cell with a margin of 1 on every side and no title. The square, centred and
     * landscape one-photo pages differ from it only in margins and in adding a centred title box.
     */
    private fun createBigPortraitPageLayoutPreviewPage(
        cache: PhotobookLayoutCache,
        layout: String
    ): LayoutPreviewPage {
        return createGridLayoutPreviewPage(
            1,
            1,
            LayoutPreviewPageSpec(
                layout = layout,
                size = getBookPageSize(cache.productSku),
                itemMargin = RectF(1f, 1f, 1f, 1f),
            )
        )
    }

    private fun createSquarePortraitPageLayoutPreviewPage(
        cache: PhotobookLayoutCache,
        layout: String
    ): LayoutPreviewPage {
        return createGridLayoutPreviewPage(
            1,
            1,
            LayoutPreviewPageSpec(
                layout = layout,
                size = getBookPageSize(cache.productSku),
                itemMargin = RectF(2.3f, 5.8f, 2.3f, 5.8f),
                leftPageTitle = LayoutPreviewPageTitleSpec(
                    0,
                    Gravity.CENTER,
                    RectF(1.5f, 25.3f, 1.5f, 1.62f)
                )
            )
        )
    }

    private fun createCenteredPortraitPageLayoutPreviewPage(
        cache: PhotobookLayoutCache,
        layout: String
    ): LayoutPreviewPage {
        return createGridLayoutPreviewPage(
            1,
            1,
            LayoutPreviewPageSpec(
                layout = layout,
                size = getBookPageSize(cache.productSku),
                itemMargin = RectF(4.5f, 5f, 4.5f, 5f),
                leftPageTitle = LayoutPreviewPageTitleSpec(
                    0,
                    Gravity.CENTER,
                    RectF(1.5f, 25.3f, 1.5f, 1.62f)
                )
            )
        )
    }

    private fun createLandscapePortraitPageLayoutPreviewPage(
        cache: PhotobookLayoutCache,
        layout: String
    ): LayoutPreviewPage {
        return createGridLayoutPreviewPage(
            1,
            1,
            LayoutPreviewPageSpec(
                layout = layout,
                size = getBookPageSize(cache.productSku),
                itemMargin = RectF(1.5f, 8f, 1.5f, 8f),
                leftPageTitle = LayoutPreviewPageTitleSpec(
                    0,
                    Gravity.CENTER,
                    RectF(1.5f, 25.3f, 1.5f, 1.62f)
                )
            )
        )
    }

    /**
     * The second argument of createGridLayoutPreviewPage is the row count. So page_2_* pages stack
     * two cells in one column and page_3_* pages stack three, matching the row that
     * parseItemLayout gives portrait items by position.
     */
    private fun createDoubleLandscapePortraitPageLayoutPreviewPage(
        cache: PhotobookLayoutCache,
        layout: String
    ): LayoutPreviewPage {
        return createGridLayoutPreviewPage(
            1,
            2,
            LayoutPreviewPageSpec(
                layout = layout,
                size = getBookPageSize(cache.productSku),
                itemMargin = RectF(1f, 1f, 1f, 1f),
                itemSize = SizeF(0.5f, 0.5f)
            )
        )
    }

    private fun createDoubleCenteredPortraitPageLayoutPreviewPage(
        cache: PhotobookLayoutCache,
        layout: String
    ): LayoutPreviewPage {
        return createGridLayoutPreviewPage(
            1,
            2,
            LayoutPreviewPageSpec(
                layout = layout,
                size = getBookPageSize(cache.productSku),
                itemMargin = RectF(5.5f, 1f, 5.5f, 1f),
                itemSize = SizeF(0.5f, 0.5f)
            )
        )
    }

    private fun createDoubleSquarePortraitPageLayoutPreviewPage(
        cache: PhotobookLayoutCache,
        layout: String
    ): LayoutPreviewPage {
        return createGridLayoutPreviewPage(
            1,
            2,
            LayoutPreviewPageSpec(
                layout = layout,
                size = getBookPageSize(cache.productSku),
                itemMargin = RectF(5.25f, 3f, 5.25f, 3f),
                itemSize = SizeF(1f, 1f),
                leftPageTitle = LayoutPreviewPageTitleSpec(
                    0,
                    Gravity.CENTER,
                    RectF(1.5f, 25.6f, 1.5f, 1.62f)
                )
            )
        )
    }

    private fun createTripleLandscapePortraitPageLayoutPreviewPage(
        cache: PhotobookLayoutCache,
        layout: String
    ): LayoutPreviewPage {
        return createGridLayoutPreviewPage(
            1,
            3,
            LayoutPreviewPageSpec(
                layout = layout,
                size = getBookPageSize(cache.productSku),
                itemMargin = RectF(4f, 1f, 4f, 1f),
                itemSize = SizeF(0.5f, 0.5f)
            )
        )
    }

    private fun createBigTripleLandscapePortraitPageLayoutPreviewPage(
        cache: PhotobookLayoutCache,
        layout: String
    ): LayoutPreviewPage {
        return createGridLayoutPreviewPage(
            1,
            3,
            LayoutPreviewPageSpec(
                layout = layout,
                size = getBookPageSize(cache.productSku),
                itemMargin = RectF(1f, 1f, 1f, 1f),
                itemSize = SizeF(0.5f, 0.5f)
            )
        )
    }

    /**
     * Built by hand rather than as a grid. The first cell spans two columns in row 0, then two
     * single cells sit side by side in row 1.
     */
    private fun createTripleOriginalPortraitPageLayoutPreviewPage(
        cache: PhotobookLayoutCache,
        layout: String
    ): LayoutPreviewPage {
        val spec = LayoutPreviewPageSpec(
            layout = layout,
            size = getBookPageSize(cache.productSku),
            itemMargin = RectF(1f, 1f, 1f, 1f),
            itemSize = SizeF(0.5f, 0.5f),
        )
        val items = mutableListOf<LayoutPreviewPageSpan>()
        items.add(LayoutPreviewPageSpan(0, 0, 2))
        items.add(LayoutPreviewPageSpan(0, 1))
        items.add(LayoutPreviewPageSpan(1, 1))
        return LayoutPreviewPage(items, spec)
    }

    /**
     * Builds the cache key by joining the location strings with spaces, then picks the builder
     * whose key matches exactly. Order matters: "0.5:0.5:0.0:0.0 0.5:0.5:0.5:0.0 1.0:0.5:0.0:0.5"
     * selects top-left, top-right and full-width bottom, while the same strings in another order
     * throw IllegalStateException.
     */
    private fun getPageLayoutPreviewPage(
        cache: PhotobookLayoutCache,
        vararg layoutLocations: String?
    ): LayoutPreviewPage {
        val layout = Extensions.joinNotEmptyToString(layoutLocations, " ")
        val factory = when (layout) {
            "" -> ::createSinglePageLayoutPreviewPage
            "FULLPAGE" -> ::createSingleFillPageLayoutPreviewPage
            "1.0:0.5:0.0:0.0 1.0:0.5:0.0:0.5" -> ::createTopBottomFillPageLayoutPreviewPage
            "0.5:1.0:0.0:0.0 0.5:1.0:0.5:0.0" -> ::createLeftRightFillPageLayoutPreviewPage
            "0.5:0.5:0.0:0.0 0.5:1.0:0.5:0.0 0.5:0.5:0.0:0.5" -> ::createLeftTopBottomRightFillPageLayoutPreviewPage
            "1.0:0.5:0.0:0.0 0.5:0.5:0.0:0.5 0.5:0.5:0.5:0.5" -> ::createTopFillLeftRightBottomPageLayoutPreviewPage
            "0.5:0.5:0.0:0.0 0.5:0.5:0.5:0.0 1.0:0.5:0.0:0.5" -> ::createTopLeftRightBottomFillPageLayoutPreviewPage
            "0.5:1.0:0.0:0.0 0.5:0.5:0.5:0.0 0.5:0.5:0.5:0.5" -> ::createLeftFillRightTopBottomPageLayoutPreviewPage
            "0.5:0.5:0.0:0.0 0.5:0.5:0.5:0.0 0.5:0.5:0.0:0.5 0.5:0.5:0.5:0.5" -> ::createTopLeftRightBottomLeftRightPageLayoutPreviewPage
            else -> throw IllegalStateException("Unsupported page layouts: $layout")
        }
        return cache.getLayoutPreviewPage(layout, factory)
    }

    /**
     * The non-portrait single photo is one cell using the shared spec obtained under the "page"
     * key.
     */
    private fun createSinglePageLayoutPreviewPage(
        cache: PhotobookLayoutCache,
        layout: String,
    ): LayoutPreviewPage {
        return LayoutPreviewPage(
            listOf(LayoutPreviewPageSpan(0, 0)),
            getLayoutPreviewPageSpec(cache)
        )
    }

    /**
     * Copies only the layout name and size of the shared spec into a new spec. The item margin,
     * item size and title of the shared spec are not carried over, and that is what separates this
     * from the single page above.
     */
    private fun createSingleFillPageLayoutPreviewPage(
        cache: PhotobookLayoutCache,
        layout: String,
    ): LayoutPreviewPage {
        val spec = getLayoutPreviewPageSpec(cache)
        return LayoutPreviewPage(
            listOf(LayoutPreviewPageSpan(0, 0)),
            LayoutPreviewPageSpec(spec.layout, spec.size)
        )
    }

    /**
     * Two cells, each spanning two rows, at columns 0 and 1. These are the parsed forms of
     * "0.5:1.0:0.0:0.0" and "0.5:1.0:0.5:0.0".
     */
    private fun createLeftRightFillPageLayoutPreviewPage(
        cache: PhotobookLayoutCache,
        layout: String
    ): LayoutPreviewPage {
        return LayoutPreviewPage(
            listOf(LayoutPreviewPageSpan(0, 0, rowSpan = 2), LayoutPreviewPageSpan(1, 0, rowSpan = 2)),
            getLayoutPreviewPageSpec(cache)
        )
    }

    /**
     * The third positional argument is the column span, which parseItemLayout gives as 2 for a
     * leading "1.0". The result is two full-width cells, in rows 0 and 1.
     */
    private fun createTopBottomFillPageLayoutPreviewPage(
        cache: PhotobookLayoutCache,
        layout: String
    ): LayoutPreviewPage {
        return LayoutPreviewPage(
            listOf(LayoutPreviewPageSpan(0, 0, 2), LayoutPreviewPageSpan(0, 1, 2)),
            getLayoutPreviewPageSpec(cache)
        )
    }

    private fun createTopFillLeftRightBottomPageLayoutPreviewPage(
        cache: PhotobookLayoutCache,
        layout: String
    ): LayoutPreviewPage {
        return LayoutPreviewPage(
            listOf(
                LayoutPreviewPageSpan(0, 0, 2), LayoutPreviewPageSpan(0, 1),
                LayoutPreviewPageSpan(1, 1)
            ),
            getLayoutPreviewPageSpec(cache)
        )
    }

    private fun createTopLeftRightBottomFillPageLayoutPreviewPage(
        cache: PhotobookLayoutCache,
        layout: String
    ): LayoutPreviewPage {
        return LayoutPreviewPage(
            listOf(
                LayoutPreviewPageSpan(0, 0), LayoutPreviewPageSpan(1, 0),
                LayoutPreviewPageSpan(0, 1, 2)
            ),
            getLayoutPreviewPageSpec(cache)
        )
    }

    /**
     * The key lists top-left, the tall right cell, then bottom-left, and the spans follow that
     * same order. So span i lines up with location string i.
     */
    private fun createLeftTopBottomRightFillPageLayoutPreviewPage(
        cache: PhotobookLayoutCache,
        layout: String
    ): LayoutPreviewPage {
        return LayoutPreviewPage(
            listOf(
                LayoutPreviewPageSpan(0, 0), LayoutPreviewPageSpan(1, 0, rowSpan = 2),
                LayoutPreviewPageSpan(0, 1)
            ),
            getLayoutPreviewPageSpec(cache)
        )
    }

    /**
     * Key order is the tall left cell, top-right, then bottom-right, and the spans are listed in
     * the same order.
     */
    private fun createLeftFillRightTopBottomPageLayoutPreviewPage(
        cache: PhotobookLayoutCache,
        layout: String
    ): LayoutPreviewPage {
        return LayoutPreviewPage(
            listOf(
                LayoutPreviewPageSpan(0, 0, rowSpan = 2), LayoutPreviewPageSpan(1, 0),
                LayoutPreviewPageSpan(1, 1)
            ),
            getLayoutPreviewPageSpec(cache)
        )
    }

    private fun createTopLeftRightBottomLeftRightPageLayoutPreviewPage(
        cache: PhotobookLayoutCache,
        layout: String
    ): LayoutPreviewPage {
        return LayoutPreviewPage(
            listOf(
                LayoutPreviewPageSpan(0, 0), LayoutPreviewPageSpan(1, 0),
                LayoutPreviewPageSpan(0, 1), LayoutPreviewPageSpan(1, 1)
            ),
            getLayoutPreviewPageSpec(cache)
        )
    }

    /**
     * Turns one item's stored layout into a grid span. Non-portrait strings "spanX:spanY:left:top"
     * are read at fixed character positions. Index 0 is '1' for full width (column span 2). Index
     * 4 is '1' for full height (row span 2). Indexes 10 and 14 are the digit after the point in
     * left and top, where '5' means the second column or row. Example: "0.5:1.0:0.5:0.0" gives
     * column 1, row 0, column span 1, row span 2.
     */
    @JvmStatic
    fun parseItemLayout(productSku: String, layout: String?, itemIndex: Int): LayoutPreviewPageSpan {
        var columnIndex = 0
        var rowIndex = 0
        var columnSpan = 1
        var rowSpan = 1
        // Null, empty and "FULLPAGE" all give the default single cell at (0,0). Non-portrait
        // strings need at least 15 characters for the reads at index 14.
        if (!layout.isNullOrEmpty() && layout != "FULLPAGE") {
            if (!ProductHelper.isPortraitBookProduct(productSku)) {
                // "spanX:spanY:left:top"
                columnSpan = if (layout[0] == '1') 2 else 1
                rowSpan = if (layout[4] == '1') 2 else 1
                columnIndex = if (layout[10] == '5') 1 else 0
                rowIndex = if (layout[14] == '5') 1 else 0
            } else {
                // portrait product: items are stacked in rows by their index
                when (itemIndex) {
                    // Portrait pages are single-column stacks, so the row comes from the item's
                    // position. Only the first item of "page_3_original" widens to two columns,
                    // and indexes above 2 keep row 0.
                    0 -> if (layout == "page_3_original") columnSpan = 2
                    1 -> rowIndex = 1
                    2 -> rowIndex = 2
                }
            }
        }
        return LayoutPreviewPageSpan(
            columnIndex = columnIndex,
            rowIndex = rowIndex,
            columnSpan = columnSpan,
            rowSpan = rowSpan
        )
    }

    /**
     * Reverses parseItemLayout for a non-portrait span. For example, column 1, row 0, column span
     * 1 and row span 2 give "0.5:1.0:0.5:0.0". Any column or row index other than 1 is written as
     * 0.0.
     */
    private fun getItemLayout(span: LayoutPreviewPageSpan): String? {
        val left = if (span.columnIndex == 1) "0.5" else "0.0"
        val top = if (span.rowIndex == 1) "0.5" else "0.0"
        return "${if (span.columnSpan == 1) "0.5" else "1.0"}:${if (span.rowSpan == 1) "0.5" else "1.0"}:$left:$top"
    }

    /**
     * A side can move to a layout with one more photo while its item count is below the product
     * maximum from ProductHelper. The Int overload below makes the same check for callers that
     * only have a count.
     */
    @JvmStatic
    fun isPageNextLayoutAvailable(productSku: String, pageSide: PhotobookEditPageSide): Boolean {
        return pageSide.items.size <
                ProductHelper.getPhotobookPageMaxLayoutPhotosCount(productSku)
    }

    @JvmStatic
    fun isPageNextLayoutAvailable(productSku: String, itemsCount: Int): Boolean {
        return itemsCount <
                ProductHelper.getPhotobookPageMaxLayoutPhotosCount(productSku)
    }

    /**
     * Layout for a lone item. On non-portrait books it is null, which the preview lookups treat as
     * the plain single page. On portrait books it is one of the page_1_* names, chosen from the
     * image's cached orientation.
     */
    @JvmStatic
    fun getSinglePageItemLayout(
        imageInfoCache: ProductImageInfoCache,
        productSku: String,
        editItem: ProductEditItem
    ): String? {
        return getPageItemsLayouts(imageInfoCache, productSku, listOf(editItem)).first()
    }

    /**
     * Returns one stored layout per item for a side. Portrait books choose from the cached
     * orientations of the items. Other books choose by count alone, and for three photos also by
     * the first item's current layout.
     */
    @JvmStatic
    fun getPageItemsLayouts(
        imageInfoCache: ProductImageInfoCache,
        productSku: String,
        pageItems: List<ProductEditItem>
    ): Array<String?> {
        return if (ProductHelper.isPortraitBookProduct(productSku)) {
            getPortraitPageItemsLayouts(imageInfoCache.retrieveItemsArray(pageItems))
        } else {
            getPageItemsLayouts(pageItems)
        }
    }

    /**
     * Makes the same choice for the arrangement after the next step, reading the next-layout
     * items, or their paths on portrait books, from pageInfo instead of the current items.
     */
    @JvmStatic
    fun getPageNextItemsLayouts(
        imageInfoCache: ProductImageInfoCache,
        productSku: String,
        pageInfo: PhotobookEditPageInfo
    ): Array<String?> {
        return if (ProductHelper.isPortraitBookProduct(productSku)) {
            getPortraitPageItemsLayouts(
                imageInfoCache.retrievePathArray(
                    pageInfo.nextLayoutItemsPathUri
                )
            )
        } else {
            getPageItemsLayouts(pageInfo.nextLayoutItems)
        }
    }

    /**
     * Portrait choice by image count: 0 or 1 uses the one-photo rules, 2 the two-photo rules, and
     * 3 or more the three-photo rules. The result has one name for 0 or 1 images, two for 2, and
     * three for 3 or more.
     */
    private fun getPortraitPageItemsLayouts(
        pathsArray: ProductImageInfoCache.ImageInfoArray
    ): Array<String?> {
        return when (pathsArray.size) {
            0, 1 -> {
                getPortraitSinglePhotoPageLayouts(pathsArray)
            }

            2 -> {
                getPortraitDoublePhotosPageLayouts(pathsArray)
            }

            else -> {
                getPortraitTriplePhotosPageLayouts(pathsArray)
            }
        }
    }

    /**
     * Precedence is landscape first, then square, with the portrait page as the fallback.
     */
    private fun getPortraitSinglePhotoPageLayouts(
        pathsArray: ProductImageInfoCache.ImageInfoArray
    ): Array<String?> {
        return if (pathsArray.landscapeCount > 0) {
            arrayOf("page_1_landscape")
        } else if (pathsArray.squareCount > 0) {
            arrayOf("page_1_square")
        } else {
            // portrait & unknown
            arrayOf("page_1_portrait")
        }
    }

    /**
     * The landscape pair needs both images to be landscape, but a single square image is enough
     * for the square pair. So a landscape plus a square gives "page_2_square", and every other mix
     * uses the portrait pair.
     */
    private fun getPortraitDoublePhotosPageLayouts(
        pathsArray: ProductImageInfoCache.ImageInfoArray
    ): Array<String?> {
        return if (pathsArray.landscapeCount == 2) {
            arrayOf(
                "page_2_landscape",
                "page_2_landscape",
            )
        } else if (pathsArray.squareCount >= 1) {
            arrayOf(
                "page_2_square",
                "page_2_square",
            )
        } else {
            // landscape: 0 | 1
            // portrait: 0 | 1 | 2
            // portrait & unknown
            arrayOf(
                "page_2_portrait",
                "page_2_portrait",
            )
        }
    }

    /**
     * Two or more landscape images pick the stacked landscape page. With fewer, the page whose
     * first cell spans both columns is used.
     */
    private fun getPortraitTriplePhotosPageLayouts(
        pathsArray: ProductImageInfoCache.ImageInfoArray
    ): Array<String?> {
        return if (pathsArray.landscapeCount >= 2) {
            arrayOf(
                "page_3_landscape",
                "page_3_landscape",
                "page_3_landscape",
            )
        } else {
            // landscape: 0 | 1
            arrayOf(
                "page_3_original",
                "page_3_original",
                "page_3_original",
            )
        }
    }

    /**
     * Non-portrait choice by count: 0 or 1 gives the single-photo entry, 2 gives side-by-side
     * halves, 3 depends on the first item, and 4 or more gives the 2x2 grid. So five items still
     * get only four locations.
     */
    private fun getPageItemsLayouts(pageItems: List<ProductEditItem>): Array<String?> {
        return when (pageItems.size) {
            0, 1 -> {
                getSinglePhotoPageLayouts()
            }

            2 -> {
                getDoublePhotoPageLayouts()
            }

            3 -> {
                getTriplePhotoPageLayouts(pageItems)
            }

            else -> {
                getQuadruplePhotoPageLayouts()
            }
        }
    }

    /**
     * A single null stands for the plain single-photo page, the same entry
     * getSinglePhotoPagePreviewLayouts passes for that page.
     */
    private fun getSinglePhotoPageLayouts(): Array<String?> {
        return arrayOf(
            null
        )
    }

    private fun getDoublePhotoPageLayouts(): Array<String?> {
        return arrayOf(
            "0.5:1.0:0.0:0.0", // left
            "0.5:1.0:0.5:0.0", // right
        )
    }

    /**
     * If ProductEditHelper reports the first item as a left-right split, three photos become two
     * top cells over a full-width bottom. Otherwise they become a full-width top over two bottom
     * cells.
     */
    private fun getTriplePhotoPageLayouts(pageItems: List<ProductEditItem>): Array<String?> {
        val firstItem = pageItems.first()
        return if (ProductEditHelper.isLeftRightFillPageLayout(firstItem.layout)) {
            arrayOf(
                "0.5:0.5:0.0:0.0", // top left
                "0.5:0.5:0.5:0.0", // top right
                "1.0:0.5:0.0:0.5" // bottom center
            )
        } else {
            // top center
            // bottom left
            // bottom right
            arrayOf(
                "1.0:0.5:0.0:0.0",
                "0.5:0.5:0.0:0.5",
                "0.5:0.5:0.5:0.5",
            )
        }
    }

    private fun getQuadruplePhotoPageLayouts(): Array<String?> {
        return arrayOf(
            "0.5:0.5:0.0:0.0", // top left
            "0.5:0.5:0.5:0.0", // top right
            "0.5:0.5:0.0:0.5", // bottom left
            "0.5:0.5:0.5:0.5", // bottom right
        )
    }

    /**
     * Layouts for the arrangement with one photo fewer. Portrait books choose again from the
     * previous-layout paths in pageInfo. Other books derive it from the current items alone.
     */
    @JvmStatic
    fun getPagePreviousItemsLayouts(
        imageInfoCache: ProductImageInfoCache,
        productSku: String,
        pageInfo: PhotobookEditPageInfo
    ): Array<String?> {
        return if (ProductHelper.isPortraitBookProduct(productSku)) {
            getPortraitPageItemsLayouts(imageInfoCache.retrievePathArray(pageInfo.previousLayoutItemsPathUri))
        } else {
            getPagePreviousItemsLayouts(pageInfo.items)
        }
    }

    /**
     * Works back from the current count. Three photos fall back to two halves: stacked if any item
     * is a top-bottom fill, side by side otherwise. Four or more fall back to the wide-top
     * three-photo page, and 2 or fewer give the single-photo null.
     */
    private fun getPagePreviousItemsLayouts(pageItems: List<ProductEditItem>): Array<String?> {
        return when (pageItems.size) {
            0, 1, 2 -> {
                arrayOf(
                    null
                )
            }

            3 -> {
                for (item in pageItems) {
                    if (ProductEditHelper.isTopBottomFillPageLayout(item.layout)) {
                        return arrayOf(
                            "1.0:0.5:0.0:0.0", // top single
                            "1.0:0.5:0.0:0.5", // bottom single
                        )
                    }
                }
                arrayOf(
                    "0.5:1.0:0.0:0.0", // left single
                    "0.5:1.0:0.5:0.0", // right single
                )
            }

            else -> {
                arrayOf(
                    "1.0:0.5:0.0:0.0", // top center
                    "0.5:0.5:0.0:0.5", // bottom left
                    "0.5:0.5:0.5:0.5", // bottom right
                )
            }
        }
    }

    /**
     * Preview page that fits the given items. Portrait books use the first chosen name; every
     * entry of a portrait result carries the same name. Other books pass all location strings so
     * the joined key selects a multi-cell builder.
     */
    @JvmStatic
    fun getPageSuitablePreviewLayout(
        imageInfoCache: ProductImageInfoCache,
        layoutCache: PhotobookLayoutCache,
        pageItems: List<ProductEditItem>
    ): LayoutPreviewPage {
        if (ProductHelper.isPortraitBookProduct(layoutCache.productSku)) {
            val portraitLayout = getPortraitPageItemsLayouts(
                imageInfoCache.retrieveItemsArray(pageItems)
            ).first()
            return getPortraitPageLayoutPreviewPage(
                layoutCache,
                portraitLayout!!
            )
        } else {
            val layouts = getPageItemsLayouts(pageItems)
            return getPageLayoutPreviewPage(layoutCache, *layouts)
        }
    }

    /**
     * At the product's photo maximum there is no next step, so the items' own stored layouts are
     * previewed. Below it, the next-step layouts are resolved the same way
     * getPageSuitablePreviewLayout resolves current ones.
     */
    @JvmStatic
    fun getPageNextPreviewLayout(
        imageInfoCache: ProductImageInfoCache,
        layoutCache: PhotobookLayoutCache,
        pageInfo: PhotobookEditPageInfo
    ): LayoutPreviewPage {
        if (!PhotobookProductHelper.isPageNextLayoutAvailable(
                productSku = layoutCache.productSku,
                itemsCount = pageInfo.items.size
            )
        ) {
            return getPagePreviewLayout(layoutCache, pageInfo.items)
        } else {
            val layouts = PhotobookProductHelper.getPageNextItemsLayouts(
                imageInfoCache,
                layoutCache.productSku,
                pageInfo
            )
            return if (ProductHelper.isPortraitBookProduct(layoutCache.productSku)) {
                getPortraitPageLayoutPreviewPage(
                    layoutCache,
                    layouts.first()!!
                )
            } else {
                getPageLayoutPreviewPage(layoutCache, *layouts)
            }
        }
    }

    /**
     * The mirror of getPageNextPreviewLayout. With one photo or none there is no smaller
     * arrangement, so the current layout is shown; otherwise the previous-step layouts are
     * previewed.
     */
    @JvmStatic
    fun getPagePreviousPreviewLayout(
        imageInfoCache: ProductImageInfoCache,
        layoutCache: PhotobookLayoutCache,
        pageInfo: PhotobookEditPageInfo
    ): LayoutPreviewPage {
        if (!isPagePreviousLayoutAvailable(pageInfo.items.size)) {
            return getPagePreviewLayout(layoutCache, pageInfo.items)
        } else {
            val layouts = getPagePreviousItemsLayouts(imageInfoCache, layoutCache.productSku, pageInfo)
            return if (ProductHelper.isPortraitBookProduct(layoutCache.productSku)) {
                getPortraitPageLayoutPreviewPage(
                    layoutCache,
                    layouts.first()!!
                )
            } else {
                getPageLayoutPreviewPage(layoutCache, *layouts)
            }
        }
    }

    @JvmStatic
    public fun isPagePreviousLayoutAvailable(itemsCount: Int): Boolean {
        return itemsCount > 1
    }

    /**
     * Rebuilds the preview from the layouts stored on the items. Portrait books use the first
     * item's name, which must be non-null. Other books copy each item's location string in item
     * order, so the stored order must match a key in getPageLayoutPreviewPage.
     */
    @JvmStatic
    fun getPagePreviewLayout(
        layoutCache: PhotobookLayoutCache,
        pageItems: List<ProductEditItem>
    ): LayoutPreviewPage {
        if (ProductHelper.isPortraitBookProduct(layoutCache.productSku)) {
            return getPortraitPageLayoutPreviewPage(layoutCache, pageItems.first().layout!!)
        } else {
            val layouts = arrayOfNulls<String>(pageItems.size)
            for (position in layouts.indices) {
                layouts[position] = pageItems[position].layout
            }
            return getPageLayoutPreviewPage(layoutCache, *layouts)
        }
    }

    /**
     * Cover page for a side. Portrait books look up the first item's named cover. Other books pick
     * the grid by item count through getCoverLayoutPreview, so only 1, 4, 6 or 9 items are
     * supported there.
     */
    @JvmStatic
    fun getCoverLayoutPreviewPage(
        layoutCache: PhotobookLayoutCache,
        pageSide: PhotobookEditPageSide
    ): LayoutPreviewPage {
        if (ProductHelper.isPortraitBookProduct(layoutCache.productSku)) {
            return getPortraitCoverLayoutPreview(
                layoutCache,
                pageSide.items.first().layout!!
            ).pages.first()
        } else {
            val imagesCount = pageSide.items.size
            return getCoverLayoutPreview(layoutCache, imagesCount).pages.first()
        }
    }

    /**
     * Turns a chosen preview page back into one stored layout per item. Named portrait pages give
     * every item the page name, a fill view gives a single "FULLPAGE", and a one-cell page gives
     * null. Other multi-cell pages give getItemLayout strings in span order. For the multi-cell
     * builders here that are not fill views, those strings joined in order equal the builder's own
     * key, so getPagePreviewLayout selects the same builder again.
     */
    @JvmStatic
    fun getPageItemsLayouts(layout: LayoutPreviewPage): Array<String?> {
        if (layout.spec.layout.isNotEmpty()) {
            return Array(layout.items.size) { position ->
                layout.spec.layout
            }
        }
        return if (layout.isFillView) {
            arrayOf("FULLPAGE")
        } else if (layout.items.size == 1) {
            arrayOf(null)
        } else {
            Array(layout.items.size) { position ->
                getItemLayout(layout.items[position])
            }
        }
    }

    /**
     * The cover spec is obtained from the cache under the fixed key "cover" and left-aligns its
     * title vertically centred. The page spec below uses the key "page" and centres its title.
     */
    private fun getCoverLayoutPreviewPageSpec(cache: PhotobookLayoutCache): LayoutPreviewPageSpec {
        return cache.getLayoutPreviewPageSpec("cover", ::createCoverLayoutPreviewPageSpec)
    }

    private fun createCoverLayoutPreviewPageSpec(cache: PhotobookLayoutCache): LayoutPreviewPageSpec {
        return createLayoutPreviewPageSpec(
            getBookCoverSize(cache.productSku),
            Gravity.CENTER_VERTICAL or Gravity.LEFT
        )
    }


    private fun getLayoutPreviewPageSpec(cache: PhotobookLayoutCache): LayoutPreviewPageSpec {
        return cache.getLayoutPreviewPageSpec("page", ::createLayoutPreviewPageSpec)
    }

    private fun createLayoutPreviewPageSpec(cache: PhotobookLayoutCache): LayoutPreviewPageSpec {
        return createLayoutPreviewPageSpec(getBookPageSize(cache.productSku), Gravity.CENTER)
    }

    /**
     * Derives the whole spec from the size. Margins are a seventh of the width and of the height,
     * item size is a 21st of the shorter edge, and inner is a quarter of the vertical margin
     * rounded to hundredths. Example for 21x21: margins 3 and 3, item size 1, inner 0.75, giving
     * the title rect (3, 18.75, 3, 0.75). For 14x14: margins 2, item size about 0.667, inner 0.5,
     * giving the title rect (2, 12.5, 2, 0.5).
     */
    private fun createLayoutPreviewPageSpec(
        size: SizeF,
        @LayoutPreviewPageTitleSpec.Align textAlign: Int
    ): LayoutPreviewPageSpec {
        val pageMargin: Float = size.width / 7
        val pageMarginPt: Float = size.height / 7
        val margin = RectF(pageMargin, pageMarginPt, pageMargin, pageMarginPt)
        val minEdge = size.height.coerceAtMost(size.width)
        val itemSize = minEdge / 21
        val itemSizeF = SizeF(itemSize, itemSize)
        val textMargin = 25 * pageMarginPt
        // Rounding 25 times the margin to an integer and dividing by 100 keeps two decimals. A
        // page 28 high has a vertical margin of 4, so 100 becomes 1.0.
        val inner = textMargin.roundToInt() / 100f
        return LayoutPreviewPageSpec(
            layout = "",
            size = size,
            itemMargin = margin,
            itemSize = itemSizeF,
            leftPageTitle = LayoutPreviewPageTitleSpec(
                0,
                textAlign,
                RectF(
                    pageMargin,
                    size.height - pageMarginPt + inner,
                    pageMargin,
                    inner
                )
            ),
        )
    }


    /**
     * A page with no spans but the normal page spec, used when a side has no items.
     * getLayoutPreviewPagesId writes it as "P0".
     */
    private fun emptyPageLayoutPreviewPage(cache: PhotobookLayoutCache): LayoutPreviewPage {
        return LayoutPreviewPage(
            emptyList(),
            getLayoutPreviewPageSpec(cache)
        )
    }

    /**
     * Separates the items inside a page's id and also comes before the full-page marker.
     */
    private const val LAYOUT_PREVIEW_ITEMS_DIVIDER = ':'
    /**
     * Separates the pages of an id. The last one is trimmed after the loop.
     */
    private const val LAYOUT_PREVIEW_PAGES_DIVIDER = '-'
    /**
     * Starts each page's part of an id.
     */
    private const val LAYOUT_PREVIEW_PAGE_INDEX = 'P'
    /**
     * Replaces the span ids for a full page or fill view.
     */
    private const val LAYOUT_PREVIEW_FULL_PAGE_ID = "F"
}
