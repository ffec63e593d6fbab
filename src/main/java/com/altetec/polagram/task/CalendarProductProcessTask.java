/*
 * Draws a calendar product preview: a background with cover thumbnails laid out in a grid.
 * createGroupPreview picks a 2x2 grid for the square SKU or a 3x2 grid for "calendar_landscape".
 * It also fills the layout fields that onImagePreviewCreated later reads, so it must run first.
 * Only items whose extra value is non-zero are treated as covers.
 */
package com.altetec.polagram.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.altetec.polagram.R;
import com.altetec.polagram.domain.ProductPhotoSize;

public class CalendarProductProcessTask extends GroupProductProcessTask {

    private static final float SCALE = 0.9F;

    private static final int SQUARE_COVER_COUNT = 4;
    private static final int LANDSCAPE_COVER_COUNT = 6;

    private Canvas productPreviewCanvas;

    private int previewSize;
    private int dividerSize;
    private int sideOffsetSize;
    private int topOffsetSize;
    private int rows;
    private int columns;


    public CalendarProductProcessTask(ProductProcessInfo info, ProductStateListener listener) {
        super(info, listener);
    }

    @Override
    protected boolean shouldProcessImagePreview(int imageIndex) {
        // An item extra of 0 marks a non-cover image, which gets no thumbnail. Non-zero values are
        // one-based cover slots.
        return info.getItemExtra(imageIndex) != 0;
    }

    @Override
    protected Bitmap createGroupPreview() {
        boolean isLandscape = info.getSku().equals("calendar_landscape");

        int previewImageSize = getResources().getDimensionPixelSize(R.dimen.product_item_icon_size);
        int coverCount = isLandscape ? LANDSCAPE_COVER_COUNT : SQUARE_COVER_COUNT;

        // Half the cover count gives the columns: square has 4 covers, so 2 columns and 2 rows;
        // landscape has 6 covers, so 3 columns and 2 rows.
        columns = coverCount / 2;
        rows = coverCount / columns;

        previewSize = Math.round(previewImageSize * (isLandscape ? 0.185f : 0.29f) * SCALE);
        dividerSize = Math.round(previewImageSize * 0.029f * SCALE);

        // Centres the grid by splitting the leftover space in two. Worked for a 100 px icon in
        // square layout: previewSize is round(26.1) = 26 and the divider is round(2.61) = 3. The
        // side offset is round((100 - 2*29 - 3) * 0.5) = round(19.5) = 20, and the top offset is
        // also 20.
        sideOffsetSize = Math.round((previewImageSize - columns * (previewSize + dividerSize) - dividerSize) * 0.5f);
        topOffsetSize = Math.round((previewImageSize - rows * (previewSize + dividerSize) - dividerSize) * 0.5f);

        Bitmap retVal = null;

        // If decoding fails, retVal stays null. The caller treats a null preview as a decode
        // failure.
        Bitmap backgroundBitmap = BitmapFactory.decodeResource(getResources(), isLandscape ? R.drawable.product_pic_calendar_20x30 : R.drawable.product_pic_calendar);
        if (backgroundBitmap != null) {
            try {
                retVal = Bitmap.createBitmap(previewImageSize, previewImageSize, Bitmap.Config.ARGB_8888);
                if (retVal != null) {
                    productPreviewCanvas = new Canvas(retVal);
                    productPreviewCanvas.drawBitmap(backgroundBitmap, new Rect(0, 0, backgroundBitmap.getWidth(), backgroundBitmap.getHeight()), new Rect(0, 0, previewImageSize, previewImageSize), null);
                }
            } finally {
                // Recycling happens only after the background has been scaled onto the preview
                // canvas.
                backgroundBitmap.recycle();
            }
        }

        return retVal;
    }

    @Override
    protected void onImagePreviewCreated(int imageIndex, Bitmap previewImage) {
        if (info.getItemExtra(imageIndex) != 0) {
            int coverIndex = info.getItemExtra(imageIndex) - 1;
            int offsetLeft = sideOffsetSize + dividerSize + (previewSize + dividerSize) * (coverIndex % columns);
            // The slot becomes a column (index modulo columns) and a row (floor of index over
            // columns). Example for landscape at 100 px (side offset 19, top offset 29, cell
            // 17+3): cover extra 5 gives index 4, column 1 and row 1. That places it at left
            // 19+3+20 = 42 and top 29+3+20 = 52.
            int offsetTop = topOffsetSize + dividerSize + (previewSize + dividerSize) * (int) Math.floor((float) coverIndex / columns);
            productPreviewCanvas.drawBitmap(previewImage, new Rect(0, 0, previewImage.getWidth(), previewImage.getHeight()), new Rect(offsetLeft, offsetTop, offsetLeft + previewSize, offsetTop + previewSize), null);
        }
    }

    @Override
    protected float getProductPhotoRate(ProductPhotoSize productPhotoSize, int imageWidth, int imageHeight) {
        // Calendar images are always processed at a 1:1 photo rate.
        return 1;
    }
}
