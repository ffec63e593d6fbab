/*
 * Binds place suggestions into RecyclerView rows that each have a primary and a secondary text
 * line, and reports a tapped suggestion to the callback given to the constructor. Custom
 * suggestions get their own view type, so the disabled text colour applied when a holder is
 * created stays on custom rows. onBindViewHolder picks one of three ways to fill the texts and
 * stores the bound item in the row's tag. The click handler reads the item back from that tag, so
 * a row must be bound before its click can be handled.
 */
package com.dalsadex.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.joinNotEmptyToString
import com.dalsadex.data.api.herev7.HereV7Item
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.PlaceAutocompleteItemBinding

class AutocompletePlacesSuggestionsRecyclerViewAdapter(
    private val suggestions: List<HereV7Item>,
    private val itemClickListener: (HereV7Item) -> Unit
) :
    RecyclerView.Adapter<AutocompletePlacesSuggestionsRecyclerViewAdapter.PlaceViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // Keeping custom items in their own view type means RecyclerView only recycles a greyed
        // holder for another custom item, so normal rows never inherit the grey colour.
        return if (suggestions[position].isCustom) VIEW_TYPE_CUSTOM_PLACE else VIEW_TYPE_PLACE
    }

    override fun onBindViewHolder(holder: PlaceViewHolder, position: Int) {
        val place = suggestions[position]
        // There are three cases: custom entries show their title with a fixed label, street and
        // houseNumber results are built from address fields, and every other result shows only its
        // title.
        if (place.isCustom) {
            onBindCustomPlaceViewHolder(holder.binding, place)
        } else
            if (place.resultType == "street"
                || place.resultType == "houseNumber"
            ) {
                onBindDefinedPlaceViewHolder(holder.binding, place)
            } else {
                onBindDefaultPlaceViewHolder(holder.binding, place)
            }
        // The tag is rewritten on every bind, so a recycled row reports the item it currently
        // shows, not the one it showed before.
        holder.binding.placeItemLayout.tag = place
    }

    private fun onBindCustomPlaceViewHolder(binding: PlaceAutocompleteItemBinding, place: HereV7Item) {
        binding.placeAutocompleteItemPrimary.text = place.title
        binding.placeAutocompleteItemSecondary.setText(R.string.personalised_address)
    }

    private fun onBindDefinedPlaceViewHolder(binding: PlaceAutocompleteItemBinding, place: HereV7Item) {
        // For example, house number "12" and street "Main St" are joined with a single space into
        // the primary line.
        binding.placeAutocompleteItemPrimary.text =
            arrayOf(place.address.houseNumber, place.address.street).joinNotEmptyToString(" ")

        binding.placeAutocompleteItemSecondary.text =
            arrayOf(
                place.address.postalCode,
                place.address.city,
                place.address.state,
                place.address.countryName
            ).joinNotEmptyToString(" ")
    }

    private fun onBindDefaultPlaceViewHolder(binding: PlaceAutocompleteItemBinding, place: HereV7Item) {
        binding.placeAutocompleteItemPrimary.text = place.title
        // Clearing the text stops a recycled row from keeping the secondary line of an earlier
        // bind.
        binding.placeAutocompleteItemSecondary.text = ""
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceViewHolder {
        val binding =
            PlaceAutocompleteItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // One listener is attached per holder when it is created, and it takes the item from the
        // tag, not from the adapter position.
        binding.placeItemLayout.setOnClickListener(this::onItemClick)
        if (viewType == VIEW_TYPE_CUSTOM_PLACE) {
            // The colour is set only once, at creation, and never reset; the view-type split is
            // what keeps it on custom rows.
            val textColor = ContextCompat.getColor(parent.context, R.color.text_disabled)
            binding.placeAutocompleteItemPrimary.setTextColor(textColor)
            binding.placeAutocompleteItemSecondary.setTextColor(textColor)
        }
        return PlaceViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return suggestions.size
    }

    private fun onItemClick(v: View) {
        // The cast relies on onBindViewHolder having already stored a HereV7Item in this view's
        // tag.
        val item = v.tag as HereV7Item
        itemClickListener(item)
    }

    class PlaceViewHolder(val binding: PlaceAutocompleteItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val VIEW_TYPE_CUSTOM_PLACE = 0
        private const val VIEW_TYPE_PLACE = 1
    }
}
