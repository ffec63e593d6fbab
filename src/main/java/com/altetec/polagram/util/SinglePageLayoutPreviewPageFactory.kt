/*
 * Binds createSinglePageLayoutPreviewPage as a function value that turns a PhotobookLayoutCache
 * and a String into a LayoutPreviewPage.
 */
package com.altetec.polagram.util

import com.altetec.polagram.domain.LayoutPreviewPage

internal typealias SinglePageLayoutPreviewPageFactory =
    (PhotobookLayoutCache, String) -> LayoutPreviewPage

internal val singlePageLayoutPreviewPageFactory: SinglePageLayoutPreviewPageFactory =
    ::createSinglePageLayoutPreviewPage
