/*
 * Renders a single-product preview over the classic product picture. Only index 0 gets a rendered
 * preview; later items become products without one.
 */
package com.altetec.polagram.task;

import com.altetec.polagram.R;

public class PrintClassicProductProcessTask extends SingleProductProcessTask {

    public PrintClassicProductProcessTask(final ProductProcessInfo info, final ProductStateListener processListener) {
        super(info, processListener, R.drawable.product_pic_alu_classic, 0.24F);
    }

    @Override
    protected boolean shouldProcessImagePreview(int index) {
        return index == 0;
    }
    
}
