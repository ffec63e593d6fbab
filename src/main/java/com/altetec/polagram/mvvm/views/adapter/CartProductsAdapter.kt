/*
 * Binds a read-only list of CartProductBunch entries to cart rows, inflating one
 * CartEditItemBinding per view holder. Each bind routes edit, add and remove/trash clicks to the
 * constructor callbacks with that row's entry, so the owner handles all cart changes.
 * canChangeQuantity chooses between quantity controls and the trash control, and the entry's
 * updating flag blanks the price and drives the preloader.
 */
package com.altetec.polagram.mvvm.views.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.altetec.polagram.databinding.CartEditItemBinding
import com.altetec.polagram.domain.CartProductBunch
import com.altetec.polagram.extension.toggleVisibility
import com.altetec.polagram.util.ProductHelper
import com.altetec.polagram.util.ProductPreviewHelper
import com.altetec.polagram.util.ProductViewHelper
import com.altetec.polagram.util.ViewHelper
import com.altetec.polagram.widget.BlockEventsTouchListener

class CartProductsAdapter(
    private val cartProductsItems: List<CartProductBunch>,
    val onEditItem:  (CartProductBunch) -> Unit,
    val onAddItem:  (CartProductBunch) -> Unit,
    val onRemoveItem:  (CartProductBunch) -> Unit
) : RecyclerView.Adapter<CartProductsAdapter.CartProductViewHolder>() {

    inner class CartProductViewHolder(val binding: CartEditItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Every listener and visibility is set again on each bind because holders are reused, and a
     * recycled row would otherwise keep another entry's callbacks or state.
     */
    override fun onBindViewHolder(holder: CartProductViewHolder, position: Int) {
        val item = cartProductsItems[position]
        val mainProduct = item.bunch.mainProduct

        with(holder.binding){
            cartEditItemEdit.setOnClickListener { onEditItem(item) }
            cartEditItemEditButton.setOnClickListener { onEditItem(item) }
            cartEditItemAdd.setOnClickListener { onAddItem(item) }
            cartEditItemRemove.setOnClickListener { onRemoveItem(item) }
            cartEditItemTrash.setOnClickListener { onRemoveItem(item) }
            // Attaches a BlockEventsTouchListener to the preloader overlay, whose visibility
            // follows the updating flag at the end of this method.
            cartEditItemPreloader.preloader.setOnTouchListener(BlockEventsTouchListener())
        }

        /**
         * False for multi-product bunches and for the giftcard and postcard_10x15 SKUs, so those
         * rows get only the trash control.
         */
        val canChangeQuantity = canChangeQuantity(item.bunch)

        /**
         * Add is disabled as well as toggled; remove and count follow the same flag while trash
         * takes its inverse, so trash stands in for remove on fixed-quantity rows.
         */
        holder.binding.cartEditItemAdd.apply {
            isEnabled = canChangeQuantity
            toggleVisibility(canChangeQuantity)
        }

        holder.binding.cartEditItemRemove.toggleVisibility(canChangeQuantity)
        holder.binding.cartEditItemCount.toggleVisibility(canChangeQuantity)
        holder.binding.cartEditItemTrash.toggleVisibility(!canChangeQuantity)

        val productsQuantity = item.bunch.productsQuantity
        holder.binding.cartEditItemCount.text = productsQuantity.toString()

        /**
         * While an update is pending the price is cleared instead of being recomputed from the
         * bunch's products.
         */
        if(item.updating){
            holder.binding.cartEditItemPrice.text = null
        } else {
            val productsPriceWithPromo = ProductHelper.getProductsPriceWithPromo(item.bunch.products)
            holder.binding.cartEditItemPrice.text = ViewHelper.getDisplayPrice(productsPriceWithPromo)
        }
        
        holder.binding.cartEditItemType.apply {
            text = ProductViewHelper.getDisplayProductName(mainProduct)
            isSelected = true
        }

        /**
         * The size text depends on bunchId and quantity as well as on the main product.
         */
        val displaySizeInfo = ProductViewHelper.getDisplaySizeInfo(item.bunch.bunchId, mainProduct, productsQuantity)
        holder.binding.cartEditItemSize.text = displaySizeInfo

        val displayOptionsInfo = ProductViewHelper.getDisplayOptionsInfo(mainProduct)
        holder.binding.cartEditItemOptions.text = displayOptionsInfo

        ProductPreviewHelper.displayPreview(mainProduct, holder.binding.cartEditItemPreview)

        holder.binding.cartEditItemPreloader.preloader.toggleVisibility(item.updating)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartProductViewHolder {
        // attachToParent is false because RecyclerView attaches the row itself.
        val binding = CartEditItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CartProductViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return cartProductsItems.size
    }
}
