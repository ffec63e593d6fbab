/*
 * Edit-list adapter that reads items through ProductEditHelper for one product SKU and caches the
 * computed count. The cache is reset on every notifyDataSetChanged or notifyDataSetInvalidated, so
 * callers must notify after changing the edit info's contents for the count to be recomputed.
 */
package com.altetec.polagram.adapter;

import androidx.annotation.Nullable;

import com.altetec.polagram.domain.ProductEditInfo;
import com.altetec.polagram.domain.ProductEditItem;
import com.altetec.polagram.util.ProductEditHelper;

public abstract class BaseStyledProductEditAdapter extends BaseProductEditAdapter {
    protected final String productSku;
    /**
     * -1 marks the cached count as stale.
     */
    private static final int COUNT_NOT_INIT = -1;
    private int count = COUNT_NOT_INIT;

    protected BaseStyledProductEditAdapter(String productSku) {
        this.productSku = productSku;
    }

    @Override
    public void notifyDataSetChanged() {
        count = COUNT_NOT_INIT;
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetInvalidated() {
        count = COUNT_NOT_INIT;
        super.notifyDataSetInvalidated();
    }

    @Override
    public final int getCount() {
        if (editInfo == null) {
            return 0;
        }

        if (count == COUNT_NOT_INIT) {
            count = ProductEditHelper.getItemsCount(this.editInfo, productSku);
        }
        return count;
    }

    @Nullable
    @Override
    public final ProductEditItem getItem(int position) {
        if (editInfo == null) {
            return null;
        }

        return ProductEditHelper.getItem(editInfo, productSku, position);
    }
}
