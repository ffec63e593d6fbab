package com.dalsadex.util

/**
 * Margins on the four sides of a layout element, in the layout's units.
 */
data class LayoutOffsetF(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float,
) {
    constructor(horizontal: Float, vertical: Float) : this(horizontal, vertical, horizontal, vertical)

    constructor(all: Float) : this(all, all)

    constructor() : this(0f)
}
