/*
 * Draws a region of a mask bitmap stretched over the whole bounds, then the centre-cropped picture
 * from AspectRateBitmapDrawable on top, within the offset inset. The mask rect is recomputed on
 * each non-empty bounds change, and the intrinsic size follows maskSize instead of the picture.
 */
package com.altetec.polagram.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MaskDrawable extends AspectRateBitmapDrawable {
    private final Bitmap maskBitmap;
    private final Paint maskPaint;
    private final Rect maskSize;

    private Rect maskOutSize;

    public MaskDrawable(Bitmap maskItem, Rect maskSize, Paint paint,
                         Bitmap picItem, Paint picPaint, Rect offset) {
        super(picItem, picPaint, offset);
        this.maskBitmap = maskItem;
        this.maskSize = maskSize;
        this.maskPaint = paint;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        if (bounds.width() == 0 || bounds.height() == 0) {
            return;
        }
        maskOutSize = new Rect(bounds);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Nothing is drawn until non-empty bounds have been set.
        if(maskOutSize == null) {
            return;
        }
        // The mask is drawn first so the picture is painted over it.
        canvas.drawBitmap(maskBitmap, maskSize, maskOutSize, maskPaint);
        super.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getIntrinsicWidth() {
        return maskSize.width();
    }

    @Override
    public int getIntrinsicHeight() {
        return maskSize.height();
    }
}
