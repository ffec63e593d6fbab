/*
 * Draws a framed collage preview. Images are tiled in a square grid on a white mat, inside a frame
 * drawable picked by frame colour. createGroupPreview computes the grid geometry, adjusting the
 * tile size and offset for dividers. onImagePreviewCreated places each image from its index using
 * that geometry, and the result is saved as PNG.
 */
package com.altetec.polagram.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.altetec.polagram.App;
import com.altetec.polagram.R;

import java.io.OutputStream;

public class CollageFrameProductProcessTask extends GroupProductProcessTask {

    private Canvas productPreviewCanvas;
    private int columnCount = 2;
    private int previewOffset;
    private int previewSize;
    private int dividerSize;

    public CollageFrameProductProcessTask(ProductProcessInfo info, ProductStateListener listener) {
        super(info, listener);
    }

    @Override
    protected Bitmap createGroupPreview() {
        int productPreviewSize = App.getInstance().getResources().getDimensionPixelSize(R.dimen.product_item_icon_size);
        // This replaces the initial value of 2 with the truncated square root of the image count,
        // for example 2 for 4 images.
        columnCount = (int) Math.sqrt(info.getItemsImagesCount());
        previewOffset = Math.round(productPreviewSize * 0.27f);
        // Integer division splits the inner area evenly per column before the dividers are taken
        // out. Example at 100 px with 4 images: the offset is 27 and each cell is (100-54)/2 = 23.
        previewSize = (productPreviewSize - previewOffset * 2)/columnCount;
        // The divider is one eighth of a cell, at least 1 px. For a 23 px cell that is
        // round(2.875) = 3.
        dividerSize = Math.max(1, Math.round(previewSize / 8f));
        previewSize -= dividerSize;
        // Shrinking each tile by a divider and moving the start by half a divider centres the
        // gaps. In the example, tiles become 20 px at offset 28, so tiles start at 28 and 51 and
        // end at 71, inside the white mat that runs from 28 to 72.
        previewOffset += (int) Math.floor(dividerSize * 0.5f);

        Bitmap retVal = null;
        retVal = Bitmap.createBitmap(productPreviewSize, productPreviewSize, Bitmap.Config.ARGB_8888);
        if (retVal != null) {
            productPreviewCanvas = new Canvas(retVal);
            Bitmap productPreviewBitmap = BitmapFactory.decodeResource(getResources(), getBackgroundResId(info));
            if (productPreviewBitmap != null) {
                try {
                    productPreviewCanvas.drawBitmap(productPreviewBitmap, new Rect(0, 0, productPreviewBitmap.getWidth(), productPreviewBitmap.getHeight()), new Rect(0, 0, retVal.getWidth(), retVal.getHeight()), null);
                } finally {
                    productPreviewBitmap.recycle();
                }
            }

            Paint whitePaint = new Paint();
            whitePaint.setColor(Color.WHITE);
            // The mat is drawn with the already-shifted offset, so it tightly surrounds the tiles.
            productPreviewCanvas.drawRect(previewOffset, previewOffset, productPreviewSize - previewOffset, productPreviewSize - previewOffset, whitePaint);

        }

        return retVal;
    }

    @Override
    protected void onImagePreviewCreated(int imageIndex, Bitmap previewImage) {
        // A tile's step is one divider plus one tile. The row is floor(index / columnCount), so
        // tiles fill row by row.
        int offsetLeft = previewOffset + (dividerSize + previewSize) * (imageIndex % columnCount);
        int offsetTop = previewOffset + (dividerSize + previewSize) * (int) Math.floor((float) imageIndex / columnCount);
        productPreviewCanvas.drawBitmap(previewImage, new Rect(0, 0, previewImage.getWidth(), previewImage.getHeight()), new Rect(offsetLeft, offsetTop, offsetLeft + previewSize, offsetTop + previewSize), null);
    }

    @Override
    protected boolean saveImagePreview(Bitmap bitmap, OutputStream outputStream) {
        return bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
    }

    private int getBackgroundResId(ProductProcessInfo productInfo) {
        String frameColor = productInfo.getFrameColor();
        // A null frame colour falls back to the default frame. Only the exact "wood-nature" value
        // picks the wood drawable.
        if (frameColor != null && frameColor.equals("wood-nature")) {
            return R.drawable.product_pic_framewoord;
        } else {
            return R.drawable.product_pic_frame;
        }
    }

}
