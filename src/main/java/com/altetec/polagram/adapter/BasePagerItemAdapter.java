/*
 * ViewPager adapter base that wraps each item in a PagerItem holding the page view created for it,
 * so the pager's page objects are these wrappers. instantiateItem builds the view through
 * createItemView and stores it in the wrapper. destroyItem, removal and clearing detach that view
 * from its parent and drop it. getItemPosition matches wrappers by identity, so any page whose
 * wrapper is no longer in the list is reported as gone and is rebuilt on notifyDataSetChanged.
 */
package com.altetec.polagram.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BasePagerItemAdapter<ITEM> extends PagerAdapter {
    private ArrayList<PagerItem<ITEM>> items = new ArrayList<>();

    public void add(ITEM item) {
        // The wrapper records its index at insertion; later insertions or removals do not update
        // it.
        items.add(new PagerItem<>(item, items.size()));
        notifyDataSetChanged();
    }

    public void add(int position, ITEM item) {
        // Items after position shift up, but their stored positions keep their old values.
        items.add(position, new PagerItem<>(item, position));
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends ITEM> itemsCollection) {
        if (itemsCollection != null && !itemsCollection.isEmpty()) {
            for (ITEM item : itemsCollection) {
                items.add(new PagerItem<>(item, items.size()));
            }
            notifyDataSetChanged();
        }
    }

    public void addAll(ITEM[] itemsArray) {
        if (itemsArray != null && itemsArray.length != 0) {
            for (ITEM item : itemsArray) {
                items.add(new PagerItem<>(item, items.size()));
            }
            notifyDataSetChanged();
        }
    }

    public void clear() {
        if (clearInternally()) {
            notifyDataSetChanged();
        }
    }

    /**
     * Detaches every created page view before emptying the list; returns false when there was
     * nothing to clear, so callers can skip the notify.
     */
    private boolean clearInternally() {
        if (items.isEmpty()) {
            return false;
        }

        for (PagerItem item : items) {
            removeView(item);
        }
        items.clear();
        return true;
    }

    public void clearAndAddAll(ITEM[] itemsArray) {
        // Notifies when either the old list was non-empty or new items were added, so clearing an
        // empty adapter with empty input is silent.
        boolean changed = clearInternally();

        if (itemsArray != null && itemsArray.length != 0) {
            for (ITEM item : itemsArray) {
                items.add(new PagerItem<>(item, items.size()));
            }
            changed = true;
        }
        if (changed) {
            notifyDataSetChanged();
        }
    }

    public void clearAndAddAll(Collection<? extends ITEM> itemsCollection) {
        boolean changed = clearInternally();

        if (itemsCollection != null && !itemsCollection.isEmpty()) {
            for (ITEM item : itemsCollection) {
                items.add(new PagerItem<>(item, items.size()));
            }
            changed = true;
        }
        if (changed) {
            notifyDataSetChanged();
        }
    }

    public void remove(int position) {
        // The view is detached while the wrapper can still be found by its index.
        removeView(items.get(position));
        items.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Only the first equal item is removed; the loop breaks right after the removal because
     * continuing the for-each after items.remove would throw ConcurrentModificationException.
     */
    public void remove(ITEM item) {
        for (PagerItem<ITEM> pagerItem : items) {
            if (pagerItem.item.equals(item)) {
                removeView(pagerItem);
                items.remove(pagerItem);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Page views are removed through their parent ViewManager, and the wrapper forgets its view
     * whether or not a parent was found.
     */
    private void removeView(PagerItem pagerItem) {
        if (pagerItem.view == null) {
            return;
        }
        ViewParent viewParent = pagerItem.view.getParent();
        if (viewParent instanceof ViewManager) {
            ((ViewManager)viewParent).removeView(pagerItem.view);
        }
        pagerItem.view = null;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public ITEM getItem(final int i) {
        return items.get(i).item;
    }

    protected PagerItem getPagerItem(int position) {
        return items.get(position);
    }

    /**
     * Returns a fresh copy, so changes to it do not affect the adapter.
     */
    public List<ITEM> getItems() {
        ArrayList<ITEM> itemArrayList = new ArrayList<>(items.size());
        for (PagerItem<ITEM> pagerItem : items) {
            itemArrayList.add(pagerItem.item);
        }
        return itemArrayList;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        PagerItem<ITEM> pagerItem = (PagerItem<ITEM>)object;
        int count = items.size();

        // Matched by wrapper: a wrapper dropped by a clear has lost its view, so its page must be
        // rebuilt even when an equal item was added again.
        for (int i = 0; i < count; i++) {
            if (pagerItem == items.get(i)) {
                return i;
            }
        }

        return POSITION_NONE;
    }

    @Override
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        PagerItem<ITEM> pagerItem = (PagerItem<ITEM>)object;
        // A wrapper whose view has been dropped matches no view.
        return view.equals(pagerItem.view);
    }

    @Override
    public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        PagerItem pagerItem = (PagerItem)object;
        removeView(pagerItem);
    }

    @NonNull
    @Override
    public final PagerItem instantiateItem(@NonNull ViewGroup container, int position) {
        // The returned wrapper is the pager's key object for this page; isViewFromObject,
        // destroyItem and getItemPosition all rely on receiving it back.
        PagerItem pagerItem = items.get(position);
        container.addView(pagerItem.view = createItemView(container, position));
        return pagerItem;
    }

    protected abstract View createItemView(ViewGroup container, int position);

    protected class PagerItem<ITEM> {
        protected final int position;
        protected final ITEM item;
        protected View view;

        protected PagerItem(ITEM item, int position) {
            this.position = position;
            this.item = item;
        }
    }
}
