/*
 * Binds each order bunch into a card with status, order number, creation date, recipient address,
 * a location image and a nested product list, and reports row clicks and missing coordinates to a
 * listener. onCreateViewHolder gives every holder its own MyOrderProductsAdapter, which
 * onBindViewHolder reuses for each item. setListener must run before a row without a position is
 * bound or any row is clicked.
 */
package com.dalsadex.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.dalsadex.displayAddressMap
import com.dalsadex.data.domain.MyOrderBunch
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.MyOrderItemBinding

class SelectMyOrdersAdapter : BaseMyOrdersAdapter<SelectMyOrdersAdapter.OrderViewHolder>() {
  /**
   * Reading this before setListener throws, because it is lateinit; the private setter leaves
   * setListener as the only way to assign it.
   */
  lateinit var listener: SelectMyOrdersListener
      private set
  fun setListener(listener: SelectMyOrdersListener) { this.listener = listener }

  override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
    val item = getItem(position)
    val productInfo = item.productInfo
    // The edit-address control is hidden on every bind in this selection list.
    holder.binding.myOrderItemEditAddress.visibility = View.GONE
    val orderStatus = getOrderStatus(productInfo.order.status)
    with(holder.binding.myOrderItemStatus) { text = orderStatus.title }
    holder.binding.myOrderItemStatusCard.setCardBackgroundColor(orderStatus.color)

    with(holder.binding.myOrderItemOrderNumber) {
      text = this@SelectMyOrdersAdapter.context.getString(R.string.my_orders_number, productInfo.order.orderNumber.toString())
      setTextIsSelectable(false)
    }

    with(holder.binding.myOrderItemOrderDate) {
      text = getShippingDate(productInfo.order.creationDate)
    }

    with(holder.binding.myOrderItemAddress) {
      myOrdersItemAddressRecipient.text = getUserName(productInfo.order.userInfo)
      myOrdersItemAddressStreet.text = productInfo.order.shippingAddress.street
      myOrdersItemAddressLine.text = getShippingAddressLine(productInfo.order.shippingAddress)

      // Without a position, clearing the image keeps a recycled row from showing the previous
      // order's map, and the listener is asked for coordinates again on every such bind.
      item.position?.let {
        myOrdersItemAddressLocation.displayAddressMap(
          it.lat.toString(),
          it.lng.toString()
        )
      } ?: kotlin.run {
        myOrdersItemAddressLocation.setImageDrawable(null)
        listener.onGeoCoordinatesCallback(item)
      }
    }

    // Exactly one of these shows: the product content for a non-empty list, the
    // reorder-availability view for an empty one.
    holder.binding.myOrderProductsContent.isVisible = productInfo.products.isNotEmpty()
    holder.binding.myOrderProductsReorderAvailability.isVisible = productInfo.products.isEmpty()
    holder.adapter.setOrderItem(item)

    // The click handler is replaced on each bind, so it reports the item now in the row, not a
    // recycled one.
    holder.binding.myOrderItemContentLayout.setOnClickListener {
      listener.onItemClick(item)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
    val binding = MyOrderItemBinding.inflate(
      LayoutInflater.from(parent.context), parent, false
    )
    val adapter = MyOrderProductsAdapter()
    binding.myOrderItemProducts.adapter = adapter
    return OrderViewHolder(binding, adapter)
  }

  inner class OrderViewHolder(
    val binding: MyOrderItemBinding,
    val adapter: MyOrderProductsAdapter
  ) : RecyclerView.ViewHolder(binding.root)

  interface SelectMyOrdersListener {
    @Deprecated("TO DELETE WHEN EMEA")
    fun onGeoCoordinatesCallback(item: MyOrderBunch)

    fun onItemClick(item: MyOrderBunch)
  }
}
