/*
 * Binds createCover4LayoutPreview as a function value that turns a PhotobookLayoutCache and a
 * String into a LayoutPreview.
 */
package com.altetec.polagram.util

import com.altetec.polagram.domain.LayoutPreview

internal typealias Cover4LayoutPreviewFactory =
    (PhotobookLayoutCache, String) -> LayoutPreview

internal val cover4LayoutPreviewFactory: Cover4LayoutPreviewFactory =
    ::createCover4LayoutPreview
