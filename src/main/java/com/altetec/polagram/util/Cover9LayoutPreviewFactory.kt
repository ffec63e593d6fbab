/*
 * Binds createCover9LayoutPreview as a function value that turns a PhotobookLayoutCache and a
 * String into a LayoutPreview.
 */
package com.altetec.polagram.util

import com.altetec.polagram.domain.LayoutPreview

internal typealias Cover9LayoutPreviewFactory =
    (PhotobookLayoutCache, String) -> LayoutPreview

internal val cover9LayoutPreviewFactory: Cover9LayoutPreviewFactory =
    ::createCover9LayoutPreview
