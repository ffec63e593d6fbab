/*
 * Callback for a long click at a position, returning a boolean.
 */
package com.altetec.polagram.adapter;

public interface ItemLongClickListener {

    boolean onItemLongClick(int position);

}
