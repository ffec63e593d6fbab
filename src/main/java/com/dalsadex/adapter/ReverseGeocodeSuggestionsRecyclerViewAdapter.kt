/*
 * Lists reverse-geocoding results from HERE as two-line place rows and reports the tapped result
 * through the supplied callback. The result list is fixed at construction, so the row count never
 * changes for this adapter. The title is house number and street. The subtitle is postal code,
 * city and country, and it drops the postal code when that is empty.
 */
package com.dalsadex.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.data.api.herev7.HereV7Item
import com.dalsadex.ui.R

class ReverseGeocodeSuggestionsRecyclerViewAdapter(
    private val reverseGeocodeResult: List<HereV7Item>,
    private val itemClickListener: (item: HereV7Item) -> Unit) : RecyclerView.Adapter<ReverseGeocodeSuggestionsRecyclerViewAdapter.PlaceViewHolder>() {

    /**
     * Looks up the row's views once per holder, so binding avoids repeated findViewById calls.
     */
    class PlaceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val layout: ConstraintLayout = view.findViewById(R.id.place_item_layout)
        val title: TextView = view.findViewById(R.id.place_autocomplete_item_primary)
        val subtitle: TextView = view.findViewById(R.id.place_autocomplete_item_secondary)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceViewHolder {
            return PlaceViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.place_autocomplete_item,
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int {
            return reverseGeocodeResult.size
        }

        override fun onBindViewHolder(holder: PlaceViewHolder, position: Int) {
            val item = reverseGeocodeResult[position]
            // Fields are joined with plain string concatenation, so the order is house number
            // first, then street.
            holder.title.text = item.address.houseNumber + " " + item.address.street
            val city = item.address.city
            val postalCode = item.address.postalCode
            val country = item.address.countryName
            // With no postal code, the subtitle starts at the city and avoids a leading space.
            if (!postalCode.isNullOrEmpty()) {
                holder.subtitle.text = postalCode + " " + city + " " + country
            } else {
                holder.subtitle.text = city + " " + country
            }
            // The listener is replaced on every bind, so a recycled row always reports its current
            // item.
            holder.layout.setOnClickListener { itemClickListener.invoke(item) }
        }
    }
