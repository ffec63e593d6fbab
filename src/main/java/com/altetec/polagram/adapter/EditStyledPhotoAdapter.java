/*
 * Shows only the edit items whose SKU matches this adapter's product, numbering them from zero in
 * the order they appear in the edit info. The number of matching items is computed on first use
 * and kept until notifyDataSetChanged resets it.
 */
package com.altetec.polagram.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altetec.polagram.R;
import com.altetec.polagram.domain.ProductEditItem;
import com.altetec.polagram.util.ProductEditHelper;

public class EditStyledPhotoAdapter extends GenericEditProductPhotoAdapter {

    private static final int COUNT_NOT_INIT = -1;
    private int count = COUNT_NOT_INIT;

    public EditStyledPhotoAdapter(LayoutInflater inflater, ItemClickListener<ProductEditItem> clickListener, String productSku, Boolean isLandscape) {
        super(inflater, clickListener, productSku, isLandscape);
    }

    @Override
    public int getEditInfoItemPosition(long id) {
        if (editInfo == null)
            return -1;
        // Counts matching items only, so items of other SKUs are skipped: with SKUs A, B, A the
        // second A item is position 1.
        int position = 0;
        for (int i = 0; i < editInfo.getCount(); i++) {
            ProductEditItem item = editInfo.getItem(i);
            if (item.getProductSku().equals(productSku)) {
                if (item.getEditId() == id)
                    return position;
                position++;
            }
        }
        return -1;
    }

    @Override
    public void notifyDataSetChanged() {
        // Drops the cached count so the next getCount recounts the changed data.
        count = COUNT_NOT_INIT;
        super.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // Without edit info the count is zero and nothing is cached.
        if (editInfo == null)
            return 0;
        if (count == COUNT_NOT_INIT)
            count = ProductEditHelper.getItemsCount(editInfo, productSku);
        return count;
    }

    @Override
    public ProductEditItem getItem(int position) {
        if (editInfo == null)
            return null;
        return ProductEditHelper.getItem(editInfo, productSku, position);
    }

    @Override
    protected View inflateItemView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.edit_product_photo_item, container, false);
    }
}
