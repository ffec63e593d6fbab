/*
 * Callback that receives the item of type T for a remove click.
 */
package com.altetec.polagram.adapter;

public interface ItemRemoveClickListener<T> {

    void onItemRemoveClick(T item);

}
