/*
 * Feeds a RecyclerView with catalog content entries for a home-screen sub-list. setContent drops
 * smart-product entries whose availability window does not contain the current time, stores an
 * optional list-wide color and hands the rest to setItems. Smart-product entries get their own
 * layout and holder, while every other entry, small or not, is built by the overridable
 * onCreateView and bound as a ProductViewHolder. tileSize and listener are lateinit, so
 * setTileSize must be called before views are created and setListener before any item is clicked.
 */
package com.dalsadex.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.data.api.local.v5.CatalogContentConfig
import com.dalsadex.data.api.local.v5.CatalogContentType
import com.dalsadex.data.api.local.v5.ContentCellSize
import com.dalsadex.parseDateString
import com.dalsadex.service.ImageService
import com.dalsadex.setLayoutParams
import com.dalsadex.ui.R
import com.dalsadex.util.LayoutSize
import com.dalsadex.util.getApiConfigColor
import java.util.Calendar

open class BaseHomeSubProductsAdapter: BaseRecyclerViewItemAdapter<CatalogContentConfig, RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_PRODUCT = 0
        private const val VIEW_TYPE_SMART_PRODUCT = 1
        private const val VIEW_TYPE_SMALL_PRODUCT = 2
    }

    lateinit var tileSize: LayoutSize
        private set
    fun setTileSize(tileSize: LayoutSize) { this.tileSize = tileSize }
    lateinit var listener: BaseHomeProductsAdapter.HomeSubProductsListener
        private set
    fun setListener(listener: BaseHomeProductsAdapter.HomeSubProductsListener) { this.listener = listener }

    /**
     * List-wide color taken from setContent; when it is not null it wins over every per-item cell
     * color in getItemBackgroundColor.
     */
    private var itemsColor: Int? = null

    /**
     * A null content or null items list yields an empty list, so the adapter is cleared rather
     * than left with stale items.
     */
    fun setContent(item: CatalogContentConfig) {
        val validItems = item.content?.items?.filter {
            if (it.content?.type == CatalogContentType.SMART_PRODUCT) {
                val smartProductContent = it.content
                val startDateStr = smartProductContent?.availabilityStartDate
                val endDateStr = smartProductContent?.availabilityEndDate
                // A smart product with only one of the two dates set is kept, just like one with
                // neither.
                if (startDateStr != null && endDateStr != null) {
                    val now = Calendar.getInstance().getTime()
                    val startDate = startDateStr.parseDateString()
                    val endDate = endDateStr.parseDateString()

                    // Both bounds are inclusive: if now equals the start or end instant, neither
                    // before nor after is true, so the item stays.
                    !(now.before(startDate) || now.after(endDate)) // Include if within valid date range
                } else {
                    true // If no date range is specified, include the item
                }
            } else {
                true // Include other content types regardless of date checks
            }
        } ?: emptyList()

        itemsColor = item.content?.color.getApiConfigColor()

        setItems(validItems)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // VIEW_TYPE_SMALL_PRODUCT and VIEW_TYPE_PRODUCT share this branch; the base onCreateView
        // ignores viewType, so only a subclass can tell them apart.
        if (viewType == VIEW_TYPE_SMART_PRODUCT) {
            val view = layoutInflater.inflate(R.layout.home_main_smart_product, parent, false)
            return SmartProductViewHolder(view)
        } else {
            val view = onCreateView(layoutInflater, parent, viewType)
            return ProductViewHolder(view)
        }
    }

    open fun onCreateView(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): View {
        val itemView = inflater.inflate(R.layout.home_main_list_subitem, parent, false)
        // layout size
        itemView.setLayoutParams(tileSize.width, tileSize.height)

        return itemView
    }

    /**
     * The smart-product check comes first, so a smart product whose cell size is SMALL still gets
     * VIEW_TYPE_SMART_PRODUCT.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item.content?.type == CatalogContentType.SMART_PRODUCT) {
            VIEW_TYPE_SMART_PRODUCT
        } else if (item.content?.cell?.size == ContentCellSize.SMALL) {
            VIEW_TYPE_SMALL_PRODUCT
        } else {
            VIEW_TYPE_PRODUCT
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        if (holder is SmartProductViewHolder) {

            val cardView = holder.cardView
            val titleView = holder.titleView
            val backgroundImage = holder.backgroundImage

            // Holders are recycled, so color, title, visibility and tint are reset first;
            // otherwise a previous item's values would stay when the new item leaves them null.
            cardView.setCardBackgroundColor(Color.WHITE)

            titleView.text = ""
            titleView.setTextColor(Color.BLACK)

            titleView.visibility = View.GONE
            backgroundImage.visibility = View.GONE
            backgroundImage.clearColorFilter()

            // With null content the card stays white with title and image hidden, but the click
            // listener below is still set.
            item.content?.let {
                it.backgroundColor?.let {backgroundColor ->
                    cardView.setCardBackgroundColor(Color.parseColor(backgroundColor))
                }

                titleView.text = item.title
                titleView.visibility =
                    if (titleView.text.isNullOrEmpty()) View.GONE else View.VISIBLE


                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // which would fail the whole bind.
                it.textColor?.let {textColor ->
                    titleView.setTextColor(Color.parseColor(textColor))
                }

                backgroundImage.visibility = View.VISIBLE
                // The same text color also tints the background image, so title and image always
                // match when textColor is given.
                it.textColor?.let { textColor ->
                    backgroundImage.setColorFilter(Color.parseColor(textColor))
                }
            }

            cardView.setOnClickListener {
                // Smart products pass null as the shared view, unlike product cells, which pass
                // their preview image.
                listener.onItemClick(item, null)
            }

        } else if(holder is ProductViewHolder) {
            onBindProductViewHolder(holder, item)
        }
    }

    private fun onBindProductViewHolder(holder: ProductViewHolder, item: CatalogContentConfig){
        // item level background color
        holder.contentView.setBackgroundColor(getItemBackgroundColor(item = item))

        // title
        holder.titleView.visibility = if (item.title.isNullOrEmpty()){
            View.GONE
        } else{
            View.VISIBLE
        }

        holder.titleView.text = item.title
        holder.titleView.isSelected = true

        // sticker
        holder.stickerView.text = item.content?.cell?.sticker
        holder.stickerView.visibility = if (holder.stickerView.text.isNullOrEmpty()){
            View.GONE
        } else{
            View.VISIBLE
        }

        // handling click events
        holder.overlayView.tag = item
        holder.overlayView.setOnClickListener { onItemClick(it, holder.previewView) }

        // preview url
        val previewUrl = item.content?.cell?.preview?.url
        ImageService.displayImageWithGlide(previewUrl, holder.previewView, true)
    }

    /**
     * Precedence is the list-wide itemsColor, then the cell's own color, then white; subclasses
     * may override the whole choice.
     */
    open fun getItemBackgroundColor(item:CatalogContentConfig): Int {
        this.itemsColor?.let {
            return it
        }

        val colorHex = item.content?.cell?.color
        val itemColor = colorHex.getApiConfigColor()
        return if (itemColor != null) {
                itemColor
        } else
            Color.WHITE
    }

    private fun onItemClick(view: View, shapeImage: View) {
        // The cast relies on the tag set in onBindProductViewHolder; a view without that tag would
        // throw here.
        listener.onItemClick(view.tag as CatalogContentConfig, shapeImage)
    }

    class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val contentView: View = view.findViewById(R.id.home_item_content)
        val titleView: TextView = view.findViewById(R.id.home_item_title)
        val stickerView: TextView = view.findViewById(R.id.home_item_sticker)
        val overlayView: View = view.findViewById(R.id.home_item_overlay)
        val previewView: ImageView = view.findViewById(R.id.home_item_preview)
    }

    class SmartProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The smart-product layout's root view must be a CardView, or this cast throws
         * ClassCastException.
         */
        val cardView: CardView = view as CardView
        val titleView: TextView = view.findViewById(R.id.smart_product_title)
        val backgroundImage: ImageView = view.findViewById(R.id.background_image)
    }
}
