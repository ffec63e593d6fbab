/*
 * Shows each checkout product as a thumbnail in a RecyclerView. setItems replaces the whole list
 * and redraws it, onCreateViewHolder inflates one item layout per holder, and onBindViewHolder
 * passes the product at that position to displayProductCartThumb together with the holder's icon
 * view.
 */
package com.dalsadex.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.data.domain.CheckoutProduct
import com.dalsadex.ui.databinding.CheckoutUploadItemBinding
import com.dalsadex.util.displayProductCartThumb

class CheckoutUploadAdapter : RecyclerView.Adapter<CheckoutUploadAdapter.ProductPreviewHolder>() {

    /**
     * Public and mutable, so changes made directly to this list are not shown until the adapter is
     * notified.
     */
    val items = ArrayList<CheckoutProduct>()

    /**
     * A null or empty list leaves the adapter empty, and the elements are copied into items, so
     * later changes to the passed list itself don't reach the adapter.
     */
    fun setItems(list: List<CheckoutProduct>?) {
        items.clear()
        if (!list.isNullOrEmpty()) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductPreviewHolder {
        val binding =
            CheckoutUploadItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        return ProductPreviewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ProductPreviewHolder, position: Int) {
        val item = items[position]
        displayProductCartThumb(item, holder.binding.checkoutUploadItemIcon)
    }

    inner class ProductPreviewHolder(val binding: CheckoutUploadItemBinding) : RecyclerView.ViewHolder(binding.root)
}
