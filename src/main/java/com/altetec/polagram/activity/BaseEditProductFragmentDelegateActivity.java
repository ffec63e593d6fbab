/*
 * Forwards edit-view updates from the activity to its fragments. Every fragment implementing
 * ProductEditItemListener receives item updates, and every one implementing
 * ProductImageSourceItemListener receives source updates. The listener lists are rebuilt on each
 * call by walking the fragment tree. Fragments added or removed later are therefore picked up
 * without any registration.
 */
package com.altetec.polagram.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.altetec.polagram.domain.ProductEditInfo;
import com.altetec.polagram.domain.ProductEditItem;
import com.altetec.polagram.fragment.ProductEditItemListener;
import com.altetec.polagram.fragment.ProductImageSourceItemListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseEditProductFragmentDelegateActivity extends BaseEditProductActivity {

    @Override
    public void updateItemsView(final ProductEditInfo editInfo) {
        super.updateItemsView(editInfo);

        for(ProductEditItemListener listener: getProductEditItemListeners()) {
            listener.updateItemsView(editInfo);
        }

    }

    @Override
    public void updateItemView(final ProductEditInfo editInfo, final ProductEditItem editItem) {

        for(ProductEditItemListener listener: getProductEditItemListeners()) {
            listener.updateItemView(editInfo, editItem);
        }

    }

    @Override
    protected void onSourceItemsChanged() {
        super.onSourceItemsChanged();

        ProductEditInfo editInfo = getProductEditInfo();

        for(ProductImageSourceItemListener listener: getProductImageSourceItemListeners()) {
            listener.updateSourceItemsView(editInfo);
        }

    }

    private List<ProductEditItemListener> getProductEditItemListeners() {
        return getProductEditItemListeners(getSupportFragmentManager());
    }

    private List<ProductImageSourceItemListener> getProductImageSourceItemListeners() {
        return getProductImageSourceItemListeners(getSupportFragmentManager());
    }

    /**
     * Depth-first walk: each fragment is added before the listeners found in its child fragment
     * manager. For example, a listening parent with one listening child yields [parent, child]. A
     * manager with no fragments returns an immutable empty list.
     */
    private List<ProductEditItemListener> getProductEditItemListeners(FragmentManager fragmentManager) {

        List<Fragment> fragments = fragmentManager.getFragments();
        if(fragments.isEmpty()) return Collections.emptyList();

        ArrayList<ProductEditItemListener> listeners = new ArrayList<>(fragments.size());
        for(Fragment fragment: fragments) {
            if(fragment instanceof ProductEditItemListener) listeners.add((ProductEditItemListener)fragment);

            List<ProductEditItemListener> childListeners = getProductEditItemListeners(fragment.getChildFragmentManager());
            if(!childListeners.isEmpty()) {
                listeners.addAll(childListeners);
            }
        }
        return listeners;
    }

    /**
     * Same depth-first walk as above, collecting source listeners instead.
     */
    private List<ProductImageSourceItemListener> getProductImageSourceItemListeners(FragmentManager fragmentManager) {

        List<Fragment> fragments = fragmentManager.getFragments();
        if(fragments.isEmpty()) return Collections.emptyList();

        ArrayList<ProductImageSourceItemListener> listeners = new ArrayList<>(fragments.size());
        for(Fragment fragment: fragments) {
            if(fragment instanceof ProductImageSourceItemListener) listeners.add((ProductImageSourceItemListener)fragment);

            List<ProductImageSourceItemListener> childListeners = getProductImageSourceItemListeners(fragment.getChildFragmentManager());
            if(!childListeners.isEmpty()) {
                listeners.addAll(childListeners);
            }
        }
        return listeners;
    }

}
