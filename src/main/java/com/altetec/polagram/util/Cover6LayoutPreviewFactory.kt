/*
 * Binds createCover6LayoutPreview as a function value that turns a PhotobookLayoutCache and a
 * String into a LayoutPreview.
 */
package com.altetec.polagram.util

import com.altetec.polagram.domain.LayoutPreview

internal typealias Cover6LayoutPreviewFactory =
    (PhotobookLayoutCache, String) -> LayoutPreview

internal val cover6LayoutPreviewFactory: Cover6LayoutPreviewFactory =
    ::createCover6LayoutPreview
