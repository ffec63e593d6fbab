/*
 * Lists product tech entries as an image with a title below it. Assigning items redraws every row,
 * and each bind loads the entry's image through ImageService.
 */
package com.dalsadex.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.data.api.local.v5.ProductTechInfo
import com.dalsadex.service.ImageService
import com.dalsadex.ui.databinding.ProductTechItemBinding

class ProductTechAdapter : RecyclerView.Adapter<ProductTechAdapter.ProductTechViewHolder>() {

    var items: List<ProductTechInfo> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductTechViewHolder {
        val binding = ProductTechItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductTechViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProductTechViewHolder, position: Int) {
        val item = items[position]
        // A missing imageMedia passes a null URL on to ImageService.
        val url = item.imageMedia?.url
        ImageService.displayImage(url, holder.binding.productTechItemImage, true)
        holder.binding.productTechItemDescription.text = item.title
    }

    class ProductTechViewHolder(val binding: ProductTechItemBinding) : RecyclerView.ViewHolder(binding.root)

}
