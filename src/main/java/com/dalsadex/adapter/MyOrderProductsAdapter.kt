/*
 * Shows the product lines of one placed order. Assigning orderItem, directly or through
 * changeOrderItem, copies that order's products into items and refreshes the whole list. Each row
 * combines one PlacedOrderProductItem with order-wide data from the bunch: the default thumb, the
 * status and the config. Details and reorder clicks go to the optional listener with the bunch and
 * the row position; without a listener, details are hidden and reorder is never shown.
 */
package com.dalsadex.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.data.api.local.PlacedOrderProductItem
import com.dalsadex.data.domain.MyOrderBunch
import com.dalsadex.load
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.MyOrderProductItemBinding
import com.dalsadex.util.ProductHelper
import com.dalsadex.util.getMyOrdersProductDescription
import com.dalsadex.util.getMyOrdersProductOptions
import com.dalsadex.util.getMyOrdersVariantSku

class MyOrderProductsAdapter(
    private val listener: MyOrderProductsListener? = null,
) : RecyclerView.Adapter<MyOrderProductsAdapter.ProductViewHolder>() {

    var orderItem: MyOrderBunch? = null
        set(value) {
            field = value
            // A null order gives an empty list, so the count is 0 and no row is bound.
            items = value?.productInfo?.products.orEmpty()
            notifyDataSetChanged()
        }

    @JvmName("changeOrderItem")
    fun setOrderItem(item: MyOrderBunch?) { orderItem = item }

    private var items: List<PlacedOrderProductItem> = emptyList()

    inner class ProductViewHolder(val binding: MyOrderProductItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val binding = MyOrderProductItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        // Rows exist only after the setter has stored a non-null order, which is why this
        // assertion holds during binding.
        val bunch = orderItem!!
        val product = items[position]
        val sku = getMyOrdersVariantSku(product.apiSku)

        // Uses the order's default thumb when the product has no preview of its own.
        holder.binding.myOrderProductItemPreview.load(product.preview ?: bunch.productInfo.defaultThumb)

        val start = if (product.isSubscription) {
            AppCompatResources.getDrawable(holder.itemView.context, R.drawable.ic_navigation_subscription)
        } else {
            null
        }
        // Puts the subscription icon at the end of the name, and passes null otherwise so a
        // recycled row loses an old icon.
        holder.binding.myOrderProductItemName.setCompoundDrawablesWithIntrinsicBounds(null, null, start, null)
        holder.binding.myOrderProductItemName.text = product.name

        // Missing parts are dropped before joining with the default ", " separator, so a product
        // with only options shows just the options.
        holder.binding.myOrderProductItemDescription.text = listOfNotNull(
            getMyOrdersProductDescription(product),
            getMyOrdersProductOptions(product),
        ).joinToString()

        holder.binding.myOrderProductItemQuantity.isVisible = !ProductHelper.isBunchViewProduct(sku)
        holder.binding.myOrderProductItemQuantity.text =
            holder.itemView.context.getString(R.string.quantity) + ": " + product.quantity

        // INVISIBLE keeps the slot's layout space when there is no listener or the product has no
        // thumbs.
        holder.binding.myOrderProductItemDetails.visibility =
            if (listener != null && product.thumbs.isNotEmpty()) View.VISIBLE else View.INVISIBLE
        // When the same condition fails, null is set as the listener, which clears the handler a
        // recycled row may still hold.
        holder.binding.myOrderProductItemEdit.setOnClickListener(
            takeIf { listener != null && product.thumbs.isNotEmpty() }?.let {
                View.OnClickListener {
                    // The position is captured at bind time and sent along with the whole order
                    // bunch.
                    listener?.onItemDetailsClick(bunch, position)
                }
            }
        )

        // Reorder is shown only if there is a listener, both the order and the product allow
        // reorder, and remote config enables it.
        val reorderVisible =
            listener != null && bunch.productInfo.reorder && product.reorder && RemoteConfigService.isReorderActive()
        val inCancelledOrder = bunch.productInfo.order.status == "cancelled"
        // A visible reorder button is still disabled when the config is missing or the order
        // status is "cancelled".
        val reorderAvailable = bunch.config != null && !inCancelledOrder
        holder.binding.myOrderProductItemReorder.also {
            it.setOnClickListener {
                listener?.onItemReorderClick(bunch, position)
            }
            it.isEnabled = reorderAvailable
            it.isVisible = reorderVisible
        }

        // The preloader shows only while nothing else settles the row: reorder is hidden, config
        // is still null and the SKU is not a subscription.
        holder.binding.myOrderProductItemPreloader.isVisible =
            !(holder.binding.myOrderProductItemReorder.isVisible || bunch.config != null || ProductHelper.isSubscription(sku))

    }


    override fun getItemCount(): Int {
        return items.size
    }

    interface MyOrderProductsListener {
        fun onItemReorderClick(item: MyOrderBunch, index: Int)
        fun onItemDetailsClick(item: MyOrderBunch, index: Int)
    }
}
