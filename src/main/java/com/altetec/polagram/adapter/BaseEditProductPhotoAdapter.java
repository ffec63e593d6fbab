/*
 * Base ViewPager adapter over a ProductEditInfo whose pages are tagged "ItemView<index>" so that
 * one page can be refreshed in place. When an item changes, its cached image info is dropped
 * first. Its position is then looked up and the tagged page is updated directly, or the whole
 * adapter is notified when that page is not attached to the pager. Every full notify clears the
 * image-info cache, and isLandscape reads from that cache, returning false whenever it yields no
 * info for the item.
 */
package com.altetec.polagram.adapter;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.altetec.polagram.domain.ProductEditInfo;
import com.altetec.polagram.domain.ProductEditItem;
import com.altetec.polagram.util.ProductImageInfoCache;

public abstract class BaseEditProductPhotoAdapter extends PagerAdapter {
    protected ProductEditInfo editInfo;
    private final ProductImageInfoCache imageInfoCache = new ProductImageInfoCache();

    public void setEditInfo(ProductEditInfo editInfo) {
        this.editInfo = editInfo;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return editInfo == null ? 0 : editInfo.getCount();
    }

    public void onItemChanged(ViewPager listView, ProductEditItem editItem) {
        imageInfoCache.remove(editItem);
        onItemChanged(listView, getEditInfoItemPosition(editItem.getEditId()));
    }

    public void onItemChanged(ViewPager listView, int index) {
        View view = listView.findViewWithTag(getItemViewTag(index));
        if (view != null) {
            updateItemView(view, index);
        } else {
            // The page is not attached to the pager, so a full refresh is the only way to reach
            // it.
            notifyDataSetChanged();
        }
    }

    protected String getItemViewTag(int index) {
        return "ItemView" + index;
    }


    public abstract int getEditInfoItemPosition(long itemId);

    protected abstract void updateItemView(View view, int index);

    public abstract int getPicWidth();
    public abstract int getPicHeight();

    public boolean isLandscape(ProductEditItem editItem) {
        ProductImageInfoCache.ImageInfo imageInfo = imageInfoCache.retrieve(editItem);
        return imageInfo != null && imageInfo.isLandscape();
    }

    public abstract ProductEditItem getItem(int i);

    @Override
    public void notifyDataSetChanged() {
        imageInfoCache.clear();
        super.notifyDataSetChanged();
    }
}
