/*
 * Keeps an adapter's items in one private list and calls notifyDataSetChanged only after a change
 * that alters it. Adding a null or empty batch, or clearing a list that is already empty, sends no
 * notification. getItemId returns the position, so an id names a slot rather than a particular
 * item.
 */
package com.dalsadex.adapter

import android.widget.BaseAdapter

/**
 * Adapter base for AdapterView that holds all of its items
 */
abstract class BaseItemAdapter<T> : BaseAdapter() {
    private val allItems: MutableList<T> = ArrayList()

    // returns a copy, changes to it don't affect the adapter
    val items: List<T>
        get() = allItems.toMutableList()

    fun add(item: T) {
        allItems.add(item)
        notifyDataSetChanged()
    }

    fun addAll(items: Array<out T>?) {
        if (!items.isNullOrEmpty()) {
            allItems.addAll(items)
            notifyDataSetChanged()
        }
    }

    fun addAll(items: Collection<T>?) {
        if (!items.isNullOrEmpty()) {
            allItems.addAll(items)
            notifyDataSetChanged()
        }
    }

    fun clearAndAddAll(items: Array<out T>?) {
        clear()
        addAll(items)
    }

    fun clearAndAddAll(items: Collection<T>?) {
        clear()
        addAll(items)
    }

    fun clear() {
        // isEmpty comes from BaseAdapter and reads getCount, so an empty list returns here without
        // notifying.
        if (isEmpty) return
        allItems.clear()
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return allItems.size
    }

    override fun getItem(position: Int): T {
        return allItems[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
