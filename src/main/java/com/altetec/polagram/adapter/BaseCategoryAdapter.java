/*
 * Keeps an integer state per RecyclerView position; positions never set read as 0, and states stay
 * keyed by position, not by item.
 */
package com.altetec.polagram.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

public abstract class BaseCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private HashMap<Integer, Integer> itemsState = new HashMap<>();

    protected int getItemState(int position) {
        Integer state = itemsState.get(position);
        return state != null ? state : 0;
    }

    protected void setItemState(int position, int state) {
        itemsState.put(position, state);
    }
}
