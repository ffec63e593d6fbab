/*
 * Paints a frame around the edge of its bounds: the margins given by offset are filled with one
 * colour, and a stroked rectangle is drawn along the inner edge of those margins. onBoundsChange
 * rebuilds the rectangles and draw paints them. A colour of 0 leaves the matching paint null,
 * which skips that part.
 */
package com.altetec.polagram.image;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BorderDrawable extends Drawable {
    private final Rect offset;
    private Paint bgPaint;
    private Paint linePaint;

    private Rect leftBorder;
    private Rect topBorder;
    private Rect rightBorder;
    private Rect bottomBorder;
    private Rect lineBorder;

    public BorderDrawable(Rect offset, int bgColor, int lineColor, float lineWidth) {
        this.offset = offset;
        // Runs before the paints exist so that draw has rects for the current bounds. offset must
        // be non-null, because every rect reads it.
        onBoundsChange(getBounds());
        if(bgColor != 0) {
            bgPaint = new Paint();
            bgPaint.setColor(bgColor);
            bgPaint.setStyle(Paint.Style.FILL);
        }
        if(lineColor != 0) {
            linePaint = new Paint();
            linePaint.setColor(lineColor);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(lineWidth);
        }
    }

    /**
     * Recomputes the rects whenever the bounds change, through either setBounds overload. draw
     * needs these rects set first.
     */
    @Override
    protected void onBoundsChange(@NonNull Rect bounds) {
        super.onBoundsChange(bounds);

        // Left and right strips span the full height while top and bottom span only between them,
        // so the strips never overlap. For bounds 0,0,100,200 and offset 10,20,10,30: left is
        // 0..10 by 0..200, top is 10..90 by 0..20, bottom is 10..90 by 170..200, and the line rect
        // is 10,20 to 90,170.
        leftBorder = new Rect(bounds.left, bounds.top, bounds.left + offset.left, bounds.bottom);
        rightBorder = new Rect(bounds.right - offset.right, bounds.top, bounds.right, bounds.bottom);
        topBorder = new Rect(bounds.left + offset.left, bounds.top, bounds.right - offset.right,
                bounds.top + offset.top);
        bottomBorder = new Rect(bounds.left + offset.left, bounds.bottom - offset.bottom,
                bounds.right - offset.right, bounds.bottom);
        lineBorder = new Rect(
                bounds.left + offset.left,
                bounds.top + offset.top,
                bounds.right - offset.right,
                bounds.bottom - offset.bottom
        );
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if(bgPaint != null) {
            // Margins of zero width are skipped.
            if(offset.left > 0) {
                canvas.drawRect(leftBorder, bgPaint);
            }
            if(offset.right > 0) {
                canvas.drawRect(rightBorder, bgPaint);
            }
            if(offset.top > 0) {
                canvas.drawRect(topBorder, bgPaint);
            }
            if(offset.bottom > 0) {
                canvas.drawRect(bottomBorder, bgPaint);
            }
        }
        if(linePaint != null) {
            // The stroke is centred on the inner rectangle's edge, so half its width falls inside
            // the margin.
            canvas.drawRect(lineBorder, linePaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha is applied to whichever paints exist.
        if(bgPaint != null) {
            bgPaint.setAlpha(alpha);
        }
        if(linePaint != null) {
            linePaint.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // Only the margins and the line are painted, so the centre is never covered and the result
        // is translucent. With neither paint it is transparent.
        return bgPaint != null ? PixelFormat.TRANSLUCENT :
                linePaint != null ? PixelFormat.TRANSLUCENT :
                        PixelFormat.TRANSPARENT;
    }
}
