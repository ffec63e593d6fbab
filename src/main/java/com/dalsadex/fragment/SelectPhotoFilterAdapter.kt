/*
 * Lists photo filters as selectable tiles, each with a thumbnail made by applying that filter to a
 * shared preview bitmap. Thumbnails are built lazily on bind and cached per filter. Changing
 * currentFilter refreshes only the rows whose selection mark changes. The adapter takes over the
 * bitmaps it is given and recycles them in releaseResources, including when previewImage is
 * replaced.
 */
package com.dalsadex.fragment

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.image.FilterType
import com.dalsadex.image.applyFilterToBitmap
import com.dalsadex.ui.databinding.SelectPhotoFilterItemBinding

class SelectPhotoFilterAdapter(
    private val filters: List<FilterType>,
    previewImage: Bitmap? = null,
    currentFilter: FilterType = FilterType.NONE,
    private val onFilterSelected: (FilterType) -> Boolean,
) : RecyclerView.Adapter<SelectPhotoFilterAdapter.FilterViewHolder>() {

    /**
     * When set, preview thumbnails are generated from this bitmap by applying
     * each filter. If null, thumbnails are left empty.
     */
    var previewImage: Bitmap? = previewImage
        set(value) {
            // Assigning the same bitmap again returns early, so releaseResources does not recycle
            // the bitmap being kept.
            if (field == value) return
            releaseResources()
            field = value
            notifyDataSetChanged()
        }

    var currentFilter: FilterType = currentFilter
        set(value) {
            // Both indexes are taken before the field changes. indexOf gives -1 for a filter not
            // in the list, and that row is then skipped. For example, moving from index 0 to index
            // 3 rebinds rows 0 and 3 only.
            val oldPos = filters.indexOf(field)
            val newPos = filters.indexOf(value)
            field = value
            if (oldPos != newPos) {
                if (oldPos != -1) notifyItemChanged(oldPos)
                if (newPos != -1) notifyItemChanged(newPos)
            }
        }

    private val filterPreviewCache = mutableMapOf<FilterType, Bitmap?>()

    /**
     * A cached result is returned directly. Otherwise the thumbnail is computed from previewImage,
     * and only a successful result is stored. A filter that throws returns null and is tried again
     * on the next bind.
     */
    private fun getFilteredPreview(type: FilterType): Bitmap? {
        filterPreviewCache[type]?.let { return it }
        val preview = previewImage ?: return null
        return try {
            val result = applyFilterToBitmap(preview, type)
            filterPreviewCache[type] = result
            result
        } catch (_: Exception) {
            null
        }
    }

    fun releaseResources() {
        previewImage?.recycle()
        filterPreviewCache.values.forEach { it?.recycle() }
        filterPreviewCache.clear()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val binding = SelectPhotoFilterItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return FilterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val filter = filters[position]
        // Selection is compared by index, so if a filter appears twice only its first position is
        // marked.
        val isSelected = position == filters.indexOf(currentFilter)
        holder.bind(filter, isSelected)
    }

    override fun getItemCount(): Int = filters.size

    inner class FilterViewHolder(
        val binding: SelectPhotoFilterItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(type: FilterType, isSelected: Boolean) {
            binding.filterName.text = type.displayName
            binding.filterSelected.isVisible = isSelected

            binding.root.setOnClickListener {
                // The callback decides whether the tap is accepted. Returning false leaves the
                // selection unchanged. Returning true goes through the currentFilter setter, which
                // refreshes the old and new rows.
                if (onFilterSelected(type)) {
                    currentFilter = type
                }
            }

            // The filter is applied synchronously here on the first bind of each filter. Later
            // binds reuse the cached bitmap.
            if (previewImage != null) {
                val filtered = getFilteredPreview(type)
                binding.filterPreviewImage.setImageBitmap(filtered)
            } else {
                binding.filterPreviewImage.setImageBitmap(null)
            }
        }
    }
}
