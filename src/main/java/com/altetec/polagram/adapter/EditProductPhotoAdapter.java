/*
 * Shows every edit item in the edit info in its stored order, one photo slot per item, with
 * id-to-position lookup delegated to ProductEditHelper.
 */
package com.altetec.polagram.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altetec.polagram.R;
import com.altetec.polagram.domain.ProductEditItem;
import com.altetec.polagram.util.ProductEditHelper;

public class EditProductPhotoAdapter extends GenericEditProductPhotoAdapter {

    public EditProductPhotoAdapter(LayoutInflater inflater, ItemClickListener<ProductEditItem> clickListener, String productSku, Boolean isLandscape) {
        super(inflater, clickListener, productSku, isLandscape);
    }

    @Override
    public int getEditInfoItemPosition(long id) {
        return ProductEditHelper.getItemPosition(editInfo, id);
    }

    @Override
    public ProductEditItem getItem(int position) {
        // Null when there is no edit info or the position is past the end, e.g. position 3 needs
        // at least 4 items.
        if (editInfo != null && editInfo.getCount() >= position + 1)
            return editInfo.getItem(position);
        return null;
    }

    @Override
    protected View inflateItemView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.edit_product_photo_item, container, false);
    }
}
