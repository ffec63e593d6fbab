/*
 * Wraps a spinner adapter and puts one placeholder row at position 0, which moves every wrapped
 * item up by EXTRA. The view provider supplies the placeholder's views. Every other call subtracts
 * EXTRA and delegates, and data-set observers are registered directly on the wrapped adapter. When
 * the wrapped adapter is empty the count is zero, so the placeholder appears only alongside real
 * items. The id is held only so callers can read it back.
 */
package com.altetec.polagram.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

/**
 * Spinner adapter, wrapping another adapter, adding a "Nothing selected" item. The
 * "Nothing sel." item can be returned as a <code>View</code> via the
 * <code>NothingSelectedViewProvider</code>.
 *
 */
public class NothingSelectedSpinnerAdapter implements SpinnerAdapter, ListAdapter {
    /**
     * Number of placeholder rows in front of the wrapped items. Every position conversion adds or
     * subtracts it.
     */
    protected static final int EXTRA = 1;

    protected final int id;
    protected final NothingSelectedViewProvider viewProvider;
    protected final SpinnerAdapter adapter;

    /**
     * @param viewProvider
     *            NothingSelectedViewProvider for providing "Nothing Selected" views.
     * @param adapter
     *            Spinner's actual adapter
     */
    public NothingSelectedSpinnerAdapter(final int id, final NothingSelectedViewProvider viewProvider
            , final SpinnerAdapter adapter) {
        this.id = id;
        this.viewProvider = viewProvider;
        this.adapter = adapter;
    }

    public int getId() {
        return id;
    }

    // delegate methods

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        if (position == 0) {
            return viewProvider.getNothingSelectedView(this, parent);
        }

        // Spinner position 3 maps to wrapped position 2. Null is passed in place of convertView
        // because, with a single view type, the recycled view could be the placeholder.
        return adapter.getView(position - EXTRA, null, parent);
    }

    @Override
    public View getDropDownView(final int position, View convertView, final ViewGroup parent) {
        if (position == 0) {
            View view = viewProvider.getNothingSelectedDropdownView(this, parent);
            // If the provider returns null, an empty View takes its place, because a dropdown row
            // cannot be null.
            return view != null ? view : new View(parent.getContext());
        }

        return adapter.getDropDownView(position - EXTRA, null, parent);
    }

    @Override
    public int getCount() {
        int count = adapter.getCount();
        // Five wrapped items give a count of 6. Zero items give 0, not a lone placeholder row.
        return count == 0 ? 0 : count + EXTRA;
    }

    @Override
    public Object getItem(final int position) {
        return position == 0 ? null : adapter.getItem(position - EXTRA);
    }

    @Override
    public long getItemId(final int position) {
        // The placeholder's id is 0 − EXTRA, which is −1.
        return position >= EXTRA ? adapter.getItemId(position - EXTRA) : position - EXTRA;
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver arg0) {
        adapter.registerDataSetObserver(arg0);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver arg0) {
        adapter.unregisterDataSetObserver(arg0);
    }

    /**
     * Converts a wrapped-adapter index to a spinner position; index 2 becomes 3.
     */
    public static int getSpinnerItemPosition(int adapterPosition) {
        return adapterPosition + EXTRA;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only the placeholder row is disabled, which is why areAllItemsEnabled returns false.
        return position != 0;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
