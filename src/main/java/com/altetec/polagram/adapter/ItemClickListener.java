/*
 * Callback that receives a clicked item of type T.
 */
package com.altetec.polagram.adapter;

public interface ItemClickListener<T> {

    void onItemClick(T item);

}
