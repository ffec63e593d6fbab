/*
 * Binds createTopLeftRightBottomFillPageLayoutPreviewPage as a function value that turns a
 * PhotobookLayoutCache and a String into a LayoutPreviewPage.
 */
package com.altetec.polagram.util

import com.altetec.polagram.domain.LayoutPreviewPage

internal typealias TopLeftRightBottomFillPageLayoutPreviewPageFactory =
    (PhotobookLayoutCache, String) -> LayoutPreviewPage

/**
 * Internal, so only code in the same module can read or pass this reference.
 */
internal val topLeftRightBottomFillPageLayoutPreviewPageFactory: TopLeftRightBottomFillPageLayoutPreviewPageFactory =
    ::createTopLeftRightBottomFillPageLayoutPreviewPage
