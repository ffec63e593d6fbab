/*
 * Lists the products of a checkout, one row per ProductBunch. The bunch's main product supplies
 * the preview, name, options and size details, while the price comes from every product in the
 * bunch. The helper objects produce all display text, and the adapter only copies their results
 * into the row's views.
 */
package com.altetec.polagram.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.altetec.polagram.R
import com.altetec.polagram.databinding.CheckoutPaymentProductItemBinding
import com.altetec.polagram.domain.ProductBunch
import com.altetec.polagram.util.ProductHelper
import com.altetec.polagram.util.ProductPreviewHelper
import com.altetec.polagram.util.ProductViewHelper
import com.altetec.polagram.util.ViewHelper

class CheckoutProductsAdapter(val items: List<ProductBunch>) : RecyclerView.Adapter<CheckoutProductsAdapter.ProductViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val binding = CheckoutPaymentProductItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val productBunch = items[position]
        val mainProduct = productBunch.mainProduct
        val productQuantity = productBunch.productsQuantity

        ProductPreviewHelper.displayPreview(mainProduct, holder.binding.checkoutPaymentProductItemPreview)
        holder.binding.checkoutPaymentProductItemName.text = ProductViewHelper.getDisplayProductName(mainProduct)
        // Price is computed from the bunch's full product list with promotions applied, so it can
        // differ from the main product's own price.
        holder.binding.checkoutPaymentProductItemPrice.text = ViewHelper.getDisplayPrice(ProductHelper.getProductsPriceWithPromo(productBunch.products))
        // Size info also takes the bunch id and quantity, not only the main product.
        holder.binding.checkoutPaymentProductItemDescription.text = ProductViewHelper.getDisplaySizeInfo(productBunch.bunchId, mainProduct, productQuantity)
        holder.binding.checkoutPaymentProductItemOptions.text = ProductViewHelper.getDisplayOptionsInfo(mainProduct)
        // The label is the localized quantity word followed by the count, for example "Quantity:
        // 3" when the resource reads "Quantity" and productsQuantity is 3.
        holder.binding.checkoutPaymentProductItemQuantity.text = "${holder.itemView.context.getString(R.string.quantity)}: ${productQuantity}"
    }

    inner class ProductViewHolder(val binding: CheckoutPaymentProductItemBinding) : RecyclerView.ViewHolder(binding.root)
}
