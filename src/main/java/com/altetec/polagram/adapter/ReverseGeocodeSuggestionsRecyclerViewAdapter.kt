/*
 * Shows a fixed list of reverse-geocode results, one row per result, and passes the tapped result
 * to the click listener. Each row's title is house number then street, and its subtitle is postal
 * code, city and country. The list is set once in the constructor, so the row count stays the same
 * for the adapter's lifetime.
 */
package com.altetec.polagram.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.altetec.polagram.R
import com.altetec.polagram.domain.here.ResultItem

class ReverseGeocodeSuggestionsRecyclerViewAdapter(
    private val reverseGeocodeResult: List<ResultItem>,
    private val itemClickListener: ItemClickListener<ResultItem>
) : RecyclerView.Adapter<ReverseGeocodeSuggestionsRecyclerViewAdapter.PlaceViewHolder>() {
    override fun onBindViewHolder(holder: PlaceViewHolder, position: Int) {
        val placeSuggestion = reverseGeocodeResult[position]
        // The house number and street are always joined with one space, even when either part is
        // empty.
        holder.title.text =
            "${placeSuggestion.location.address.houseNumber} ${placeSuggestion.location.address.street}"
        val city = placeSuggestion.location.address.city
        val postalCode = placeSuggestion.location.address.postalCode
        val countryData = placeSuggestion.location.address.additionalData.find { it.key == "CountryName" }
        // Uses the "CountryName" entry from additionalData when present; otherwise falls back to
        // the address's own country field.
        val country = countryData?.value ?: placeSuggestion.location.address.country

        // The postal code appears only when non-empty, e.g. "10115 Berlin Germany" versus "Berlin
        // Germany".
        if (postalCode.isNotEmpty()) {
            holder.subtitle.text =
                "${postalCode} ${city} ${country}"
        } else {
            holder.subtitle.text =
                "${city} ${country}"
        }

        // The listener is set again on every bind, so a recycled row reports the result it
        // currently shows.
        holder.layout.setOnClickListener {
            itemClickListener.onItemClick(placeSuggestion)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.place_autocomplete_item, parent, false
        )

        return PlaceViewHolder(view)
    }

    override fun getItemCount(): Int {
        return reverseGeocodeResult.size
    }

    /**
     * Looks up the row's three views once per holder, so binding does not search the layout again.
     */
    class PlaceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val layout: ConstraintLayout = itemView.findViewById(R.id.place_item_layout)
        val title: TextView = itemView.findViewById(R.id.place_autocomplete_item_primary)
        val subtitle: TextView = itemView.findViewById(R.id.place_autocomplete_item_secondary)
    }
}
