package com.altetec.polagram.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.altetec.polagram.databinding.CheckoutUploadItemBinding
import com.altetec.polagram.domain.Product
import com.altetec.polagram.util.ProductPreviewHelper

/**
 * Builds each pager page by inflating an upload item view without a parent and showing the preview
 * of the product at that position, which it obtains through the base adapter's getItem.
 */
class CheckoutUploadAdapter : BasePagerItemAdapter<Product>() {
    override fun createItemView(container: ViewGroup, position: Int): View {
        val binding = CheckoutUploadItemBinding.inflate(LayoutInflater.from(container.context))
        ProductPreviewHelper.displayPreview(getItem(position), binding.checkoutUploadItemIcon)
        return binding.root
    }
}
