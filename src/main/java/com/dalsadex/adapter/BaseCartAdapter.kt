/*
 * Base class for cart lists built on ListAdapter, leaving the view holders to subclasses. New
 * lists go through setItems, or through the items property that forwards to it, and then to
 * submitList. The nested callback tells submitList's diff which old and new entries are the same
 * item and whether they changed.
 */
package com.dalsadex.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.data.domain.CartProductAccessory
import com.dalsadex.data.domain.CartProductBunch
import com.dalsadex.data.domain.CartProductItem
import timber.log.Timber

abstract class BaseCartAdapter<VH : RecyclerView.ViewHolder> :
    androidx.recyclerview.widget.ListAdapter<CartProductItem, VH>(CartProductItemDiffCallback()) {

    /**
     * This locks on the adapter instance. Because the items setter also calls this method, an
     * override by a subclass applies to both ways of setting items.
     */
    @Synchronized
    open fun setItems(list: List<CartProductItem>) {
        submitList(list)
    }

    /**
     * The getter returns currentList, which ListAdapter updates only after a diff is committed, so
     * reading it right after an assignment can still return the previous list.
     */
    var items: List<CartProductItem>
        get() = currentList
        /**
         * Without the rename, the JVM setter would be setItems(List), which would clash with the
         * function above.
         */
        @JvmName("assignItems") set(list) = setItems(list)

    class CartProductItemDiffCallback : DiffUtil.ItemCallback<CartProductItem>() {

        // Bunches match by bunch, accessories by catalogSku, and an item never matches one of the
        // other kind. Unknown kinds are logged and treated as different, so they are removed and
        // inserted rather than moved.
        override fun areItemsTheSame(oldItem: CartProductItem, newItem: CartProductItem): Boolean {
            return when (newItem) {
                is CartProductBunch -> {
                    return (oldItem is CartProductBunch) && newItem.bunch == oldItem.bunch
                }
                is CartProductAccessory -> {
                    return (oldItem is CartProductAccessory) && newItem.catalogSku == oldItem.catalogSku
                }
                else -> {
                    Timber.e("Did you forgot to setup new CartProductItem type ?")
                    return false
                }
            }
        }

        // The diff calls this only after areItemsTheSame returned true. Both known kinds are
        // compared with equals.
        override fun areContentsTheSame(oldItem: CartProductItem, newItem: CartProductItem): Boolean {
            return when (newItem) {
                is CartProductBunch -> newItem == oldItem
                is CartProductAccessory -> newItem == oldItem
                else -> {
                    Timber.e("Did you forgot to setup new CartProductItem type ?")
                    return false
                }
            }
        }
    }
}
