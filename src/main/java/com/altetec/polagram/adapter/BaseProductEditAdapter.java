/*
 * List adapter base that reads counts and items from a ProductEditInfo set later; until one is set
 * it reports zero items, null items and id 0. Item ids are the items' edit ids, so getItem(long)
 * finds items by the value that getItemId returns.
 */
package com.altetec.polagram.adapter;

import android.widget.BaseAdapter;

import com.altetec.polagram.domain.ProductEditInfo;
import com.altetec.polagram.domain.ProductEditItem;

public abstract class BaseProductEditAdapter extends BaseAdapter {
    protected ProductEditInfo editInfo;

    public void setEditInfo(ProductEditInfo info) {
        this.editInfo = info;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return editInfo != null ? editInfo.getCount() : 0;
    }

    @Override
    public ProductEditItem getItem(int position) {
        return editInfo != null ? editInfo.getItem(position) : null;
    }

    public ProductEditItem getItem(long editItemId) {
        return editInfo != null ? editInfo.getItemById(editItemId) : null;
    }

    @Override
    public long getItemId(int position) {
        ProductEditItem item = getItem(position);
        return item != null ? item.getEditId() : 0;
    }
}
