/*
 * Shows place suggestions in a RecyclerView and reports a tapped suggestion to the click listener.
 * getItemViewType splits rows into custom and other suggestions, so onCreateViewHolder can recolor
 * custom rows once, when they are inflated. onBindViewHolder picks one of three binders from
 * isCustom and matchLevel, then stores the item as the row layout's tag. onItemClick reads that
 * tag back when the row is tapped.
 */
package com.altetec.polagram.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.altetec.polagram.R
import com.altetec.polagram.databinding.PlaceAutocompleteItemBinding
import com.altetec.polagram.domain.here.SuggestionItem
import com.altetec.polagram.joinNotEmptyToString

/**
 * [RecyclerView.Adapter] that can display a [SuggestionItem].
 */
class AutocompletePlacesSuggestionsRecyclerViewAdapter(
    private val suggestions: List<SuggestionItem>,
    private val itemClickListener: ItemClickListener<SuggestionItem>
) : RecyclerView.Adapter<AutocompletePlacesSuggestionsRecyclerViewAdapter.PlaceViewHolder>() {

    /**
     * The view type only separates custom from other suggestions, because every row uses the same
     * layout; matchLevel differences are handled while binding.
     */
    override fun getItemViewType(position: Int): Int {
        return if (!suggestions[position].isCustom) VIEW_TYPE_PLACE else VIEW_TYPE_CUSTOM_PLACE
    }

    override fun onBindViewHolder(holder: PlaceViewHolder, position: Int) {
        val suggestionItem = suggestions[position]
        val binding = holder.binding
        if (suggestionItem.isCustom) {
            onBindCustomPlaceViewHolder(binding, suggestionItem)
        } else if (suggestionItem.matchLevel == "street" || suggestionItem.matchLevel == "houseNumber") {
            onBindDefinedPlaceViewHolder(binding, suggestionItem)
        } else {
            onBindDefaultPlaceViewHolder(binding, suggestionItem)
        }
        // The tag has to be set on every bind because holders are recycled; onItemClick casts this
        // tag, so a row bound without it would fail on click.
        binding.placeItemLayout.tag = suggestionItem
    }

    private fun onBindCustomPlaceViewHolder(holder: PlaceAutocompleteItemBinding, item: SuggestionItem) {
        holder.placeAutocompleteItemPrimary.text = item.label
        holder.placeAutocompleteItemSecondary.setText(R.string.personalised_address)
    }

    private fun onBindDefinedPlaceViewHolder(holder: PlaceAutocompleteItemBinding, item: SuggestionItem) {
        holder.placeAutocompleteItemPrimary.text =
            arrayOf(item.address.houseNumber, item.address.street).joinNotEmptyToString(" ")
        holder.placeAutocompleteItemSecondary.text =
            arrayOf(item.address.postalCode, item.address.city, item.address.state, item.address.country)
                .joinNotEmptyToString(" ")
    }

    private fun onBindDefaultPlaceViewHolder(holder: PlaceAutocompleteItemBinding, item: SuggestionItem) {
        holder.placeAutocompleteItemPrimary.text = item.label
        // Clearing is needed because a recycled holder may still show an address line from its
        // previous item.
        holder.placeAutocompleteItemSecondary.text = ""
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceViewHolder {
        val binding = PlaceAutocompleteItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The listener is attached once per holder and reads the tag at click time, so it follows
        // whatever item was bound last.
        binding.placeItemLayout.setOnClickListener { view -> this.onItemClick(view) }
        // The color is set only at creation, which holds because RecyclerView reuses holders only
        // for the same view type, so non-custom rows never get it.
        if (viewType == VIEW_TYPE_CUSTOM_PLACE) {
            val color = ContextCompat.getColor(parent.context, R.color.text_secondary_inverted)
            binding.placeAutocompleteItemPrimary.setTextColor(color)
            binding.placeAutocompleteItemSecondary.setTextColor(color)
        }
        return PlaceViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return suggestions.size
    }

    private fun onItemClick(view: View) {
        val suggestionItem = view.tag as SuggestionItem
        itemClickListener.onItemClick(suggestionItem)
    }

    /**
     * Display place info
     */
    class PlaceViewHolder(val binding: PlaceAutocompleteItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {

        /**
         * These values are returned by getItemViewType and checked in onCreateViewHolder.
         */
        private const val VIEW_TYPE_CUSTOM_PLACE = 0

        private const val VIEW_TYPE_PLACE = 1
    }

}
