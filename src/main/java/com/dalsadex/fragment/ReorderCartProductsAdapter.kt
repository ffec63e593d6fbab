/*
 * Shows each reorder candidate as a row with a checkbox, a quantity stepper, a preview image and
 * product text. It reports row events to the caller as positions through the listener lambdas and
 * never changes the items itself. The caller updates the item and must notify the adapter so the
 * row is bound again with the new state.
 */
package com.dalsadex.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.load
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.ReorderCartProductItemBinding
import com.dalsadex.util.ProductEditHelper
import com.dalsadex.util.ProductHelper
import com.dalsadex.util.getMyOrdersProductDescription
import com.dalsadex.util.getMyOrdersProductOptions
import com.dalsadex.util.getMyOrdersVariantSku

class ReorderCartProductsAdapter(
    val products: List<ReorderCartProductItem>,
    private val defaultThumb: String?,
    private val selectProductListener: (position: Int) -> Unit,
    private val addProductListener: (position: Int) -> Unit,
    private val removeProductListener: (position: Int) -> Unit,
    private val detailsProductListener: (product: ReorderCartProductItem) -> Unit,
) : RecyclerView.Adapter<ReorderCartProductsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            ReorderCartProductItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        )

    override fun getItemCount(): Int = products.size

    @Suppress("LongMethod")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The item@ label lets the click lambda below pass the item itself rather than the
        // binding.
        with(products[position]) item@{
            val sku = getMyOrdersVariantSku(product.apiSku)
            with(holder.binding) {
                // If the product has no preview, the adapter-wide default thumbnail is used.
                cartEditItemPreview.load(product.preview ?: defaultThumb)
                // A product without thumbs hides the details icon but keeps its space. Its edit
                // click listener is also cleared so the row cannot open details.
                cartEditItemDetails.isInvisible = product.thumbs.isEmpty()
                cartEditItemEdit.setOnClickListener(
                    if (product.thumbs.isNotEmpty()) {
                        { _: View -> detailsProductListener(this@item) }
                    } else {
                        null
                    },
                )
                cartEditItemTitle.text = product.name
                cartEditItemDescription.text = getMyOrdersProductDescription(product)
                cartEditItemOptions.text = getMyOrdersProductOptions(product)
                // The collection message depends only on the variant SKU, and the box check runs
                // first. A SKU that passes both checks therefore shows the box text.
                val textResId = when {
                    ProductHelper.isBoxProduct(sku) -> R.string.availability_collection_box
                    ProductHelper.isPouchProduct(sku) -> R.string.availability_collection_pouch
                    else -> null
                }
                cartEditItemCollectionMessage.isVisible = textResId != null
                if (textResId != null) {
                    cartEditItemCollectionMessage.setText(textResId)
                }
                // These listeners capture the position at bind time. They report the right index
                // only while the list is unchanged or after the row is rebound.
                cartEditItemAdd.setOnClickListener { addProductListener(position) }
                cartEditItemRemove.setOnClickListener { removeProductListener(position) }
                val isQuantityChangeable = ProductEditHelper.isCartQuantityChangeable(sku)
                // When the SKU does not allow quantity changes, the stepper is hidden but keeps
                // its layout space. The count and buttons are still bound.
                cartEditItemCountContent.isInvisible = !isQuantityChangeable
                cartEditItemCount.text = reorderQuantity.toString()
                cartEditItemCount.isEnabled = isSelected
                // Minus is only enabled above 1, so the button alone cannot take the quantity
                // below 1. For example, a selected row with quantity 2 enables it, and quantity 1
                // disables it. An unselected row disables every stepper control.
                cartEditItemRemove.isEnabled = reorderQuantity > 1 && isSelected
                cartEditItemAdd.isEnabled = isSelected
                // The old listener is removed first. Otherwise setting isChecked on a recycled row
                // would call selectProductListener during binding.
                cartEditItemCheckbox.setOnCheckedChangeListener(null)
                cartEditItemCheckbox.isChecked = isSelected
                // The new checked state is ignored. The caller is expected to toggle isSelected
                // for that position and rebind.
                cartEditItemCheckbox.setOnCheckedChangeListener { _, _ -> selectProductListener(position) }
            }
        }
    }

    class ViewHolder(
        val binding: ReorderCartProductItemBinding,
    ) : RecyclerView.ViewHolder(binding.root)
}
