/*
 * Clips everything its children draw to the largest circle centred in the view. The circle path is
 * rebuilt on each size change and applied only around child drawing.
 */
package com.dalsadex.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout

class CircleClipFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val path = Path()

    override fun onSizeChanged(w: Int, h: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(w, h, oldWidth, oldHeight)
        val cx = 0.5F * w
        val cy = 0.5F * h
        // Example: a 200 by 100 view gives centre (100, 50) and radius 50.
        val radius = cx.coerceAtMost(cy)

        with(path) {
            reset()
            addCircle(cx, cy, radius, Path.Direction.CW)
            close()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        val count = canvas.save()
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
        // Restoring removes the clip, so drawing after the children is not limited to the circle.
        canvas.restoreToCount(count)
    }
}
