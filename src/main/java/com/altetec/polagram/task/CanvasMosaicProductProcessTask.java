/*
 * Draws a canvas mosaic preview. Item images are tiled into a square grid on a white panel, which
 * sits inside the canvas back drawable. createGroupPreview fixes the grid geometry in fields, and
 * onImagePreviewCreated places each tile from its index. The preview is encoded as PNG.
 */
package com.altetec.polagram.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.altetec.polagram.R;

import java.io.OutputStream;

public class CanvasMosaicProductProcessTask extends GroupProductProcessTask {

    private Canvas productPreviewCanvas;
    private int columnsCount;
    private int previewOffset;
    private int picSize;
    private int dividerSize;

    public CanvasMosaicProductProcessTask(ProductProcessInfo info, ProductStateListener listener) {
        super(info, listener);
    }

    @Override
    protected Bitmap createGroupPreview() {
        int productPreviewSize = getResources().getDimensionPixelSize(R.dimen.product_item_icon_size);
        // The column count is the truncated square root of the image count, so 9 images give 3
        // columns and 5 images give 2.
        columnsCount = (int) Math.sqrt(info.getItemsImagesCount());

        previewOffset = Math.round(productPreviewSize * 0.15926f);
        if (columnsCount > 1) {
            dividerSize = Math.max(1, Math.round(productPreviewSize / 60.0f));
            // Example for a 100 px icon and 9 images: the offset is round(15.926) = 16 and the
            // divider is max(1, round(1.67)) = 2. Each tile is round((100 - 32 - 2*4) / 3) = 20
            // px, so the last tile ends at 16+2+22*2+20 = 82, inside the 84 px panel edge.
            picSize = Math.round((productPreviewSize - previewOffset * 2 - dividerSize * (columnsCount + 1))/((float)columnsCount));
        } else {
            // With a single column, the one image fills the whole white panel with no divider.
            picSize = productPreviewSize - previewOffset * 2;
            dividerSize = 0;
        }

        Bitmap retVal = Bitmap.createBitmap(productPreviewSize, productPreviewSize, Bitmap.Config.ARGB_8888);
        if (retVal != null) {
            productPreviewCanvas = new Canvas(retVal);
            Bitmap productPreviewBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.product_pic_canvas_back);
            if (productPreviewBitmap != null) {
                try {
                    productPreviewCanvas.drawBitmap(productPreviewBitmap, new Rect(0, 0, productPreviewBitmap.getWidth(), productPreviewBitmap.getHeight()), new Rect(0, 0, retVal.getWidth(), retVal.getHeight()), null);
                } finally {
                    productPreviewBitmap.recycle();
                }
            }

            Paint whitePaint = new Paint();
            whitePaint.setColor(Color.WHITE);
            // The white panel covers the background inside the offset margin. Dividers are simply
            // gaps between tiles that show this white.
            productPreviewCanvas.drawRect(previewOffset, previewOffset, productPreviewSize - previewOffset, productPreviewSize - previewOffset, whitePaint);
        }
        return retVal;
    }

    @Override
    protected void onImagePreviewCreated(int imageIndex, Bitmap previewImage) {
        // Tiles fill row by row. Index i goes to column i % columnsCount and row floor(i /
        // columnsCount), and each cell is picSize plus one divider.
        int offsetLeft = previewOffset + dividerSize + (picSize + dividerSize) * (imageIndex % columnsCount);
        int offsetTop = previewOffset + dividerSize + (picSize + dividerSize) * (int) Math.floor((float) imageIndex / columnsCount);
        productPreviewCanvas.drawBitmap(previewImage, new Rect(0, 0, previewImage.getWidth(), previewImage.getHeight()), new Rect(offsetLeft, offsetTop, offsetLeft + picSize, offsetTop + picSize), null);
    }

    @Override
    protected boolean saveImagePreview(Bitmap bitmap, OutputStream outputStream) {
        // PNG is lossless, so the quality argument of 100 has no effect here.
        return bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
    }
}
