/*
 * Runs the single-product task with a frame background chosen by frame colour: "wood-nature"
 * selects one frame drawable, any other value or null selects the other.
 */
package com.altetec.polagram.task;

import com.altetec.polagram.R;

public class LargeFrameProductProcessTask extends SingleProductProcessTask {

    static int getBgResId(ProductProcessInfo info) {
        final String frameColor = info.getFrameColor();
        return frameColor != null && frameColor.equals("wood-nature") ? R.drawable.product_pic_framewoord : R.drawable.product_pic_frame;
    }

    public LargeFrameProductProcessTask(ProductProcessInfo info, ProductStateListener listener) {
        super(info, listener, getBgResId(info), 0.2718F);
    }
}
