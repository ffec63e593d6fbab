/*
 * Drives a home-screen list whose first row is a paged carousel of WarmZone entries and whose
 * remaining rows each show one CategoryConfig, either as a single tappable card or as a
 * horizontally snapping list. Positions are shifted by one, so row 0 is always the carousel and
 * row n maps to items[n - 1]. The carousel's current page is kept in item state slot 0: swipes
 * record it through PageChangeListener, rotateWarmzone advances it, and binding restores it. The
 * attached carousel holder is tracked through attach and detach callbacks, so setWarmzoneItems and
 * rotateWarmzone can update the visible pager directly without a rebind.
 */
package com.altetec.polagram.mvvm.views.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.altetec.polagram.R
import com.altetec.polagram.adapter.BaseCategoryAdapter
import com.altetec.polagram.adapter.HomeWarmzoneAdapter
import com.altetec.polagram.adapter.ItemClickListener
import com.altetec.polagram.databinding.HomeMainItemBinding
import com.altetec.polagram.databinding.HomeMainListItemBinding
import com.altetec.polagram.databinding.HomeMainWarmzoneItemBinding
import com.altetec.polagram.domain.CategoryConfig
import com.altetec.polagram.domain.WarmZone
import com.altetec.polagram.service.ImageService
import kotlin.math.roundToInt

/**
 * warmzoneListener must be non-null when the adapter is constructed, because init dereferences it
 * with !! and a null throws NullPointerException.
 */
class HomeProductsAdapter(
    private val inflater: LayoutInflater,
    private val listener: ItemClickListener<CategoryConfig>,
    private var warmzoneListener: HomeWarmzoneAdapter.WarmzoneListener?
) : BaseCategoryAdapter() {
    private val language: String
    private var items: List<CategoryConfig> = ArrayList()

    private val width: Int
    private val contentWidth: Int
    private val offset: Int
    private val warmzoneAdapter: HomeWarmzoneAdapter


    /**
     * Non-null only while the carousel row is attached to the window.
     */
    private var warmzoneHolder: HomeProductsAdapter.WarmzoneViewHolder? = null

    init {
        val context = inflater.context
        val resources = context.resources
        this.language = resources.getString(R.string.locale_language)

        this.offset = resources.getDimensionPixelSize(R.dimen.product_preview_offset)
        this.width = resources.displayMetrics.widthPixels
        // Screen width minus the preview offset on both sides; for example, a 1080 px screen with
        // a 24 px offset gives 1032 px.
        this.contentWidth = width - offset * 2

        // Created once and shared, so every bind of the carousel row reuses the same zones and the
        // same instance.
        this.warmzoneAdapter = HomeWarmzoneAdapter(inflater, warmzoneListener!!)
    }

    /**
     * Replaces the list reference and redraws every row, including the carousel.
     */
    fun setItems(items: List<CategoryConfig>) {
        this.items = items
        notifyDataSetChanged()
    }

    val isShowWarmzone: Boolean
        get() = warmzoneAdapter.count > 0


    /**
     * Refills the shared adapter, then, if the carousel is on screen, shows the placeholder only
     * for an empty list and restores the saved page; when the row is detached, the next bind
     * applies both instead.
     */
    fun setWarmzoneItems(zones: MutableList<WarmZone>) {
        warmzoneAdapter.clearAndAddAll(zones)

        if (warmzoneHolder != null && warmzoneHolder!!.binding != null && warmzoneHolder!!.binding.homeMainWarmzoneItemPlaceholder != null) {
            warmzoneHolder!!.binding.homeMainWarmzoneItemPlaceholder.visibility =
                if (zones.isEmpty()) View.VISIBLE else View.GONE
        }
        if (warmzoneHolder != null && warmzoneHolder!!.binding != null && warmzoneHolder!!.binding.homeMainWarmzoneViewpagerItem != null) {
            warmzoneHolder!!.binding.homeMainWarmzoneViewpagerItem.currentItem =
                getItemState(0)
        }
    }

    /**
     * Advances the saved page by one and wraps around. With 3 zones and a saved index of 2, the
     * index becomes 3, which is not below the count, so it resets to 0. With no zones it stays 0.
     */
    fun rotateWarmzone() {
        var index = getItemState(0)
        index++

        if (warmzoneAdapter.count <= index) {
            index = 0
        }

        setItemState(0, index)

        if (warmzoneHolder != null && warmzoneHolder!!.binding != null && warmzoneHolder!!.binding.homeMainWarmzoneViewpagerItem != null) {
            warmzoneHolder!!.binding.homeMainWarmzoneViewpagerItem.currentItem = index
        }
    }

    private fun getItem(index: Int): CategoryConfig {
        // Subtracts one for the carousel row, so it must only be called with position 1 or more;
        // position 0 would index -1.
        return items[index - 1]
    }

    override fun getItemCount(): Int {
        // The extra row is the carousel, so the count is at least 1 even with no categories.
        return items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return VIEW_TYPE_WARMZONE
        } else {
            // A category-type config gets the single card; any other config gets the horizontal
            // list.
            return if (!getItem(position).isCategoryType) VIEW_TYPE_GROUP_PRODUCT else VIEW_TYPE_SINGLE_PRODUCT
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is WarmzoneViewHolder) {
            // Keeps warmzoneHolder pointing at the carousel that is currently on screen, and the
            // detach callback below clears it.
            warmzoneHolder = holder
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is WarmzoneViewHolder) {
            warmzoneHolder = null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            VIEW_TYPE_WARMZONE -> return onCreateWarmzoneViewHolder(parent)
            VIEW_TYPE_SINGLE_PRODUCT -> return onCreateProductViewHolder(parent)
            VIEW_TYPE_GROUP_PRODUCT -> return onCreateProductListViewHolder(parent)
        }
        // Reached only for a type other than the three constants.
        throw IllegalArgumentException("Unsupported view type: $viewType")
    }

    private fun onCreateWarmzoneViewHolder(parent: ViewGroup): WarmzoneViewHolder {
        val view = inflater.inflate(R.layout.home_main_warmzone_item, parent, false)

        val holder = WarmzoneViewHolder(view)

        // Pager height is a fixed fraction of the content width
        val viewpager: ViewPager = holder.binding.homeMainWarmzoneViewpagerItem
        // For example, a content width of 1032 px gives 371.52, which rounds to 372 px.
        viewpager.layoutParams.height = (contentWidth * 0.36f).roundToInt()

        holder.binding.homeMainWarmzoneViewpagerItem.setPageMargin(offset / 2)
        // Uses slot 0, so swipes write to the same state that rotateWarmzone reads.
        holder.binding.homeMainWarmzoneViewpagerItem
            .addOnPageChangeListener(PageChangeListener(0))

        return holder
    }

    private fun onCreateProductViewHolder(parent: ViewGroup): ProductViewHolder {
        val view = inflater.inflate(R.layout.home_main_item, parent, false)

        val holder = ProductViewHolder(view)
        // The click reaches onItemClick, which reads the CategoryConfig from the tag set in
        // bindProductViewHolder.
        holder.binding.homeItemTapListener.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    this@HomeProductsAdapter.onItemClick(v)
                }
            })

        return holder
    }

    private fun onCreateProductListViewHolder(parent: ViewGroup): ProductListViewHolder {
        val view = inflater.inflate(R.layout.home_main_list_item, parent, false)

        val holder = ProductListViewHolder(view)
        // Makes the horizontal list settle with one item centred after a fling.
        val itemDecorator = LinearSnapHelper()
        itemDecorator.attachToRecyclerView(holder.binding.homeMainListItemRecyclerView)

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is WarmzoneViewHolder) {
            bindWarmzoneViewHolder(holder)
        } else if (holder is ProductViewHolder) {
            bindProductViewHolder(position, holder)
        } else if (holder is ProductListViewHolder) {
            bindProductListViewHolder(position, holder)
        }
    }

    private fun bindWarmzoneViewHolder(holder: WarmzoneViewHolder) {
        holder.binding.homeMainWarmzoneViewpagerItem.adapter = warmzoneAdapter
        // Restores the page saved by swipes or rotation after the shared adapter is attached.
        holder.binding.homeMainWarmzoneViewpagerItem.currentItem = getItemState(0)

        // The placeholder is visible only when there are no zones.
        val hide = warmzoneAdapter.count > 0
        holder.binding.homeMainWarmzoneItemPlaceholder.visibility =
            if (hide) View.GONE else View.VISIBLE
    }

    private fun bindProductViewHolder(position: Int, holder: ProductViewHolder) {
        val item = getItem(position)

        ImageService.displayImage(
            item.previewUrl,
            holder.binding.homeItemPreviewImageview, true
        )

        holder.binding.homeItemTitleTextview
            .visibility = if (item.title != null) View.VISIBLE else View.GONE

        if (item.title != null) {
            holder.binding.homeItemTitleTextview.text = item.title
            // Color.parseColor throws IllegalArgumentException for a string it does not recognise.
            if (item.headerColor != null) {
                holder.binding.homeItemTitleTextview.setBackgroundColor(Color.parseColor(item.headerColor))
            } else {
                // Restores the layout's original background, so a recycled card does not keep the
                // previous item's header colour.
                holder.binding.homeItemTitleTextview.background =
                    holder.titleBackground?.newDrawable()
            }
        }

        holder.binding.homeItemTapListener.setTag(item)
    }

    private fun bindProductListViewHolder(position: Int, holder: ProductListViewHolder) {
        val config = getItem(position)

        val items = config.items

        // List items are 62.9% of the content width; for example, 1032 px gives 649.128, which
        // rounds to 649 px. A new list adapter is built on every bind.
        val width = (contentWidth * 0.629f).roundToInt()
        val height = (inflater.context.resources.getDimension(R.dimen.home_product_list_height)).toInt()
        val adapter = HomeProductsListAdapter(
            width, height,
            inflater.context.getString(
                R.string.locale_language
            ),
            listener, items
        )
        holder.binding.homeMainListItemRecyclerView.adapter = adapter
    }

    private fun onItemClick(view: View) {
        // The cast relies on the tag set during bind, so the view must have been bound before it
        // is tapped.
        val item = view.getTag() as CategoryConfig
        listener.onItemClick(item)
    }

    private class WarmzoneViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
        val binding: HomeMainWarmzoneItemBinding = HomeMainWarmzoneItemBinding.bind(view)
    }

    private class ProductViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
        val binding: HomeMainItemBinding = HomeMainItemBinding.bind(view)
        /**
         * Captured from the freshly inflated layout, before any bind recolours it, so newDrawable
         * always yields the original background.
         */
        val titleBackground = binding.homeItemTitleTextview.background?.constantState
    }

    private class ProductListViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
        val binding: HomeMainListItemBinding = HomeMainListItemBinding.bind(view)
    }

    /**
     * The constructor position is the state slot to write to, while the onPageSelected argument is
     * the new page index.
     */
    inner class PageChangeListener(
        private val position: Int
    ) : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            if (warmzoneListener != null) {
                // Passes the zone of the newly selected page to the listener before saving the
                // index.
                warmzoneListener!!.onWarmzoneItemSelected(
                    warmzoneAdapter.getItem(position) as WarmZone
                )
            }

            setItemState(this.position, position)
        }
    }

    companion object {
        /**
         * Returned by getItemViewType and switched on in onCreateViewHolder.
         */
        private const val VIEW_TYPE_WARMZONE = 0
        private const val VIEW_TYPE_SINGLE_PRODUCT = 1
        private const val VIEW_TYPE_GROUP_PRODUCT = 2
    }
}
