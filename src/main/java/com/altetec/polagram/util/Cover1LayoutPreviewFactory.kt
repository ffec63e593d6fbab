/*
 * Binds createCover1LayoutPreview as a function value that turns a PhotobookLayoutCache and a
 * String into a LayoutPreview.
 */
package com.altetec.polagram.util

import com.altetec.polagram.domain.LayoutPreview

internal typealias Cover1LayoutPreviewFactory =
    (PhotobookLayoutCache, String) -> LayoutPreview

internal val cover1LayoutPreviewFactory: Cover1LayoutPreviewFactory =
    ::createCover1LayoutPreview
