/*
 * Binds an array of shipping methods to selectable list rows and reports taps to the click
 * listener. Each row shows the method name, a tracking indicator, a price (or an unavailable text)
 * joined with the delivery date, and an optional logo loaded through ImageService. The row whose
 * id equals selectedId is marked selected. That id is fixed at construction, so showing a
 * different selection needs a new adapter.
 */
package com.altetec.polagram.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.altetec.polagram.R
import com.altetec.polagram.domain.ShippingMethod
import com.altetec.polagram.extension.toggleVisibility
import com.altetec.polagram.service.ImageService
import com.altetec.polagram.util.ViewHelper

class SelectShippingMethodRecyclerViewAdapter(private val shippingMethods: Array<ShippingMethod>, private val selectedId: Int, private val clickListener: ItemClickListener<ShippingMethod>) :
    RecyclerView.Adapter<SelectShippingMethodRecyclerViewAdapter.ShippingMethodViewHolder>() {
    override fun onBindViewHolder(holder: ShippingMethodViewHolder, position: Int) {
        val item = shippingMethods[position]
        // A row whose id is -1 is drawn disabled; every other id leaves it enabled.
        holder.contentView.isEnabled = item.id != -1
        holder.contentView.isSelected = item.id == selectedId
        holder.titleView.text = item.method
        holder.trackingView.toggleVisibility(item.isTrackingAvailable)

        // A cost of zero or less keeps the unavailable text. For example, cost 0 renders as
        // "<unavailable text>. <deliveryDate>.", while a positive cost uses the formatted price
        // instead.
        var price = holder.priceAndDateTextView.context.getString(R.string.select_shipping_method_unavailable)
        if (item.cost > 0) {
            price = ViewHelper.getDisplayPrice(item.cost)
        }
        holder.priceAndDateTextView.text = "$price. ${item.deliveryDate}."

        // Clearing first stops a recycled holder from still showing the previous item's logo,
        // either while the new one loads or when this item has no logo.
        holder.logoView.setImageDrawable(null)
        item.logo?.let { ImageService.displayImage(it, holder.logoView, true) }
        holder.contentView.tag = position
        // The listener is replaced on every bind so it captures this position's item rather than
        // one from an earlier binding of the same holder.
        holder.contentView.setOnClickListener { clickListener.onItemClick(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShippingMethodViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.select_shipping_method_item, parent, false)
        return ShippingMethodViewHolder(view)
    }

    override fun getItemCount(): Int {
        return shippingMethods.size
    }

    inner class ShippingMethodViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val contentView: LinearLayout = itemView.findViewById(R.id.select_shipping_method_item_content)
        val titleView: TextView = itemView.findViewById(R.id.select_shipping_method_item_title)
        val logoView: ImageView = itemView.findViewById(R.id.select_shipping_method_item_logo)
        val trackingView: View = itemView.findViewById(R.id.select_shipping_method_item_tracking)
        val priceAndDateTextView: TextView = itemView.findViewById(R.id.select_shipping_method_item_date)
    }
}
