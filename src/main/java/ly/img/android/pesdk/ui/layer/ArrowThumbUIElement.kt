/*
 * A touchable thumb that draws a bitmap decoded from a resource at its natural size and reports
 * how far a touch lies from its local origin. The bitmap is decoded once in the constructor and
 * also fixes the element's width and height. The alignment picks the pivot: the centre for CENTER,
 * the bottom-middle for BOTTOM.
 */
package ly.img.android.pesdk.ui.layer

import android.graphics.Canvas
import android.graphics.Color
import ly.img.android.PESDK
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.utils.BitmapFactoryUtils
import ly.img.android.pesdk.utils.TransformedVector
import ly.img.android.pesdk.utils.VectorUtils

class ArrowThumbUIElement(private val type: THUMB_ALIGNMENT, resId: Int) : TouchableUIElement() {
    private val paddingThumpBitmap = BitmapFactoryUtils.decodeResource(PESDK.getAppResource(), resId)

    enum class THUMB_ALIGNMENT {
        CENTER, BOTTOM
    }

    init {
        when (type) {
            THUMB_ALIGNMENT.CENTER -> {
                relativePivot[0] = 0.5f
                relativePivot[1] = 0.5f
            }
            THUMB_ALIGNMENT.BOTTOM -> {
                relativePivot[0] = 0.5f
                relativePivot[1] = 1f
            }
        }

        width = paddingThumpBitmap.width.toFloat()
        height = paddingThumpBitmap.height.toFloat()
        isTouchable = true
    }

    override fun getMainColor(): Int {
        return MAIN_COLOR
    }

    /**
     * Maps the touch back through the local transformation into this element's own coordinates and
     * measures its distance from (0, 0); a touch that lands at local (3, 4) gives 5. The pooled
     * vector is recycled before returning.
     */
    override fun getTouchDistance(vectorPos: TransformedVector): Float {
        val obtain = TransformedVector.obtain().also {
            it.updateTransformation(localTransformation)
            it.setDestination(vectorPos.sourcePositionX, vectorPos.sourcePositionY)
        }
        val returnValue = VectorUtils.distance(0f, 0f, obtain.sourcePositionX, obtain.sourcePositionY)
        obtain.recycle()
        return returnValue
    }

    /**
     * Draws the whole bitmap into a rectangle of its own pixel size at the local origin, using a
     * pooled rectangle that is recycled straight after.
     */
    override fun onDraw(canvas: Canvas) {
        val rect = MultiRect.obtain(0, 0, paddingThumpBitmap.width, paddingThumpBitmap.height)
        canvas.drawBitmap(paddingThumpBitmap, null, rect, paint)
        rect.recycle()
    }

    companion object {
        @JvmField
        var MAIN_COLOR = Color.WHITE
    }
}
