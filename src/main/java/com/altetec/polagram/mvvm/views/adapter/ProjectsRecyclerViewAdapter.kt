/*
 * Shows a fixed list of projects, describing each row by its first product while adding up the
 * counts of all its products. The edit views report ACTION_EDIT and the trash view reports
 * ACTION_REMOVE through the click lambda, together with the project. A preloader overlay is shown
 * while ProductService reports that the first product is updating.
 */
package com.altetec.polagram.mvvm.views.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.altetec.polagram.databinding.ProjectItemBinding
import com.altetec.polagram.domain.ProjectItem
import com.altetec.polagram.extension.toggleVisibility
import com.altetec.polagram.service.ProductService
import com.altetec.polagram.util.ProductPreviewHelper
import com.altetec.polagram.util.ProductViewHelper
import com.altetec.polagram.util.formatToUserReadableDateAndTimeForProjects
import com.altetec.polagram.widget.BlockEventsTouchListener

class ProjectsRecyclerViewAdapter(
    private val projectItems: List<ProjectItem>,
    private val itemClickListener: (ProjectItem, String) -> Unit
) : RecyclerView.Adapter<ProjectsRecyclerViewAdapter.ProjectViewHolder>() {

    companion object {
        /**
         * These strings are passed as the second argument to itemClickListener so the caller can
         * tell edit clicks from remove clicks.
         */
        const val ACTION_EDIT = "edit"
        const val ACTION_REMOVE = "remove"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProjectViewHolder {
        val binding: ProjectItemBinding = ProjectItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ProjectViewHolder(binding)
    }

    class ProjectViewHolder(val binding: ProjectItemBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener is attached once, when the holder is created, because it does not
            // depend on the bound item.
            binding.projectItemPreloader.preloader.setOnTouchListener(BlockEventsTouchListener())
        }
    }

    override fun onBindViewHolder(holder: ProjectViewHolder, position: Int) {
        val item = projectItems[position]
        // first() throws if a project has no products, so every project must have at least one.
        val product = item.products.first()
        holder.binding.projectItemTitle.text = ProductViewHelper.getDisplayProductName(product)
        // For example, products with counts 2 and 3 give a total of 5, which is passed to
        // getDisplaySizeInfo.
        var totalCount = 0
        for (tempItem in item.products) {
            totalCount += tempItem.count
        }
        holder.binding.projectItemSize.text = ProductViewHelper.getDisplaySizeInfo(item.bunchId, product, totalCount)
        holder.binding.projectItemOptions.text = ProductViewHelper.getDisplayOptionsInfo(product)
        val createDate = product.createDate
        holder.binding.projectItemDate.text = formatToUserReadableDateAndTimeForProjects(createDate)
        ProductPreviewHelper.displayPreview(product, holder.binding.projectItemPreview)
        // Listeners are reassigned on every bind so that a recycled row reports its current
        // project.
        holder.binding.projectItemEdit.setOnClickListener { itemClickListener.invoke(item, ACTION_EDIT) }
        holder.binding.projectItemEditButton.setOnClickListener { itemClickListener.invoke(item, ACTION_EDIT) }
        holder.binding.projectItemTrash.setOnClickListener { itemClickListener.invoke(item, ACTION_REMOVE) }
        // Visibility reflects the update state at bind time only. A later change shows up only
        // after the row is bound again.
        holder.binding.projectItemPreloader.preloader.toggleVisibility(ProductService.isProductUpdating(product.id))
    }

    /**
     * Adapter position maps directly to the list index, with no header offset.
     */
    fun getItem(position: Int): ProjectItem = projectItems[position]

    override fun getItemCount(): Int = projectItems.size
}
