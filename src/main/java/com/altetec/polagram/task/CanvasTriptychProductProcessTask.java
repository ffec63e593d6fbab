/*
 * Draws a triptych preview on a transparent square: each image is a dark-gray-outlined square
 * shifted diagonally by its index. Later images are drawn over earlier ones. createGroupPreview
 * sets the sizes and paint that onImagePreviewCreated uses, so it must run first.
 */
package com.altetec.polagram.task;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.altetec.polagram.R;

@Deprecated
public class CanvasTriptychProductProcessTask extends GroupProductProcessTask {

    private Canvas productPreviewCanvas;
    private Paint borderPaint;
    private int canvasSize;
    private int previewSize;


    public CanvasTriptychProductProcessTask(ProductProcessInfo info, ProductStateListener listener) {
        super(info, listener);
    }

    @Override
    protected Bitmap createGroupPreview() {
        Bitmap retVal = null;
        canvasSize = getResources().getDimensionPixelSize(R.dimen.product_item_icon_size);
        // Each image square is 70% of the icon size, rounded down.
        previewSize = (int) Math.floor(canvasSize *0.7f);
        borderPaint = new Paint();

        borderPaint.setColor(Color.DKGRAY);
        retVal = Bitmap.createBitmap(canvasSize, canvasSize, Bitmap.Config.ARGB_8888);
        if (retVal != null) {
            productPreviewCanvas = new Canvas(retVal);
        }

        return retVal;
    }

    @Override
    protected void onImagePreviewCreated(int imageIndex, Bitmap previewImage) {
        // The diagonal shift is 10% of the canvas per index, with a minimum of 2 px. For a 100 px
        // canvas, indexes 0, 1 and 2 start at 2, 10 and 20, and the last square ends at 90.
        int imageOffset = Math.max(2, (int)Math.floor(imageIndex * (canvasSize * 0.1f)));
        productPreviewCanvas.drawBitmap(previewImage, new Rect(0, 0, previewImage.getWidth(), previewImage.getHeight()), new Rect(imageOffset, imageOffset, imageOffset + previewSize, imageOffset + previewSize), null);
        // These four lines trace the top, right, left and bottom edges of the square just drawn.
        productPreviewCanvas.drawLine(imageOffset, imageOffset, imageOffset + previewSize, imageOffset, borderPaint);
        productPreviewCanvas.drawLine(imageOffset + previewSize, imageOffset, imageOffset + previewSize, imageOffset + previewSize, borderPaint);
        productPreviewCanvas.drawLine(imageOffset, imageOffset, imageOffset, imageOffset + previewSize, borderPaint);
        productPreviewCanvas.drawLine(imageOffset, imageOffset + previewSize, imageOffset + previewSize, imageOffset + previewSize, borderPaint);

    }

}
