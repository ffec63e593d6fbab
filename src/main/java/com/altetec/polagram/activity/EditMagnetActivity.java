/*
 * Checks magnet selections before saving. It sums the counts of all items and rejects totals above
 * the maximum limit or totals that are not a multiple of the step limit, showing a toast either
 * way.
 */
package com.altetec.polagram.activity;

import com.altetec.polagram.R;
import com.altetec.polagram.domain.ProductEditInfo;
import com.altetec.polagram.domain.ProductEditItem;

public class EditMagnetActivity extends EditPrintActivity {

    @Override
    protected boolean onPrepareSaveProduct(ProductEditInfo productInfo) {
        if (!super.onPrepareSaveProduct(productInfo)) {
            return false;
        }

        int qty = 0;
        for (int i = 0; i < productInfo.getCount(); i++) {
            ProductEditItem item = productInfo.getItem(i);
            qty += item.getCount();
        }

        int maxQty = getProductInfoConfig().getImagesMaxLimit();
        if (qty > maxQty) {
            showInfoToast(getString(R.string.gallery_prints_selection_over_limit, maxQty));
            return false;
        }

        int stepQty = getProductInfoConfig().getImagesStepLimit();
        // The step limit must be nonzero or the modulo throws; with a step of 4 and 10 magnets the
        // remainder is 2, so the note asks for 2 more.
        int oddQty = qty % stepQty;
        if (oddQty != 0) {
            showNoteToast(getString(R.string.edit_magnets_odd_selection_limit, stepQty, stepQty - oddQty));
            return false;
        }

        return true;
    }
}
