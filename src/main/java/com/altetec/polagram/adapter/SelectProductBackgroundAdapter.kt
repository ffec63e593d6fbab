/*
 * Shows product background swatches in a RecyclerView and marks the selected one with a check
 * mark. Selection is kept as the background's code string, starting from the value given to the
 * constructor, and each bind compares the row's code to it. Tapping a swatch calls clickCallback
 * with the chosen config and then makes it the selection, redrawing every row.
 */
package com.altetec.polagram.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.altetec.polagram.R
import com.altetec.polagram.domain.ProductBackgroundItemConfig
import com.altetec.polagram.util.ImageUtil
import com.altetec.polagram.util.ViewHelper

class SelectProductBackgroundAdapter(
        private val backgrounds: List<ProductBackgroundItemConfig>,
        private var selectedBackground: String,
        private val clickCallback: (ProductBackgroundItemConfig) -> Unit) : RecyclerView.Adapter<SelectProductBackgroundAdapter.ColorViewHolder>() {

    inner class ColorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val preview: View
        val check: ImageView

        init {
            preview = itemView.findViewById(R.id.select_product_background_item_preview)
            check = itemView.findViewById(R.id.select_product_background_item_check_mark)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.select_check_background_item, parent, false)

        return ColorViewHolder(itemView)
    }


    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        val bg = backgrounds[position]

        ViewHelper.setProductBackgroundSelectionIcon(holder.preview, bg)

        // Hidden first on every bind since a recycled holder may still show the check from another
        // row.
        holder.check.visibility = View.GONE

        if (bg.code == selectedBackground) {
            holder.check.visibility = View.VISIBLE

            // The check colour contrasts with the swatch: black on light backgrounds, white on the
            // rest.
            if (ImageUtil.isProductLightBackground(bg.code)) {
                holder.check.setImageResource(R.drawable.ic_check_black)
            } else {
                holder.check.setImageResource(R.drawable.ic_check_white)
            }
        }

        // The callback runs before setSelected and there is no same-code check, so it fires even
        // when the tapped background is already selected.
        holder.preview.setOnClickListener {
            clickCallback(bg)
            setSelected(bg)
        }
    }


    override fun getItemCount(): Int {
        return backgrounds.size
    }

    /**
     * Also callable from outside; it redraws all rows rather than just the old and new ones, which
     * keeps a single check mark shown.
     */
    fun setSelected(item: ProductBackgroundItemConfig) {
        selectedBackground = item.code

        notifyDataSetChanged()
    }
}
