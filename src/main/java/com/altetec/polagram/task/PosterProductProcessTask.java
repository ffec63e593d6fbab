/*
 * Builds one square poster preview that lays every item image into a grid drawn over a poster
 * picture. createGroupPreview picks columns and rows from the SKU and swaps them and the margins
 * for landscape. It then sizes each cell to the product's photo ratio and paints the background
 * and a coloured rectangle. onImagePreviewCreated draws each cropped image into its cell using the
 * fields createGroupPreview set, so createGroupPreview must run first.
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
import com.altetec.polagram.domain.ProductPhotoSize;
import com.altetec.polagram.util.ProductHelper;

public class PosterProductProcessTask extends GroupProductProcessTask {

    private int columns;
    private int widthOffsetSize;
    private int heightOffsetSize;
    private int widthContentOffsetSize;
    private int heightContentOffsetSize;
    private int previewWidthSize;
    private int previewHeightSize;
    private int dividerSize;
    private int rows;
    private Canvas productPreviewCanvas;
    private boolean landscape;

    public PosterProductProcessTask(final ProductProcessInfo info, final ProductStateListener processListener) {
        super(info, processListener);
    }

    @Override
    protected Bitmap createGroupPreview() {
        // Unknown SKUs throw, so each new poster layout needs a case here; every framed SKU shares
        // the grid of its unframed one.
        switch (info.getSku()) {
            case "poster_50x70_layout1":
            case "framed_poster_50x70_layout1":
                columns = 1;
                rows = 1;
                break;
            case "poster_50x70_layout12":
            case "framed_poster_50x70_layout12":
                columns = 3;
                rows = 4;
                break;
            case "poster_50x70_layout24":
            case "framed_poster_50x70_layout24":
                columns = 4;
                rows = 6;
                break;
            case "poster_50x70_layout35":
            case "framed_poster_50x70_layout35":
                columns = 5;
                rows = 7;
                break;
            case "tubeete":
            case "framed_tubeete":
                columns = 4;
                rows = 5;
                break;
            default:
                throw new IllegalArgumentException("Unsupported poster style: " + info.getSku());
        }
        // Every size below is a fraction of this icon size; the two rounded fractions are the side
        // and top margins.
        final int size = App.getInstance().getResources().getDimensionPixelSize(R.dimen.product_item_icon_size);
        widthOffsetSize = Math.round(size * 0.24444F);
        heightOffsetSize = Math.round(size * 0.14444F);
        // Only orientation 2 counts as landscape; null or any other value stays portrait. In
        // landscape the grid and margins are transposed, so a 3x4 layout becomes 4 columns by 3
        // rows.
        landscape = info.getOrientation() != null && info.getOrientation() == 2;
        if (landscape) {
            int tmp = rows;
            rows = columns;
            columns = tmp;
            tmp = heightOffsetSize;
            heightOffsetSize = widthOffsetSize;
            widthOffsetSize = tmp;
        }
        final int drawSize = size - widthOffsetSize * 2;
        final int drawHeightSize = size - heightOffsetSize * 2;
        final float photoRate = ProductHelper.getProductPhotoSize(info.getSku()).getHeightRate(landscape);
        int dividerSum;
        // Dividers are at least one pixel wide, with one fewer divider than cells along each axis.
        dividerSize = Math.max(1, (int) Math.floor(size * 0.015F));
        dividerSum = dividerSize * (columns - 1);
        int heightDividerSum = dividerSize * (rows - 1);
        final int contentOffsetSize = Math.round(size * 0.075F);
        // With a size of 100 and the 12-image portrait layout, the margins are 24 and 14 and the
        // draw area is 52x72. The content offset is 8, so the cells start at round(42/3)=14 by
        // round(61/4)=15.
        previewWidthSize = Math.round((float) (drawSize - contentOffsetSize - dividerSum) / (float) columns);
        previewHeightSize = Math.round((float) (drawHeightSize - contentOffsetSize - heightDividerSum) / (float) rows);
        // The cell is shrunk along whichever side would overflow so that it keeps the photo rate.
        // With 14x15 and a rate of 1.4, 14*1.4=19.6 exceeds 15, so the width becomes
        // round(15/1.4)=11.
        if (previewWidthSize * photoRate < previewHeightSize) {
            previewHeightSize = Math.round(previewWidthSize * photoRate);
        } else {
            previewWidthSize = Math.round(previewHeightSize / photoRate);
        }
        // The space left after cells and dividers centres the grid; contentOffsetSize is reserved
        // only while sizing cells. Continuing the example, (52-2-33)*0.5 rounds to 9 and
        // (72-3-60)*0.5 rounds to 5.
        widthContentOffsetSize = Math.round((drawSize - dividerSum - previewWidthSize * columns) * 0.5F);
        float xContentRate = 0.5F;
        // Tubeete grids put 15% of the leftover height above the grid instead of half, so they sit
        // near the top.
        if (isTubeeteProduct()) {
            xContentRate = 0.15F;
        }
        heightContentOffsetSize = Math.round((drawHeightSize - heightDividerSum - previewHeightSize * rows) * xContentRate);
        final Bitmap createdBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_4444);
        // A null bitmap is returned as is, and no canvas is set.
        if (createdBitmap != null) {
            productPreviewCanvas = new Canvas(createdBitmap);
            int bgDrawable = getBackgroundDrawable();
            final Bitmap bgBitmap = BitmapFactory.decodeResource(getResources(), bgDrawable);
            if (bgBitmap != null) {
                productPreviewCanvas.drawBitmap(bgBitmap, new Rect(0, 0, bgBitmap.getWidth(), bgBitmap.getHeight()),
                        new Rect(0, 0, size, size), null);
                // Tubeete backgrounds get no coloured rectangle. Others get one filled with
                // bgColor, or white when it is unset; Color.parseColor throws on a string it
                // cannot parse.
                if (!isTubeeteProduct()) {
                    final Paint bgPaint = new Paint();
                    bgPaint.setColor(info.getBgColor() != null ? Color.parseColor(info.getBgColor()) : Color.WHITE);
                    int xBgOffset;
                    int yBgOffset;
                    // The side inset depends only on whether a frame colour is set, and the insets
                    // swap in landscape just as the margins do.
                    xBgOffset = Math.round(size * (info.getFrameColor() != null ? 0.23913044F : 0.23550725F));
                    yBgOffset = Math.round(size * 0.13405797F);
                    if (landscape) {
                        int tmp = xBgOffset;
                        xBgOffset = yBgOffset;
                        yBgOffset = tmp;
                    }
                    productPreviewCanvas.drawRect(xBgOffset, yBgOffset, size - xBgOffset, size - yBgOffset, bgPaint);
                }
            }
        }
        return createdBitmap;
    }

    @Override
    protected void onImagePreviewCreated(final int index, final Bitmap image) {
        // Cells fill row by row: with 3 columns, index 7 lands in column 1 of row 2, since the
        // integer division already floors.
        int leftOffset = widthOffsetSize + widthContentOffsetSize + (previewWidthSize + dividerSize) * (index % columns);
        int topOffset = heightOffsetSize + heightContentOffsetSize + (previewHeightSize + dividerSize) * ((int) Math.floor(index / columns));
        productPreviewCanvas.drawBitmap(image, new Rect(0, 0, image.getWidth(), image.getHeight()),
                new Rect(leftOffset, topOffset, leftOffset + previewWidthSize, topOffset + previewHeightSize), null);
    }

    @Override
    protected float getProductPhotoRate(final ProductPhotoSize productSize, final int imageWidth, final int imageHeight) {
	// Ignores the image's own shape, so every crop uses the product ratio for the poster's
	// orientation and matches the cell shape.
	if (landscape) {
	    return productSize.getCmWidth() / productSize.getCmHeight();
	} else {
	    return productSize.getCmHeight() / productSize.getCmWidth();
	}
    }

    private int getBackgroundDrawable() {
        int result;
        // Tubeete always uses portrait artwork. A "wood-nature" frame picks the wood variant, and
        // any other frame colour picks the plain framed one.
        if (isTubeeteProduct()) {
            if (info.getFrameColor() == null) {
                result = R.drawable.product_pic_poster_tubeete_port;
            } else {
                if (info.getFrameColor().equals("wood-nature")) {
                    result = R.drawable.product_pic_poster_tubeetef_port_wood;
                } else {
                    result = R.drawable.product_pic_poster_tubeetef_port;
                }
            }
        } else {
            if (info.getFrameColor() == null) {
                result = landscape ? R.drawable.product_pic_poster_land : R.drawable.product_pic_poster_port;
            } else {
                if (info.getFrameColor().equals("wood-nature")) {
                    result = landscape ? R.drawable.product_pic_posterf_land_wood : R.drawable.product_pic_posterf_port_wood;
                } else {
                    result = landscape ? R.drawable.product_pic_posterf_land : R.drawable.product_pic_posterf_port;
                }
            }
        }
        return result;
    }

    private boolean isTubeeteProduct() {
        String sku = info.getSku();
        boolean tubeete = false;
        switch (sku) {
            case "tubeete":
            case "framed_tubeete":
                tubeete = true;
                break;
        }
        return tubeete;
    }

}
