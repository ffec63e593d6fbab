/*
 * Shows the products of a placed order as read-only rows built from the checkout payment product
 * item layout. Each bind hides the price and options views and loads the preview image. It then
 * derives a SKU from the product code, and ProductViewHelper turns that SKU into the displayed
 * name and style description. Photostrip products replace that description with a count of their
 * thumbs. Every row ends with a quantity line.
 */
package com.altetec.polagram.mvvm.views.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.altetec.polagram.App
import com.altetec.polagram.R
import com.altetec.polagram.databinding.CheckoutPaymentProductItemBinding
import com.altetec.polagram.domain.PlacedProductItem
import com.altetec.polagram.extension.toggleVisibility
import com.altetec.polagram.service.load
import com.altetec.polagram.util.ProductHelper
import com.altetec.polagram.util.ProductViewHelper

class MyOrderProductsAdapter (val items: List<PlacedProductItem>) : RecyclerView.Adapter<MyOrderProductsAdapter.ProductViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder =
        ProductViewHolder(
            CheckoutPaymentProductItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val item = items[position]

        val productQty = item.qty;

        // Both views are hidden on every bind, so recycled rows never show a price or options
        // here.
        toggleVisibility(holder.binding.checkoutPaymentProductItemPrice, false)
        toggleVisibility(holder.binding.checkoutPaymentProductItemOptions, false)

        holder.binding.checkoutPaymentProductItemPreview.load(item.preview)

        // If no SKU is found for the product code, an empty SKU is passed to the display helpers
        // instead of null.
        val productSKU = ProductHelper.getProductSku(item.productCode) ?: ""
        holder.binding.checkoutPaymentProductItemName.text = ProductViewHelper.getDisplayProductName(productSKU)
        holder.binding.checkoutPaymentProductItemDescription.text = ProductViewHelper.getDisplayStyleInfo(productSKU,item.property)

        // For photostrips, the description becomes the product_details_photostrips string
        // formatted with the number of thumbs. For example, an item with 3 thumbs formats that
        // string with 3.
        if (productSKU == "print_photostrips") {
            holder.binding.checkoutPaymentProductItemDescription.text = App.getResourceString(
                R.string.product_details_photostrips,
                item.thumbs.size
            )
        }

        // This combines the localized quantity label with the raw qty. A qty of 2 gives the label
        // followed by ": 2".
        holder.binding.checkoutPaymentProductItemQuantity.text = holder.itemView.context.getString(R.string.quantity) + ": " + productQty;
    }

    /**
     * Keeps the binding that onCreateViewHolder inflates, so onBindViewHolder can reach the row's
     * views directly.
     */
    inner class ProductViewHolder(val binding: CheckoutPaymentProductItemBinding)
        : RecyclerView.ViewHolder(binding.root)
}
