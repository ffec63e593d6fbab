/*
 * Holds a print row's binding and its last bound item, which handlers read through view tags.
 */
package com.dalsadex.adapter

import androidx.recyclerview.widget.RecyclerView

import com.dalsadex.data.domain.ProductEditItem
import com.dalsadex.ui.databinding.EditPrintItemBinding

class PrintItemViewHolder(internal val binding: EditPrintItemBinding) : RecyclerView.ViewHolder(binding.root) {

    var item: ProductEditItem? = null

}
