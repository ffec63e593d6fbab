/*
 * Binds CategoryConfig entries into RecyclerView rows that show a preview image, a title,
 * dimension text, price info and the price after the maximum promo. Sizes come from the width
 * argument. When there is more than one item, each row's layout is set to itemWidth and its right
 * padding is removed, except on the last row, which gets back the padding captured when its holder
 * was created. Clicks go through the overlay view, whose tag carries the bound item so onItemClick
 * can hand it to the listener.
 */
package com.altetec.polagram.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.altetec.polagram.R
import com.altetec.polagram.domain.CategoryConfig
import com.altetec.polagram.service.ImageService
import com.altetec.polagram.service.PricesService
import com.altetec.polagram.util.ProductViewHelper
import com.altetec.polagram.util.ViewHelper
import kotlin.math.roundToInt

class ProductCategoryGroupListAdapter(
    val items: List<CategoryConfig>,
    val language: String,
    val width: Int,
    val listener: ItemClickListener<CategoryConfig>
) :
    RecyclerView.Adapter<ProductCategoryGroupListAdapter.ViewHolder>() {

    /**
     * For example, a width of 1080 gives itemWidth round(1015.2) = 1015 and imageHeight
     * round(637.2) = 637.
     */
    private val itemWidth = (width * 0.940f).roundToInt()
    private val imageHeight = (width * 0.590f).roundToInt()
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        // Set item width
        if (itemCount > 1) {
            holder.layout.layoutParams.width = itemWidth
            // Both branches set the right padding explicitly because holders are reused. A holder
            // last bound to the final row would otherwise keep its padding in another position,
            // and the reverse.
            if (position != items.lastIndex) {
                holder.itemView.setPadding(
                    holder.itemView.paddingLeft,
                    holder.itemView.paddingTop,
                    0,
                    holder.itemView.paddingBottom,
                )
            } else {
                holder.itemView.setPadding(
                    holder.itemView.paddingLeft,
                    holder.itemView.paddingTop,
                    holder.defaultPaddingRight,
                    holder.itemView.paddingBottom,
                )
            }
        }
        // The image height is applied on every bind, whatever the item count.
        holder.previewImageView.layoutParams.height = imageHeight
        ImageService.displayImage(item.previewUrl, holder.previewImageView, true)
        holder.titleView.text = item.title

        holder.shortInfoView.text =
            ProductViewHelper.getProductDimension(
                item,
                language
            )

        holder.quantityUnitView.text = item.priceInfo
        holder.priceView.text =
            ViewHelper.getDisplayPrice(PricesService.getPriceWithMaxPromo(item.sku!!))

        // Set listener
        holder.overlayView.tag = item
        holder.overlayView.setOnClickListener { view -> onItemClick(view) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = inflater.inflate(R.layout.product_category_item, parent, false)

        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun onItemClick(view: View) {
        val category = view.tag as CategoryConfig
        listener.onItemClick(category)
    }

    class ViewHolder(binding: View) : RecyclerView.ViewHolder(binding) {
        val layout: LinearLayout = binding.findViewById(R.id.product_category_layout)
        val previewImageView: ImageView = binding.findViewById(R.id.product_category_item_preview)
        val titleView: TextView = binding.findViewById(R.id.product_category_item_name)
        val shortInfoView: TextView = binding.findViewById(R.id.product_category_item_short_info)
        val quantityUnitView: TextView = binding.findViewById(R.id.product_category_item_quantity_unit)

        val priceView: TextView = binding.findViewById(R.id.product_category_item_price)
        val overlayView: FrameLayout = binding.findViewById(R.id.product_category_item_overlay)
        /**
         * This is read once at construction, before any bind can zero it, so the last row can
         * restore the layout's original right padding.
         */
        val defaultPaddingRight: Int = binding.paddingRight
    }
}
