/*
 * Holds a mask bitmap with its full bounds and two paints: DST_OUT erases the destination where
 * the mask is drawn, and DST_OVER draws a picture behind the pixels already there.
 */
package com.dalsadex.adapter

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect

internal class ShapedMask(val bitmap: Bitmap) {
	val size: Rect = Rect(0, 0, bitmap.width, bitmap.height)
	val paint: Paint = Paint()
	val picPaint: Paint = Paint()

	init {
		paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
		picPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
	}
}
