/*
 * Builds postcard previews that always come out landscape, by adding a further turn to the
 * rotation the base class reads for the file.
 */
package com.altetec.polagram.task;

import com.altetec.polagram.R;

public class PostcardProductProcessTask extends SingleProductProcessTask {

    public PostcardProductProcessTask(final ProductProcessInfo info, final ProductStateListener processListener) {
        super(info, processListener, R.drawable.product_pic_postcard, 0.137f, 0.2333f);
    }

    @Override
    protected int getImageRotation(final int index, final int width, final int height, final String path) {
        int rotation = super.getImageRotation(index, width, height, path);
        int outWidth;
        int outHeight;
        if (rotation == 90 || rotation == 270) {
            outWidth = height;
            outHeight = width;
        } else {
            outWidth = width;
            outHeight = height;
        }
        // For example, a 400x300 image with rotation 90 would end up 300x400, which is portrait,
        // so the rotation becomes 0. A portrait image at rotation 0 gets 270.
        if (outWidth < outHeight) {
            rotation = rotation == 0 ? 270 : rotation - 90;
        }
        return rotation;
    }
    
}
