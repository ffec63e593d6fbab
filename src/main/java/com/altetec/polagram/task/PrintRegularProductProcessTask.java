/*
 * Renders a single-product preview for regular prints. Only index 0 gets a rendered preview; other
 * items are added as products without one.
 */
package com.altetec.polagram.task;

import android.graphics.Bitmap;

import com.altetec.polagram.R;

public class PrintRegularProductProcessTask extends SingleProductProcessTask {

    public PrintRegularProductProcessTask(final ProductProcessInfo info, final ProductStateListener processListener) {
        super(info, processListener, R.drawable.product_pic_alu_land, 0.1481F, 0.2074F, 0.1518F, 0.274F);
    }

    @Override
    protected int getOutputImageRotation(final int index, final Bitmap image) {
        // Returns 1 for a portrait bitmap and 0 for a square or landscape one.
        return image.getWidth() < image.getHeight() ? 1 : 0;
    }

    @Override
    protected boolean shouldProcessImagePreview(int index) {
        return index == 0;
    }

}
