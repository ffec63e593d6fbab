/*
 * Shows category configs as cards of a fixed width and height in a RecyclerView. Each card's
 * preview image is loaded through the image assets view model, and its title is localized by
 * looking up the adapter's language in the title map. A tap on a card's overlay passes the bound
 * model back through the listener.
 */
package com.altetec.polagram.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.altetec.polagram.R
import com.altetec.polagram.domain.CategoryConfig
import com.altetec.polagram.lifecycle.ImageAssetsViewModel

class HomeProductsListAdapter(val assetsViewModel: ImageAssetsViewModel,
                              val width: Int,
                              val height: Int,
                              val language: String,
                              val listener: ItemClickListener<CategoryConfig>,
                              val models: List<CategoryConfig>)
  : RecyclerView.Adapter<HomeProductsListAdapter.ProductViewHolder>() {


  override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
    val model = models[position]
    holder.itemView.layoutParams.width = width
    holder.card.layoutParams.height = height

    // Holders are recycled, so both branches set the end padding. Every card but the last gets 0;
    // the last gets the padding captured when its holder was created, leaving a gap only after the
    // final card.
    if(position != models.lastIndex) {
      holder.itemView.setPadding(holder.itemView.paddingLeft,
          holder.itemView.paddingTop,
          0,
          holder.itemView.paddingBottom)
    } else {
      holder.itemView.setPadding(holder.itemView.paddingLeft,
          holder.itemView.paddingTop,
          holder.endPadding,
          holder.itemView.paddingBottom)
    }

    assetsViewModel.displayAssetImage(holder.preview, model.preview)

    holder.titleView.visibility = if(model.title == null) View.GONE else View.VISIBLE
    model.title?.let { title ->
      holder.titleView.text = title[language]
      // A header colour string is parsed with Color.parseColor, which throws on text it cannot
      // read. Without one, a fresh copy of the layout's original background is restored so a
      // recycled holder does not keep another model's colour.
      model.headerColor?.let { color ->
        holder.titleView.setBackgroundColor(Color.parseColor(color))
      } ?: run { holder.titleView.background = holder.titleBackground?.newDrawable() }
    }

    // The model is stored in the tag so that the shared onItemClick can recover which config was
    // tapped.
    holder.overlayView.tag = model
    holder.overlayView.setOnClickListener { onItemClick(it) }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
    val layoutInflater = LayoutInflater.from(parent.context)
    val cellForRow = layoutInflater.inflate(R.layout.home_main_item, parent, false)
    return ProductViewHolder(cellForRow)
  }

  override fun getItemCount(): Int = models.size

  private fun onItemClick(v: View) {
    val model = v.tag as CategoryConfig
    listener.onItemClick(model)
  }

  class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val preview: ImageView = itemView.findViewById(R.id.home_item_preview)
    val titleView: TextView = itemView.findViewById(R.id.home_item_title)
    /**
     * This snapshot is taken at creation, before any bind changes the background, so it still
     * holds the layout's own drawable.
     */
    val titleBackground = titleView.background?.constantState
    val endPadding = itemView.paddingRight
    val overlayView: ConstraintLayout = itemView.findViewById(R.id.home_item_tap_listener)
    val card: CardView = itemView.findViewById(R.id.home_item_card_view)
  }
}
