/*
 * List adapter base backed by an ArrayList, where each mutator notifies observers only when the
 * list may have changed; null or empty bulk additions, and clearing an empty list, notify nothing.
 * Item ids are simply positions, so ids shift whenever items are removed or sorted.
 */
package com.altetec.polagram.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public abstract class BaseItemAdapter<T> extends BaseAdapter {
    final ArrayList<T> items = new ArrayList<>();

    public void add(final T t) {
        items.add(t);
        notifyDataSetChanged();
    }

    public void addAll(final T[] ts) {
        if (ts != null && ts.length != 0) {
            Collections.addAll(items, ts);
            notifyDataSetChanged();
        }
    }

    public void addAll(final Collection<T> ts) {
        if (ts != null && ts.size() != 0) {
            items.addAll(ts);
            notifyDataSetChanged();
        }
    }

    /**
     * Always notifies, even when the list was already empty and the input is null, so callers
     * always get a refresh.
     */
    public void clearAndAddAll(final T[] ts) {
        items.clear();
        if (ts != null && ts.length != 0) {
            Collections.addAll(items, ts);
        }
        notifyDataSetChanged();
    }

    public void clearAndAddAll(final Collection<T> ts) {
        items.clear();
        if (ts != null && ts.size() != 0) {
            items.addAll(ts);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        if (items.size() != 0) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    public void sort(Comparator<T> comparator) {
        if (items.size() != 0) {
            Collections.sort(items, comparator);
            notifyDataSetChanged();
        }
    }

    /**
     * Removes only the first element equal to t, and notifies only if one was found.
     */
    public void remove(T t) {
        boolean changed = false;
        for (Iterator<T> iterator = items.iterator(); iterator.hasNext(); ) {
            if (iterator.next().equals(t)) {
                iterator.remove();
                changed = true;
                break;
            }
        }
        if (changed) {
            notifyDataSetChanged();
        }
    }

    /**
     * A bad index throws IndexOutOfBoundsException before any notify happens.
     */
    public void remove(final int i) {
        items.remove(i);
        notifyDataSetChanged();
    }

    /**
     * Returns a read-only view that still reflects later changes made through the adapter.
     */
    public List<T> getItems() {
        return Collections.unmodifiableList(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(final int i) {
        return items.get(i);
    }

    public void setItem(final int i, final T t) {
        items.set(i, t);
        notifyDataSetChanged();
    }

    /**
     * Linear search by equals; returns -1 when absent, e.g. looking up c in the list [a, b].
     */
    public int getItemIndex(T item) {
        for (int idx = 0; idx < items.size(); idx++) {
            if (items.get(idx).equals(item)) {
                return idx;
            }
        }

        return -1;
    }

    @Override
    public long getItemId(final int i) {
        return i;
    }
}
