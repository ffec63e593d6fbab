/*
 * A RecyclerView holder that only wraps its item view and binds no data.
 */
package com.altetec.polagram.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerViewHolder extends RecyclerView.ViewHolder {
    public DividerViewHolder(View itemView) {
        super(itemView);
    }
}
