/*
 * Shows relay pickup points as selectable cards with name, first address line, postal line,
 * formatted distance and an optional details link. Clicking a card reports the point to the
 * listener, and the card at selectedPosition is drawn as selected. Distances are formatted with
 * ICU measure formatting in the app locale, which is captured when the adapter is created.
 */
package com.dalsadex.adapter

import android.annotation.SuppressLint
import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.App
import com.dalsadex.data.api.local.RelayPoint
import com.dalsadex.lowerCaseCapitalizeAll
import com.dalsadex.lowerCaseCapitalizeFirst
import com.dalsadex.ui.databinding.SelectRelayPointItemBinding
import com.dalsadex.util.openExternalUrl
import kotlin.math.roundToLong

class RelayAdapter : BaseRecyclerViewItemAdapter<RelayPoint, RelayAdapter.RelayPointViewHolder>() {

    private val locale = App.locale

    lateinit var listener: RelayPointsListener
    /**
     * The lateinit property already generates a JVM setter named setListener with the same
     * signature. Renaming this function for the JVM avoids the platform declaration clash; Java
     * callers see it as listenTo.
     */
    @JvmName("listenTo")
    fun setListener(listener: RelayPointsListener) { this.listener = listener }

    override fun onCreateViewHolder(group: ViewGroup, type: Int): RelayPointViewHolder {
        val binding = SelectRelayPointItemBinding.inflate(LayoutInflater.from(group.context), group, false)
        return RelayPointViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RelayPointViewHolder, position: Int) {
        val item = getItem(position)

        holder.binding.relayPointItemName.text = item.name?.lowerCaseCapitalizeAll()

        val address = item.addressLines?.firstOrNull()?.lowerCaseCapitalizeAll()
        holder.binding.relayPointItemAddress.text = address

        val city = item.city?.lowerCaseCapitalizeFirst()
        val postalCode = item.zipCode
        val country = item.country
        holder.binding.relayPointItemPostalCodeCity.text = "$postalCode $city $country"

        // The distance is truncated to an Int of metres before formatting; a null distance leaves
        // the text empty.
        holder.binding.relayPointItemDistance.text = item.distance?.let { getDisplayedDistance(it.toInt()) }

        val urlValid = !item.url.isNullOrEmpty()

        // The details link is shown only for a non-empty URL. The click listener checks the same
        // flag again, so a recycled view never opens a null URL.
        holder.binding.relayPointItemDetails.visibility = if (urlValid) View.VISIBLE else View.GONE
        holder.binding.relayPointItemDetails.setOnClickListener {
            if (urlValid) {
                it.context.openExternalUrl(item.url!!)
            }
        }

        // Recycled cards must have their selected flag reset on every bind, not only on the
        // selected one.
        holder.binding.relayPointItemLayout.isSelected = position == selectedPosition
        holder.binding.relayPointItemLayout.setOnClickListener {
            listener.onRelayPointClick(item)
        }
    }

    /**
     * Values above 1000 are shown in kilometres and others in metres, both with the NARROW unit
     * width. Exactly 1000 stays "1000 m".
     */
    private fun getDisplayedDistance(value: Int): String {
        val formatWidth = MeasureFormat.FormatWidth.NARROW
        val measureFormat = MeasureFormat.getInstance(locale, formatWidth)

        return if (value > 1000) {
            // Metres to kilometres, rounded to two decimals
            val doubleValue = (value / 10.0).roundToLong() / 100.0
            val measure = Measure(doubleValue, MeasureUnit.KILOMETER)
            measureFormat.formatMeasures(measure)
        } else {
            val measure = Measure(value, MeasureUnit.METER)
            measureFormat.formatMeasures(measure)
        }
    }

    inner class RelayPointViewHolder(val binding: SelectRelayPointItemBinding) : RecyclerView.ViewHolder(binding.root)

    interface RelayPointsListener {

        fun onRelayPointClick(item: RelayPoint)
    }
}
