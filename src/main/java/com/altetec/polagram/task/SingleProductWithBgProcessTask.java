/*
 * Draws the inherited background and, when the item's bg color is a "#"-prefixed string, paints a
 * solid rectangle over it inset by bgOffset rates; the parent's processImagePreview draws the
 * photo afterwards, so the photo sits above this colored area.
 */
package com.altetec.polagram.task;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

// Product processing task for single-item with photo set onto customizable color background
public class SingleProductWithBgProcessTask extends SingleProductProcessTask {

    // bg offset that shifts bg color border
    protected final RectF bgOffset;

    public SingleProductWithBgProcessTask(final ProductProcessInfo info, final ProductStateListener processListener, final int bgResId, final RectF bgOffset, final RectF picOffset) {
        super(info, processListener, bgResId, picOffset);
        this.bgOffset = bgOffset;
    }

    @Override
    protected void drawImageBackground(int itemIndex, final Canvas canvas, final int imagePreviewSize) {
        super.drawImageBackground(itemIndex, canvas, imagePreviewSize);

        final String colorName = info.getItemBgColor(itemIndex);
        // Null or non-"#" values skip the fill, so parseColor only receives hex-style strings.
        if (colorName != null && colorName.startsWith("#")) {
            // Rates are fractions of the preview size, e.g. size 1000 with left 0.227 gives a left
            // edge of 227 and, with right 0.227, a right edge of 1000 - 227 = 773.
            final Rect bounds = calculateImageBounds(imagePreviewSize, bgOffset);
            final Paint paint = new Paint();
            paint.setColor(Color.parseColor(colorName));
            canvas.drawRect(bounds, paint);
        }
    }
}
