/*
 * Binds createLayoutPreviewPageSpec as a function value that builds a LayoutPreviewPageSpec from a
 * PhotobookLayoutCache alone, with no String argument.
 */
package com.altetec.polagram.util

import com.altetec.polagram.domain.LayoutPreviewPageSpec

internal typealias LayoutPreviewPageSpecFactory =
    (PhotobookLayoutCache) -> LayoutPreviewPageSpec

internal val layoutPreviewPageSpecFactory: LayoutPreviewPageSpecFactory =
    ::createLayoutPreviewPageSpec
