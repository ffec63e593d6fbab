/*
 * Extends the bounding box with two touchable adjuster lines, one on the left edge and one on the
 * right, both tagged with the same ELEMENT_ADJUST id. The lines are built and added to the group's
 * elements at construction. Each onSize call first lets the parent lay out corners and border
 * lines, then re-centres both adjusters vertically.
 */
package ly.img.android.pesdk.ui.layer

class AdjustableBoundingBoxUIElement : BoundingBoxUIElement() {

    private val adjusterLines: List<LineUIElement> = ArrayList<LineUIElement>(2).also { list ->
        for (i in 0..1) {
            list += LineUIElement(EdgeUIElement.EDGE_COLOR, LINE_THICKNESS_IN_DP * 2).also {
                it.width = LINE_LENGTH_IN_DP * uiDensity
                it.isTouchable = true
                it.isVisible = true
                relativePivot[0] = 0.5f
                relativePivot[1] = 0.5f
                // Turned 90 degrees so the line's width, its length, runs vertically; onSize
                // centres it using that width.
                it.rotation = 90f
            }
        }
    }.alsoAddTo(elements)

    init {
        // Raises the minimum height by one adjuster length in pixels, so the box never gets
        // shorter than an adjuster.
        minHeight = minHeight + LINE_LENGTH_IN_DP * uiDensity
        adjusterLines[0].id = ELEMENT_ADJUST
        adjusterLines[1].id = ELEMENT_ADJUST
    }

    override fun onSize(width: Float, height: Float) {
        super.onSize(width, height)
        adjusterLines[0].also {
            it.x = LINE_THICKNESS_IN_DP / 2
            // Centres the line on the box height: with height 200 and a length of 56 px, y = 100 -
            // 28 = 72.
            it.y = height / 2f - it.width / 2f
        }
        adjusterLines[1].also {
            it.x = LINE_THICKNESS_IN_DP / 2 + width
            it.y = height / 2f - it.width / 2f
        }
    }

    companion object {
        @JvmField
        var LINE_LENGTH_IN_DP = 28f
        @JvmField
        val ELEMENT_ADJUST: Int = UIGroupElement.generateID()
    }

}
