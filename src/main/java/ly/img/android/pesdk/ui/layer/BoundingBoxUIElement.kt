/*
 * Lays out a rectangular frame made of four corner elements and four border lines, all added to
 * the group's elements when the object is built. Each onSize call first moves three corners onto
 * the rectangle's corners, then spans every line between a pair of neighbouring corners, reading
 * their current bounds, so the corners must be placed before the lines. The reported world size
 * adds a fixed padding on every side, and the minimum world size keeps room for two corners and
 * two gaps on each axis.
 */
package ly.img.android.pesdk.ui.layer

open class BoundingBoxUIElement : UIGroupElement() {

    private val edgeTopLeft: TouchableUIElement = EdgeUIElement(EdgeUIElement.Type.TOP_LEFT).apply {
        id = ELEMENT_TOP_LEFT
    }.alsoAddTo(elements)

    private val edgeTopRight: TouchableUIElement = EdgeUIElement(EdgeUIElement.Type.TOP_RIGHT).apply {
        id = ELEMENT_TOP_RIGHT
    }.alsoAddTo(elements)

    private val edgeBottomLeft: TouchableUIElement = EdgeUIElement(EdgeUIElement.Type.BOTTOM_LEFT).apply {
        id = ELEMENT_BOTTOM_LEFT
    }.alsoAddTo(elements)

    private val edgeBottomRight: TouchableUIElement = EdgeUIElement(EdgeUIElement.Type.BOTTOM_RIGHT).apply {
        id = ELEMENT_BOTTOM_RIGHT
    }.alsoAddTo(elements)

    private val lines: List<LineUIElement> = ArrayList<LineUIElement>(4).also {
        for (i in 0..3) {
            it += LineUIElement(thicknessInDp = LINE_THICKNESS_IN_DP)
        }
    }.alsoAddTo(elements)


    init {
        // Minimum width fits two corners plus a gap at each end of the top line; with a corner
        // width of 20 dp and density 2 that is (40 + 10) * 2 = 100 px.
        minWorldWidth = ((EdgeUIElement.EDGE_WIDTH_IN_DP * 2) + (EDGE_LINE_GAP_IN_DP * 2)) * uiDensity
        minWorldHeight = ((EdgeUIElement.EDGE_HEIGHT_IN_DP * 2) + (EDGE_LINE_GAP_IN_DP * 2)) * uiDensity
        relativePivot[0] = 0.5f
        relativePivot[1] = 0.5f
    }

    override fun getWorldWidth(): Float {
        // Adds the 8 dp padding on both sides: at density 2 the width grows by 32 px, and the
        // height grows the same way below.
        return super.getWorldWidth() + (PADDING_IN_DP * uiDensity * 2f)
    }

    override fun getWorldHeight(): Float {
        return super.getWorldHeight() + (PADDING_IN_DP * uiDensity * 2f)
    }

    /**
     * The top-left corner is not moved here; only the other three are set, to (width, 0), (width,
     * height) and (0, height).
     */
    override fun onSize(width: Float, height: Float) {
        this@BoundingBoxUIElement.edgeTopRight.also {
            it.x = width
            it.y = 0f
        }

        this@BoundingBoxUIElement.edgeBottomRight.also {
            it.x = width
            it.y = height
        }

        this@BoundingBoxUIElement.edgeBottomLeft.also {
            it.x = 0f
            it.y = height
        }

        // Top line runs from just right of the top-left corner to just left of the top-right
        // corner, leaving a gap of 5 dp (10 px at density 2) at each end.
        this@BoundingBoxUIElement.lines[0].also {
            val a = this@BoundingBoxUIElement.edgeTopLeft.obtainLocalBounds()
            val b = this@BoundingBoxUIElement.edgeTopRight.obtainLocalBounds()
            it.setPos(
                    a.right + (EDGE_LINE_GAP_IN_DP * uiDensity),
                    a.top,
                    b.left - (EDGE_LINE_GAP_IN_DP * uiDensity),
                    b.top,
                    LineUIElement.ThicknessDirection.TOP
            )
            // Bounds come from a pool, so each obtained rectangle is recycled once its coordinates
            // have been read.
            a.recycle()
            b.recycle()
        }

        this@BoundingBoxUIElement.lines[1].also {
            val a = this@BoundingBoxUIElement.edgeBottomLeft.obtainLocalBounds()
            val b = this@BoundingBoxUIElement.edgeBottomRight.obtainLocalBounds()
            it.setPos(
                    a.right + (EDGE_LINE_GAP_IN_DP * uiDensity),
                    a.bottom,
                    b.left - (EDGE_LINE_GAP_IN_DP * uiDensity),
                    b.bottom,
                    LineUIElement.ThicknessDirection.TOP
            )
            a.recycle()
            b.recycle()
        }

        // Left line runs down from below the top-left corner to above the bottom-left corner,
        // along their left edges.
        this@BoundingBoxUIElement.lines[2].also {
            val a = this@BoundingBoxUIElement.edgeTopLeft.obtainLocalBounds()
            val b = this@BoundingBoxUIElement.edgeBottomLeft.obtainLocalBounds()
            it.setPos(
                    a.left,
                    a.bottom + (EDGE_LINE_GAP_IN_DP * uiDensity),
                    b.left,
                    b.top - (EDGE_LINE_GAP_IN_DP * uiDensity),
                    LineUIElement.ThicknessDirection.TOP
            )
            a.recycle()
            b.recycle()
        }

        // Right line is given bottom to top, from above the bottom-right corner up to below the
        // top-right corner, along their right edges; its endpoints are in the reverse order of the
        // left line's.
        this@BoundingBoxUIElement.lines[3].also {
            val a = this@BoundingBoxUIElement.edgeTopRight.obtainLocalBounds()
            val b = this@BoundingBoxUIElement.edgeBottomRight.obtainLocalBounds()
            it.setPos(
                    b.right,
                    b.top - (EDGE_LINE_GAP_IN_DP * uiDensity),
                    a.right,
                    a.bottom + (EDGE_LINE_GAP_IN_DP * uiDensity),
                    LineUIElement.ThicknessDirection.TOP
            )
            a.recycle()
            b.recycle()
        }
    }

    companion object {
        private val PADDING_IN_DP = 8f
        private val EDGE_LINE_GAP_IN_DP = 5f
        /**
         * Public so the adjustable subclass can size its own lines from the same thickness.
         */
        val LINE_THICKNESS_IN_DP = 2f

        /**
         * Each corner's id comes from its own generateID call, made once when the companion is
         * first initialised.
         */
        private val ELEMENT_TOP_LEFT: Int = UIGroupElement.generateID()
        private val ELEMENT_TOP_RIGHT: Int = UIGroupElement.generateID()
        private val ELEMENT_BOTTOM_LEFT: Int = UIGroupElement.generateID()
        private val ELEMENT_BOTTOM_RIGHT: Int = UIGroupElement.generateID()
    }
}
