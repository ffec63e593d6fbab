/*
 * Binds createLeftTopBottomRightFillPageLayoutPreviewPage as a function value that turns a
 * PhotobookLayoutCache and a String into a LayoutPreviewPage.
 */
package com.altetec.polagram.util

import com.altetec.polagram.domain.LayoutPreviewPage

internal typealias LeftTopBottomRightFillPageLayoutPreviewPageFactory =
    (PhotobookLayoutCache, String) -> LayoutPreviewPage

/**
 * Internal, so only code in the same module can read or pass this reference.
 */
internal val leftTopBottomRightFillPageLayoutPreviewPageFactory: LeftTopBottomRightFillPageLayoutPreviewPageFactory =
    ::createLeftTopBottomRightFillPageLayoutPreviewPage
