/*
 * Binds createTopBottomFillPageLayoutPreviewPage as a function value that turns a
 * PhotobookLayoutCache and a String into a LayoutPreviewPage.
 */
package com.altetec.polagram.util

import com.altetec.polagram.domain.LayoutPreviewPage

internal typealias TopBottomFillPageLayoutPreviewPageFactory =
    (PhotobookLayoutCache, String) -> LayoutPreviewPage

internal val topBottomFillPageLayoutPreviewPageFactory: TopBottomFillPageLayoutPreviewPageFactory =
    ::createTopBottomFillPageLayoutPreviewPage
