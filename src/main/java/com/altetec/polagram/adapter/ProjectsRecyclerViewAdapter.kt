/*
 * Lists the user's projects in a RecyclerView, describing each project by its first product. The
 * size text uses the total count summed over all of the project's products. Taps on the edit area
 * or the trash button are reported through one callback, together with ACTION_EDIT or
 * ACTION_REMOVE.
 */
package com.altetec.polagram.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.altetec.polagram.R
import com.altetec.polagram.fragment.HomeProjectsTabFragment
import com.altetec.polagram.util.ProductPreviewHelper
import com.altetec.polagram.util.ProductViewHelper
import com.altetec.polagram.util.formatToUserReadableDateAndTimeForProjects

class ProjectsRecyclerViewAdapter(
  private val projectItems: List<HomeProjectsTabFragment.ProjectItem>,
  private val itemClickListener: (projectItem: HomeProjectsTabFragment.ProjectItem,
                                   action: String) -> Unit
  )
  : RecyclerView.Adapter<ProjectsRecyclerViewAdapter.ProjectViewHolder>() {

  class ProjectViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val layout: LinearLayout = view.findViewById(R.id.project_item_layout)
    val imageView: ImageView = view.findViewById(R.id.project_item_preview)
    val titleView: TextView = view.findViewById(R.id.project_item_title)
    val sizeView: TextView = view.findViewById(R.id.project_item_size)
    val optionsView: TextView = view.findViewById(R.id.project_item_options)
    val dateView: TextView = view.findViewById(R.id.project_item_date)
    val editItemLayout: FrameLayout = view.findViewById(R.id.project_item_edit)
    val removeItemView: ImageButton = view.findViewById(R.id.project_item_trash)
  }

  override fun onBindViewHolder(holder: ProjectViewHolder, position: Int) {
    val projectItem = projectItems[position]
    // first() throws if the list is empty, so every project item must hold at least one product.
    val product = projectItem.products.first()
    holder.titleView.text = ProductViewHelper.getDisplayTypeInfo(product.sku)

    // The counts of all products are added up; for example, products with counts 2 and 3 give 5,
    // which goes into the size text with the bunch id.
    val count = projectItem.products.fold(0) { sum, cur ->
      sum + cur.count
    }
    holder.sizeView.text = ProductViewHelper.getDisplaySizeInfo(projectItem.bunchId, product, count)
    holder.optionsView.text = ProductViewHelper.getDisplayOptionsInfo(product)
    holder.dateView.text = product.createDate.formatToUserReadableDateAndTimeForProjects()

    ProductPreviewHelper.displayPreview(product, holder.imageView)

    // Listeners are set again on every bind, so a recycled holder always reports the item
    // currently shown.
    holder.editItemLayout.setOnClickListener {
      itemClickListener(projectItem, ACTION_EDIT)
    }

    holder.removeItemView.setOnClickListener {
      itemClickListener(projectItem, ACTION_REMOVE)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProjectViewHolder {
    val layout = LayoutInflater.from(parent.context)
      .inflate(R.layout.project_item, parent, false)
    return ProjectViewHolder(layout)
  }

  override fun getItemCount(): Int = projectItems.size


}

/**
 * Strings passed as the callback's second argument, telling the receiver which control was tapped.
 */
const val ACTION_EDIT = "edit"
const val ACTION_REMOVE = "remove"
