/*
 * Draws a greeting card preview in three layers: a back drawable, the single card image fitted to
 * the centre, and a front drawable overlaid on top. The back is drawn in createGroupPreview and
 * the front in completeGroupPreview. The group flow calls completeGroupPreview after the images,
 * so the front covers the image edges.
 */
package com.altetec.polagram.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.altetec.polagram.R;

public class GreetingCardProductProcessTask extends GroupProductProcessTask {

    private Canvas productPreviewCanvas;
    private int productPreviewSize;

    public GreetingCardProductProcessTask(ProductProcessInfo info, ProductStateListener listener) {
        super(info, listener);
    }

    @Override
    protected Bitmap createGroupPreview() {
        Bitmap retVal = null;
        productPreviewSize = getResources().getDimensionPixelSize(R.dimen.product_item_icon_size);

        Bitmap backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.product_pic_greeting);

        if (backgroundBitmap != null) {
            try {
                retVal = Bitmap.createBitmap(productPreviewSize, productPreviewSize, Bitmap.Config.ARGB_8888);
                if (retVal != null) {
                    productPreviewCanvas = new Canvas(retVal);
                    productPreviewCanvas.drawBitmap(backgroundBitmap, new Rect(0, 0, backgroundBitmap.getWidth(), backgroundBitmap.getHeight()), new Rect(0, 0, retVal.getWidth(), retVal.getHeight()), null);
                }
            } finally {
                backgroundBitmap.recycle();
            }
        }

        return retVal;
    }

    /**
     * Runs after the card image is placed. It draws the front overlay on the same canvas, scaled
     * to the full preview.
     */
    @Override
    protected void completeGroupPreview(Bitmap previewBitmap) {
        Bitmap backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.product_pic_greeting_front);

        if (backgroundBitmap != null) {
            try {
                productPreviewCanvas.drawBitmap(backgroundBitmap, new Rect(0, 0, backgroundBitmap.getWidth(), backgroundBitmap.getHeight()), new Rect(0, 0, previewBitmap.getWidth(), previewBitmap.getHeight()), null);
            } finally {
                backgroundBitmap.recycle();
            }
        }
    }

    @Override
    protected void onImagePreviewCreated(int imageIndex, Bitmap previewImage) {
        // The image is fitted, aspect ratio kept, into a centred square that is 75% of the preview
        // size.
        int squareSize = Math.round(productPreviewSize * 0.75f);
        // Square and landscape images are drawn upright. Portrait images are drawn onto a canvas
        // rotated 90 degrees about its centre, which turns them on their side.
        boolean flippedLayout = previewImage.getWidth() >= previewImage.getHeight();
        float sideShift = Math.max(previewImage.getWidth(), previewImage.getHeight());
        // shiftLeft is the horizontal inset and shiftRight is used as the vertical inset. Example
        // at 100 px with a 400x300 image: the square is 75 and the longer side is 400. shiftLeft
        // is round((25 + 0) / 2) = 13 and shiftRight is round((25 + 18.75) / 2) = 22, giving a
        // 74x56 target centred in the preview.
        int shiftLeft = Math.round((productPreviewSize - squareSize + (squareSize - previewImage.getWidth() / sideShift * squareSize)) / 2);
        int shiftRight = Math.round((productPreviewSize - squareSize + (squareSize - previewImage.getHeight() / sideShift * squareSize)) / 2);

        float centerX = productPreviewSize / 2.0f;
        float centerY = productPreviewSize / 2.0f;

        if (!flippedLayout) {
            productPreviewCanvas.rotate(90, centerX, centerY);
        }

        productPreviewCanvas.drawBitmap(previewImage, new Rect(0, 0, previewImage.getWidth(), previewImage.getHeight()), new Rect(shiftLeft, shiftRight, productPreviewSize - shiftLeft, productPreviewSize - shiftRight), null);

        // Undoes the rotation, so the later front overlay is drawn upright.
        if (!flippedLayout) {
            productPreviewCanvas.rotate(-90, centerX, centerY);
        }

    }

}
