/*
 * Draws a bitmap scaled into the drawable's bounds minus an inset, cropping it around its centre
 * so it fills that area without distortion. onBoundsChange computes the source crop rect and the
 * destination rect, and draw uses them, so nothing is drawn until bounds with nonzero width and
 * height have been set.
 */
package com.altetec.polagram.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AspectRateBitmapDrawable extends Drawable {
    private final Bitmap picBitmap;
    private final Paint picPaint;
    private final Rect offset;

    private Rect picInSize;
    private Rect picOutSize;

    public AspectRateBitmapDrawable(Bitmap bitmap, Paint paint, Rect offset) {
        this.picBitmap = bitmap;
        this.picPaint = paint;
        // A null offset means no inset.
        this.offset = offset == null ? new Rect() : offset;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        if (bounds.width() == 0 || bounds.height() == 0) {
            return;
        }
        picOutSize = new Rect(
                bounds.left + offset.left,
                bounds.top + offset.top,
                bounds.right - offset.right,
                bounds.bottom - offset.bottom
        );

        // Crop the bitmap centrally so that it matches the output aspect ratio
        float outAspect = (float) picOutSize.width() / (float) picOutSize.height();
        // If the bitmap is taller than the output shape, top and bottom are trimmed; otherwise
        // left and right are. For example, a 300x600 bitmap into 200x100 gives aspect 2, and 300/2
        // = 150 < 600, so the crop is 450 and rows 225 to 375 are drawn.
        if (picBitmap.getWidth() / outAspect < picBitmap.getHeight()) {
            float bitmapCrop = picBitmap.getHeight() - picBitmap.getWidth() / outAspect;
            int cropTop = Math.round(bitmapCrop * 0.5f);
            // Taking the second side from the rounded first keeps the total crop exact; a crop of
            // 5 splits into 3 and 2.
            int cropBottom = Math.round(bitmapCrop - cropTop);
            picInSize = new Rect(0, cropTop, picBitmap.getWidth(), picBitmap.getHeight() - cropBottom);
        } else {
            float bitmapCrop = picBitmap.getWidth() - outAspect * picBitmap.getHeight();
            int cropLeft = Math.round(bitmapCrop * 0.5f);
            int cropRight = Math.round(bitmapCrop - cropLeft);
            picInSize = new Rect(cropLeft, 0, picBitmap.getWidth() - cropRight, picBitmap.getHeight());
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if(picOutSize == null) {
            return;
        }
        canvas.drawBitmap(picBitmap, picInSize, picOutSize, picPaint);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    /**
     * The intrinsic size is the whole bitmap, not the cropped region.
     */
    @Override
    public int getIntrinsicWidth() {
        return picBitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return picBitmap.getHeight();
    }

}
