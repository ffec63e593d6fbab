/*
 * Feeds cover photo slots to the generic photo adapter. The number of slots is fixed at
 * construction, and each slot is matched to an edit item of this SKU whose extra value is the slot
 * position plus one. Item views get the given background color and, when there is more than one
 * slot, an inner margin.
 */
package com.altetec.polagram.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altetec.polagram.R;
import com.altetec.polagram.domain.ProductEditItem;

public class EditProductCoverPhotoAdapter extends GenericEditProductPhotoAdapter {

    private final int count;
    private final int offset;
    private final int bgColor;

    public EditProductCoverPhotoAdapter(LayoutInflater inflater, ItemClickListener<ProductEditItem> clickListener, String productSku, int bgColor, int count) {
        // The landscape flag passed up is true only for the "book_28x21_hard" SKU.
        super(inflater, clickListener, productSku, productSku.equals("book_28x21_hard"));
        this.bgColor = bgColor;
        this.count = count;
        // Two density-independent pixels rounded to pixels, e.g. density 2.5 gives 5; a single
        // slot gets no margin.
        offset = count == 1 ? 0 : Math.round(2 * inflater.getContext().getResources().getDisplayMetrics().density);
    }

    @Override
    public int getEditInfoItemPosition(long id) {
        if (editInfo != null) {
            ProductEditItem found = editInfo.getItemById(id);
            // An extra of zero means the item has no cover slot; an extra of 3 maps to position 2.
            if (found != null && found.getExtra() != 0)
                return found.getExtra() - 1;
        }
        return -1;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public ProductEditItem getItem(int position) {
        // Converts the zero-based position to the one-based extra stored on items.
        position++;
        for (int i = 0; i < editInfo.getCount(); i++) {
            ProductEditItem item = editInfo.getItem(i);
            if (item.getProductSku().equals(productSku) && item.getExtra() == position)
                return item;
        }
        return null;
    }

    @Override
    protected View inflateItemView(LayoutInflater inflater, ViewGroup container) {
        View result = inflater.inflate(R.layout.edit_product_photo_cover_item, container, false);
        result.findViewById(R.id.edit_product_photo_content).setBackgroundColor(bgColor);
        if (offset > 0) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) result.findViewById(R.id.edit_product_photo_pic).getLayoutParams();
            params.setMargins(offset, offset, offset, offset);
        }
        return result;
    }
}
