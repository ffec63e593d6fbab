/*
 * Shows the kiosk cart for editing: one row per cart entry from the base adapter, each with edit
 * and delete buttons, plus a single footer row after the last entry. Each product row is filled
 * from its CartProductBunch, and the bunch is stored as the tag of the edit and trash views.
 * Shared click handlers read that tag and pass the entry to the listener. Both listener and
 * pricesService are lateinit, so they must be set before rows are bound or clicked.
 */
package com.dalsadex.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.data.domain.CartProductBunch
import com.dalsadex.service.PricesService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.CartEditItemBinding
import com.dalsadex.util.ProductEditHelper
import com.dalsadex.util.ProductViewHelper
import com.dalsadex.util.ViewHelper
import com.dalsadex.util.displayProductCartThumb
import java.util.Objects

class KioskCartEditAdapter : BaseCartAdapter<RecyclerView.ViewHolder>() {
    class ProductViewHolder(val binding: CartEditItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val VIEW_TYPE_PRODUCT = 0
        private const val VIEW_TYPE_FOOTER = 1
    }

    lateinit var listener: CartEditListener
        private set
    fun setListener(listener: CartEditListener) { this.listener = listener }
    lateinit var pricesService: PricesService

    override fun getItemCount(): Int {
        // Adds one position for the footer, so three cart entries give a count of 4, with position
        // 3 as the footer.
        return super.getItemCount() + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Positions below the base count are products, and only the final extra position is the
        // footer.
        return if (position < super.getItemCount()) VIEW_TYPE_PRODUCT else VIEW_TYPE_FOOTER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_PRODUCT -> onCreateProductViewHolder(parent)
            else -> onCreateFooterViewHolder(parent)
        }
    }

    private fun onCreateProductViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = CartEditItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Control visibility is set once per holder here because binding never changes it: the
        // trash button is shown and the upsell and stepper controls are hidden.
        binding.cartEditItemUpsellCard.visibility = View.GONE
        binding.cartEditItemRemove.visibility = View.GONE
        binding.cartEditItemAdd.visibility = View.GONE
        binding.cartEditItemMore.visibility = View.GONE
        binding.cartEditItemTrash.visibility = View.VISIBLE

        // Every row shares these method references, and the tapped row is identified through the
        // view's tag rather than a captured position.
        binding.cartEditItemTrash.setOnClickListener(::onDeleteClick)
        binding.cartEditItemEdit.setOnClickListener(::onEditClick)

        return ProductViewHolder(binding)
    }

    private fun onCreateFooterViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.kiosk_cart_edit_footer, parent, false)
        return DividerViewHolder(Objects.requireNonNull(view))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer holders match no branch, so they are left unbound.
        when (holder) {
            is ProductViewHolder -> {
                val bunch = getItem(position) as CartProductBunch
                // Holders are recycled, so the tags must be refreshed on every bind, or a click
                // would report the bunch the holder showed before.
                holder.binding.cartEditItemEdit.tag = bunch
                holder.binding.cartEditItemTrash.tag = bunch

                holder.binding.cartEditItemType.text = ProductViewHelper.getDisplayProductName(bunch.bunch)
                holder.binding.cartEditItemSize.text = ProductViewHelper.getDisplayPhotosCount(bunch.bunch)
                holder.binding.cartEditItemPrice.text = ViewHelper.getDisplayPrice(pricesService.currency, bunch.price.bunchPrice)

                holder.binding.cartEditItemOptions.text = ProductViewHelper.getDisplayOptionsInfo(holder.binding.cartEditItemOptions.context, bunch.bunch)

                // When the file check fails, the error marker is shown and the preview is dimmed
                // to alpha 0.3.
                val files = ProductEditHelper.checkProductsFiles(true, bunch.bunch.products)
                holder.binding.cartEditItemError.visibility = if (files) View.GONE else View.VISIBLE

                holder.binding.cartEditItemPreview.alpha = if (files) 1f else 0.3f
                bunch.bunch.displayProductCartThumb(holder.binding.cartEditItemPreview, false)

                // The preloader is visible only while the bunch is flagged as updating.
                holder.binding.cartEditItemPreloader.preloader.visibility = if (bunch.isUpdating) View.VISIBLE else View.GONE
            }
        }
    }

    private fun onEditClick(view: View) {
        // The cast depends on onBindViewHolder having set the tag before any click.
        val bunch = view.tag as CartProductBunch
        listener.onItemEditClick(bunch)
    }

    private fun onDeleteClick(view: View) {
        val bunch = view.tag as CartProductBunch
        listener.onItemRemoveClick(bunch)
    }
}
