/*
 * Shows warm-zone tiles in a RecyclerView, sizing each tile from screen metrics computed once at
 * construction. The list is never empty: a placeholder built from resources stands in for an empty
 * list and is made unclickable. Each tile shows either its image or a colored text block.
 * Touch-down and click events are forwarded with the WarmZone read back from the view tag set
 * during binding.
 */
package com.dalsadex.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.App
import com.dalsadex.data.api.local.WarmZone
import com.dalsadex.service.ImageService
import com.dalsadex.setLayoutParams
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.HomeMainWarmzoneItemPicBinding
import com.dalsadex.util.getApiConfigColor
import kotlin.math.roundToInt

class HomeWarmZoneAdapter(private val listener: WarmZoneListener, sidePadding: Int) : RecyclerView.Adapter<HomeWarmZoneAdapter.WarmZoneViewHolder>() {

    interface WarmZoneListener {
        fun onWarmZoneItemTouch(item: WarmZone)
        fun onWarmZoneItemSelected(item: WarmZone)
        fun onWarmZoneItemClick(item: WarmZone, view: View)
    }

    class WarmZoneViewHolder(val binding: HomeMainWarmzoneItemPicBinding) : RecyclerView.ViewHolder(binding.root)

    private val placeholderItem = App.instance.resources
        .run {
            // Background color as "#RRGGBB", alpha stripped
            val color = String.format("#%06X", ResourcesCompat.getColor(this, R.color.warmzone_background, null) and 0x00FFFFFF)
            // For example, a resource color 0xFF336699 masks to 0x336699 and formats as "#336699".
            WarmZone(backgroundColor = color, text = this.getString(R.string.warmzone_greeting))
        }

    private var items: List<WarmZone> = listOf(placeholderItem)

    private val itemWidth: Int
    private val itemHeight: Int
    private val multiItemWidth: Int

    init {
        with(App.instance.resources) {
            val metrics = this.displayMetrics
            val columnsCount = this.getInteger(R.integer.common_grid_columns_count).toFloat()
            val heightRatio = ResourcesCompat.getFloat(this, R.dimen.home_warmzone_tile_height_ratio)
            // Takes the shorter screen side minus padding on both sides, capped at 1.25 grid
            // columns. With 1080x2340 px, sidePadding 48 and 4 columns, 1080 - 96 = 984 is capped
            // to round(337.5) = 338. A 0.75 height ratio then gives 254, and multiItemWidth is
            // 290.
            itemWidth = metrics.widthPixels.coerceAtMost(metrics.heightPixels)
                .minus(2 * sidePadding)
                .coerceAtMost((metrics.widthPixels.toFloat() / columnsCount * LARGE_SCREEN_COLUMN_PREVIEW_SCALE).roundToInt())
            itemHeight = (itemWidth.toFloat() * heightRatio).roundToInt()
            multiItemWidth = itemWidth.minus(sidePadding)
        }
    }

    fun getItem(position: Int): WarmZone {
        return items[position]
    }

    fun setItems(items: List<WarmZone>) {
        // Replacing an empty list keeps getItemCount at one or more; notifyDataSetChanged rebinds
        // every tile.
        this.items = items.takeIf { it.isNotEmpty() } ?: listOf(placeholderItem)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WarmZoneViewHolder {
        val viewBinding = HomeMainWarmzoneItemPicBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        viewBinding.root.apply {
            setLayoutParams(itemWidth, itemHeight)
            setOnClickListener { onItemClick(it) }
            setOnTouchListener { view, motionEvent -> onItemTouch(view, motionEvent) }
        }
        return WarmZoneViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: WarmZoneViewHolder, position: Int) {
        val item = getItem(position)

        holder.binding.root.apply {
            // With more than one tile, each is narrower by one side padding; a lone tile gets the
            // full width.
            setLayoutParams(if (itemCount > 1) multiItemWidth else itemWidth, itemHeight)
            tag = item
            // setOnClickListener in onCreateViewHolder made the root clickable, so this later step
            // turns that off for the placeholder only.
            isClickable = item != placeholderItem
        }

        ImageService.displayImageWithGlide(item.imageUri, holder.binding.homeWarmzoneItemPic)
        holder.binding.homeWarmzoneItemPic.isVisible = !item.imageUri.isNullOrEmpty()
        // Transparent behind an image; otherwise backgroundColor is parsed, with white used when
        // getApiConfigColor returns null.
        holder.binding.root.setBackgroundColor(if (!item.imageUri.isNullOrEmpty()) Color.TRANSPARENT else item.backgroundColor.getApiConfigColor() ?: Color.WHITE)
        holder.binding.homeWarmzoneItemText.isVisible = item.imageUri.isNullOrEmpty()
        holder.binding.homeWarmzoneItemText.text = item.text
        item.textColor.getApiConfigColor()?.let { holder.binding.homeWarmzoneItemText.setTextColor(it) }
    }

    private fun onItemClick(view: View) {
        val item = view.tag as WarmZone
        listener.onWarmZoneItemClick(item, view)
    }

    private fun onItemTouch(view: View, motionEvent: MotionEvent) : Boolean {
        return when (motionEvent.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val item = view.tag as WarmZone
                listener.onWarmZoneItemTouch(item)
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // and its click listener still run.
                false
            }
            else -> false
        }
    }

    companion object {
        private const val LARGE_SCREEN_COLUMN_PREVIEW_SCALE = 1.25F
    }
}
