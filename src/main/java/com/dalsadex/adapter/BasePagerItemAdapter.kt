/*
 * Keeps an ordered list of items for a ViewPager, each wrapped in a PagerItem that also holds the
 * page view built for it. When the pager asks for a page, instantiateItem builds it through the
 * subclass's createItemView, stores it on the wrapper, attaches it to the container and returns
 * the wrapper as the page key. isViewFromObject, destroyItem and getItemPosition then all work on
 * that key. Every mutation detaches the views of removed wrappers from their parent before calling
 * notifyDataSetChanged.
 */
package com.dalsadex.adapter

import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import androidx.viewpager.widget.PagerAdapter

abstract class BasePagerItemAdapter<ITEM>: PagerAdapter() {
    private val allItems = mutableListOf<PagerItem<ITEM>>()

    /**
     * Builds a new list of the wrapped items on each read.
     */
    val items: List<ITEM>
        get() = allItems.map { it.item }

    fun add(item: ITEM) {
        allItems.add(PagerItem(item, allItems.size))
        notifyDataSetChanged()
    }

    /**
     * Inserts the item and shifts later items along. Throws when position is larger than the
     * current size.
     */
    fun add(position: Int, item: ITEM) {
        allItems.add(position, PagerItem(item, position))
        notifyDataSetChanged()
    }

    /**
     * Returns without notifying when the input is null or empty.
     */
    fun addAll(items: Collection<ITEM>?) {
        if (items == null || items.isEmpty()) return
        for (item in items) {
            allItems.add(PagerItem(item, allItems.size))
        }
        notifyDataSetChanged()
    }

    fun addAll(items: Array<ITEM>?) {
        if (items == null || items.isEmpty()) return
        for (item in items) {
            allItems.add(PagerItem(item, allItems.size))
        }
        notifyDataSetChanged()
    }

    fun clear() {
        if (clearInternally()) notifyDataSetChanged()
    }

    /**
     * Returns whether anything was removed, so callers can skip the refresh when the list was
     * already empty.
     */
    private fun clearInternally(): Boolean {
        if (allItems.isEmpty()) return false
        for (pagerItem in allItems) {
            removeView(pagerItem)
        }
        allItems.clear()
        return true
    }

    /**
     * Notifies only when something was cleared or added. For example, an empty adapter given an
     * empty array changes nothing and sends no notification.
     */
    fun clearAndAddAll(items: Array<ITEM>) {
        var changed = clearInternally()
        if (!items.isEmpty()) {
            for (item in items) {
                allItems.add(PagerItem(item, allItems.size))
            }
            changed = true
        }
        if (changed) notifyDataSetChanged()
    }

    fun clearAndAddAll(items: Collection<ITEM>?) {
        var changed = clearInternally()
        if (items != null && !items.isEmpty()) {
            for (item in items) {
                allItems.add(PagerItem(item, allItems.size))
            }
            changed = true
        }
        if (changed) notifyDataSetChanged()
    }

    fun remove(position: Int) {
        removeView(allItems[position])
        allItems.removeAt(position)
        notifyDataSetChanged()
    }

    /**
     * Removes only the first item equal to the argument, and ignores items that are absent.
     */
    fun remove(item: ITEM) {
        val position = allItems.indexOfFirst { it.item == item }
        if (position != -1) {
            remove(position)
        }
    }

    /**
     * Clearing the view reference means isViewFromObject no longer matches this wrapper.
     */
    private fun removeView(pagerItem: PagerItem<*>) {
        val view = pagerItem.view
        if (view != null) {
            val parent = view.parent
            if (parent is ViewManager) {
                parent.removeView(pagerItem.view)
            }
            pagerItem.view = null
        }
    }

    override fun getCount(): Int {
        return allItems.size
    }

    fun getItem(position: Int): ITEM {
        return allItems[position].item
    }

    fun getPagerItem(position: Int): PagerItem<ITEM> {
        return allItems[position]
    }


    /**
     * Looks the wrapper up by item equality rather than identity. Returns the item's current
     * index, or POSITION_NONE when the item is gone or the object is not a PagerItem, so the pager
     * drops that page.
     */
    override fun getItemPosition(any: Any): Int {
        val item = any as? PagerItem<*> ?: return PagerAdapter.POSITION_NONE
        return allItems.indexOfFirst { it.item == item.item }.takeIf { it != -1 } ?: PagerAdapter.POSITION_NONE
    }

    abstract fun createItemView(container: ViewGroup, position: Int): View

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view == (any as? PagerItem<*>)?.view
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        removeView(any as PagerItem<*>)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val pagerItem = allItems[position]
        val view = createItemView(container, position)
        pagerItem.view = view
        container.addView(view)
        return pagerItem
    }

    /**
     * The position field records the index at wrapping time and is not renumbered by later inserts
     * or removals.
     */
    inner class PagerItem<ITEM>(val item: ITEM, val position: Int) {
        var view: View? = null
    }
}
