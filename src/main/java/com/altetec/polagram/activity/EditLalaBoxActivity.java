/*
 * Adds box quantity limits to the print save checks. After the parent checks pass, the total print
 * count for the SKU must lie between the config's minimum and maximum image limits. Too few opens
 * a dialog saying how many prints are missing, and too many shows an over-limit toast. Each
 * failure returns false, which blocks the save.
 */
package com.altetec.polagram.activity;

import com.altetec.polagram.R;
import com.altetec.polagram.domain.ProductEditInfo;
import com.altetec.polagram.fragment.ConfirmDialogFragment;
import com.altetec.polagram.fragment.ToastFragment;
import com.altetec.polagram.util.ProductEditHelper;
import com.altetec.polagram.util.ProductViewHelper;

public class EditLalaBoxActivity extends EditPrintActivity {

    private static final String LOG_TAG = "Boxes";

    @Override
    protected boolean onPrepareSaveProduct(ProductEditInfo productInfo) {
        if (!super.onPrepareSaveProduct(productInfo)) {
            return false;
        }

        String productSku = getProductSku();

        int qty = ProductEditHelper.getItemsPrintsCount(productInfo, productSku);
        int minQty = getProductInfoConfig().getImagesMinLimit();
        if (qty < minQty) {
            String productName = ProductViewHelper.getDisplayProductName(productSku, productInfo);
            // The second argument is the shortfall: a minimum of 10 with 7 selected asks for 3
            // more.
            String message = getString(R.string.box_alert_qty,
                productName, minQty - qty);
            // The dialog is only a notice; the save has already been refused by returning false
            // below.
            new ConfirmDialogFragment.Builder()
                    .setEventId(3100)
                    .setMessage(message)
                    .setDeclineButton(getString(R.string.ok))
                    .setAcceptButton(getString(R.string.no_thanks))
                    .build().show(getSupportFragmentManager(), "minimum");

            return false;
        }

        int maxQty = getProductInfoConfig().getImagesMaxLimit();
        // Reached only when the minimum is met, and a count equal to the maximum passes.
        if (qty > maxQty) {
            ToastFragment.show(getSupportFragmentManager(), R.id.edit_print_overlay, R.style.Polagram_Theme_Toast_Info,
                    getString(R.string.gallery_prints_selection_over_limit, maxQty));
            return false;
        }

        return true;
    }
}
