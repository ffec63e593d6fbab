/*
 * Lists product review notes, each row showing the author's user name and the message text.
 * setItems replaces the whole list and redraws every row.
 */
package com.dalsadex.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.data.api.local.v5.ProductReviewNote
import com.dalsadex.ui.databinding.ProductReviewItemBinding

class ProductReviewAdapter : RecyclerView.Adapter<ProductReviewAdapter.ReviewViewHolder>() {

    private var reviews: List<ProductReviewNote> = listOf()

    fun setItems(items: List<ProductReviewNote>) {
        this@ProductReviewAdapter.reviews = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        val binding = ProductReviewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReviewViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        // The position comes from RecyclerView, so it stays within the current list size.
        val item = reviews[position]
        with(holder.binding) {
            // Both fields are set on every bind, so a recycled row never keeps the previous
            // review's text.
            productReviewItemName.text = item.userName
            productReviewItemDescription.text = item.message
        }
    }

    override fun getItemCount(): Int {
        return reviews.size
    }

    inner class ReviewViewHolder(
        val binding: ProductReviewItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

}
