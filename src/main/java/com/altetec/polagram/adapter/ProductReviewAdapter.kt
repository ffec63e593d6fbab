/*
 * Inflates one page per ProductReview showing the reviewer name and message; getItem's result is
 * asserted non-null, so a null item at a position throws.
 */
package com.altetec.polagram.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.altetec.polagram.databinding.ProductReviewItemBinding
import com.altetec.polagram.domain.ProductReview

class ProductReviewAdapter(private val inflater: LayoutInflater) :
    BasePagerItemAdapter<ProductReview>() {

    override fun createItemView(container: ViewGroup, position: Int): View {
        val obj = getItem(position)
        val binding = ProductReviewItemBinding.inflate(inflater, container, false)

        binding.productReviewItemName.text = obj!!.name
        binding.productReviewItemDescription.text = obj.message

        return binding.root
    }
}
