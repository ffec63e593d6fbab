/*
 * Builds the classic canvas product from one image, using the canvas back drawable and a uniform
 * offset factor.
 */
package com.altetec.polagram.task;

import com.altetec.polagram.R;

public class CanvasClassicProductProcessTask extends SingleProductProcessTask {

    public CanvasClassicProductProcessTask(ProductProcessInfo info, ProductStateListener listener) {
        super(info, listener, R.drawable.product_pic_canvas_back, 0.15926f);
    }
}
