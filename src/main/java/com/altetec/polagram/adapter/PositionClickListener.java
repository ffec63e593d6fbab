/*
 * Callback that receives the position of a clicked item.
 */
package com.altetec.polagram.adapter;

public interface PositionClickListener {

    void onItemClick(int position);

}
