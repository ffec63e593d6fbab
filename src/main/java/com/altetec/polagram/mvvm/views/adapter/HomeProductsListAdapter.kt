/*
 * Shows a horizontal row of category cards, one for each CategoryConfig in models, and reports
 * taps to the supplied listener. onCreateViewHolder inflates home_main_item. onBindViewHolder
 * gives each card the adapter's fixed width and height, adjusts its right padding, and fills in
 * the preview image and the optional title. Each card's tap target carries its CategoryConfig as a
 * view tag, and onItemClick reads that tag back to call listener. When models is null the list has
 * no items.
 */
package com.altetec.polagram.mvvm.views.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.altetec.polagram.R
import com.altetec.polagram.adapter.ItemClickListener
import com.altetec.polagram.databinding.HomeMainItemBinding
import com.altetec.polagram.domain.CategoryConfig
import com.altetec.polagram.service.ImageService

class HomeProductsListAdapter(
    val width: Int,
    val height: Int,
    val language: String,
    val listener: ItemClickListener<CategoryConfig>,
    val models: List<CategoryConfig>?
) : RecyclerView.Adapter<HomeProductsListAdapter.ProductViewHolder>() {

    /**
     * Holds the view binding for one card, created once for each inflated view and reused while
     * RecyclerView recycles the holder.
     */
    class ProductViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val binding: HomeMainItemBinding = HomeMainItemBinding.bind(itemView)
        /**
         * The layout's right padding is captured here, before onBindViewHolder can zero it. A
         * recycled holder that later binds the last position can then restore it.
         */
        val initialPaddingRight: Int = itemView.paddingRight
    }

    override fun onBindViewHolder(holder: ProductViewHolder, i: Int) {
        models?.let { list ->
            val item = list[i]
            item?.let {
                // Width goes on the whole item while height goes only on the card view, so the
                // item's padding is added around the card rather than taken from it.
                holder.itemView.layoutParams.width = width
                holder.binding.homeItemCardView.layoutParams.height = height

                // Every item except the last one loses its right padding
                if (i != list.lastIndex) {
                    // Because holders are recycled, padding has to be set on both branches.
                    // Otherwise a view that was zeroed for, say, position 2 would keep zero
                    // padding if it were later bound to the last position.
                    holder.itemView.setPadding(
                        holder.itemView.paddingLeft,
                        holder.itemView.paddingTop,
                        0,
                        holder.itemView.paddingBottom
                    )
                } else {
                    holder.itemView.setPadding(
                        holder.itemView.paddingLeft,
                        holder.itemView.paddingTop,
                        holder.initialPaddingRight,
                        holder.itemView.paddingBottom
                    )
                }

                ImageService.displayImage(item.previewUrl, holder.binding.homeItemPreviewImageview, true)
                // When the title is null, the text view is hidden and headerColor is not applied.
                holder.binding.homeItemTitleTextview.visibility = if (item.title == null) View.GONE else View.VISIBLE
                if (item.title != null) {
                    holder.binding.homeItemTitleTextview.text = item.title
                    item.headerColor?.let {
                        // headerColor has to be a string that Color.parseColor accepts, such as
                        // "#RRGGBB", or parseColor throws.
                        holder.binding.homeItemTitleTextview.setBackgroundColor(Color.parseColor(item.headerColor))
                    }
                }

                // The tag carries the bound item, so the click handler can recover it from the
                // view it receives.
                holder.binding.homeItemTapListener.tag = item
                holder.binding.homeItemTapListener.setOnClickListener {
                    onItemClick(it)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder =
        ProductViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.home_main_item,
                parent,
                false
            )
        )

    override fun getItemCount(): Int = models?.size ?: 0

    private fun onItemClick(view: View){
        // This cast depends on the tag set in onBindViewHolder.
        val viewModel = view.tag as CategoryConfig
        listener.onItemClick(viewModel)
    }
}
