/*
 * Shows saved cart bunches as project rows with a title, photo count, options, creation date,
 * thumbnail and an optional frame overlay. It also dims the thumbnail and shows an error badge
 * when the product files check fails. Edit and trash taps go to the CartEditListener, which
 * setListener must supply before any row can be tapped. While an item is updating, the overlay and
 * the preloader are shown.
 */
package com.dalsadex.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.data.domain.CartProductBunch
import com.dalsadex.ui.databinding.ProjectItemBinding
import com.dalsadex.util.ProductEditHelper
import com.dalsadex.util.ProductViewHelper
import com.dalsadex.view.BlockEventsTouchListener
import com.dalsadex.formatToUserReadableDateAndTimeForProjects
import com.dalsadex.util.displayProductCartThumb
import com.dalsadex.util.getUpsellFramePreviewDrawable
import java.util.Date

class ProjectsRecyclerViewAdapter : BaseCartAdapter<ProjectsRecyclerViewAdapter.ProjectViewHolder>() {

    /**
     * This is lateinit: reading it before setListener throws UninitializedPropertyAccessException,
     * and that first happens inside a row click handler.
     */
    lateinit var listener: CartEditListener
        private set
    fun setListener(listener: CartEditListener) { this.listener = listener }

    override fun onBindViewHolder(holder: ProjectViewHolder, position: Int) {
        // The cast throws if BaseCartAdapter holds an item that is not a CartProductBunch.
        val item = getItem(position) as CartProductBunch
        val productBunch = item.bunch
        val mainProduct = productBunch.mainProduct
        holder.binding.projectItemTitle.text = ProductViewHelper.getDisplayProductName(item.bunch)
        val productConfig = item.bunch.config?.productConfig
        holder.binding.projectItemSize.text = ProductViewHelper.getDisplayPhotosCount(item.bunch)
        holder.binding.projectItemOptions.text =
            ProductViewHelper.getDisplayOptionsInfo(holder.binding.projectItemOptions.context, item.bunch)
        // createAt goes to the Date constructor, which treats it as milliseconds since the epoch.
        holder.binding.projectItemDate.text = Date(mainProduct.createAt).formatToUserReadableDateAndTimeForProjects()

        // A null drawable is set when there is no product config or no layouts, which clears the
        // overlay left by a recycled row.
        val previewDrawable = if (productConfig != null && !item.bunch.layoutsConfig.isEmpty) {
            val context = holder.binding.root.context
            getUpsellFramePreviewDrawable(context, item.bunch.layoutsConfig, productConfig.type, mainProduct)
        } else null
        holder.binding.projectItemPreviewForeground.setImageDrawable(previewDrawable)
        holder.binding.projectItemPreviewForeground.visibility = if (item.isUpdating) View.VISIBLE else View.GONE


        // figuring errors if there are actually files for products in cart
        val isValid = ProductEditHelper.checkProductsFiles(
            checkCloudOnly = true,
            products = item.bunch.products
        )
        holder.binding.projectItemError.visibility = if (isValid) {
            View.GONE
        } else {
            View.VISIBLE
        }
        holder.binding.projectItemPreview.alpha = if (isValid) {
            1f
        } else {
            0.3f
        }

        displayProductCartThumb(item.bunch, holder.binding.projectItemPreview)

        with(holder.binding) {
            // The handlers are set on every bind so they capture this row's current item and not
            // one from a recycled binding.
            projectItemEdit.setOnClickListener {
                listener.onItemEditClick(item)
            }
            projectItemTrash.setOnClickListener {
                listener.onItemRemoveClick(item)
            }
            projectItemPreloader.preloader.visibility = if (item.isUpdating) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProjectViewHolder {
        val binding = ProjectItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProjectViewHolder(binding)
    }

    /**
     * The touch listener is attached once per holder, not on every bind. The lint check is
     * suppressed because a touch listener is set without a performClick call.
     */
    @SuppressLint("ClickableViewAccessibility")
    class ProjectViewHolder(val binding: ProjectItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.projectItemPreloader.preloader.setOnTouchListener(BlockEventsTouchListener())
        }
    }

}
