/*
 * Builds the aluminium print product from one image, choosing the frame offsets by SKU. The
 * "alu_30x40" SKU gets separate left, top, right and bottom offset factors, and every other SKU
 * gets one uniform factor. Portrait bitmaps get a rotation code, and only the 30x40 SKU gets a
 * non-unit photo rate.
 */
package com.altetec.polagram.task;

import android.graphics.Bitmap;

import com.altetec.polagram.R;
import com.altetec.polagram.domain.ProductPhotoSize;

public class AluProductProcessTask extends SingleProductProcessTask {

    /**
     * Only an exact "alu_30x40" match selects the four-factor constructor. Both constructors pass
     * the same land background drawable, so the two paths differ only in offsets.
     */
    public static AluProductProcessTask createTask(ProductProcessInfo productInfo, ProductStateListener listener) {
        if (productInfo.getSku().equals("alu_30x40")) {
            return new AluProductProcessTask(productInfo, listener, 0.1481f, 0.2074f, 0.1518f, 0.274f);
        } else {
            return new AluProductProcessTask(productInfo, listener, 0.1481f);
        }
    }

    private AluProductProcessTask(ProductProcessInfo productInfo, ProductStateListener processListener, float defImageOffsetFactor) {
        super(productInfo, processListener, R.drawable.product_pic_alu_land, defImageOffsetFactor);
    }

    private AluProductProcessTask(ProductProcessInfo productInfo, ProductStateListener processListener, float defImageOffsetFactorLeft, float defImageOffsetFactorTop, float defImageOffsetFactorRight, float defImageOffsetFactorBottom) {
        super(productInfo, processListener, R.drawable.product_pic_alu_land, defImageOffsetFactorLeft, defImageOffsetFactorTop, defImageOffsetFactorRight, defImageOffsetFactorBottom);
    }

    @Override
    protected int getOutputImageRotation(int index, Bitmap imageBitmap) {
        // Returns 1 when the bitmap is taller than it is wide. A square or landscape bitmap
        // returns 0.
        return imageBitmap.getWidth() < imageBitmap.getHeight() ? 1 : 0;
    }

    @Override
    protected float getProductPhotoRate(ProductPhotoSize productPhotoSize, int imageWidth, int imageHeight) {
        float photoRate = 1;
        // For other SKUs the rate stays 1. For "alu_30x40", orientation 2 uses the cm width over
        // the cm height, and any other orientation uses the inverse ratio.
        if (info.getSku().equals("alu_30x40")) {
            if (info.getOrientation().intValue() == 2) {
                photoRate = productPhotoSize.getCmWidth() / productPhotoSize.getCmHeight();
            } else {
                photoRate = productPhotoSize.getCmHeight() / productPhotoSize.getCmWidth();
            }
        }
        return photoRate;
    }
}
