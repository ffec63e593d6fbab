/*
 * Holds a mask bitmap with its full bounds and two paints. The first paint erases destination
 * pixels (DST_OUT), and picPaint draws only behind existing pixels (DST_OVER).
 */
package com.altetec.polagram.adapter

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect

internal class ShapedMask(val bitmap: Bitmap) {
    val size = Rect(0, 0, bitmap.width, bitmap.height)
    val paint = Paint()
    val picPaint = Paint()

    init {
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        picPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
    }
}
