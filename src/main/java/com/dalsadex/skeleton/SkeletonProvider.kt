/*
 * Builds a skeleton mask bitmap the size of the container. It collects the rectangles of visible
 * non-Space leaf views in container coordinates and paints them in traversal order. Each rectangle
 * gets a layer one above the highest earlier rectangle it overlaps, and higher layers are drawn
 * brighter. The container must already have a non-zero size, because Bitmap.createBitmap rejects a
 * zero width or height.
 */
package com.dalsadex.skeleton

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.core.view.children

class SkeletonProvider(private val container: ViewGroup) {

    /**
     * Example of the per-layer color: with layerColor value 0.5 and layerShade 0.1, layer 2 gets
     * value 0.5 × 1.2 = 0.6. Results are capped at 1.
     */
    fun create(layerColor: Int, cornerRadius: Float, layerShade: Float): Bitmap {

        val bitmap = Bitmap.createBitmap(container.width, container.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val maskRects = mutableListOf<Rect>()
        fillMasks(maskRects, container)

        // A zero or negative radius selects sharp-cornered rectangles.
        val drawer = if (cornerRadius > 0f) RoundRectDrawer(cornerRadius) else RectDrawer()

        val layerMap = mutableMapOf<Int, Int>()
        val rectLayers = mutableMapOf<Rect, Int>()

        for (rect in maskRects) {
            var layer = 0
            // Each rectangle is checked against every earlier one. Layers only grow, so it ends at
            // the deepest overlapping layer plus one.
            for (entry in rectLayers.entries) {
                if (Rect.intersects(rect, entry.key) && layer <= entry.value) {
                    layer = entry.value + 1
                }
            }
            var color = layerMap[layer]
            if (color == null) {
                // Only the first rectangle sees an empty map, and it always has layer 0, so layer
                // 0 uses layerColor unchanged.
                color = if (layerMap.isEmpty())
                    layerColor
                else {
                    val hsv = FloatArray(3)
                    Color.colorToHSV(layerColor, hsv)
                    hsv[2] = (hsv[2] * (1f + layerShade * layer)).coerceAtMost(1f)
                    Color.HSVToColor(hsv)
                }
                layerMap[layer] = color
            }
            // Rect has value equality, so an identical later rectangle overlaps the earlier one,
            // gets the next layer and replaces its map entry.
            rectLayers[rect] = layer
            drawer.draw(canvas, rect, color)
        }
        return bitmap
    }

    private fun fillMasks(mutableList: MutableList<Rect>, view: View) {
        // A hidden view skips its whole subtree. ViewGroups add no rectangle of their own, so an
        // empty group adds nothing.
        if (view.visibility != View.VISIBLE) return
        if (view is ViewGroup) {
            view.children.forEach {
                fillMasks(mutableList, it)
            }
        } else {
            if (view !is Space) {
                val rect = Rect()
                // The drawing rect is in the view's own scrolled coordinates, and the offset moves
                // it into container coordinates.
                view.getDrawingRect(rect)
                container.offsetDescendantRectToMyCoords(view, rect)
                mutableList.add(rect)
            }
        }
    }

    /**
     * The Paint is shared across calls and its color is reset on each draw.
     */
    open class RectDrawer {
        val paint = Paint()
        open fun draw(canvas: Canvas, rect: Rect, color: Int) {
            paint.color = color
            canvas.drawRect(rect, paint)
        }
    }

    class RoundRectDrawer(private val cornerRadius: Float) : RectDrawer() {
        init {
            paint.isAntiAlias = true
        }

        override fun draw(canvas: Canvas, rect: Rect, color: Int) {
            paint.color = color
            // The Rect is copied into a RectF because drawRoundRect takes float coordinates.
            val f = RectF(
                rect.left.toFloat(),
                rect.top.toFloat(),
                rect.right.toFloat(),
                rect.bottom.toFloat()
            )
            canvas.drawRoundRect(f, cornerRadius, cornerRadius, paint)
        }
    }

}
